/*
 * Robolectric tests for the language picker: search filtering, the result it returns, the
 * three-entry recent list and speaking a language's name. open starts the screen with a "from"
 * extra, waits until recentLangs is loaded and lays the list out tall enough to bind every row.
 * row then finds a row among the laid-out children by its visible name. Expected values come from
 * the screen's own list, such as the native name "Deutsch" for German and the code "nl" for Dutch.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase;
import com.alvolor.speech.text.translation.voicetranslator.views.MaterialSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;

import static com.alvolor.speech.text.translation.voicetranslator.activities.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The "from" extra sets the toolbar title and comes back as the "source" extra of the result.
     * The list is laid out 100000 pixels tall so every language row is bound as a child, since row
     * only scans children and not the adapter.
     */
    private LanguageSelectorActivity open(String from) throws Exception {
        LanguageSelectorActivity activity = Robolectric.buildActivity(LanguageSelectorActivity.class,
                new Intent(app, LanguageSelectorActivity.class).putExtra("from", from)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = activity.findViewById(R.id.recyclerLanguage);
        waitFor(() -> activity.recentLangs != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        return activity;
    }

    /**
     * Lays the list out again before scanning, because filtering or a click can change which rows
     * are bound. A name that matches no row fails the test with an AssertionError naming it.
     */
    private static View row(LanguageSelectorActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerLanguage);
        list.layout(0, 0, 1000, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_language_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void searchFiltersTheList() throws Exception {
        LanguageSelectorActivity activity = open("Translate To");
        RecyclerView list = activity.findViewById(R.id.recyclerLanguage);
        // The full list holds more than sixty languages, which is also the check that filtering
        // was undone after the search closes.
        assertTrue(list.getAdapter().getItemCount() > 60);
        assertEquals(app.getString(R.string.translate_to), ((TextView) activity.findViewById(R.id.title_toolbar)).getText().toString());

        activity.findViewById(R.id.iv_filter).performClick();
        MaterialSearchView search = activity.findViewById(R.id.search_view);
        assertTrue(search.isSearchOpen());
        ((EditText) search.getChildAt(0)).setText("fre");
        assertEquals(1, list.getAdapter().getItemCount());
        // Back closes the open search and restores the full list instead of finishing the screen.
        activity.onBackPressed();
        assertEquals(false, search.isSearchOpen());
        assertTrue(list.getAdapter().getItemCount() > 60);
    }

    @Test
    public void pickingReturnsTheLanguageAndKeepsThreeRecent() throws Exception {
        // Four picks in order, each on a fresh activity, so the recent list has to drop one entry.
        for (String name : new String[]{"German", "Spanish", "Italian", "Dutch"}) {
            LanguageSelectorActivity activity = open("Translate From");
            row(activity, name).performClick();
            assertTrue(activity.isFinishing());
            // The picker answers with result code 3, the code the magic-ball test also feeds back
            // when it fakes a pick.
            assertEquals(3, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            assertEquals("Translate From", result.getStringExtra("source"));
            assertEquals(name, result.getStringExtra("language_name"));
            if (name.equals("Dutch")) {
                assertEquals("nl", result.getStringExtra("language_code"));
            }
        }
        android.database.Cursor recent = AppDataBase.getInstance(app).query("SELECT langName FROM recent_language ORDER BY rowid", null);
        assertEquals(3, recent.getCount());
        recent.moveToFirst();
        // Three rows remain and the oldest by rowid is Spanish, so German, the first pick, was
        // dropped, and the list keeps only the newest three.
        assertEquals("Spanish", recent.getString(0));
    }

    @Test
    public void theSpeakerSaysALanguagesName() throws Exception {
        LanguageSelectorActivity activity = open("Translate To");
        row(activity, "German").findViewById(R.id.iv_speaker_word).performClick();
        ShadowTextToSpeech speech = shadowOf(activity.tts);
        assertEquals("Deutsch", speech.getLastSpokenText());
        // The row's native name is spoken with that language's locale, not the English label shown
        // in the list.
        assertEquals(new Locale("de"), speech.getCurrentLanguage());
    }

    @Test
    public void aFilteredRowIsMarkedWhileItsNameIsSpoken() throws Exception {
        LanguageSelectorActivity activity = open("Translate To");
        activity.findViewById(R.id.iv_filter).performClick();
        ((EditText) ((MaterialSearchView) activity.findViewById(R.id.search_view)).getChildAt(0)).setText("fre");
        // The filter replaced the list's data, so it is measured again before the French row is
        // looked up.
        activity.findViewById(R.id.recyclerLanguage).measure(0, 0);
        row(activity, "French").findViewById(R.id.iv_speaker_word).performClick();
        ShadowTextToSpeech speech = shadowOf(activity.tts);
        // The init and utterance-start callbacks are fired by hand because the shadow engine does
        // not call them itself. After onStart the first filtered model, French, has isSelected set
        // to 1.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        speech.getUtteranceProgressListener().onStart("UniqueID");
        assertEquals(1, activity.langAdapter.modelList.get(0).isSelected);
    }
}
