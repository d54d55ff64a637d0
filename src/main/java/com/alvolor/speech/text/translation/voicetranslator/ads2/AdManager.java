package com.alvolor.speech.text.translation.voicetranslator.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import com.flurry.sdk.kp;
import com.flurry.sdk.kq;
import com.flurry.sdk.kr;
import com.flurry.sdk.kt;
import com.flurry.sdk.kw;
import com.flurry.sdk.kx;
import com.alvolor.speech.text.translation.voicetranslator.messaging.Logger;
import com.alvolor.speech.text.translation.voicetranslator.models.TranslationItem;

public class AdManager {

    private static AdManager instance;


    private static final String[] strings;

    // Unpacks the length-prefixed string table
    static {
        String[] strArr = new String[18];
        String str = "";
        int length = str.length();
        int pos = -1;
        char chunk = '\u0003';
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
                    index = next;
                    pos = -1;
                    chunk = '\u0003';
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

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private static String decode(char[] cArr) {
        int length = cArr.length;
        for (int i2 = 0; length > i2; i2++) {
            char c = cArr[i2];
            switch (i2 % 7) {
                case 0:
                    c = (char) (c ^ 28);
                    break;
                case 1:
                    c = (char) (c ^ 9);
                    break;
                case 2:
                    c = (char) (c ^ 26);
                    break;
                case 3:
                    c = (char) (c ^ 31);
                    break;
                case 4:
                    c = (char) (c ^ 108);
                    break;
                case 5:
                    c = (char) (c ^ 8);
                    break;
                default:
                    c ^= 83;
                    break;
            }
            cArr[i2] = c;
        }
        return new String(cArr).intern();
    }

    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 83);
        }
        return chars;
    }

    public void showAds(Activity activity, TranslationItem item, ViewGroup container, ViewGroup secondary, int counter, kt listener) {
        int counter1 = AdSession.counter;
        Logger logger = Logger.getInstance();
        String[] strArr = strings;
        logger.log(strArr[14] + item.getPrimaryProvider());
        primarySlot:
        {
            if (item.getPrimaryProvider().equalsIgnoreCase(strArr[12])) {
                kx.a(activity).a(strArr[1], strArr[16], strArr[7], strArr[12]);
                kw.b(activity, strArr[15], strArr[5], strArr[2]);
                kp.a().a(activity, container, item, counter, strArr[17], listener);
                if (counter1 == 0) {
                    break primarySlot;
                }
                Logger.count++;
            }
            if (item.getPrimaryProvider().equalsIgnoreCase(strArr[0])) {
                kx.a(activity).a(strArr[1], strArr[16], strArr[7], strArr[0]);
                kw.b(activity, strArr[15], strArr[10], strArr[2]);
                kr.a().a(activity, container, item.getPrimaryId(), item.getPrimaryKey(), counter, strArr[17], listener);
                if (counter1 == 0) {
                    break primarySlot;
                }
            }
            if (item.getPrimaryProvider().equalsIgnoreCase(strArr[13])) {
                kx.a(activity).a(strArr[1], strArr[16], strArr[7], strArr[13]);
                kw.b(activity, strArr[15], strArr[3], strArr[2]);
                kq.a().a(activity, container, item.getPrimaryId(), item.getPrimaryKey(), counter, strArr[17], listener);
            }
        }
        if (item.getSecondaryProvider().equalsIgnoreCase(strArr[0])) {
            Logger.getInstance().log(strArr[8]);
            kx.a(activity).a(strArr[11], strArr[16], strArr[7], strArr[0]);
            kw.b(activity, strArr[15], strArr[10], strArr[4]);
            kr.a().a(activity, secondary, item.getSecondaryId(), counter, strArr[17], item.getExtra(), listener);
            if (counter1 == 0) {
                return;
            }
        }
        if (item.getSecondaryProvider().equalsIgnoreCase(strArr[13])) {
            Logger.getInstance().log(strArr[9]);
            kx.a(activity).a(strArr[11], strArr[16], strArr[7], strArr[13]);
            kw.b(activity, strArr[15], strArr[3], strArr[4]);
            kq.a().a(activity, secondary, item.getSecondaryId(), counter, strArr[17], item.getExtra(), listener);
        }
    }

    public void destroyAds() {
        kp.a().b();
        kq.a().b();
    }

    public void refreshAds(Activity activity, TranslationItem item, ViewGroup container, ViewGroup secondary, int counter, kt listener) {
        int counter1 = AdSession.counter;
        secondarySlot:
        {
            if (item.getSecondaryProvider().equalsIgnoreCase(strings[0])) {
                kx.a(activity).a(strings[11], strings[16], strings[7], strings[0]);
                kw.b(activity, strings[15], strings[10], strings[4]);
                kr.a().a(activity, container, item.getSecondaryId(), counter, strings[6], item.getExtra(), listener);
                if (counter1 == 0) {
                    break secondarySlot;
                }
            }
            if (item.getSecondaryProvider().equalsIgnoreCase(strings[13])) {
                kx.a(activity).a(strings[11], strings[16], strings[7], strings[13]);
                kw.b(activity, strings[15], strings[3], strings[4]);
                kq.a().a(activity, container, item.getSecondaryId(), counter, strings[6], item.getExtra(), listener);
            }
        }
        tertiarySlot:
        {
            if (item.getTertiaryProvider().equalsIgnoreCase(strings[0])) {
                kx.a(activity).a(strings[11], strings[16], strings[7], strings[0]);
                kw.b(activity, strings[15], strings[10], strings[4]);
                kr.a().a(activity, secondary, item.getTertiaryId(), counter, strings[6], item.getExtra(), listener);
                if (counter1 == 0) {
                    break tertiarySlot;
                }
            }
            if (item.getTertiaryProvider().equalsIgnoreCase(strings[13])) {
                kx.a(activity).a(strings[11], strings[16], strings[7], strings[13]);
                kw.b(activity, strings[15], strings[3], strings[4]);
                kq.a().a(activity, secondary, item.getTertiaryId(), counter, strings[6], item.getExtra(), listener);
            }
        }
        if (Logger.count != 0) {
            AdSession.counter = counter1 + 1;
        }
    }
}
