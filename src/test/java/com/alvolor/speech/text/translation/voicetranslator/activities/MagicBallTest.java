/*
 * Robolectric tests for the magic-ball setup screen and the floating TouchTranslatorService it
 * controls. They cover the permission steps, the on/off toggle, the language choice, and
 * drag-to-translate against the class's translation server rule. The fake screen content reaches
 * the service through the static RecognizeTextService.rootNode, and the bubble through static
 * bubbleView and bubbleParams, so stopService clears rootNode and destroys the service after each
 * test. Helpers build touches and taps with the looper idled after each step, so work posted by
 * the service has run before any check.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.services.RecognizeTextService;
import com.alvolor.speech.text.translation.voicetranslator.services.TouchTranslatorService;

import org.junit.After;
import com.alvolor.speech.text.translation.voicetranslator.TranslationServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.ui.ids.utils.PreferenceHelper;

import static com.alvolor.speech.text.translation.voicetranslator.activities.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MagicBallTest {
    /**
     * A static class rule, so one server is shared by every test in this class.
     */
    @ClassRule
    public static final TranslationServerRule SERVER = new TranslationServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the After method can destroy the service. Tests that destroy it themselves set it to
     * null so it is not destroyed twice.
     */
    private ServiceController<TouchTranslatorService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
        // rootNode is static, so a tree left from one test would otherwise still be read in the
        // next.
        RecognizeTextService.rootNode = null;
    }

    /**
     * Registers RecognizeTextService as enabled in the secure setting. The permission-walk test
     * shows the screen counting this as the accessibility step done.
     */
    private void turnOnAccessibility() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + RecognizeTextService.class.getName());
    }

    private ActivityController<MagicBallActivity> magicScreen() {
        // The "source" extra here is "activity". Opening the screen from the bubble's menu sends
        // "service" instead, as the menu test checks.
        return Robolectric.buildActivity(MagicBallActivity.class,
                new Intent(app, MagicBallActivity.class).putExtra("source", "activity")).setup();
    }

    /** The magic-ball screen saves the default languages, then the floating translator starts. */
    private TouchTranslatorService startService() {
        ShadowSettings.setCanDrawOverlays(true);
        magicScreen();
        // Start flags 0 and start id 1. A later startCommand with id 2 is how the restart test
        // starts it a second time.
        service = Robolectric.buildService(TouchTranslatorService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service.get();
    }

    /**
     * The caller's downTime ties a DOWN and the later events into one gesture. The event is
     * recycled after dispatch, and the looper is idled so handlers the touch posts have run before
     * the next step.
     */
    private static void touch(View view, int action, float x, float y, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the bubble, as its gesture detector reports it; a faded bubble is woken first. */
    private static void tap(TouchTranslatorService s) {
        shadowOf(Looper.getMainLooper()).idle();
        // On a dimmed bubble the first tap only wakes it, which the assert shows by the menu
        // staying detached, so a second tap is needed to open the menu.
        if (s.bubbleDimmed) {
            s.new GestureListener().onSingleTapUp(null);
            assertFalse(s.menuView.isAttachedToWindow());
        }
        s.new GestureListener().onSingleTapUp(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen whose node tree holds one text under the bubble, as the accessibility service sees it. */
    private static AccessibilityNodeInfo screenWith(String className, String text) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setClassName("android.widget.FrameLayout");
        AccessibilityNodeInfo child = AccessibilityNodeInfo.obtain();
        child.setClassName(className);
        child.setText(text);
        // These bounds include the points 10,10 and 12,12 that dragOver touches.
        child.setBoundsInScreen(new android.graphics.Rect(0, 0, 400, 200));
        shadowOf(root).addChild(child);
        return root;
    }

    /**
     * A DOWN followed by a two-pixel MOVE in the same gesture. In the drag tests this is what
     * makes the service read rootNode and show or write a translation.
     */
    private static void dragOver(TouchTranslatorService s) {
        View bubble = TouchTranslatorService.bubbleView;
        long down = SystemClock.uptimeMillis();
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10, down);
        touch(bubble, MotionEvent.ACTION_MOVE, 12, 12, down);
    }

    @Test
    public void permissionWalkLeadsToTheMainLayout() {
        ShadowSettings.setCanDrawOverlays(false);
        MagicBallActivity activity = magicScreen().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_over_lay_permission).getVisibility());
        activity.findViewById(R.id.btn_next).performClick();
        // The overlay step starts the system overlay-permission screen for a result. Granting the
        // permission before delivering RESULT_OK moves the screen on to the accessibility step.
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_accessibility_permission).getVisibility());

        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        turnOnAccessibility();
        // With accessibility turned on, one second of main-looper time is enough for the screen to
        // switch to its main layout and hide the permission layouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_magic_ball_main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_permissions).getVisibility());
    }

    @Test
    public void skipShowsTheMainLayout() {
        ShadowSettings.setCanDrawOverlays(false);
        MagicBallActivity activity = magicScreen().get();
        // Skip goes straight to the main layout even with the overlay permission still refused.
        activity.findViewById(R.id.tv_skip).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_magic_ball_main).getVisibility());
    }

    @Test
    public void theToggleStartsAndStopsTheFloatingTranslator() {
        ShadowSettings.setCanDrawOverlays(true);
        turnOnAccessibility();
        MagicBallActivity activity = magicScreen().get();
        activity.findViewById(R.id.view_toggle_service).performClick();
        assertTrue(PreferenceHelper.getInstance(app).prefs.getBoolean("enable_magic", false));
        // Turning on saves enable_magic as true and starts TouchTranslatorService.
        assertEquals(TouchTranslatorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ripple_layout_button_on).getVisibility());

        activity.findViewById(R.id.view_toggle_service).performClick();
        assertFalse(PreferenceHelper.getInstance(app).prefs.getBoolean("enable_magic", true));
        // Turning off stops both services, RecognizeTextService before TouchTranslatorService, in
        // the order these two reads take them from the stopped queue.
        assertEquals(RecognizeTextService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(TouchTranslatorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ripple_layout_button_off).getVisibility());
    }

    @Test
    public void pickingTheLanguagesSavesThem() {
        turnOnAccessibility();
        ShadowSettings.setCanDrawOverlays(true);
        MagicBallActivity activity = magicScreen().get();
        activity.findViewById(R.id.tv_tar_lang_magic).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Translate To", pick.getStringExtra("from"));
        // Fakes the picker's reply with its result code 3 and the extras LanguageSelectorActivity
        // returns. The label then shows the name, and the code is saved as tar_lang_code.
        shadowOf(activity).receiveResult(pick, 3, new Intent().putExtra("source", "Translate To")
                .putExtra("language_name", "Spanish").putExtra("language_code", "es").putExtra("country_code", "ES"));
        assertEquals("Spanish", ((TextView) activity.findViewById(R.id.tv_tar_lang_magic)).getText().toString());
        assertEquals("es", PreferenceHelper.getInstance(app).prefs.getString("tar_lang_code", ""));
    }

    @Test
    public void draggingOverTextShowsItsTranslationWithCloseSpeakAndCopy() throws Exception {
        TouchTranslatorService s = startService();
        RecognizeTextService.rootNode = screenWith("android.widget.TextView", "good morning");
        dragOver(s);
        assertEquals(View.VISIBLE, s.panelView.getVisibility());
        assertEquals("good morning", s.sourceText.getText().toString());
        // The source text shows at once, while the translation arrives later and is polled for.
        waitFor(() -> "bon matin".equals(s.translatedText.getText().toString()));

        s.panelView.findViewById(R.id.speak_image).performClick();
        assertEquals("bon matin", shadowOf(s.tts).getLastSpokenText());
        s.panelView.findViewById(R.id.copy_image).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bon matin", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        s.panelView.findViewById(R.id.cls_img).performClick();
        // Close leaves the panel INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, s.panelView.getVisibility());
    }

    @Test
    public void anEditableFieldGetsTheTranslationWrittenIntoIt() throws Exception {
        TouchTranslatorService s = startService();
        // Over an editable field the service writes the translation into the node with
        // ACTION_SET_TEXT, so the check reads that action's text argument instead of the panel.
        AccessibilityNodeInfo screen = screenWith("android.widget.EditText", "thank you");
        RecognizeTextService.rootNode = screen;
        dragOver(s);
        waitFor(() -> !shadowOf(screen.getChild(0)).getPerformedActionsWithArgs().isEmpty());
        android.util.Pair<Integer, android.os.Bundle> written = shadowOf(screen.getChild(0)).getPerformedActionsWithArgs().get(0);
        assertEquals(AccessibilityNodeInfo.ACTION_SET_TEXT, (int) written.first);
        assertEquals("merci vous", written.second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString());

        // Here the root itself is the EditText and has one empty child, so an editable field is
        // still found when it is the root of the tree.
        AccessibilityNodeInfo field = AccessibilityNodeInfo.obtain();
        field.setClassName("android.widget.EditText");
        field.setText("good night");
        field.setBoundsInScreen(new android.graphics.Rect(0, 0, 400, 200));
        shadowOf(field).addChild(AccessibilityNodeInfo.obtain());
        RecognizeTextService.rootNode = field;
        Thread.sleep(600);
        dragOver(s);
        waitFor(() -> !shadowOf(field).getPerformedActionsWithArgs().isEmpty());
        assertEquals("bon nuit", shadowOf(field).getPerformedActionsWithArgs().get(0).second
                .getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString());
    }

    @Test
    public void aSecondStartReleasesTheOldWindowsAndEngine() {
        TouchTranslatorService s = startService();
        RecognizeTextService.rootNode = screenWith("android.widget.TextView", "good morning");
        dragOver(s);
        View panel = s.panelView;
        View overlay = s.overlayView;
        TextToSpeech engine = s.tts;
        assertTrue(panel.isAttachedToWindow());
        // A second start with id 2 detaches the panel and overlay from the first start and shuts
        // down the first text-to-speech engine.
        service.startCommand(0, 2);
        assertFalse(panel.isAttachedToWindow());
        assertFalse(overlay.isAttachedToWindow());
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void stoppingTheServiceRemovesThePanelAndOverlay() {
        TouchTranslatorService s = startService();
        RecognizeTextService.rootNode = screenWith("android.widget.TextView", "good morning");
        dragOver(s);
        assertTrue(s.panelView.isAttachedToWindow());
        service.destroy();
        // Cleared so the After method does not destroy the same service again.
        service = null;
        assertFalse(s.panelView.isAttachedToWindow());
        assertFalse(s.overlayView.isAttachedToWindow());
    }

    @Test
    public void aBubbleThatFadedAndCameBackOpensTheMenuOnTheFirstTap() {
        TouchTranslatorService s = startService();
        // After seven seconds of main-looper time with no touch, a single tap still opens the
        // menu, unlike the dimmed case tap handles with two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        s.new GestureListener().onSingleTapUp(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.menuView.isAttachedToWindow());
    }

    @Test
    public void theBubblesMenuOpensScreensAndExits() {
        TouchTranslatorService s = startService();
        turnOnAccessibility();
        ActivityController<MagicBallActivity> magic = magicScreen();
        PreferenceHelper.getInstance(app).putBoolean("enable_magic", true);
        // The setup screen is paused and resumed after enable_magic is set to true. The last check
        // shows the menu's exit switching this same screen to its off button.
        magic.pause().resume();

        // A fresh tap comes before each menu action, so each item is tested from a newly opened
        // menu.
        tap(s);
        assertTrue(s.menuView.isAttachedToWindow());
        s.menuView.findViewById(R.id.setting).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap(s);
        s.menuView.findViewById(R.id.magic).performClick();
        Intent magicIntent = shadowOf(app).getNextStartedActivity();
        assertEquals("service", magicIntent.getStringExtra("source"));

        tap(s);
        s.menuView.findViewById(R.id.exit).performClick();
        // Exit stops the service itself and saves enable_magic as false.
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertFalse(PreferenceHelper.getInstance(app).prefs.getBoolean("enable_magic", true));
        assertEquals(View.VISIBLE, magic.get().findViewById(R.id.ripple_layout_button_off).getVisibility());
    }

    @Test
    public void aLongPressSnapsTheBubbleToTheNearerEdge() {
        TouchTranslatorService s = startService();
        View bubble = TouchTranslatorService.bubbleView;
        long down = SystemClock.uptimeMillis();
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10, down);
        // Holding the DOWN for one second of looper time is enough for the service to mark a long
        // press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(s.longPressed);
        int right = s.screenSize.x - 5;
        touch(bubble, MotionEvent.ACTION_UP, right, 10, down);
        // Released five pixels from the right edge, the bubble snaps to x = screen width minus
        // bubble width. For example, a 1080-wide screen and a 100-wide bubble give 980, and the
        // bubble is marked as not on the left side.
        assertEquals(s.screenSize.x - bubble.getWidth(), TouchTranslatorService.bubbleParams.x);
        assertFalse(s.onLeftSide);
    }
}
