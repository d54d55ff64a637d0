/*
 * Robolectric tests that drive the history, bookmark and settings screens over one shared database
 * and check what they show, start and delete. Each test seeds rows with save, builds the activity,
 * waits with waitFor until the list adapter holds the seeded rows, and then clicks views. Results
 * are read back through the DAO or counted with raw SQL through count, so a check can tell a
 * cleared bookmark flag from a deleted row.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase;
import com.alvolor.speech.text.translation.voicetranslator.database.ConversationDataBase;
import com.alvolor.speech.text.translation.voicetranslator.models.ConversationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.ui.ids.db.entity.HistoryItem;

import static com.alvolor.speech.text.translation.voicetranslator.activities.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same singleton the screens reach through getInstance, so whatever they write or delete
     * is visible here without any extra step.
     */
    private final AppDataBase db = AppDataBase.getInstance(app);

    /**
     * Seeds one English-to-French row; searchKey is the input word plus "EnglishFrench", so
     * "bread" gives "breadEnglishFrench", the key later passed to isBookmarked.
     */
    private void save(String input, String output, boolean bookmarked) {
        HistoryItem item = new HistoryItem();
        item.inputWord = input;
        item.translatedWord = output;
        item.srcLangName = "English";
        item.tarLangName = "French";
        item.srcLangCode = "en";
        item.tarLangCode = "fr";
        item.searchKey = input + "EnglishFrench";
        item.isBookmarked = bookmarked;
        db.historyDao().insert(item);
    }

    /**
     * Number of rows the raw query returns, so "SELECT * FROM history" counts every row whatever
     * its bookmark flag.
     */
    private int count(String sql) {
        return db.query(sql, null).getCount();
    }

    /**
     * A RecyclerView only creates view holders for rows that fit its laid-out bounds. Without this
     * measure and layout pass, findViewHolderForAdapterPosition returns null and reading itemView
     * fails.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void historyListsTranslationsAndOpensTheirDetail() throws Exception {
        save("cat", "chat", false);
        // The detail checks below expect position 0 to be "dog", the second save, so the list
        // shows the newer row first.
        save("dog", "chien", false);
        // Binding for this action fails, so the toolbar button pressed near the end reports
        // billing as not initialized instead of opening a purchase flow.
        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_history_view);
        // The adapter count is polled until it matches, not read once right after setup.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, history.findViewById(R.id.layout_no_record).getVisibility());

        row(list, 0).performClick();
        // The intent the click started is passed to the detail activity, so it gets the same
        // extras the history list put in.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), open.getComponent().getClassName());
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, open).setup().get();
        assertEquals("dog", ((TextView) detail.findViewById(R.id.tv_input_word_detail)).getText().toString());
        assertEquals("chien", ((TextView) detail.findViewById(R.id.tv_translated_word_detail)).getText().toString());
        assertEquals("English", ((TextView) detail.findViewById(R.id.tv_detail_view_src_lang)).getText().toString());
        assertEquals("French", ((TextView) detail.findViewById(R.id.tv_detail_view_targetLang)).getText().toString());
        detail.findViewById(R.id.iv_toolbar_detail).performClick();
        assertTrue(detail.isFinishing());

        // Advances the main looper clock by two seconds so work posted with a delay of up to that
        // long has run before the toolbar button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        history.findViewById(R.id.layout_ripplepulse_toolbar).performClick();
        assertEquals(app.getString(R.string.billing_not_initialized), ShadowToast.getTextOfLatestToast());
        history.findViewById(R.id.iv_toolbar_history).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void bookmarksDeleteTheSelectedOnesOrAllAndSayWhenEmpty() throws Exception {
        save("cat", "chat", true);
        save("dog", "chien", true);
        save("bread", "pain", true);
        // Three rows are bookmarked and one is not, so the bookmark list should hold exactly
        // three.
        save("water", "eau", false);
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_bookmark);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Position 0 is "bread", the last bookmarked save, which is why "bread" is the key checked
        // as unbookmarked below.
        row(list, 0).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_delete_bookmark).getVisibility());
        activity.findViewById(R.id.iv_delete_bookmark).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(db.historyDao().isBookmarked("breadEnglishFrench"));
        assertTrue(db.historyDao().isBookmarked("catEnglishFrench"));

        activity.findViewById(R.id.iv_select).performClick();
        activity.getSelectAllDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancel in the select-all dialog must leave both remaining bookmarks in place.
        assertEquals(2, count("SELECT * FROM history WHERE isBookmarked = 1"));
        activity.findViewById(R.id.iv_select).performClick();
        activity.getSelectAllDialog().findViewById(R.id.btn_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, count("SELECT * FROM history WHERE isBookmarked = 1"));
        // All four history rows survive, so deleting bookmarks only clears the isBookmarked flag
        // and never removes the row itself.
        assertEquals(4, count("SELECT * FROM history"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_bookmark).getVisibility());
    }

    @Test
    public void clearCacheAsksThenDeletesHistoryConversationsAndCache() throws Exception {
        save("cat", "chat", false);
        ConversationModel row = new ConversationModel();
        row.setInputWord("dog");
        ConversationDataBase.getInstance(app).conversationDao().insert(row);
        File cached = new File(new File(app.getCacheDir(), "pictures"), "photo.jpg");
        cached.getParentFile().mkdirs();
        // The cache file sits in a "pictures" subfolder, so clearing must reach files below the
        // cache root, not just its top level.
        assertTrue(cached.createNewFile());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_clear_history).performClick();
        assertTrue(settings.settingsDialog.isShowing());
        settings.settingsDialog.findViewById(R.id.btn_cancel).performClick();
        // Cancel closes the dialog and leaves the history row and the cached file untouched.
        assertFalse(settings.settingsDialog.isShowing());
        assertEquals(1, count("SELECT * FROM history"));
        assertTrue(cached.exists());

        settings.findViewById(R.id.layout_clear_history).performClick();
        settings.settingsDialog.findViewById(R.id.btn_delete).performClick();
        // Checked right after the click with no waiting, so history, conversations and the cache
        // file are gone by the time performClick returns.
        assertEquals(0, count("SELECT * FROM history"));
        assertEquals(0, ConversationDataBase.getInstance(app).query("SELECT * FROM conversation", null).getCount());
        assertFalse(cached.exists());
    }
}
