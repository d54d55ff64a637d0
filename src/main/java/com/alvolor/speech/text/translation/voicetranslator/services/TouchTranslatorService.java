/*
 * Floats a draggable bubble over other apps and translates the on-screen text it is dragged onto.
 * Each touch on the bubble goes to a GestureDetector and a VelocityTracker. During a slow drag,
 * scanNode walks the accessibility tree in RecognizeTextService.rootNode and finds text nodes
 * whose bounds hold the bubble's centre. It sends each one to translateWithApi or
 * translateWithTask, as chosen by the remote "is_from_api" flag. Results appear in a panel with
 * speak and copy buttons, or are written back into EditText fields through ACTION_SET_TEXT.
 * onStartCommand must run before any touch, since it builds the views, the layout params and the
 * velocity tracker.
 */
package com.alvolor.speech.text.translation.voicetranslator.services;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.activities.MagicBallActivity;
import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity;
import com.alvolor.speech.text.translation.voicetranslator.activities.SettingsActivity;
import com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel.Data;
import com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel.GoogleTranslation;
import com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel.Translation;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.core.content.ContextCompat;

import app.ui.ids.utils.AppUtils;
import app.ui.ids.events.ServiceToggleEvent;
import app.ui.ids.utils.FeatureConfig;
import app.ui.ids.utils.PreferenceHelper;
import app.ui.ids.utils.TranslateTask;

