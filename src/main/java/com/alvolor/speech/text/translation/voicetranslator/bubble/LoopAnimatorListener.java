/*
 * Restarts the dot AnimatorSet each time it ends, so the three dot animations in the animated
 * loading dialog keep looping.
 */
package com.alvolor.speech.text.translation.voicetranslator.bubble;

import android.animation.Animator;
import android.animation.AnimatorSet;

class LoopAnimatorListener implements Animator.AnimatorListener {
    
    
    private final LoadingDialog
            loadingDialog;
    private final AnimatorSet
            animatorSet;
    
    LoopAnimatorListener(LoadingDialog loadingDialog, AnimatorSet animatorSet) {
        this.loadingDialog=loadingDialog;
        this.animatorSet=animatorSet;
    }
    
    
    @Override
    public void onAnimationStart(Animator animation) {
        
    }
    
    
    @Override
    public void onAnimationEnd(Animator animation) {
        
        // Each dot animator has a repeat count of zero, so restarting the set here replays all
        // three, start delays included.
        animatorSet.start();
        
    }
    
    
    @Override
    public void onAnimationCancel(Animator animation) {
        
    }
    
    
    @Override
    public void onAnimationRepeat(Animator animation) {
        
    }
    
}
