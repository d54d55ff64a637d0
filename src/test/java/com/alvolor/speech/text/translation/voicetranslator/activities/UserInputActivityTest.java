/*
 * Robolectric tests open UserInputActivity with "type" and "inputword" extras. They check the
 * translated result panel, the history rows saved with their searchKey, error toasts, the
 * speech-recognizer request, text-to-speech, the clipboard and lifecycle behaviour. SERVER is a
 * static JUnit class rule, so it is applied once around all tests of the class. Each test goes
 * through translate(), which starts a translation and then waits until the progress layout is
 * hidden; the test treats that as the request being finished. Database waiting reuses
 * MainActivityTest.waitFor, so the same limit of 200 polling rounds applies.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase;
import app.conversation.adlist.SearchTextWatcher;

import com.alvolor.speech.text.translation.voicetranslator.TranslationServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Locale;


import static com.alvolor.speech.text.translation.voicetranslator.activities.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInputActivityTest {
    @ClassRule
    public static final TranslationServerRule SERVER = new TranslationServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling after setup runs work posted during creation, so the activity has applied its extras
     * before the test touches it.
     */
    private UserInputActivity open(String type, String text) {
        Intent intent = new Intent(app, UserInputActivity.class).putExtra("type", type).putExtra("inputword", text);
        UserInputActivity activity = Robolectric.buildActivity(UserInputActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void translate(UserInputActivity activity) throws Exception {
        // On this screen the view_input_mic id is the control that starts a translation. If the
        // progress layout never returns to GONE, waitFor fails the test.
        activity.findViewById(R.id.view_input_mic).performClick();
        waitFor(() -> activity.findViewById(R.id.progress_layout_input).getVisibility() == View.GONE);
    }

    @Test
    public void typedTextIsTranslatedShownAndSaved() throws Exception {
        UserInputActivity activity = open("keyboard", "Hello friend");
        translate(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_view).getVisibility());
        assertEquals("French (Français)", text(activity, R.id.tv_detail_target_lang));
        assertEquals("Bonjour ami", text(activity, R.id.tv_translated_word_detail));
        // The saved row is keyed by the input plus the two language names, for example "Hello
        // friendEnglishFrench", and stores the translated text. Exactly one row must match.
        assertEquals(1, AppDataBase.getInstance(app).query("SELECT * FROM history WHERE searchKey = ? AND translatedWord = ?",
                new Object[]{"Hello friendEnglishFrench", "Bonjour ami"}).getCount());
    }

    @Test
    public void retrofitPathTranslatesAndReportsServiceErrors() throws Exception {
        UserInputActivity activity = open("keyboard", " good night ");
        // Passing true selects the alternative translation path. The surrounding spaces in the
        // input check that the saved key "good nightEnglishFrench" is built from the trimmed text.
        activity.setRemoteConfigValue(true);
        translate(activity);
        assertEquals("bon nuit", text(activity, R.id.tv_translated_word_detail));
        assertEquals(1, AppDataBase.getInstance(app).query("SELECT * FROM history WHERE searchKey = ?",
                new Object[]{"good nightEnglishFrench"}).getCount());

        // An empty target language code makes that path report the bad-pair error as a toast.
        activity.setTarLangCode("");
        translate(activity);
        assertEquals(app.getString(R.string.str_error_bad_pair), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheUserIsTold() throws Exception {
        UserInputActivity activity = open("keyboard", "hello");
        // A null active network makes the activity see no connection. It shows check_internet and
        // leaves the detail panel hidden.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        translate(activity);
        assertEquals(app.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.detail_view).getVisibility());
    }

    @Test
    public void voiceInputNeedsTheRecognizerThenTranslatesWhatWasSaid() throws Exception {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        // With the permission granted but no package named GSA_PACKAGE installed, mic mode shows
        // langSupportDialog instead of listening.
        UserInputActivity withoutRecognizer = open("mic", "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(withoutRecognizer.langSupportDialog, ShadowDialog.getLatestDialog());

        PackageInfo recognizer = new PackageInfo();
        recognizer.packageName = UserInputActivity.GSA_PACKAGE;
        // After a package with that name is installed, mic mode starts ACTION_RECOGNIZE_SPEECH for
        // a result, with en-US as the language for the default English source.
        shadowOf(app.getPackageManager()).installPackage(recognizer);
        UserInputActivity activity = open("mic", "");
        org.robolectric.shadows.ShadowActivity.IntentForResult listen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.getAction());
        assertEquals("en-US", listen.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(activity.getPackageName(), listen.intent.getStringExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE));
        assertFalse(listen.intent.getBooleanExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true));
        // The recognizer returns two candidates. Only the first, "thank you", is put into the
        // input box.
        shadowOf(activity).receiveResult(listen.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("thank you", "thank ewe"))));
        assertEquals("thank you", text(activity, R.id.et_input));
        translate(activity);
        assertEquals("merci vous", text(activity, R.id.tv_translated_word_detail));
    }

    @Test
    public void resultPanelBookmarksSpeaksAndCopies() throws Exception {
        UserInputActivity activity = open("keyboard", "water");
        translate(activity);

        // The star toggles. The first tap bookmarks "waterEnglishFrench" and shows bookmark_saved,
        // and the second tap removes the bookmark.
        activity.findViewById(R.id.iv_bookmark_star_detail).performClick();
        assertTrue(AppDataBase.getInstance(app).historyDao().isBookmarked("waterEnglishFrench"));
        assertEquals(app.getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_bookmark_star_detail).performClick();
        assertFalse(AppDataBase.getInstance(app).historyDao().isBookmarked("waterEnglishFrench"));

        activity.findViewById(R.id.iv_speak_translated_word_detail).performClick();
        // Speaking uses the activity's engine with the target language's locale, here French for
        // France.
        ShadowTextToSpeech speech = shadowOf(activity.getTextToSpeech());
        assertEquals("eau", speech.getLastSpokenText());
        assertEquals(Locale.FRANCE, speech.getCurrentLanguage());

        activity.findViewById(R.id.iv_copy_word_detail).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("eau", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void resumingKeepsOneSpeechEngineAndOneTextWatcher() throws Exception {
        ActivityController<UserInputActivity> controller = Robolectric.buildActivity(UserInputActivity.class,
                new Intent(app, UserInputActivity.class).putExtra("type", "keyboard").putExtra("inputword", "cat")).setup();
        TextToSpeech first = controller.get().getTextToSpeech();
        // Pausing and resuming must shut down the first speech engine rather than leak it.
        controller.pause().resume();
        assertTrue(shadowOf(first).isShutdown());
        // TextView keeps its watchers in the private mListeners field. Exactly one
        // SearchTextWatcher after resume shows that resuming does not add a second watcher.
        Field listeners = TextView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        List<?> watchers = (List<?>) listeners.get(controller.get().findViewById(R.id.et_input));
        assertEquals(1, watchers.stream().filter(watcher -> watcher instanceof SearchTextWatcher).count());
    }

    @Test
    public void clearSwapAndBack() throws Exception {
        UserInputActivity activity = open("keyboard", "cat");
        translate(activity);
        activity.findViewById(R.id.iv_switch_lang_input).performClick();
        assertEquals("French", text(activity, R.id.tv_src_Lang_input));
        assertEquals("English", text(activity, R.id.tv_tar_lang_input));

        // The first back press clears the input and hides the result panel without finishing, and
        // only the second press finishes.
        activity.onBackPressed();
        assertEquals("", text(activity, R.id.et_input));
        assertEquals(View.GONE, activity.findViewById(R.id.detail_view).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
