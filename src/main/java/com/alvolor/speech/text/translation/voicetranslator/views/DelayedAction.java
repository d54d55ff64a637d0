/*
 * Runnable that, when run, closes the activity held by its RetryTranslationTask with code 1111.
 */
package com.alvolor.speech.text.translation.voicetranslator.views;

class DelayedAction
    implements Runnable {

    final RetryTranslationTask holder;

    DelayedAction(RetryTranslationTask retrytranslationtask)
    {
        holder = retrytranslationtask;
    }

    @Override
    public void run()
    {
        holder.activity.closeActivity(1111);
    }
}
