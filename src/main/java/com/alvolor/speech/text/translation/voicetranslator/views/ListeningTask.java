/*
 * Runnable that dismisses the loading dialog and then uses TranslationActivity's static flags to
 * decide whether to hand control to a listener or close the activity. If no load is in progress
 * and nothing has been handled, it calls the listener with the current mode when ready, and
 * otherwise closes with code 13. In the remaining cases it clears loadInProgress. Any exception in
 * this flow is reported and closes the activity with code 14.
 */
package com.alvolor.speech.text.translation.voicetranslator.views;

import com.flurry.sdk.kt;
import com.alvolor.speech.text.translation.voicetranslator.bubble.LoadingDialog;
import com.alvolor.speech.text.translation.voicetranslator.messaging.Logger;
import com.alvolor.speech.text.translation.voicetranslator.reporting.ErrorReporter;

class ListeningTask
    implements Runnable {

    /**
     * Filled once by the static initializer; run reads only entries 0 and 1.
     */
    private static final String[] STRINGS;

    final RetryTranslationTask holder;
    final kt listener;

    // Decodes the obfuscated string table.
    static
    {
        String[] table = new String[2];
        int dataLength = ""
                .length();
        int count = 0;
        char chunkLength = '\u001c';
        int i = -1;
        while (true) {
            i++;
            int end = chunkLength + i;
            String decoded = decrypt(toChars(""
                    .substring(i, end)));
            int next = count + 1;
            table[count] = decoded;
            if (end >= dataLength) {
                break;
            }
            chunkLength = ""
                    .charAt(end);
            i = end;
            count = next;
        }
        STRINGS = table;
    }

    ListeningTask(RetryTranslationTask retrytranslationtask, kt kt1)
    {
        holder = retrytranslationtask;
        listener = kt1;
    }

    private static String decrypt(char[] chars)
    {
        int length = chars.length;
        // Each char is XORed with one of seven keys picked by its index modulo 7, and the result
        // is interned.
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key = i % 7;
            chars[i] = (char) (c
                    ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 100 : 13 : 77 : 15 : 52 : 72 : 85));
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x64;
        }
        return chars;
    }

    @Override
    public void run()
    {
        int i = TranslationActivity.debugLevel;
        try
        {
            Logger.getInstance().log(STRINGS[0] + TranslationActivity.loadInProgress);
            // A failure to dismiss is caught here so the flag checks below still run.
            try
            {
                LoadingDialog.getInstance().dismissDialog();
            }
            catch (Exception exception1)
            {
                exception1.printStackTrace();
            }
            if (!TranslationActivity.loadInProgress && !TranslationActivity.handled)
            {
                if (TranslationActivity.ready)
                {
                    Logger.getInstance().log(STRINGS[1]);
                    listener.a(TranslationActivity.mode, 0);
                    // When debugLevel is nonzero, execution falls through to closeActivity(13)
                    // even after the listener call.
                    if (i == 0)
                    {
                        return;
                    }
                }
                holder.activity.closeActivity(13);
                // When debugLevel is nonzero, execution also reaches the loadInProgress reset
                // below.
                if (i == 0)
                {
                    return;
                }
            }
            TranslationActivity.loadInProgress = false;
        }
        catch (Exception exception)
        {
            // Reported with code 1 before closing with 14, so the error is recorded even though
            // the activity ends.
            ErrorReporter.getInstance(holder.activity).reportError(exception, 1);
            holder.activity.closeActivity(14);
            exception.printStackTrace();
        }
    }
}
