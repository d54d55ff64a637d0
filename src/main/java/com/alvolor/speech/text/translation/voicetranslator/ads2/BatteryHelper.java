package com.alvolor.speech.text.translation.voicetranslator.ads2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.flurry.sdk.ka;
import com.flurry.sdk.ky;
import com.alvolor.speech.text.translation.voicetranslator.tasks.NativeBridge;

public class BatteryHelper {

    private static final String[] strings;

    // Unpacks the length-prefixed string table
    static {
        String[] strArr = new String[4];
        String str = "";
        int length = str.length();
        char chunk = '\u0005';
        int pos = -1;
        int index = 0;
        outer:
        while (true) {
            pos++;
            String part = str.substring(pos, pos + chunk);
            int pass = -1;
            while (true) {
                String decoded = decode(toXorChars(part));
                if (pass != 0) {
                    int next = index + 1;
                    strArr[index] = decoded;
                    pos += chunk;
                    if (pos < length) {
                        chunk = str.charAt(pos);
                        index = next;
                        break;
                    }
                    str = "";
                    length = str.length();
                    chunk = '%';
                    index = next;
                    pos = -1;
                } else {
                    int next = index + 1;
                    strArr[index] = decoded;
                    pos += chunk;
                    if (pos >= length) {
                        break outer;
                    }
                    chunk = str.charAt(pos);
                    index = next;
                }
                pos++;
                part = str.substring(pos, pos + chunk);
                pass = 0;
            }
        }
        strings = strArr;
    }

    private static String decode(char[] cArr) {
        int length = cArr.length;
        for (int i2 = 0; length > i2; i2++) {
            char c = cArr[i2];
            switch (i2 % 7) {
                case 0:
                    c = (char) (c ^ 35);
                    break;
                case 1:
                    c = (char) (c ^ 10);
                    break;
                case 2:
                    c = (char) (c ^ 106);
                    break;
                case 3:
                    c = (char) (c ^ 118);
                    break;
                case 4:
                    c = (char) (c ^ 113);
                    break;
                case 5:
                    c = (char) (c ^ 51);
                    break;
                default:
                    c ^= 58;
                    break;
            }
            cArr[i2] = c;
        }
        return new String(cArr).intern();
    }

    public static void updateBattery(Context context) {
        int counter = AdSession.counter;
        try {
            Object createService = NativeBridge.createService(context);
            Object result = ka.a(context, createService);
            try {
                NativeBridge.attach(createService, result, NativeBridge.getHandle(createService));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (ky.a(context).s() == 0) {
                    ky.a(context).n(getBatteryLevel(context));
                    if (counter == 0) {
                        return;
                    }
                }
                ky.a(context).o(getBatteryLevel(context));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 58);
        }
        return chars;
    }

    public static int getBatteryLevel(Context context) {
        int counter = AdSession.counter;
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                BatteryManager batteryManager = (BatteryManager) context.getSystemService(strings[1]);
                if (batteryManager != null) {
                    return batteryManager.getIntProperty(4);
                }
                if (counter == 0) {
                    return 0;
                }
            }
            Intent registerReceiver = context.registerReceiver(null, new IntentFilter(strings[2]));
            int i = -1;
            int intExtra = registerReceiver != null ? registerReceiver.getIntExtra(strings[0], -1) : -1;
            if (registerReceiver != null) {
                i = registerReceiver.getIntExtra(strings[3], -1);
            }
            return (int) ((((double) intExtra) / ((double) i)) * 100.0d);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
