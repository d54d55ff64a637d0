/*
 * Debug output helpers. log writes to Logcat under Tag, and toast shows a long toast; both act
 * only while the static debug flag is true, and it starts false.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation.log;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtils {
    public static boolean debug = false;
    public static String Tag = "sdk_log";

    public static void log(String msg) {
        if (debug) {
            Log.d(Tag, msg);
        }
    }


    public static void toast(Context context, String msg) {
        if (debug) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
}