public class TouchTranslatorService extends Service implements TextToSpeech.OnInitListener {
    /**
     * Passed to computeCurrentVelocity as the time unit, so velocities are in pixels per 300 ms;
     * the 80 threshold in ACTION_MOVE is therefore about 267 pixels per second.
     */
    private static final int DOUBLE_TAP_DELAY = 300;
    /**
     * These five fields are static, so they outlive a single service instance; onStartCommand
     * builds the bubble, menu and overlayParams only while bubbleView is null, and onDestroy sets
     * bubbleView back to null after removing it.
     */
    public static View bubbleView;
    public static WindowManager windowManager;
    public static WindowManager.LayoutParams panelParams;
    public static WindowManager.LayoutParams bubbleParams;
    public static WindowManager.LayoutParams overlayParams;
    /**
     * Set by snapToSide after a long-press drag; restoreRunnable reads it to choose the flag
     * image, its gravity and whether the bubble window is re-added at the right edge.
     */
    public boolean onLeftSide = true;
    public boolean fromApi;
    public WindowManager.LayoutParams menuParams;
    public TextView overlayText;
    public TextView translatedText;
    public Context appContext;
    /**
     * Text last sent for translation; only the branch that tests the node itself compares against
     * it, so a child with unchanged text is caught by the lastRect test instead.
     */
    public String lastText = null;
    public Point screenSize = new Point();
    public boolean longPressed = false;
    /**
     * Set only by a successful non-EditText result and reset to null on every new scan match, so
     * the copy button does nothing between a new match and its result; speakTranslation reads it.
     */
    public String lastTranslation;
    public ClipboardManager clipboardManager;
    public View panelView, overlayView, menuView;
    public ProgressBar panelProgress, overlayProgress;
    public TextToSpeech tts;
    public TextView targetLangView, sourceLangView, sourceText;
    /**
     * Screen bounds of the area last translated; cleared on each ACTION_UP so the same area can be
     * translated again during the next drag.
     */
    public Rect lastRect;
    public ImageView bubbleIcon;
    /**
     * bubbleDimmed is true between dimRunnable and restoreRunnable or a tap; speaking follows the
     * utterance listener set up in onInit.
     */
    public boolean bubbleDimmed, speaking;
    /**
     * A Handler made without a Looper binds to the creating thread's Looper; service fields are
     * initialised on the main thread, so both runnables run there.
     */
    public Handler dimHandler = new Handler(), restoreHandler = new Handler();
    public TranslateTask translateTask;
    /**
     * Runs 2000 ms after dimRunnable. On the left side it only swaps to the white flag, aligned to
     * the start, at full alpha. On the right it removes the bubble window and adds it back with x
     * set to the display width and y set to savedY.
     */
    public Runnable restoreRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                bubbleDimmed = false;
                // The left branch keeps the window attached and only changes the icon's image,
                // layout gravity and alpha.
                if (onLeftSide) {
                    bubbleIcon.setImageResource(R.drawable.flag_white);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    p.weight = 1;
                    p.gravity = Gravity.START;
                    bubbleIcon.setLayoutParams(p);
                    bubbleIcon.setAlpha(1f);
                } else {
                    // The window is removed first because adding a view that is already attached
                    // to the WindowManager throws.
                    if (bubbleView != null) windowManager.removeView(bubbleView);
                    bubbleIcon.setImageResource(R.drawable.flag_gray);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    p.weight = 1;
                    p.gravity = Gravity.END;
                    bubbleIcon.setLayoutParams(p);
                    if (bubbleView != null) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubbleView.getLayoutParams();

                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        // If no WindowManager is returned, width stays 0 and the bubble is
                        // re-added at x = 0.
                        int width = 0;
                        if (wm != null) {
                            Display display = wm.getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            width = size.x;

                        }
                        params.x = width;

                        // savedY is only written when a long-press drag ends; before that it is 0,
                        // placing the bubble at the top.
                        params.y = savedY;

                        bubbleIcon.setAlpha(1.0f);
                        windowManager.addView(bubbleView, params);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Posted 4000 ms after each start and each ACTION_UP. It halves the icon's alpha and schedules
     * restoreRunnable 2000 ms later, so a release is followed by a fade at 4 s and a restore at 6
     * s unless a touch cancels both.
     */
    public Runnable dimRunnable = new Runnable() {
        @Override
        public void run() {
            if (bubbleView != null)
                try {
                    if (bubbleIcon != null) {
                        bubbleIcon.setAlpha(0.5f);
                        bubbleDimmed = true;
                        restoreHandler.postDelayed(restoreRunnable, 2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    };


    /**
     * Raw touch point at ACTION_DOWN; with startParamX/Y (the window position at that moment) it
     * gives the drag offset, e.g. down at (100, 500) with the window at (0, 300) and a move to
     * (160, 520) puts the window at (60, 320).
     */
    public int touchDownX;
    public int touchDownY;
    public int startParamX;
    public int startParamY;
    /**
     * 0 after ACTION_DOWN and 2 after any ACTION_MOVE; ACTION_UP animates the bubble home only
     * when it is non-zero.
     */
    public int dragMode;
    /**
     * Vertical position kept for snapToSide and restoreRunnable, written in ACTION_UP after a long
     * press.
     */
    public int savedY;
    /**
     * Recycled and re-obtained on every onStartCommand; the bubble's touch listener feeds it every
     * event.
     */
    public VelocityTracker velocityTracker;
    /**
     * snapPending and snapTouchX carry a side snap request within ACTION_UP; lastMoveTime
     * throttles tree scans to one per 550 ms.
     */
    public boolean snapPending;
    public int snapTouchX;
    public long lastMoveTime;

    public GestureDetector gestureDetector;
    public ScreenReceiver screenReceiver;

    /**
     * Shows an error string in red in the overlay (EditText route) or the panel, hides its
     * progress bar, and hides that whole view 1000 ms later through a Handler on the calling
     * thread's Looper.
     */
    public static void showMessage(TouchTranslatorService touchTranslatorService, String s, boolean isFromOverlay) {

        if (isFromOverlay) {
            touchTranslatorService.overlayProgress.setVisibility(View.GONE);
            touchTranslatorService.overlayText.setText(s);
            touchTranslatorService.overlayText.setTextColor(ContextCompat.getColor(touchTranslatorService, R.color.error_text));
            new Handler().postDelayed(() -> {
                touchTranslatorService.overlayView.setVisibility(View.GONE);
            }, 1000);
        } else {
            touchTranslatorService.panelProgress.setVisibility(View.GONE);
            touchTranslatorService.translatedText.setText(s);
            touchTranslatorService.translatedText.setTextColor(ContextCompat.getColor(touchTranslatorService, R.color.error_text));
            new Handler().postDelayed(() -> {
                touchTranslatorService.panelView.setVisibility(View.GONE);
            }, 1000);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        fromApi = FeatureConfig.getInstance(this).remoteConfig.getBoolean("is_from_api");
        new IntentFilter().addAction("android.net.conn.CONNECTIVITY_CHANGE");
        screenReceiver = new ScreenReceiver();

        // The receiver is registered for screen on and off, but acts only on screen off.
        IntentFilter f = new IntentFilter(Intent.ACTION_SCREEN_ON);
        f.addAction(Intent.ACTION_SCREEN_OFF);


        registerReceiver(screenReceiver, f);
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(screenReceiver);
            dimHandler.removeCallbacks(dimRunnable);
            restoreHandler.removeCallbacks(restoreRunnable);
            if (bubbleView != null && bubbleView.getWindowToken() != null) {
                windowManager.removeView(bubbleView);
                bubbleView = null;
            }
            if (menuView != null && menuView.getWindowToken() != null) {
                windowManager.removeView(menuView);
            }
            if (panelView != null && panelView.getWindowToken() != null) {
                windowManager.removeView(panelView);
            }
            if (overlayView != null && overlayView.getWindowToken() != null) {
                windowManager.removeView(overlayView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try so the tracker and speech engine are released even if a window
        // removal throws.
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

        super.onDestroy();
    }

    // Initialize TTS
    @Override
    public void onInit(int status) {

        // Called back by the TextToSpeech built in onStartCommand; on success the rate is 0.7 of
        // normal, the listener keeps speaking in step with playback, and the language is fixed to
        // Locale.US.
        if (status == TextToSpeech.SUCCESS) {
            tts.setSpeechRate(0.7f);
            tts.setPitch(1.0f);

            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

                @Override
                public void onStart(String utteranceId) {
                    speaking = true;
                }

                @Override
                public void onDone(String utteranceId) {
                    speaking = false;
                }

                @Override
                public void onError(String utteranceId) {

                }

                @Override
                public void onStop(String utteranceId, boolean interrupted) {
                    speaking = false;

                }
            });


            tts.setLanguage(Locale.US);

        }
    }

    /**
     * Recursive depth-first search of the accessibility tree for text under the bubble's centre.
     * Only nodes with at least one child are examined, so leaf nodes are tested as children in the
     * loop below. Each match places the overlay over the node's bounds and checks the network. For
     * an EditText it keeps the overlay with a progress bar and starts a translation that rewrites
     * the field. Otherwise it hides the overlay, shows the panel with the source text and starts a
     * panel translation.
     */
    public void scanNode(AccessibilityNodeInfo node) {
        if (node == null) return;
        if (node.getChildCount() >= 1) {
            // The node itself, when it carries text under the bubble's centre
            if ((node.getClassName().toString().endsWith("android.widget.TextView") || node.getClassName().toString().endsWith("Button") || node.getClassName().toString().endsWith("android.widget.EditText") || node.getClassName().toString().endsWith("android.view.View")) && node.getText() != null && !node.getText().toString().isEmpty()) {
                Rect rect = new Rect();
                node.getBoundsInScreen(rect);
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(new DisplayMetrics());

                int[] location = new int[2];
                // The bubble window's screen position, e.g. at (0, 400) with a 120 by 120 view the
                // tested point is (60, 460).
                bubbleView.getLocationOnScreen(location);
                // The hit test uses the centre of the bubble on screen.
                if (rect.contains((location[0] + bubbleView.getWidth() / 2), (location[1] + bubbleView.getHeight() / 2))) {
                    // Same text as last time
                    if (lastText != null && node.getText() != null && lastText.equals(node.getText().toString()))
                        return;
                    // This branch stores the Rect itself, while the child branches copy into
                    // lastRect with set.
                    lastRect = rect;

                    try {
                        // The overlay window is sized and placed exactly over the node's screen
                        // bounds, with a white background in this branch.
                        overlayParams.x = rect.left;
                        overlayParams.y = rect.top;
                        overlayParams.width = rect.width();
                        overlayParams.height = lastRect.height();

                        overlayText.setBackgroundColor(Color.WHITE);
                        // Add on first use, update afterwards; adding an attached view again would
                        // throw.
                        if (overlayView.getWindowToken() == null)
                            wm.addView(overlayView, overlayParams);
                        else
                            wm.updateViewLayout(overlayView, overlayParams);
                        overlayView.setVisibility(View.VISIBLE);
                        // Cleared so an earlier result is not shown while the new one loads.
                        overlayText.setText("");


                        // Check for internet connection
                        if (!AppUtils.isNetworkAvailable(this)) {
                            // Without a connection this returns from the current scanNode call
                            // only: the rest of this node's children are skipped, but the caller's
                            // loop goes on. lastText is not updated, so the same text can be
                            // retried.
                            showToast("No Internet Connection");
                            overlayView.setVisibility(View.GONE);
                            return;
                        }
                        overlayProgress.setVisibility(View.VISIBLE);
                        String text = node.getText().toString();


                        // The EditText route passes i = -1, which the translate methods read as
                        // the node itself; on the panel route the index is not read, since both
                        // methods use i only when isEditText is true.
                        if (node.getClassName().toString().endsWith("android.widget.EditText")) {
                            if (fromApi) {
                                translateWithApi(text, true, -1, node);
                            } else {
                                translateWithTask(text, true, -1, node);
                            }
                        } else {
                            // The overlay gives way to the panel; the previous result is hidden
                            // until the new one arrives.
                            overlayView.setVisibility(View.GONE);
                            if (panelView.getWindowToken() == null)
                                wm.addView(panelView, panelParams);
                            else
                                wm.updateViewLayout(panelView, panelParams);
                            panelView.setVisibility(View.VISIBLE);
                            panelProgress.setVisibility(View.VISIBLE);
                            translatedText.setVisibility(View.GONE);


                            sourceText.setText(text);

                            if (fromApi) {
                                translateWithApi(text, false, 0, node);
                            } else {
                                translateWithTask(text, false, 0, node);
                            }


                        }
                        // Both translate methods deliver results later, from a callback or a
                        // posted runnable, so this reset to null comes before the new result sets
                        // lastTranslation.
                        lastText = text;
                        lastTranslation = null;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Each child is handled in its own try, so an exception on one child moves on to the
            // next.
            for (int i = 0; i < node.getChildCount(); i++) {
                try {
                    if (node.getChild(i) != null && node.getChild(i).getClassName() != null) {
                        // A child qualifies by class name suffix and non-empty getText;
                        // LinearLayout is accepted here, unlike for the node itself.
                        if ((node.getChild(i).getClassName().toString().endsWith("android.widget.TextView") || node.getChild(i).getClassName().toString().endsWith("LinearLayout") || node.getChild(i).getClassName().toString().endsWith("Button") || node.getChild(i).getClassName().toString().endsWith("android.widget.EditText") || node.getChild(i).getClassName().toString().endsWith("android.view.View"))
                                && node.getChild(i).getText() != null && !node.getChild(i).getText().toString().isEmpty()) {
                            // A LinearLayout child is used only when it also has a content
                            // description, and that description, not its text, is what gets
                            // translated.
                            if (node.getChild(i).getClassName().toString().endsWith("LinearLayout") && node.getChild(i).getContentDescription() != null) {
                                Rect rect = new Rect();
                                node.getChild(i).getBoundsInScreen(rect);
                                DisplayMetrics M = new DisplayMetrics();

                                int[] location = new int[2];


                                bubbleView.getLocationOnScreen(location);
                                // A return below ends this call when the child's bounds contain
                                // the last translated area, e.g. last area (0, 100, 500, 200)
                                // inside a child at (0, 0, 1080, 400); enclosing containers are
                                // therefore not translated again.
                                if (rect.contains((location[0] + bubbleView.getWidth() / 2), (location[1] + bubbleView.getHeight() / 2))) {
                                    // This area is already handled
                                    if (lastRect != null && rect.contains(lastRect))
                                        return;
                                    // lastRect is copied rather than aliased, so later changes to
                                    // rect do not alter it.
                                    if (lastRect == null) lastRect = new Rect();
                                    lastRect.set(rect);


                                    try {
                                        overlayParams.x = rect.left;
                                        overlayParams.y = rect.top;
                                        overlayParams.width = lastRect.width();
                                        overlayParams.height = lastRect.height();

                                        // Child matches use the overlay_background colour instead
                                        // of white.
                                        overlayText.setBackgroundColor(getResources().getColor(R.color.overlay_background));
                                        if (overlayView.getWindowToken() == null)
                                            windowManager.addView(overlayView, overlayParams);
                                        else
                                            windowManager.updateViewLayout(overlayView, overlayParams);
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayText.setText("");


                                        // Check for internet connection
                                        if (!AppUtils.isNetworkAvailable(this)) {
                                            showToast("No Internet Connection");
                                            overlayView.setVisibility(View.GONE);
                                            return;
                                        }
                                        overlayProgress.setVisibility(View.VISIBLE);
                                        // The content description becomes the text shown in the
                                        // panel and stored in lastText.
                                        String text = node.getChild(i).getContentDescription().toString();


                                        if (node.getChild(i).getClassName().toString().endsWith("android.widget.EditText")) {
                                            if (fromApi) {
                                                translateWithApi(text, true, i, node);
                                            } else {
                                                translateWithTask(text, true, i, node);
                                            }
                                        } else {
                                            overlayView.setVisibility(View.GONE);
                                            if (panelView.getWindowToken() == null)
                                                windowManager.addView(panelView, panelParams);
                                            else
                                                windowManager.updateViewLayout(panelView, panelParams);
                                            panelView.setVisibility(View.VISIBLE);
                                            panelProgress.setVisibility(View.VISIBLE);
                                            translatedText.setVisibility(View.GONE);


                                            sourceText.setText(text);

                                            if (fromApi) {
                                                translateWithApi(text, false, i, node);
                                            } else {
                                                translateWithTask(text, false, i, node);
                                            }


                                        }
                                        lastText = text;
                                        lastTranslation = null;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (!node.getChild(i).getClassName().toString().endsWith("LinearLayout")) {

                                Rect rect = new Rect();
                                node.getChild(i).getBoundsInScreen(rect);
                                DisplayMetrics M = new DisplayMetrics();

                                int[] location = new int[2];

                                bubbleView.getLocationOnScreen(location);
                                if (rect.contains((location[0] + bubbleView.getWidth() / 2), (location[1] + bubbleView.getHeight() / 2))) {
                                    // This area is already handled
                                    if (lastRect != null && rect.contains(lastRect))
                                        return;
                                    if (lastRect == null) lastRect = new Rect();
                                    lastRect.set(rect);


                                    try {
                                        overlayParams.x = rect.left;
                                        overlayParams.y = rect.top;
                                        overlayParams.width = lastRect.width();
                                        overlayParams.height = lastRect.height();

                                        overlayText.setBackgroundColor(getResources().getColor(R.color.overlay_background));
                                        if (overlayView.getWindowToken() == null)
                                            windowManager.addView(overlayView, overlayParams);
                                        else
                                            windowManager.updateViewLayout(overlayView, overlayParams);
                                        overlayView.setVisibility(View.VISIBLE);
                                        overlayText.setText("");


                                        // Check for internet connection
                                        if (!AppUtils.isNetworkAvailable(this)) {
                                            showToast("No Internet Connection");
                                            overlayView.setVisibility(View.GONE);
                                            return;
                                        }
                                        overlayProgress.setVisibility(View.VISIBLE);
                                        String text = node.getChild(i).getText().toString();


                                        if (node.getChild(i).getClassName().toString().endsWith("android.widget.EditText")) {

                                            if (fromApi) {
                                                translateWithApi(text, true, i, node);
                                            } else {
                                                translateWithTask(text, true, i, node);
                                            }
                                        } else {
                                            overlayView.setVisibility(View.GONE);
                                            if (panelView.getWindowToken() == null)
                                                windowManager.addView(panelView, panelParams);
                                            else
                                                windowManager.updateViewLayout(panelView, panelParams);
                                            panelView.setVisibility(View.VISIBLE);
                                            panelProgress.setVisibility(View.VISIBLE);
                                            translatedText.setVisibility(View.GONE);


                                            sourceText.setText(text);


                                            sourceText.setText(text);

                                            if (fromApi) {
                                                translateWithApi(text, false, i, node);
                                            } else {
                                                translateWithTask(text, false, i, node);
                                            }

                                        }
                                        lastText = text;
                                        lastTranslation = null;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // Recursion happens for each child with a class name, whether or not it
                        // matched, so nested text inside a matched container is still examined.
                        scanNode(node.getChild(i));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start rebuilds the gesture detector, speech engine, panel and overlay; the bubble,
        // menu and their params are built only while bubbleView is null.
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());

        appContext = this.getBaseContext();

        // A later start replaces the engine, the panel and the overlay, so the old ones are released.
        if (tts != null) tts.shutdown();
        // Uses the engine with the given package and this service as the OnInitListener, so onInit
        // configures it once ready.
        tts = new TextToSpeech(this, this, "com.google.android.tts");


        // The old panel is detached before the field is replaced, since it could not be removed
        // once nothing refers to it.
        if (panelView != null && panelView.getWindowToken() != null) windowManager.removeView(panelView);
        panelView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.translate_popup, null);
        sourceText = panelView.findViewById(R.id.translated_text);
        translatedText = panelView.findViewById(R.id.text_translated);
        panelProgress = panelView.findViewById(R.id.panelProgress);
        targetLangView = panelView.findViewById(R.id.target_lang_tv);
        sourceLangView = panelView.findViewById(R.id.source_lang_tv);
        ConstraintLayout svglout = panelView.findViewById(R.id.base_tr);
        ImageView clsimg = panelView.findViewById(R.id.cls_img);
        ImageView img2 = panelView.findViewById(R.id.img_2);

        clsimg.setImageResource(R.drawable.ic_close);
        img2.setImageResource(R.drawable.ic_arrow);

        // Closing stops any speech first; the panel is made invisible but stays attached, so later
        // scans use updateViewLayout.
        clsimg.setOnClickListener(v -> {
            if (speaking) {
                tts.stop();
                speaking = false;
            }
            panelView.setVisibility(View.INVISIBLE);
        });
        // A tap on the panel's base layout closes it the same way as the close icon.
        svglout.setOnClickListener(v -> {
            if (speaking) {
                tts.stop();
                speaking = false;
            }
            panelView.setVisibility(View.INVISIBLE);
        });
        ImageView speak = panelView.findViewById(R.id.speak_image);
        speak.setImageResource(R.drawable.ic_speaker);
        // Stops any speech in progress, then starts lastTranslation from the beginning.
        speak.setOnClickListener(v -> {
            if (speaking) {
                tts.stop();
                speaking = false;
            }
            speakTranslation();
        });

        ImageView copy = panelView.findViewById(R.id.copy_image);
        copy.setImageResource(R.drawable.ic_copy);
        copy.setOnClickListener(v -> {

            // Copies only when a result exists, and records "is_from_app" in preferences before
            // writing the clip.
            if (lastTranslation != null) {
                PreferenceHelper.getInstance(this).putBoolean("is_from_app", true);
                ClipData clip = ClipData.newPlainText("Source Text", lastTranslation);
                clipboardManager.setPrimaryClip(clip);
                showToast("Copied Successfully");
            }
        });


        // TYPE_APPLICATION_OVERLAY from Android O onwards and TYPE_SYSTEM_ALERT before it; the
        // bubble, menu and overlay params choose their type the same way.
        int params = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        // Not focusable, so key input stays with the app underneath; the panel spans the width and
        // starts halfway down the screen, e.g. y = 1200 on a 2400-pixel display.
        panelParams = new WindowManager.LayoutParams(params,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        panelParams.gravity = Gravity.TOP | Gravity.LEFT;
        panelParams.x = 0;
        panelParams.y = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
        panelParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        panelParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Overlay View
        if (overlayView != null && overlayView.getWindowToken() != null) windowManager.removeView(overlayView);
        // The overlay is rebuilt on each start, like the panel, and scanNode sizes and adds it on
        // demand.
        overlayView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_overlay, null);
        overlayText = overlayView.findViewById(R.id.translated_source_text);
        FrameLayout closeOverlay = overlayView.findViewById(R.id.closePopup);
        // Closing only hides the overlay; it stays attached for reuse.
        closeOverlay.setOnClickListener(v -> overlayView.setVisibility(View.INVISIBLE));
        overlayProgress = overlayView.findViewById(R.id.overlayProgress);


        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // bubbleView is static and nulled only in onDestroy, so the bubble and menu survive
        // repeated starts.
        if (bubbleView == null) {
            bubbleView = LayoutInflater.from(this).inflate(R.layout.flag, null);
            windowManager.getDefaultDisplay().getSize(screenSize);

            bubbleIcon = bubbleView.findViewById(R.id.flag_main);

            int parametta = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                parametta = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            windowManager.getDefaultDisplay().getSize(screenSize);

            bubbleParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    parametta,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

            bubbleParams.gravity = Gravity.LEFT | Gravity.TOP;
            bubbleParams.x = 0;
            // Home position, half the height minus a third, with integer division, e.g. 2400 / 2 -
            // 2400 / 3 = 400, or 1000 - 666 = 334 on a 2000-pixel display.
            bubbleParams.y = (int) ((int) getResources().getDisplayMetrics().heightPixels / 2 - (int) getResources().getDisplayMetrics().heightPixels / 3);


            menuView = LayoutInflater.from(this).inflate(R.layout.menu, null);

            TextView openApp = menuView.findViewById(R.id.open_app);
            TextView setting = menuView.findViewById(R.id.setting);
            TextView exit = menuView.findViewById(R.id.exit);
            TextView magic = menuView.findViewById(R.id.magic);
            ImageView backArrow = menuView.findViewById(R.id.back_arrow_menu);


            // Every menu action removes the menu window before or after acting, so at most one
            // menu is attached.
            backArrow.setOnClickListener(v -> {
                windowManager.removeView(menuView);
            });
            openApp.setOnClickListener(v -> {
                Intent openAppIntent = new Intent(getApplicationContext(), MainActivity.class);
                openAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                openAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(openAppIntent);
                windowManager.removeView(menuView);
            });

            setting.setOnClickListener(v -> {
                Intent settingIntent = new Intent(getApplicationContext(), SettingsActivity.class);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(settingIntent);
                windowManager.removeView(menuView);
            });
            magic.setOnClickListener(v -> {
                windowManager.removeView(menuView);
                PreferenceHelper.getInstance(this).putBoolean("isFcousable", true);

                Intent magicLaunch = new Intent(getApplicationContext(), MagicBallActivity.class);
                magicLaunch.putExtra("source", "service");
                magicLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(magicLaunch);
            });
            // Exit clears "enable_magic", posts ServiceToggleEvent on the default EventBus, stops
            // RecognizeTextService and then this service, whose onDestroy removes the windows.
            exit.setOnClickListener(v -> {
                PreferenceHelper.getInstance(this).putBoolean("enable_magic", false);
                windowManager.removeView(menuView);
                EventBus.getDefault().post(new ServiceToggleEvent());
                stopService(new Intent(this, RecognizeTextService.class));
                stopSelf();
            });


            int LAYOUT_FLAG;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // FLAG_WATCH_OUTSIDE_TOUCH with FLAG_NOT_TOUCH_MODAL lets the menu's touch listener
            // see taps outside it, which is how it closes itself.
            menuParams = new WindowManager.LayoutParams(
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            // 270 dp converted to pixels, e.g. 810 by 810 at density 3.0.
            menuParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, getResources().getDisplayMetrics());
            menuParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, getResources().getDisplayMetrics());
            menuParams.y = (int) ((int) getResources().getDisplayMetrics().heightPixels / 2 - (int) getResources().getDisplayMetrics().heightPixels / 3);
            menuParams.gravity = Gravity.LEFT | Gravity.TOP;

            // Every touch on the menu clears the bubble's click listener and sets the mushroom
            // icon. A touch outside the menu's bounds closes the menu, using the screen location
            // and the layout params size. With the menu at (150, 400) and 810 by 810, a touch at
            // (1000, 300) is above its top, so the menu closes. The listener always consumes the
            // event.
            menuView.setOnTouchListener((v, event) -> {

                if (v != null) {
                    bubbleView.setOnClickListener(null);
                }
                bubbleIcon.setImageResource(R.drawable.rbmushroom);


                int[] locationFlagV = new int[2];
                bubbleView.getLocationOnScreen(locationFlagV);

                int[] location = new int[2];
                menuView.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];

                // Touch outside the menu closes it
                if ((event.getRawX() < left || event.getRawY() < top) || (event.getRawX() > left + menuView.getLayoutParams().width || event.getRawY() > top + menuView.getLayoutParams().height)) {

                    if (menuView.getWindowToken() != null) {

                        windowManager.removeView(menuView);

                    }

                }
                new Handler().postDelayed(() -> {
                }, 100);

                return true;
            });


            int LAYOUT_FLAGS;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAGS = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAGS = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Width, height and position are filled in by scanNode for each match.
            overlayParams = new WindowManager.LayoutParams(LAYOUT_FLAGS,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            overlayParams.gravity = Gravity.TOP | Gravity.LEFT;
            int[] location = new int[2];
            bubbleIcon.getLocationOnScreen(location);
            overlayParams.x = 0;
            overlayParams.y = 0;


            // Every event goes to the gesture detector first, which sets longPressed and handles
            // taps, and then to the manual drag code below.
            bubbleView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    VelocityTracker velocityTracker = TouchTranslatorService.this.velocityTracker;
                    final WindowManager.LayoutParams myParams;
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    if (bubbleView != null) {
                        myParams = (WindowManager.LayoutParams) bubbleView.getLayoutParams();
                        velocityTracker.addMovement(event);
                        int newX;
                        int newY;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // Pending dim and restore are cancelled so the bubble does not
                                // fade mid-touch; the overlay is hidden and the red flag marks the
                                // drag.
                                if (myParams == null) return true;
                                dimHandler.removeCallbacks(dimRunnable);
                                restoreHandler.removeCallbacks(restoreRunnable);
                                touchDownX = rawX;
                                touchDownY = rawY;
                                startParamX = myParams.x;
                                startParamY = myParams.y;
                                overlayView.setVisibility(View.INVISIBLE);
                                bubbleIcon.setVisibility(View.VISIBLE);
                                dragMode = 0;
                                bubbleIcon.setImageResource(R.drawable.redflag);
                                bubbleIcon.setAlpha(1.0f);
                                return true;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                // With DOUBLE_TAP_DELAY as the unit, a finger covering 40 pixels
                                // in 300 ms reports a velocity of 40.
                                velocityTracker.computeCurrentVelocity(DOUBLE_TAP_DELAY);
                                float xVelocity = velocityTracker.getXVelocity();
                                float yVelocity = velocityTracker.getYVelocity();
                                dragMode = 2;
                                if (bubbleView == null) {
                                    return true;
                                }
                                WindowManager.LayoutParams paramsF = (WindowManager.LayoutParams) bubbleView.getLayoutParams();
                                // The window follows the finger's offset from the down point, with
                                // no clamping while moving.
                                paramsF.x = startParamX + (int) (event.getRawX() - touchDownX);
                                paramsF.y = startParamY + (int) (event.getRawY() - touchDownY);

                                // Look for text under the bubble while it moves slowly
                                if (System.currentTimeMillis() - lastMoveTime > 550) {
                                    // The scan runs when either axis is below 80, so a fast
                                    // horizontal drag with little vertical motion still scans.
                                    if (Math.abs(xVelocity) < 80 || Math.abs(yVelocity) < 80) {
                                        // A static field of RecognizeTextService; when it is null
                                        // no scan happens.
                                        AccessibilityNodeInfo node = RecognizeTextService.rootNode;
                                        if (node != null) {
                                            scanNode(node);
                                        }

                                    }
                                    // The timestamp moves forward whenever 550 ms have passed,
                                    // whether or not the velocity test allowed a scan.
                                    lastMoveTime = System.currentTimeMillis();
                                }

                                if (bubbleView != null) {
                                    windowManager.updateViewLayout(bubbleView, paramsF);
                                }
                                return true;
                            }
                            case MotionEvent.ACTION_UP: {
                                if (bubbleView != null) {

                                    // Clearing lastRect lets the next drag translate the same area
                                    // again.
                                    lastRect = null;

                                    // Starts the 4-second fade timer after each release.
                                    dimHandler.postDelayed(dimRunnable, 4000);

                                    // longPressed is set by GestureListener.onLongPress; only a
                                    // long-press drag keeps the bubble's new vertical position.
                                    if (longPressed) {

                                        longPressed = false;
                                        int betweenY = rawY - touchDownY;
                                        newY = startParamY + betweenY;
                                        // y is clamped to the screen, keeping a margin at the
                                        // bottom, e.g. with a 2400-pixel screen, a 150-pixel
                                        // bubble and a 75-pixel margin, any y above 2175 becomes
                                        // 2175 and a negative y becomes 0.
                                        int drag_margin_life = getDragMargin();
                                        if (newY < 0) {
                                            newY = 0;
                                        } else {
                                            if (bubbleView != null) {
                                                if (newY + bubbleView.getHeight() + drag_margin_life > screenSize.y) {
                                                    newY = screenSize.y - (bubbleView.getHeight() + drag_margin_life);
                                                }
                                            }
                                        }

                                        myParams.y = newY;

                                        // This release snaps to the edge nearest snapTouchX.
                                        snapPending = true;
                                        snapTouchX = rawX;
                                        savedY = myParams.y;
                                        snapToSide(rawX);
                                        Handler handler = new Handler();
                                        handler.removeMessages(0);
                                        // After 500 ms the mushroom icon returns and bubbleParams
                                        // is applied to the window again.
                                        handler.postDelayed(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                            bubbleIcon.setImageResource(R.drawable.rbmushroom);
                                            if (bubbleView != null) {
                                                windowManager.updateViewLayout(bubbleView, bubbleParams);
                                            }
                                        }, 500), 0);
                                    }
                                    // snapPending is only set by the long-press block above, so
                                    // this branch runs right after it on the same release; a
                                    // release without a long press skips it.
                                    if (snapPending) {
                                        snapPending = false;
                                        snapToSide(snapTouchX);
                                        Handler handler = new Handler();
                                        handler.removeMessages(0);
                                        handler.postDelayed(() -> new Handler(Looper.myLooper()).postDelayed(() -> {
                                            bubbleIcon.setImageResource(R.drawable.rbmushroom);
                                            if (bubbleView != null) {
                                                windowManager.updateViewLayout(bubbleView, bubbleParams);
                                            }
                                        }, 500), 0);
                                    } else if (dragMode != 0) {
                                        // Animate the bubble back to its home position
                                        ValueAnimator translateXAnim;
                                        // Any other moved release animates back to x = 0 and the
                                        // home y over 200 ms, with each axis on its own animator
                                        // and each frame updating the window.
                                        newX = 0;
                                        translateXAnim = ValueAnimator.ofInt(bubbleParams.x, newX);

                                        // The same home y as at creation, e.g. 400 on a 2400-pixel
                                        // display.
                                        int mx = getResources().getDisplayMetrics().heightPixels / 2 - getResources().getDisplayMetrics().heightPixels / 3;


                                        ValueAnimator translateYAnim = ValueAnimator.ofInt(bubbleParams.y, mx);


                                        translateYAnim.addUpdateListener(animator -> {
                                            bubbleParams.y = (Integer) animator.getAnimatedValue();
                                            if (bubbleView != null) {
                                                windowManager.updateViewLayout(bubbleView, bubbleParams);
                                            }

                                        });


                                        translateXAnim.addUpdateListener(animator -> {
                                            bubbleParams.x = (Integer) animator.getAnimatedValue();
                                            if (bubbleView != null) {
                                                windowManager.updateViewLayout(bubbleView, bubbleParams);
                                            }
                                        });
                                        translateXAnim.setDuration(200);
                                        translateYAnim.setDuration(200);
                                        translateXAnim.start();
                                        translateYAnim.start();


                                        Handler handler = new Handler();
                                        handler.removeMessages(0);
                                        handler.postDelayed(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        }, 500), 0);
                                        // The mushroom icon is restored 500 ms after the
                                        // animations start.
                                        handler.postDelayed(() -> {
                                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                                bubbleIcon.setImageResource(R.drawable.rbmushroom);
                                                if (bubbleView != null) {
                                                    windowManager.updateViewLayout(bubbleView, bubbleParams);
                                                }
                                            }, 500);
                                        }, 0);
                                        return true;
                                    }
                                }

                            }
                        }
                        if (bubbleView != null) {
                            bubbleView.invalidate();
                        }
                    }
                    return true;
                }
            });
        }

        // Below Android M the bubble is shown only if an enabled accessibility service id contains
        // this package name, and removed otherwise. From M on it is shown only if overlay
        // permission is granted, and is not removed without it.
        boolean isAccessibilityEnabled = false;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            AccessibilityManager manager = (AccessibilityManager) Objects.requireNonNull(getSystemService(ACCESSIBILITY_SERVICE));

            List<AccessibilityServiceInfo> runningServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            for (AccessibilityServiceInfo service : runningServices) {
                if (service.getId().contains(getPackageName())) {
                    isAccessibilityEnabled = true;
                    break;
                }
            }
            if (!isAccessibilityEnabled) {
                try {
                    windowManager.removeView(bubbleView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The bubble is added only when it is neither attached nor inside another parent.
                if (bubbleView.getWindowToken() == null) {
                    try {
                        if (bubbleIcon == null)
                            bubbleIcon = bubbleView.findViewById(R.id.flag_main);
                        bubbleIcon.setImageResource(R.drawable.rbmushroom);
                        if (bubbleView.getParent() == null)
                            windowManager.addView(bubbleView, bubbleParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (Settings.canDrawOverlays(this)) {
                if (bubbleView.getWindowToken() == null) {
                    try {
                        if (bubbleIcon == null)
                            bubbleIcon = bubbleView.findViewById(R.id.flag_main);
                        bubbleIcon.setImageResource(R.drawable.rbmushroom);
                        if (bubbleView.getParent() == null)
                            windowManager.addView(bubbleView, bubbleParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A new VelocityTracker is obtained on every start, and the old one recycled. The bubble's
        // touch listener reads it through the field, so it must exist before the first touch arrives.
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = VelocityTracker.obtain();
        // The first fade is scheduled 4000 ms after each start.
        dimHandler.postDelayed(dimRunnable, 4000);


        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 25 dp rounded up to whole pixels, e.g. 69 at density 2.75.
     */
    public final int getDragMargin() {
        return (int) Math.ceil(getApplicationContext().getResources().getDisplayMetrics().density * 25.0f);
    }

    /**
     * Chooses the edge by comparing the touch x with half of screenSize, which is measured when
     * the bubble is built. On a 1080-pixel screen, x = 540 snaps left to 0, and x = 541 snaps
     * right to 1080 minus the bubble width, e.g. 960 for a 120-pixel bubble. Both edges use
     * savedY.
     */
    public final void snapToSide(int interceptedTouchX) {
        if (interceptedTouchX <= screenSize.x / 2) {
            onLeftSide = true;
            WindowManager.LayoutParams semiParams = (WindowManager.LayoutParams) bubbleView.getLayoutParams();
            semiParams.x = 0;
            semiParams.y = savedY;
            windowManager.updateViewLayout(bubbleView, semiParams);

        } else {
            onLeftSide = false;
            WindowManager.LayoutParams semiParams = (WindowManager.LayoutParams) bubbleView.getLayoutParams();
            semiParams.x = screenSize.x - bubbleView.getWidth();
            semiParams.y = savedY;
            windowManager.updateViewLayout(bubbleView, semiParams);

        }
    }


    /**
     * Posting to the main looper lets background callbacks call this; nothing is shown until
     * onStartCommand has set appContext.
     */
    public void showToast(String message) {
        if (appContext != null) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * A fixed utterance id is passed so the UtteranceProgressListener set in onInit receives start
     * and done events for it.
     */
    public final void speakTranslation() {
        String utterance = "UniqueID";
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utterance);

        // Speaks the last translation; QUEUE_FLUSH drops anything still queued.
        tts.speak(lastTranslation, TextToSpeech.QUEUE_FLUSH, params);

    }

    /**
     * Translates through TranslateTask and routes the result by target. For an EditText, the text
     * of child i of node, or of node itself when i is -1, is replaced with the result. Otherwise the result goes into the panel and
     * becomes lastTranslation. Any task still running is cancelled first, so an older, slower
     * request cannot overwrite the panel after a newer one has started.
     */
    public final void translateWithTask(String textTo, boolean isEditText, int i, AccessibilityNodeInfo node) {

        if (translateTask != null) translateTask.cancel(true);

        // Both translate methods read these same preferences: tl from "src_lang_code" and sl from
        // "tar_lang_code", and the two language names fill the panel's header labels.
        String tl = PreferenceHelper.getInstance(this).prefs.getString("src_lang_code", "");
        String sl = PreferenceHelper.getInstance(this).prefs.getString("tar_lang_code", "");
        String targetLang = PreferenceHelper.getInstance(this).prefs.getString("tar_lang_name", "");
        String srcLang = PreferenceHelper.getInstance(this).prefs.getString("src_lang_name", "");

        targetLangView.setText(targetLang);
        sourceLangView.setText(srcLang);

        translateTask = new TranslateTask(new TranslateTask.TranslateCallback() {
            @Override
            public void onSuccess(String result) {

                try {
                    // The result is applied on the main looper, since the views may only be
                    // changed from the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            if (isEditText) {
                                if (overlayView != null) {
                                    overlayView.setVisibility(View.GONE);
                                }
                                if (overlayProgress != null) {
                                    overlayProgress.setVisibility(View.GONE);
                                }
                                if (node != null) {
                                    // The result is written into child i of node, and only when
                                    // that child's class name ends with EditText. When the match
                                    // came from the node itself, i is -1 and node is the field.
                                    AccessibilityNodeInfo field = i < 0 ? node : node.getChild(i);
                                    // A field without a class name is left unchanged.
                                    if (field.getClassName() != null) {
                                        if (field.getClassName().toString().endsWith("android.widget.EditText")) {
                                            Bundle arguments = new Bundle();
                                            arguments.putString(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, result);
                                            field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
                                        }
                                    }
                                }
                            } else {
                                if (overlayProgress != null) {
                                    panelProgress.setVisibility(View.GONE);
                                }
                                if (translatedText != null) {
                                    translatedText.setText(result);
                                    translatedText.setVisibility(View.VISIBLE);
                                }
                                lastTranslation = result;


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // Errors show "something went wrong" in the overlay for the EditText route and in
                // the panel otherwise.
                new Handler(Looper.getMainLooper()).post(() -> showMessage(TouchTranslatorService.this, getResources().getString(R.string.something_went_wrong), isEditText));
            }
        }, textTo, tl, sl);

        translateTask.execute();
    }

    /**
     * Same routing as translateWithTask, through a Retrofit call. Earlier calls are not cancelled,
     * so each enqueued call updates the views when it finishes.
     */
    public final void translateWithApi(String textTo, boolean isEditText, int i, AccessibilityNodeInfo node) {



        String tl = PreferenceHelper.getInstance(this).prefs.getString("src_lang_code", "");
        String sl = PreferenceHelper.getInstance(this).prefs.getString("tar_lang_code", "");
        String targetLang = PreferenceHelper.getInstance(this).prefs.getString("tar_lang_name", "");
        String srcLang = PreferenceHelper.getInstance(this).prefs.getString("src_lang_name", "");

        targetLangView.setText(targetLang);
        sourceLangView.setText(srcLang);
        Call<GoogleTranslation> translationCall = AppUtils.translate(textTo, sl, tl, "YOUR_API_KEY");
        translationCall.enqueue(new Callback<GoogleTranslation>() {
            @Override
            public void onResponse(Call<GoogleTranslation> call, Response<GoogleTranslation> response) {

                String result;
                // The status is read from the response's string form. With a 200 and a body, data
                // and its translations are unpacked and the first entry is used. A 403 shows
                // api_expire; a 400 shows api_invalid when the message is non-empty, else
                // api_not_enabled; any other status shows exceeded.
                if (response.body() != null && response.toString().contains("code=200")) {
                    Data data = response.body().getData();
                    if (data != null) {

                        List<Translation> translation = data.getTranslations();
                        if (translation != null) {
                            result = translation.get(0).getTranslatedText();
                            // Retrofit on Android delivers callbacks on the main thread, so views
                            // are changed directly here.
                            if (isEditText) {
                                overlayView.setVisibility(View.GONE);
                                overlayProgress.setVisibility(View.GONE);
                                if (node != null) {
                                    AccessibilityNodeInfo field = i < 0 ? node : node.getChild(i);
                                    if (field.getClassName().toString().endsWith("android.widget.EditText")) {
                                        Bundle arguments = new Bundle();
                                        arguments.putString(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, result);
                                        field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
                                    }
                                }

                            } else {
                                panelProgress.setVisibility(View.GONE);
                                translatedText.setText(result);
                                translatedText.setVisibility(View.VISIBLE);
                                lastTranslation = result;

                            }
                        } else {
                            // A 200 whose data has no translation list shows can_not_understand.
                            showMessage(TouchTranslatorService.this, getResources().getString(R.string.can_not_understand), isEditText);
                        }

                    } else {
                        // A 200 without a data object shows the no_internet string.
                        showMessage(TouchTranslatorService.this, getResources().getString(R.string.no_internet), isEditText);
                    }

                } else if (response.toString().contains("code=403"))
                    showMessage(TouchTranslatorService.this, getResources().getString(R.string.api_expire), isEditText);
                else if (response.toString().contains("code=400"))
                    if (!response.message().isEmpty()) {
                        showMessage(TouchTranslatorService.this, getResources().getString(R.string.api_invalid), isEditText);
                    } else
                        showMessage(TouchTranslatorService.this, getResources().getString(R.string.api_not_enabled), isEditText);

                else
                    showMessage(TouchTranslatorService.this, getResources().getString(R.string.exceeded), isEditText);


            }

            @Override
            public void onFailure(Call<GoogleTranslation> call, Throwable t) {
                // Transport failures, where no HTTP response arrives, show the api_not_enabled
                // message.
                showMessage(TouchTranslatorService.this, getResources().getString(R.string.api_not_enabled), isEditText);

            }
        });
    }

    /**
     * Stops speech when the screen turns off; screen-on broadcasts are ignored.
     */
    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (speaking) {
                    tts.stop();
                    speaking = false;
                }
            }
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returning true from onDown makes the detector track the rest of the gesture, which
         * onLongPress and onSingleTapUp need.
         */
        public boolean onDown(MotionEvent e) {
            return true;
        }


        public boolean onDoubleTap(MotionEvent event) {
            event.getX();
            event.getY();
            return true;
        }

        /**
         * Marks the touch as a long press for ACTION_UP, vibrates for 500 ms (VibrationEffect from
         * O, the older call before) and switches the icon.
         */
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            longPressed = true;
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

// Vibrate for 500 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (v != null)
                    v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                if (v != null) v.vibrate(500);
            }

            bubbleIcon.setImageResource(R.drawable.rbsmush);

        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        public boolean onSingleTapConfirmed(MotionEvent event) {
            return super.onSingleTapConfirmed(event);
        }

        /**
         * A quick tap cancels the fade timers. If the bubble was dimmed, the tap only restores it;
         * otherwise it opens the menu beside the icon, e.g. an icon at x = 0 and 120 pixels wide
         * puts the menu at x = 120. A menu that is already attached is not added again.
         */
        public boolean onSingleTapUp(MotionEvent e) {

            dimHandler.removeCallbacks(dimRunnable);
            restoreHandler.removeCallbacks(restoreRunnable);

            if (bubbleDimmed) {
                bubbleIcon.setAlpha(1.0f);
                bubbleIcon.setImageResource(R.drawable.rbmushroom);
                bubbleDimmed = false;

            } else {
                if (menuView.getWindowToken() == null) {

                    try {
                        int[] loc = new int[2];
                        bubbleIcon.getLocationOnScreen(loc);
                        int x = loc[0] + bubbleIcon.getWidth();
                        menuParams.x = x;
                        windowManager.addView(menuView, menuParams);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return super.onSingleTapUp(e);
        }
    }

}
