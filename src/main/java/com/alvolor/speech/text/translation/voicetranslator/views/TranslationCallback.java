package com.alvolor.speech.text.translation.voicetranslator.views;

import android.view.ViewGroup;

import com.flurry.sdk.kt;
import com.flurry.sdk.kx;
import com.flurry.sdk.ky;
import com.flurry.sdk.kz;
import com.alvolor.speech.text.translation.voicetranslator.bubble.LoadingDialog;
import com.alvolor.speech.text.translation.voicetranslator.messaging.Logger;
import com.alvolor.speech.text.translation.voicetranslator.reporting.ErrorReporter;

class TranslationCallback
    implements kt {

    private static final String[] STRINGS;

    final RetryTranslationTask holder;
    final int index;

    // Decodes the obfuscated string table.
    static
    {
        String[] table = new String[25];
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u000b';
        int i = -1;
        int count = 0;
        outer: while (true) {
            i++;
            String chunk = data.substring(i, i + chunkLength);
            int pass = -1;
            while (true) {
                String decoded = decrypt(toChars(chunk));
                if (pass != 0) {
                    int next = count + 1;
                    table[count] = decoded;
                    i += chunkLength;
                    if (i < dataLength) {
                        chunkLength = data.charAt(i);
                        count = next;
                        break;
                    }
                    data = "";
                    dataLength = ""
                            .length();
                    chunkLength = '\u0014';
                    count = next;
                    i = -1;
                } else {
                    int next = count + 1;
                    table[count] = decoded;
                    i += chunkLength;
                    if (i >= dataLength) {
                        STRINGS = table;
                        break outer;
                    }
                    chunkLength = data.charAt(i);
                    count = next;
                }
                i++;
                chunk = data.substring(i, i + chunkLength);
                pass = 0;
            }
        }
    }

    TranslationCallback(RetryTranslationTask retrytranslationtask, int i)
    {
        holder = retrytranslationtask;
        index = i;
    }

    private static String decrypt(char[] chars)
    {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key = i % 7;
            chars[i] = (char) (c
                    ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 75 : 9 : 108 : 102 : 121 : 89 : 18));
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4b;
        }
        return chars;
    }

    @Override
    public void a()
    {
        Logger.getInstance().log(STRINGS[0]);
        TranslationActivity.loadInProgress = false;
        try
        {
            LoadingDialog.getInstance().dismissDialog();
        }
        catch (Exception exception3)
        {
            exception3.printStackTrace();
        }
        if (TranslationActivity.adLoader != null) {
            try
            {
                TranslationActivity.adLoader.unregister();
            }
            catch (Exception exception2)
            {
                exception2.printStackTrace();
            }
            TranslationActivity.adLoader = null;
        }
        holder.activity.closeActivity(24);
    }

    @Override
    public void a(String s, int i)
    {
        int j = TranslationActivity.debugLevel;
        String[] strings = STRINGS;
        Logger.getInstance().log(strings[15] + s + " " + i);
        checkOther:
        {
            if (!s.equalsIgnoreCase(strings[20]) && !s.equalsIgnoreCase(strings[18]))
            {
                break checkOther;
            }
            counting:
            {
                if (holder.activity.launchCount == 0)
                {
                    holder.activity.shown = true;
                    holder.activity.launchCount++;
                    if (j == 0)
                    {
                        break counting;
                    }
                }
                if (holder.activity.launchCount == 1)
                {
                    holder.activity.created = true;
                    holder.activity.launchCount++;
                }
            }
            if (holder.activity.created && holder.activity.shown)
            {
                try
                {
                    LoadingDialog.getInstance().dismissDialog();
                }
                catch (Exception exception13)
                {
                    exception13.printStackTrace();
                }
                Logger.getInstance().log(strings[7]);
                TranslationActivity.loadInProgress = false;
                if (holder.index + 1 >= holder.items.size())
                {
                    if (TranslationActivity.adLoader != null)
                    {
                        try
                        {
                            TranslationActivity.adLoader.unregister();
                        }
                        catch (Exception exception12)
                        {
                            exception12.printStackTrace();
                        }
                        TranslationActivity.adLoader = null;
                    }
                    Logger.getInstance().log(strings[10]);
                    holder.activity.closeActivity(21);
                    if (j == 0)
                    {
                        return;
                    }
                }
                Logger.getInstance().log(strings[21]);
                TranslationActivity.startAt(holder.activity, holder.index + 1, holder.config, holder.items);
                if (j == 0)
                {
                    return;
                }
            }
            if (holder.activity.launchCount < 2)
            {
                return;
            }
            TranslationActivity.loadInProgress = true;
            TranslationActivity.start(holder.activity, s);
            holder.activity.closeActivity(20);
            if (j == 0)
            {
                return;
            }
        }
        if (s.equalsIgnoreCase(strings[5]))
        {
            try
            {
                LoadingDialog.getInstance().dismissDialog();
            }
            catch (Exception exception11)
            {
                exception11.printStackTrace();
            }
            TranslationActivity.loadInProgress = false;
            if (holder.index + 1 >= holder.items.size())
            {
                if (TranslationActivity.adLoader != null)
                {
                    try
                    {
                        TranslationActivity.adLoader.unregister();
                    }
                    catch (Exception exception10)
                    {
                        exception10.printStackTrace();
                    }
                    TranslationActivity.adLoader = null;
                }
                holder.activity.closeActivity(22);
                if (j == 0)
                {
                    return;
                }
            }
            TranslationActivity.startAt(holder.activity, holder.index + 1, holder.config, holder.items);
            if (j == 0)
            {
                return;
            }
        }
        try
        {
            try
            {
                LoadingDialog.getInstance().dismissDialog();
            }
            catch (Exception exception7)
            {
                exception7.printStackTrace();
            }
            TranslationActivity.loadInProgress = false;
            if (holder.index + 1 >= holder.items.size())
            {
                if (TranslationActivity.adLoader != null)
                {
                    try
                    {
                        TranslationActivity.adLoader.unregister();
                    }
                    catch (Exception exception6)
                    {
                        exception6.printStackTrace();
                    }
                    TranslationActivity.adLoader = null;
                }
                holder.activity.closeActivity(23);
                if (j == 0)
                {
                    return;
                }
            }
            Logger.getInstance().log(strings[24]);
            TranslationActivity.startAt(holder.activity, holder.index + 1, holder.config, holder.items);
        }
        catch (Exception exception8)
        {
            ErrorReporter.getInstance(holder.activity).reportError(exception8, 5);
            exception8.printStackTrace();
        }
    }

    @Override
    public void a(String s, ViewGroup viewgroup)
    {
        String[] strings = STRINGS;
        Logger.getInstance().log(strings[19] + s);
        int j = TranslationActivity.debugLevel;
        if (s.equalsIgnoreCase(strings[5]))
        {
            TranslationActivity.loadInProgress = true;
            if (index == 1)
            {
                return;
            }
            TranslationActivity.start(holder.activity, s);
            if (j == 0)
            {
                return;
            }
        }
        if (s.equalsIgnoreCase(strings[20]))
        {
            if (index == 1 || viewgroup == null)
            {
                return;
            }
            counting:
            {
                if (holder.activity.launchCount == 0)
                {
                    Logger.getInstance().log(strings[12] + TranslationActivity.getBottomPanel(holder.activity));
                    TranslationActivity.sourceContainer = viewgroup;
                    holder.activity.launchCount++;
                    if (j == 0)
                    {
                        break counting;
                    }
                }
                if (holder.activity.launchCount == 1)
                {
                    Logger.getInstance().log(strings[23] + TranslationActivity.getBottomPanel(holder.activity));
                    TranslationActivity.targetContainer = viewgroup;
                    holder.activity.launchCount++;
                }
            }
            if (TranslationActivity.loadInProgress || holder.activity.launchCount < 2)
            {
                return;
            }
            kx.a(TranslationActivity.getHostActivity(holder.activity)).a(strings[6], strings[8], strings[17], strings[16]);
            TranslationActivity.loadInProgress = true;
            TranslationActivity.start(holder.activity, s);
            holder.activity.closeActivity(19);
            if (j == 0)
            {
                return;
            }
        }
        if (s.equalsIgnoreCase(strings[18]))
        {
            if (index == 1 || viewgroup == null)
            {
                return;
            }
            counting:
            {
                if (holder.activity.launchCount == 0)
                {
                    Logger.getInstance().log(strings[13] + TranslationActivity.getBottomPanel(holder.activity));
                    TranslationActivity.sourceContainer = viewgroup;
                    holder.activity.launchCount++;
                    if (j == 0)
                    {
                        break counting;
                    }
                }
                if (holder.activity.launchCount == 1)
                {
                    Logger.getInstance().log(strings[2] + TranslationActivity.getBottomPanel(holder.activity));
                    TranslationActivity.targetContainer = viewgroup;
                    holder.activity.launchCount++;
                }
            }
            if (TranslationActivity.loadInProgress || holder.activity.launchCount < 2)
            {
                return;
            }
            kx.a(TranslationActivity.getHostActivity(holder.activity)).a(strings[6], strings[8], strings[17], strings[16]);
            TranslationActivity.loadInProgress = true;
            TranslationActivity.start(holder.activity, s);
            holder.activity.closeActivity(20);
            if (j == 0)
            {
                return;
            }
        }
        if (s.equalsIgnoreCase(strings[14]))
        {
            TranslationActivity.loadInProgress = true;
            Logger.getInstance().log(strings[22]);
            if (index == 1)
            {
                return;
            }
            Logger.getInstance().log(strings[4]);
            TranslationActivity.start(holder.activity, s);
            holder.activity.closeActivity(20);
            if (j == 0)
            {
                return;
            }
        }
        TranslationActivity.loadInProgress = true;
        Logger.getInstance().log(strings[1]);
        if (index != 1)
        {
            Logger.getInstance().log(strings[9]);
            TranslationActivity.start(holder.activity, s);
            holder.activity.closeActivity(20);
        }
    }

    @Override
    public void b()
    {
        Logger.getInstance().log(STRINGS[3]);
        TranslationActivity.loadInProgress = false;
        TranslationActivity.handled = false;
        TranslationActivity.active = true;
        try
        {
            LoadingDialog.getInstance().dismissDialog();
        }
        catch (Exception exception1)
        {
            exception1.printStackTrace();
        }
    }

    @Override
    public void c()
    {
        Logger.getInstance().log(STRINGS[11]);
        TranslationActivity.handled = true;
        TranslationActivity.loadInProgress = false;
        try
        {
            LoadingDialog.getInstance().dismissDialog();
        }
        catch (Exception exception1)
        {
            exception1.printStackTrace();
        }
        ky.a(holder.activity).b(kz.a());
        int i = ky.a(holder.activity).g() + 1;
        ky.a(holder.activity).e(i);
        if (TranslationActivity.getTranslator() != null)
        {
            String s = TranslationActivity.getTranslator().getLabel();
            kx.a(holder.activity).c(s);
        }
    }
}
