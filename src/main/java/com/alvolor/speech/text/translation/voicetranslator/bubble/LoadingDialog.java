package com.alvolor.speech.text.translation.voicetranslator.bubble;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.sdk.kz;
import com.alvolor.speech.text.translation.voicetranslator.countdown.CountdownView;
import com.alvolor.speech.text.translation.voicetranslator.messaging.Logger;

import java.util.Random;

public class LoadingDialog {
    private static final String[] STRINGS;

    private static String xorDecode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 83;
                    break;
                case 4:
                    key = 122;
                    break;
                case 5:
                    key = 93;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1c;
        }
        return chars;
    }

    static Dialog getDialog(LoadingDialog loadingDialog) {
        return loadingDialog.dialog;
    }

    private void showProgressDialog(final Activity activity, final boolean isDownload, final String text) {
        try {
            if (dialog != null && dialog != null) {
                dialog.dismiss();
                dialog.cancel();
                dialog = null;
            }
            dialog = new Dialog(activity);
            RelativeLayout rootLayout = new RelativeLayout(activity);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(STRINGS[15]), Color.parseColor(STRINGS[20])});
            gradientDrawable.setCornerRadius(10f);
            rootLayout.setBackground(gradientDrawable);
            String[] barColors = {STRINGS[5], STRINGS[19], STRINGS[13], STRINGS[10], STRINGS[6], STRINGS[25], STRINGS[8], STRINGS[7], STRINGS[18], STRINGS[2], STRINGS[17], STRINGS[18]};
            PulseDrawable indeterminateDrawable = new PulseDrawable.RippleBuilder(this, activity).color(Color.parseColor(STRINGS[23])).interpolator(new DecelerateInterpolator()).sectionsCount(4).separatorLength(8).strokeWidth(8.0f).speed(2.0f).progressiveStartSpeed(2.0f).progressiveStopSpeed(3.4f).reversed(false).mirrorMode(false).progressiveStart(true).colors(new int[]{Color.parseColor(barColors[0]), Color.parseColor(barColors[1]), Color.parseColor(barColors[2]), Color.parseColor(barColors[3]), Color.parseColor(barColors[4]), Color.parseColor(barColors[5]), Color.parseColor(barColors[6]), Color.parseColor(barColors[7]), Color.parseColor(barColors[8]), Color.parseColor(barColors[9]), Color.parseColor(barColors[10]), Color.parseColor(barColors[11])}).build();
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(-1, -2);
            progressParams.addRule(13, -1);
            progressParams.height = 30;
            ProgressBar progressBar = new ProgressBar(activity, null, 0, android.R.style.Widget_Holo_ProgressBar_Horizontal);
            progressBar.setIndeterminate(true);
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
            progressBar.setId(View.generateViewId());
            progressBar.setLayoutParams(progressParams);
            rootLayout.addView(progressBar);
            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(-2, -2);
            headerParams.addRule(14, -1);
            headerParams.addRule(2, progressBar.getId());
            TextView headerText = new TextView(activity);
            headerText.setText(STRINGS[26]);
            headerText.setTextSize(15f);
            headerText.setTextColor(Color.WHITE);
            headerText.setLayoutParams(headerParams);
            rootLayout.addView(headerText);
            Logger.getInstance().log(STRINGS[11]);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
            titleParams.addRule(14, -1);
            titleParams.addRule(3, progressBar.getId());
            TextView titleText = new TextView(activity);
            titleText.setId(View.generateViewId());
            titleText.setText(STRINGS[3]);
            titleText.setTextSize(17f);
            titleText.setTextColor(Color.WHITE);
            titleText.setLayoutParams(titleParams);
            rootLayout.addView(titleText);
            RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(-2, -2);
            messageParams.addRule(14, -1);
            messageParams.addRule(3, titleText.getId());
            TextView textView = new TextView(activity);
            textView.setId(View.generateViewId());
            textView.setGravity(Gravity.CENTER);
            textView.setText(text);
            textView.setTextSize(13f);
            textView.setTextColor(Color.WHITE);
            textView.setLayoutParams(messageParams);
            rootLayout.addView(textView);
            if (isDownload) {
                RelativeLayout.LayoutParams countDownContainerParams = new RelativeLayout.LayoutParams(-1, -1);
                countDownContainerParams.addRule(14, -1);
                countDownContainerParams.addRule(3, textView.getId());
                RelativeLayout countDownContainer = new RelativeLayout(activity);
                countDownContainer.setLayoutParams(countDownContainerParams);
                RelativeLayout.LayoutParams percentTextParams = new RelativeLayout.LayoutParams(-2, -2);
                percentTextParams.addRule(13, -1);
                percentText = new TextView(activity);
                percentText.setId(View.generateViewId());
                percentText.setText("");
                percentText.setTextSize(20f);
                percentText.setTextColor(Color.WHITE);
                percentText.setLayoutParams(percentTextParams);
                countDownContainer.addView(percentText);
                int percent = (kz.c() * 20) / 100;
                RelativeLayout.LayoutParams countDownParams = new RelativeLayout.LayoutParams(percent, percent);
                countDownParams.addRule(13, -1);
                countDownParams.bottomMargin = 50;
                CountdownView countdownView = new CountdownView(activity);
                countdownView.setLayoutParams(countDownParams);
                countdownView.start(100f, percentText);
                countDownContainer.addView(countdownView);
                rootLayout.addView(countDownContainer);
            }
            dialog.requestWindowFeature(1);
            dialog.setContentView(rootLayout);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout((int) (((double)displayMetrics.widthPixels) * 0.95d), (int) (((double)displayMetrics.heightPixels) * 0.9d));

            activity.runOnUiThread(new DialogShowTask(this));
        } catch (final Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(STRINGS[0]+ e.getMessage());
        }
    }


    private static LoadingDialog instance;
    public static int fallbackEnabled;
    private TextView percentText;
    private Dialog dialog;
    private Dialog pendingDialog;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    static {
        // Two encoded blocks: the first starts with a 13-char entry, the second with a 6-char entry;
        // every following entry length is stored in the char right after the previous entry.
        String[] strings = new String[27];
        int count = 0;
        String data = "";
        int length = data.length();
        int chunk = '\r';
        int pos = -1;
        boolean secondBlock = false;
        while (true) {
            pos++;
            strings[count++] = xorDecode(toChars(data.substring(pos, pos + chunk)));
            pos += chunk;
            if (pos < length) {
                chunk = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "";
            length = data.length();
            chunk = '\u0006';
            pos = -1;
            secondBlock = true;
        }
        STRINGS = strings;
    }


    private void showAnimatedDialog(final Activity activity, final boolean isDownload, final String text) {
        try {
            if (dialog != null && dialog != null) {
                dialog.dismiss();
                dialog.cancel();
                dialog = null;
            }
            dialog = new Dialog(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout layout = new RelativeLayout(activity);
            layout.setLayoutParams(layoutParams);
            Random random = new Random();
            String[] colorsStart = new String[]{STRINGS[5], STRINGS[19], STRINGS[10], STRINGS[25], STRINGS[7], STRINGS[17], STRINGS[22]};
            String[] colorsEnd = new String[]{STRINGS[24], STRINGS[9], STRINGS[16], STRINGS[4], STRINGS[14], STRINGS[22], STRINGS[21]};
            int index = random.nextInt(colorsStart.length);
            GradientDrawable gradientDrawable = new
                    GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(colorsStart[index]),
                            Color.parseColor(colorsEnd[index])});
            gradientDrawable.setCornerRadius(10f);
            layout.setBackground(gradientDrawable);
            RelativeLayout.LayoutParams centerDotParams = new RelativeLayout.LayoutParams(-2, -2);
            centerDotParams.addRule(13, -1);
            centerDotParams.setMargins(0, 30, 0, 20);
            TextView centerDot = new TextView(activity);
            centerDot.setId(View.generateViewId());
            centerDot.setTextSize(10f);
            centerDot.setTextColor(Color.WHITE);
            centerDot.setText("");
            centerDot.setLayoutParams(centerDotParams);
            layout.addView(centerDot);
            RelativeLayout.LayoutParams leftDotParams = new RelativeLayout.LayoutParams(-2, -2);
            leftDotParams.addRule(15, -1);
            leftDotParams.addRule(0, centerDot.getId());
            leftDotParams.addRule(6, centerDot.getId());
            TextView leftDot = new TextView(activity);
            leftDot.setId(View.generateViewId());
            leftDot.setTextSize(10f);
            leftDot.setText("");
            leftDot.setTextColor(Color.WHITE);
            leftDot.setLayoutParams(leftDotParams);
            layout.addView(leftDot);
            RelativeLayout.LayoutParams rightDotParams = new RelativeLayout.LayoutParams(-2, -2);
            rightDotParams.addRule(15, -1);
            rightDotParams.addRule(1, centerDot.getId());
            rightDotParams.addRule(6, centerDot.getId());
            TextView rightDot = new TextView(activity);
            rightDot.setId(View.generateViewId());
            rightDot.setTextSize(10f);
            rightDot.setTextColor(Color.WHITE);
            rightDot.setText("");
            rightDot.setLayoutParams(rightDotParams);
            layout.addView(rightDot);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
            titleParams.addRule(13, -1);
            titleParams.addRule(2, centerDot.getId());
            TextView titleText = new TextView(activity);
            titleText.setId(View.generateViewId());
            titleText.setTextSize(17f);
            titleText.setTextColor(Color.WHITE);
            titleText.setText(STRINGS[12]);
            titleText.setLayoutParams(titleParams);
            layout.addView(titleText);
            RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(-2, -2);
            messageParams.addRule(14, -1);
            messageParams.addRule(3, centerDot.getId());
            TextView messageText = new TextView(activity);
            messageText.setId(View.generateViewId());
            messageText.setTextSize(13f);
            messageText.setTextColor(Color.WHITE);
            messageText.setGravity(Gravity.CENTER);
            messageText.setText(text);
            messageText.setLayoutParams(messageParams);
            layout.addView(messageText);
            if (isDownload) {
                RelativeLayout.LayoutParams countDownContainerParams = new RelativeLayout.LayoutParams(-1, -1);
                countDownContainerParams.addRule(14, -1);
                countDownContainerParams.addRule(3, messageText.getId());
                RelativeLayout countDownContainer = new RelativeLayout(activity);
                countDownContainer.setLayoutParams(countDownContainerParams);
                RelativeLayout.LayoutParams percentTextParams = new RelativeLayout.LayoutParams(-2, -2);
                percentTextParams.addRule(13, -1);
                percentText = new TextView(activity);
                percentText.setId(View.generateViewId());
                percentText.setText("");
                percentText.setTextSize(20f);
                percentText.setTextColor(Color.WHITE);
                percentText.setLayoutParams(percentTextParams);
                countDownContainer.addView(percentText);
                int percent = (kz.c() * 20) / 100;
                RelativeLayout.LayoutParams countDownParams = new RelativeLayout.LayoutParams(percent, percent);
                countDownParams.addRule(13, -1);
                countDownParams.bottomMargin = 50;
                CountdownView countdownView = new CountdownView(activity);
                countdownView.setLayoutParams(countDownParams);
                countdownView.start((float) 100, percentText);
                countDownContainer.addView(countdownView);
                layout.addView(countDownContainer);
            }
            animateViews(activity, leftDot, centerDot, rightDot);
            dialog.requestWindowFeature(1);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout((int) (((double) displayMetrics.widthPixels) * 0.95d), (int) (((double) displayMetrics.heightPixels) * 0.9d));
            activity.runOnUiThread(new DialogShowFallbackTask(this));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(final Activity activity, int dialogType, final boolean isDownload, final String text) {
        int fallback = fallbackEnabled;
        try {
            switch (dialogType) {
                case 0:
                    showAnimatedDialog(activity, isDownload, text);
                    if (fallback == 0) {
                        break;
                    }
                    // with the fallback flag set, the progress dialog is shown as well
                case 1:
                    showProgressDialog(activity, isDownload, text);
                    break;
                default:
                    break;
            }

        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRandomDialog(final Activity activity, final boolean isDownload, final String text) {
        try {
            Random r = new Random();
            int dialogType = r.nextInt(2); //initiate to 0 or 1
            Logger.getInstance().log(STRINGS[1]+dialogType);
            showDialog(activity, dialogType, isDownload, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void animateViews(final android.app.Activity activity, final TextView countDownDot1, final TextView countDownDot2, final TextView countDownDot3){
        try {
            final DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final int finalLeftMargin = (int) (((double) metrics.widthPixels) * 0.95d);
            final ObjectAnimator timerFirstDotAnimation = ObjectAnimator.ofFloat(countDownDot1,
                    "",
                    countDownDot1.getX() -50,
                    finalLeftMargin/2 + 10,
                    finalLeftMargin/2 + 25,
                    finalLeftMargin/2 + 50,
                    finalLeftMargin * 0.94f,
                    finalLeftMargin+5
            );

            timerFirstDotAnimation.setDuration(1500);
            timerFirstDotAnimation.setRepeatCount(0);
            timerFirstDotAnimation.setRepeatMode(ValueAnimator.REVERSE);
            timerFirstDotAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            final ObjectAnimator midAnimation = ObjectAnimator.ofFloat(countDownDot2,
                    "",
                    countDownDot2.getX()-50,
                    (float) finalLeftMargin/2.1f + 10,
                    (float) finalLeftMargin/2.1f + 25,
                    (float) finalLeftMargin/2.1f +  50,
                    finalLeftMargin * 0.94f,
                    finalLeftMargin+5
            );

            midAnimation.setDuration(2000);
            midAnimation.setRepeatCount(0);
            midAnimation.setStartDelay(100);
            midAnimation.setRepeatMode(ValueAnimator.REVERSE);
            midAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            final ObjectAnimator lastAnimation = ObjectAnimator.ofFloat(countDownDot3,
                    "",
                    countDownDot3.getX()-50,
                    (float) finalLeftMargin/2.2f +10,
                    (float) finalLeftMargin/2.2f +25,
                    (float) finalLeftMargin/2.2f + 50,
                    (float) finalLeftMargin * 0.94f,
                    (float) finalLeftMargin+5
            );

            lastAnimation.setDuration(2500);
            lastAnimation.setRepeatCount(0);
            lastAnimation.setStartDelay(300);
            lastAnimation.setRepeatMode(ValueAnimator.REVERSE);
            lastAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    midAnimation,
                    lastAnimation,
                    timerFirstDotAnimation
            );

            animatorSet.start();
            animatorSet.addListener(new LoopAnimatorListener(this, animatorSet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setPendingDialog(Dialog pendingDialog) {
        this.pendingDialog = pendingDialog;
    }

    public void dismissDialog() {
        if(dialog!=null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }
}
