/*
 * Handles taps on the two buttons of MainActivity's clear dialog. Kind 0 dismisses the dialog and
 * empties the history table when isPositiveFeedback is true, or the conversation table when it is
 * false. Kind 1 only dismisses the dialog, and any other kind does nothing.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities

import android.view.View

class ButtonClickListener(private val kind: Int, private val activity: MainActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.ratingDialog.dismiss()
                if (activity.isPositiveFeedback) {
                    //Delete all from main db
                    activity.appDataBase?.historyDao()?.deleteAll()
                } else {
                    //Delete all from conversation db
                    activity.conversationDataBase?.conversationDao()?.deleteAll()
                }
            }
            1 -> {
                activity.ratingDialog.dismiss()
            }
        }
    }
}
