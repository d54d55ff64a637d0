/*
 * Drives CameraTranslation and its LanguagesOcr picker under Robolectric with native graphics, so
 * drawn text is rendered as real pixels. photograph stands in for the camera app. It clicks
 * retake, catches the capture request and writes a JPEG of the words to the requested file. It
 * then returns RESULT_OK and waits for the progress layout to hide. The tests cover picking an OCR
 * language from the full list and from a filtered search, reading and translating a photo, and a
 * photo with no text.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.views.MaterialSearchView;

import org.junit.Before;
import com.alvolor.speech.text.translation.voicetranslator.TranslationServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.time.Duration;

import app.ui.ids.utils.PreferenceHelper;

import static com.alvolor.speech.text.translation.voicetranslator.activities.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTranslationTest {
    /**
     * One TranslationServer serves the whole class; it starts before the first test and stops
     * after the last.
     */
    @ClassRule
    public static final TranslationServerRule SERVER = new TranslationServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /** The file provider keeps the first test's folders; each test here has its own. */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        // sCache is a private static map, so it outlives each test's application. Clearing it
        // forces FileProvider to look its paths up again. If the field is renamed in the library,
        // getDeclaredField throws here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private CameraTranslation open() {
        // setup runs the activity through create, start, resume and visible, so its views can be
        // clicked at once.
        return Robolectric.buildActivity(CameraTranslation.class).setup().get();
    }

    /** Takes a picture: the camera writes a photo of the given words where it was asked to. */
    private void photograph(CameraTranslation activity, String words) throws Exception {
        activity.findViewById(R.id.iv_retake).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // Fails early if retake did not launch a capture request.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        canvas.drawText(words, 40, 120, paint);
        // The photo is written by hand into cacheDir/pictures under the URI's last segment. That
        // matches the file the activity reads only when the URI's first segment is pictures.
        assertEquals("pictures", output.getPathSegments().get(0));
        try (OutputStream out = new FileOutputStream(new File(new File(app.getCacheDir(), "pictures"), output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The result data is null, so the photo is reached only through the file just written.
        shadowOf(activity).receiveResult(capture.intent, android.app.Activity.RESULT_OK, null);
        // Waits until the progress layout is gone, which these tests treat as the end of reading
        // and translating.
        waitFor(() -> activity.findViewById(R.id.layout_progress).getVisibility() == View.GONE);
    }

    @Test
    public void theOcrLanguageIsPickedFromItsListWhereTheAdRowCannotBePicked() throws Exception {
        CameraTranslation activity = open();
        activity.findViewById(R.id.tv_spinner_lang).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LanguagesOcr.class.getName(), pick.getComponent().getClassName());

        LanguagesOcr picker = Robolectric.buildActivity(LanguagesOcr.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerLanguage);
        // Lays the list out 100000 pixels tall so that rows down to position 2 have bound view
        // holders to query.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        // Position 2 holds a row without a language-name view, the ad row. Clicking it must leave
        // the picker open.
        View adRow = list.findViewHolderForAdapterPosition(2).itemView;
        assertNull(adRow.findViewById(R.id.tv_language_name));
        adRow.performClick();
        assertEquals(false, picker.isFinishing());
        // Albanian is expected at position 1, so a change in the list's order or leading rows
        // breaks this test.
        View albanian = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Albanian", ((TextView) albanian.findViewById(R.id.tv_language_name)).getText().toString());
        albanian.performClick();
        // The picker finishes with result code 8, and the same code is passed back to the camera
        // screen below.
        assertEquals(8, shadowOf(picker).getResultCode());

        // The camera screen must show the picked name and store ocr_lang_code as sq.
        shadowOf(activity).receiveResult(pick, 8, shadowOf(picker).getResultIntent());
        assertEquals("Albanian", ((TextView) activity.findViewById(R.id.tv_spinner_lang)).getText().toString());
        assertEquals("sq", PreferenceHelper.getInstance(app).prefs.getString("ocr_lang_code", ""));
    }

    @Test
    public void aFilteredOcrLanguageIsSpokenAndPickedWithItsCountry() throws Exception {
        ActivityController<LanguagesOcr> controller = Robolectric.buildActivity(LanguagesOcr.class).setup();
        LanguagesOcr picker = controller.get();
        // The filter icon opens the search box. Its child 0 is the EditText, so setting text there
        // goes through the query listener that filters the list.
        picker.findViewById(R.id.iv_filter).performClick();
        ((EditText) ((MaterialSearchView) picker.findViewById(R.id.search_view)).getChildAt(0)).setText("slov");
        RecyclerView list = picker.findViewById(R.id.recyclerLanguage);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        // After filtering by slov, Slovenian is expected at position 1.
        View slovenian = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Slovenian", ((TextView) slovenian.findViewById(R.id.tv_language_name)).getText().toString());
        slovenian.findViewById(R.id.iv_speaker_word).performClick();
        // picker.tts and langAdapter.modelList are read directly, so they must stay reachable from
        // this package.
        ShadowTextToSpeech speech = shadowOf(picker.tts);
        // The test fires init success and the start of utterance UniqueID by hand. After that, row
        // 1 must carry isSelected 1.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        speech.getUtteranceProgressListener().onStart("UniqueID");
        assertEquals(1, picker.langAdapter.modelList.get(1).isSelected);

        slovenian.performClick();
        // Picking the row returns its country code, SI, in the result intent.
        assertEquals("SI", shadowOf(picker).getResultIntent().getStringExtra("country_code"));
        // Destroying the picker must shut its text-to-speech engine down.
        controller.pause().stop().destroy();
        assertTrue(speech.isShutdown());
    }

    @Test
    public void printedWordsAreReadAndTranslated() throws Exception {
        CameraTranslation activity = open();
        photograph(activity, "HELLO FRIEND");
        // OCR must return the drawn words exactly. The translation is compared upper-cased, so its
        // letter case does not matter.
        assertEquals("HELLO FRIEND", ((TextView) activity.findViewById(R.id.tv_ocr_input)).getText().toString());
        assertEquals("BONJOUR AMI", ((TextView) activity.findViewById(R.id.tv_ocr_output)).getText().toString().toUpperCase());
    }

    @Test
    public void aPictureWithoutTextSaysSo() throws Exception {
        CameraTranslation activity = open();
        photograph(activity, "");
        // A blank photo must produce the no_text_found toast and leave the output empty.
        assertEquals(app.getString(R.string.no_text_found), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_ocr_output)).getText().toString());
    }
}
