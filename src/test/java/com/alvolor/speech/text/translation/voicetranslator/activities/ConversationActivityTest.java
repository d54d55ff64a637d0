/*
 * Drives ConversationActivity through Robolectric while a TranslationServer runs for the class.
 * open installs one fixed package and grants RECORD_AUDIO before setup, then idles two seconds.
 * say taps a mic, checks the recognizer request and answers it with a single result. It then waits
 * until a row with those words is last and the progress view is hidden. The tests cover both
 * sides' translation and speech, the service path with its error toast, the search counter,
 * recognizer and permission failures, language swaps, row actions, and the ad row placed ahead of
 * the others.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.models.ConversationModel;
import com.nabinbhandari.android.permissions.PermissionsActivity;
import app.ui.ids.utils.PreferenceHelper;

import com.alvolor.speech.text.translation.voicetranslator.TranslationServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


import static com.alvolor.speech.text.translation.voicetranslator.activities.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    @ClassRule
    public static final TranslationServerRule SERVER = new TranslationServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    private ConversationActivity open() {
        // The package and the RECORD_AUDIO grant are in place before setup. The permission test
        // below builds the activity without them.
        PackageInfo recognizer = new PackageInfo();
        recognizer.packageName = "com.google.android.googlequicksearchbox";
        shadowOf(app.getPackageManager()).installPackage(recognizer);
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        // Two seconds of main-looper time let posted or delayed start-up work run before a test
        // acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** Taps a mic and answers the recognizer with what was said, as the device would. */
    private static void say(ConversationActivity activity, int mic, String words) throws Exception {
        // Lets any delayed work from the previous turn run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(mic).performClick();
        ShadowActivity.IntentForResult listen = shadowOf(activity).getNextStartedActivityForResult();
        // The request must name the calling package and set EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE
        // to false. The default of true passed to getBooleanExtra makes a missing extra fail.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.getAction());
        assertEquals(activity.getPackageName(), listen.intent.getStringExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE));
        assertFalse(listen.intent.getBooleanExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true));
        // Answers as a recognizer would, with the words as the only candidate.
        shadowOf(activity).receiveResult(listen.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList(words))));
        // All three conditions are needed. The progress view alone may be hidden before the row is
        // added, and matching the words keeps an older last row from passing.
        waitFor(() -> activity.getLayout_progress().getVisibility() == View.GONE && activity.getConversationModels().size() > 0
                && words.equals(last(activity).getInputWord()));
    }

    private static ConversationModel last(ConversationActivity activity) {
        List<ConversationModel> rows = activity.getConversationModels();
        // Assumes at least one row; with an empty list, get(-1) throws.
        return rows.get(rows.size() - 1);
    }

    private static View row(ConversationActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_conversation);
        // Lays the list out 5000 pixels tall so the wanted row has a bound holder. Without one,
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachSideIsTranslatedSavedListedAndSpoken() throws Exception {
        ConversationActivity activity = open();
        say(activity, R.id.iv_mic_left_conversation, "hello friend");
        ConversationModel left = last(activity);
        // The left mic translates into French here. The row is tagged left, stored with code fr,
        // and spoken in Locale.FRANCE.
        assertEquals("left", left.getOrigin());
        assertEquals("bonjour ami", left.getTranslatedWord());
        assertEquals("fr", left.getTranslatedWordLangCode());
        ShadowTextToSpeech speech = shadowOf(activity.getTextToSpeech());
        assertEquals("bonjour ami", speech.getLastSpokenText());
        assertEquals(Locale.FRANCE, speech.getCurrentLanguage());
        // Called between turns, as in the other tests, before the next mic tap.
        activity.resetSpeakingState();

        say(activity, R.id.iv_mic_right_conversation, "merci");
        ConversationModel right = last(activity);
        // The right mic goes the other way: merci becomes thank, stored with en and spoken in the
        // en-US locale.
        assertEquals("right", right.getOrigin());
        assertEquals("thank", right.getTranslatedWord());
        assertEquals("en", right.getTranslatedWordLangCode());
        assertEquals("thank", speech.getLastSpokenText());
        assertEquals(new Locale("en", "US"), speech.getCurrentLanguage());

        // The newest row is at size minus one.
        View rightRow = row(activity, activity.getConversationModels().size() - 1);
        assertEquals("merci", ((TextView) rightRow.findViewById(R.id.tv_input)).getText().toString());
        // A right-side row shows the receiver copy button; left rows use the sender buttons, as
        // the row-actions test shows.
        assertTrue(rightRow.findViewById(R.id.iv_copy_receiver) != null);
    }

    @Test
    public void theServicePathTranslatesAndAFailureIsReported() throws Exception {
        ConversationActivity activity = open();
        // With setFromApi set to true, the translation takes the service path, which must also
        // give bon matin for good morning.
        activity.setFromApi(true);
        say(activity, R.id.iv_mic_left_conversation, "good morning");
        assertEquals("bon matin", last(activity).getTranslatedWord());

        // An empty right language code makes the next translation fail, and that failure must show
        // the network error toast.
        activity.setRightLangCode("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Both flags are cleared by hand before this mic tap, which bypasses say.
        activity.setSpeaking(false);
        activity.setRecognizing(false);
        activity.findViewById(R.id.iv_mic_left_conversation).performClick();
        ShadowActivity.IntentForResult listen = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(listen.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("cat"))));
        waitFor(() -> activity.getLayout_progress().getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.stt_error_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchCountsTowardsAnAdOnceTheTimeSpanHasPassed() throws Exception {
        // Stores a last time 65 seconds in the past, so the span has already passed when the
        // search runs.
        PreferenceHelper.getInstance(app).prefs.edit().putLong("ad_time_span", System.currentTimeMillis() - 65_000).apply();
        ConversationActivity activity = open();
        say(activity, R.id.iv_mic_left_conversation, "cat");
        // After this single search, search_count is expected to be 2.
        assertEquals(2, PreferenceHelper.getInstance(app).prefs.getInt("search_count", 0));
    }

    @Test
    public void aRecognizerThatCannotStartLeavesTheMicsFree() {
        ConversationActivity activity = open();
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // recognizer launch fails.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.iv_mic_left_conversation).performClick();
        assertEquals(app.getString(R.string.stt_error_device), ShadowToast.getTextOfLatestToast());
        // The failure must show the device error toast and also clear the recognizing flag.
        assertFalse(activity.isRecognizing());
    }

    @Test
    public void speechEndingAfterItsRowIsDeletedFreesTheMics() throws Exception {
        ConversationActivity activity = open();
        say(activity, R.id.iv_mic_left_conversation, "dog");
        // Speech for the new row is still marked as running when the row is deleted.
        assertTrue(activity.isSpeaking());
        // Row 1 is the spoken row; row 0 is the ad place.
        row(activity, 1).findViewById(R.id.iv_delete_sender).performClick();
        waitFor(() -> activity.getConversationModels().isEmpty());
        ShadowTextToSpeech engine = shadowOf(activity.getTextToSpeech());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The done callback for utterance 1 arrives after its row is gone and must still clear
        // speaking.
        engine.getUtteranceProgressListener().onDone("1");
        assertFalse(activity.isSpeaking());
    }

    @Test
    public void aLateStopOfThePreviousRowLeavesTheNextRowSpeaking() throws Exception {
        ConversationActivity activity = open();
        say(activity, R.id.iv_mic_left_conversation, "cat");
        // Two rows are spoken in turn, each followed by a reset, before the engine is initialised
        // by hand.
        activity.resetSpeakingState();
        say(activity, R.id.iv_mic_left_conversation, "dog");
        activity.resetSpeakingState();
        ShadowTextToSpeech engine = shadowOf(activity.getTextToSpeech());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        row(activity, 1).findViewById(R.id.layout_speaker).performClick();
        // The first row's utterance id is read from the last speak parameters before the second
        // tap replaces them.
        String first = ShadowTextToSpeech.getLastParams().getString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
        row(activity, 2).findViewById(R.id.layout_speaker).performClick();
        // The stop for the first utterance arrives after the second row has started, and it must
        // not end the second row's speaking state.
        engine.getUtteranceProgressListener().onStop(first, true);
        assertTrue(activity.isSpeaking());
    }

    @Test
    public void withoutTheMicPermissionTheDialogAsksForIt() throws Exception {
        // Built without open, so no permission is granted and the mic tap must show the dialog
        // instead.
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.iv_mic_left_conversation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Later closes the dialog and starts no activity.
        dialog.findViewById(R.id.btn_later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.iv_mic_left_conversation).performClick();
        // The same dialog reference is used after the second tap. Allow must launch the permission
        // library's activity.
        dialog.findViewById(R.id.btn_allow).performClick();
        assertEquals(PermissionsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swapAndPickingTheOtherSidesLanguageSwaps() throws Exception {
        ConversationActivity activity = open();
        // Swapping exchanges the sides: English left and French right become French and English.
        activity.findViewById(R.id.iv_switch_lang).performClick();
        assertEquals("French", ((TextView) activity.findViewById(R.id.tv_left_lang_conversation)).getText().toString());
        assertEquals("English", ((TextView) activity.findViewById(R.id.tv_right_lang_conversation)).getText().toString());

        activity.findViewById(R.id.tv_left_lang_conversation).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Translate From", pick.getStringExtra("from"));
        // Result code 3 with English, which the right side now holds, is picked for the left. This
        // swaps the sides instead of putting English on both.
        shadowOf(activity).receiveResult(pick, 3, new Intent().putExtra("language_name", "English")
                .putExtra("language_code", "en").putExtra("country_code", "US"));
        assertEquals("English", ((TextView) activity.findViewById(R.id.tv_left_lang_conversation)).getText().toString());
        assertEquals("French", ((TextView) activity.findViewById(R.id.tv_right_lang_conversation)).getText().toString());

        // setCanTapButton(true) is needed before the second language tap.
        activity.setCanTapButton(true);
        activity.findViewById(R.id.tv_right_lang_conversation).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // German is on neither side, so only the right side changes and the left stays English.
        shadowOf(activity).receiveResult(pick, 3, new Intent().putExtra("language_name", "German")
                .putExtra("language_code", "de").putExtra("country_code", "DE"));
        assertEquals("German", ((TextView) activity.findViewById(R.id.tv_right_lang_conversation)).getText().toString());
        assertEquals("English", ((TextView) activity.findViewById(R.id.tv_left_lang_conversation)).getText().toString());
    }

    @Test
    public void rowsSpeakCopyOpenFullScreenAndDelete() throws Exception {
        ConversationActivity activity = open();
        say(activity, R.id.iv_mic_left_conversation, "dog");
        activity.resetSpeakingState();
        int position = activity.getConversationModels().size() - 1;
        View row = row(activity, position);

        // The speaker plays the translation: chien for dog.
        row.findViewById(R.id.layout_speaker).performClick();
        assertEquals("chien", shadowOf(activity.getTextToSpeech()).getLastSpokenText());
        activity.resetSpeakingState();

        // Copy puts the translation on the clipboard, not the input.
        row.findViewById(R.id.iv_copy_sender).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("chien", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The full-screen activity receives the translation as the translation extra. It must also
        // show the input, dog, once it is built from that intent.
        row.findViewById(R.id.iv_full_sender).performClick();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("chien", full.getStringExtra("translation"));
        FullScreenActivity screen = Robolectric.buildActivity(FullScreenActivity.class, full).setup().get();
        assertEquals("dog", ((TextView) screen.findViewById(R.id.tv_input)).getText().toString());

        // Deleting the only spoken row must leave the list empty, ad place included.
        row.findViewById(R.id.iv_delete_sender).performClick();
        waitFor(() -> activity.getConversationModels().isEmpty());
    }

    @Test
    public void threeRowsGetOneLeadingAdPlace() throws Exception {
        ConversationActivity activity = open();
        for (String word : new String[]{"cat", "dog", "bread"}) {
            say(activity, R.id.iv_mic_left_conversation, word);
            activity.resetSpeakingState();
        }
        List<ConversationModel> rows = activity.getConversationModels();
        // Three spoken rows plus the ad row at the front make four. bread is last at position 3,
        // which must also be the selected position.
        assertEquals(4, rows.size());
        assertEquals("ad", rows.get(0).getOrigin());
        assertEquals("bread", rows.get(3).getInputWord());
        assertEquals(3, activity.getSelectedPosition());
    }

    @Test
    public void backLeavesTheScreen() {
        ConversationActivity activity = open();
        // Back must finish the activity straight away.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
