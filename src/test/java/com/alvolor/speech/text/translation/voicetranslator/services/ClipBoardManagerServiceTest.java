/*
 * Runs the clipboard service under Robolectric, with a translation server rule applied once for
 * the whole class, and checks two clipboard paths with Spanish as the target language. A copy made
 * while the app's own-copy flag is set must show no toast, and the service must clear the flag. A
 * copy from elsewhere is then translated and shown as a toast.
 */
package com.alvolor.speech.text.translation.voicetranslator.services;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alvolor.speech.text.translation.voicetranslator.TranslationServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.ids.utils.PreferenceHelper;

import static com.alvolor.speech.text.translation.voicetranslator.activities.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClipBoardManagerServiceTest {
    @ClassRule
    public static final TranslationServerRule SERVER = new TranslationServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void copiedTextIsTranslatedButTheAppsOwnCopiesAreNot() throws Exception {
        PreferenceHelper.getInstance(app).putString("clip_board_tar_code", "es");
        ClipBoardManagerService service = Robolectric.buildService(ClipBoardManagerService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        PreferenceHelper.getInstance(app).putBoolean("is_from_app", true);
        clipboard.setPrimaryClip(ClipData.newPlainText("ocr_copy", "cat"));
        // The sleep gives any background work time to finish, and idling the main looper then runs
        // what it posted, so a toast shown by mistake would be counted.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
        // Because the default is true, this passes only if the service stored false, not if it
        // removed the key.
        assertFalse(PreferenceHelper.getInstance(app).prefs.getBoolean("is_from_app", true));

        clipboard.setPrimaryClip(ClipData.newPlainText("text", "good night friend"));
        // Waits for exactly one toast, which also means the earlier app copy added none.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("bueno noche amigo", ShadowToast.getTextOfLatestToast());
    }
}
