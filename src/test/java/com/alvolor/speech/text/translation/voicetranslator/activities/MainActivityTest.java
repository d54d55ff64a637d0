/*
 * Robolectric tests drive MainActivity through its views, navigation drawer, dialogs and activity
 * results, then check which screen is started next, what the views show, and what is written to
 * shared preferences and the Room databases. Most tests begin with home(), which resumes the
 * activity, drains the main looper and discards launches recorded during startup. After that, each
 * started() call returns only intents the test itself caused, or null. Tests that read database
 * rows through the UI poll with waitFor until background results reach the main thread. Drawer
 * actions are separated by three seconds of looper time, because an action fired sooner starts
 * nothing.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase;
import com.alvolor.speech.text.translation.voicetranslator.database.ConversationDataBase;
import com.alvolor.speech.text.translation.voicetranslator.models.ConversationModel;
import com.google.android.material.navigation.NavigationView;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.ids.db.entity.HistoryItem;
import app.ui.ids.utils.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application; its shadow records every activity started through it, and
     * PreferenceHelper and the database singletons are obtained from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume. Idling then runs work posted during startup, so views
     * already show the languages loaded from preferences.
     */
    private MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Anything launched during startup is dropped here, so a later assertNull(started())
        // proves the test's own click launched nothing.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /** Waits for Room's background work and the main looper until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms of real time so Room's executor threads can finish, then
        // advances the looper 100 ms so their posted results are delivered. At most 200 rounds
        // give about 2 s real and 20 s simulated time. A condition that is already true skips the
        // loop entirely.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // If the condition is still false after the last round, the test fails here rather than
        // continuing with stale UI.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call removes the intent it returns from the shadow's queue, so two calls in a row give
     * two different launches, or null once none are left.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * searchKey is the input plus the source and target language names. For example "water" yields
     * "waterEnglishFrench", which the tests later expect as the bookmark key and as the primaryId
     * extra.
     */
    private static HistoryItem item(String input, String output) {
        HistoryItem item = new HistoryItem();
        item.inputWord = input;
        item.translatedWord = output;
        item.srcLangName = "English";
        item.tarLangName = "French";
        item.srcLangCode = "en";
        item.tarLangCode = "fr";
        item.searchKey = input + "EnglishFrench";
        return item;
    }

    @Test
    public void pickingALanguageShowsAndSavesIt() {
        MainActivity activity = home();
        // Tapping the target side starts the language picker for a result; the "from" extra tells
        // it which side is being chosen.
        activity.findViewById(R.id.layoutTarLang).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LanguageSelectorActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("Translate To", request.getStringExtra("from"));

        // The reply uses result code 3 and echoes "Translate To" as its source. The activity
        // applies it to the target side and writes "de" to both tar_lang_code and
        // clip_board_tar_code.
        shadowOf(activity).receiveResult(request, 3, new Intent().putExtra("source", "Translate To")
                .putExtra("language_name", "German").putExtra("language_code", "de").putExtra("country_code", "DE"));
        assertEquals("German", text(activity, R.id.tvTarLang));
        assertEquals("de", PreferenceHelper.getInstance(app).prefs.getString("tar_lang_code", ""));
        assertEquals("de", PreferenceHelper.getInstance(app).prefs.getString("clip_board_tar_code", ""));

        activity.findViewById(R.id.layoutSrcLang).performClick();
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result carrying null data must leave the source at its default "English"
        // without throwing.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("English", text(activity, R.id.tvSrcLang));
        // The same request intent is reused, and the "source" extra alone selects the side.
        // Setting Spanish on the source therefore leaves the German target untouched.
        shadowOf(activity).receiveResult(request, 3, new Intent().putExtra("source", "Translate From")
                .putExtra("language_name", "Spanish").putExtra("language_code", "es").putExtra("country_code", "ES"));
        assertEquals("Spanish", text(activity, R.id.tvSrcLang));
        assertEquals("German", text(activity, R.id.tvTarLang));
    }

    @Test
    public void swapExchangesTheLanguages() {
        MainActivity activity = home();
        // The default pair is English to French, so a swap must make French the source and also
        // persist "fr" as src_lang_code.
        activity.findViewById(R.id.ivSwitchLang).performClick();
        assertEquals("French", text(activity, R.id.tvSrcLang));
        assertEquals("English", text(activity, R.id.tvTarLang));
        assertEquals("fr", PreferenceHelper.getInstance(app).prefs.getString("src_lang_code", ""));
    }

    @Test
    public void textBoxOpensTextInput() {
        MainActivity activity = home();
        ((TextView) activity.findViewById(R.id.et_input_main)).setText("  hello ");
        activity.findViewById(R.id.layout_input_area).performClick();
        Intent intent = started();
        assertEquals(UserInputActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("hello", intent.getStringExtra("inputword"));
    }

    @Test
    public void micAsksForThePermissionThenOpensVoiceInput() {
        MainActivity activity = home();
        // With RECORD_AUDIO not yet granted, the first tap shows a rationale dialog instead of
        // launching anything.
        activity.findViewById(R.id.view_input_mic).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "Later" closes the dialog, and nothing is started.
        dialog.findViewById(R.id.btn_later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started());

        activity.findViewById(R.id.view_input_mic).performClick();
        dialog.findViewById(R.id.btn_allow).performClick();
        Intent ask = started();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        // The permissions library's own activity is built from the recorded intent. Feeding it a
        // granted result makes it call back into MainActivity, which then opens voice input with
        // type "mic".
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        permissions.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent voice = started();
        assertEquals(UserInputActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("mic", voice.getStringExtra("type"));

        // Once the permission is held, a tap goes straight to voice input with no dialog.
        activity.findViewById(R.id.view_input_mic).performClick();
        assertEquals("mic", started().getStringExtra("type"));
    }

    @Test
    public void cameraAsksForThePermissionThenOpensCameraTranslation() {
        // The camera feature is declared before the activity is built, so the camera path is
        // offered on this device.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        MainActivity activity = home();
        activity.findViewById(R.id.cam_input_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_allow).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(PermissionsActivity.class.getName(), started().getComponent().getClassName());

        // Granting CAMERA at the application level makes the next tap skip the dialog and open
        // CameraTranslation directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.cam_input_layout).performClick();
        assertEquals(CameraTranslation.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void tabsOpenConversationAndMagicBall() {
        MainActivity activity = home();
        activity.findViewById(R.id.tab_conversation).performClick();
        assertEquals(ConversationActivity.class.getName(), started().getComponent().getClassName());
        activity.findViewById(R.id.tab_magic).performClick();
        Intent magic = started();
        assertEquals(MagicBallActivity.class.getName(), magic.getComponent().getClassName());
        // The "source" extra set to "activity" is how MagicBallActivity learns it was opened from
        // the tab.
        assertEquals("activity", magic.getStringExtra("source"));
    }

    @Test
    public void recentHistoryListsRowsOpensDetailAndBookmarks() throws Exception {
        AppDataBase db = AppDataBase.getInstance(app);
        for (String word : Arrays.asList("cat", "dog", "hello", "water")) {
            // Rows are inserted before the activity is built, so its first history query already
            // sees all four.
            db.historyDao().insert(item(word, word + "-fr"));
        }
        MainActivity activity = home();
        RecyclerView list = activity.findViewById(R.id.recycler_history);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_layout).getVisibility());
        // Nothing draws under Robolectric. Measuring and laying out at a fixed size forces the
        // RecyclerView to bind view holders, otherwise findViewHolderForAdapterPosition would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("water", ((TextView) first.findViewById(R.id.tv_history_input_word)).getText().toString());
        first.performClick();
        Intent detail = started();
        assertEquals(HistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the translated text and the searchKey as "primaryId", for
        // example "water-fr" and "waterEnglishFrench".
        assertEquals("water-fr", detail.getStringExtra("outputWord"));
        assertEquals("waterEnglishFrench", detail.getStringExtra("primaryId"));

        // The bookmark icon inside a row is handled separately from the row click. It marks the
        // row with the same key and shows the bookmark_saved toast.
        first.findViewById(R.id.iv_bookmark_history).performClick();
        assertTrue(db.historyDao().isBookmarked("waterEnglishFrench"));
        assertEquals(app.getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void insertAdItemsPutsAnAdAfterEveryThirdRow() {
        MainActivity activity = home();
        List<Object> seven = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            seven.add(item("w" + i, "t" + i));
        }
        // Ads are inserted after each full group of three rows. For seven rows that gives rows
        // 0-2, ad, rows 3-5, ad, row 6, nine entries in total, with ads at indexes 3 and 7.
        List<Object> rows = MainActivity.Companion.insertAdItems(activity, seven);
        assertEquals(9, rows.size());
        assertEquals("ad", ((HistoryItem) rows.get(3)).type);
        assertEquals("ad", ((HistoryItem) rows.get(7)).type);
        // The row after the first ad is the very same object as input row 3, so the original rows
        // are passed through, not rebuilt.
        assertSame(seven.get(3), rows.get(4));

        List<Object> three = new ArrayList<>(seven.subList(0, 3));
        // Exactly three rows still get a trailing ad, since a full group is complete at the end of
        // the list.
        List<Object> withAd = MainActivity.Companion.insertAdItems(activity, three);
        assertEquals(4, withAd.size());
        assertEquals("ad", ((HistoryItem) withAd.get(3)).type);

        // An empty list stays empty, and the call also hides the history section of the screen.
        assertTrue(MainActivity.Companion.insertAdItems(activity, new ArrayList<>()).isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.history_layout).getVisibility());
    }

    @Test
    public void drawerOpensScreensAndIsRateLimited() {
        MainActivity activity = home();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_history, 0);
        assertEquals(HistoryActivity.class.getName(), started().getComponent().getClassName());
        // Settings is requested straight after History, inside the rate-limit window, so no
        // activity starts.
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertNull(started());

        // Three seconds of looper time lets the limit expire before each following action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        nav.getMenu().performIdentifierAction(R.id.nav_bookmark, 0);
        assertEquals(BookmarkActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = started();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share opens a chooser; the wrapped send intent's text must contain the app's package
        // name.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
    }

    @Test
    public void rateShowsTheRatingDialogWhoseFacesLeadToStoreOrMail() {
        MainActivity activity = home();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        // Idling commits the dialog fragment transaction, so findFragmentByTag("show") returns a
        // fragment that already has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View rating = activity.getSupportFragmentManager().findFragmentByTag("show").getView();
        ((android.view.ViewGroup) rating.findViewById(R.id.rating_bar)).getChildAt(4).performClick();
        assertEquals(Intent.ACTION_VIEW, started().getAction());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        shadowOf(Looper.getMainLooper()).idle();
        rating = activity.getSupportFragmentManager().findFragmentByTag("show").getView();
        ((android.view.ViewGroup) rating.findViewById(R.id.rating_bar)).getChildAt(0).performClick();
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void clearHistoryAndClearConversationsEmptyTheirTables() throws Exception {
        AppDataBase db = AppDataBase.getInstance(app);
        db.historyDao().insert(item("cat", "chat"));
        ConversationModel row = new ConversationModel();
        row.setInputWord("dog");
        ConversationDataBase.getInstance(app).conversationDao().insert(row);
        MainActivity activity = home();
        NavigationView nav = activity.findViewById(R.id.nav_view);

        // The "like" item shows the shared ratingDialog with the rating_question_fb text. Its
        // close button is expected to empty the history table.
        nav.getMenu().performIdentifierAction(R.id.nav_like, 0);
        Dialog dialog = activity.ratingDialog;
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.rating_question_fb), ((TextView) dialog.findViewById(R.id.tv_question)).getText().toString());
        dialog.findViewById(R.id.btn_close).performClick();
        assertEquals(0, count(db));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        // The same dialog object is reused for feedback. "Later" leaves the single conversation
        // row in place, while close (after waiting out the rate limit) deletes it.
        dialog.findViewById(R.id.btn_later).performClick();
        assertEquals(1, ConversationDataBase.getInstance(app).query("SELECT * FROM conversation", null).getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        dialog.findViewById(R.id.btn_close).performClick();
        assertEquals(0, ConversationDataBase.getInstance(app).query("SELECT * FROM conversation", null).getCount());
    }

    /** Runs the drawer's slide as frames would, since nothing draws here. */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            // Each round advances 20 ms and lets the drawer's drag helper step its settle
            // animation. A hundred rounds cover 2 s, enough for the drawer to finish opening or
            // closing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static int count(AppDataBase db) {
        // The raw query runs on the calling thread, so it sees the table as it is at this moment,
        // with no waiting for LiveData or an observer.
        return db.query("SELECT * FROM history", null).getCount();
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExiting() {
        MainActivity activity = home();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // The toolbar icon opens the drawer. The first back press only closes it, and no exit
        // dialog appears yet.
        activity.findViewById(R.id.ivToolbarIcon).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // With the drawer closed, back shows exitDialog instead of finishing. Cancel dismisses it
        // and keeps the activity alive, while exit finishes the activity.
        activity.onBackPressed();
        Dialog exit = activity.exitDialog;
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        exit.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theExitDialogIsDismissedWithTheScreen() {
        // A controller is kept so the lifecycle can be driven to destroy, which must dismiss the
        // still-showing exit dialog.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onBackPressed();
        Dialog exit = controller.get().exitDialog;
        assertTrue(exit.isShowing());
        controller.pause().stop().destroy();
        assertFalse(exit.isShowing());
    }

    @Test
    public void removeAdsWithoutBillingSaysSoAndStaysUnpaid() {
        // Making the billing service's bind action unbindable means the billing connection cannot
        // be set up. Three seconds of idling let that attempt conclude before the toolbar is
        // tapped.
        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        MainActivity activity = home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(R.id.layout_ripplepulse_toolbar).performClick();
        assertEquals(app.getString(R.string.billing_not_initialized), ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceHelper.getInstance(app).prefs.getBoolean("is_premium", false));
        // Even after the failure, a billing client object exists, and is_premium stays false.
        assertNotNull(activity.getBillingClient());
    }
}
