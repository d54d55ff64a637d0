package com.alvolor.speech.text.translation.voicetranslator.bubble;

import com.flurry.sdk.km;
import com.flurry.sdk.kx;
import com.alvolor.speech.text.translation.voicetranslator.messaging.Logger;

class AdCallback extends km {
    private static final String[] strings;
    final AdOverlayView owner;

    public AdCallback(AdOverlayView owner, boolean middlewareOnly) {
        super(middlewareOnly);
        this.owner = owner;
    }

    @Override
    public void a(Object adAdapter, String error) {
        super.a(adAdapter, error);
        AdOverlayView.setAd(this.owner, adAdapter);
        if (!AdOverlayView.isHidden(this.owner)) {
            kx.a(AdOverlayView.getAppContext(this.owner)).e(AdOverlayView.getConfig(this.owner).getTrackingId());
            AdOverlayView.setHidden(owner, true);
            Logger logger = Logger.getInstance();
            String[] values = strings;
            logger.log(values[3]);
            try {
                kx analytics = kx.a(AdOverlayView.getAppContext(this.owner));
                String trackingId = AdOverlayView.getConfig(this.owner).getTrackingId();
                analytics.a(trackingId, values[0], values[2], values[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (AdOverlayView.getReporter(this.owner) != null) {
                    AdOverlayView.getReporter(this.owner).c();
                }
            } catch (Exception e) {
                throw e;
            }
        }
    }

    @Override
    public void b(Object adAdapter, String error) {
        super.b(adAdapter, error);
    }

    private static String decodeChars(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int slot = i % 7;
            char key = 119;
            switch (slot) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 65;
                    break;
                case 4:
                    key = 124;
                    break;
                case 5:
                    key = 30;
                    break;
                case 6:
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars).intern();
    }

    private static char[] splitChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 119);
        }
        return chars;
    }

    static {
        String[] values = new String[4];
        String s = "";
        int length = "".length();
        char offset = '\u0003';
        int currentIndex = -1;
        int index = 0;

        outer:
        while (true) {
            currentIndex++;
            String chunk = s.substring(currentIndex, currentIndex + offset);
            int pass = -1;
            while (true) {
                String value = decodeChars(splitChars(chunk));
                if (pass != 0) {
                    int next = index + 1;
                    values[index] = value;
                    currentIndex += offset;
                    if (currentIndex < length) {
                        offset = s.charAt(currentIndex);
                        index = next;
                        break;
                    }
                    // continue with the second encoded block
                    s = "";
                    length = "".length();
                    offset = '\n';
                    index = next;
                    currentIndex = -1;
                } else {
                    int next = index + 1;
                    values[index] = value;
                    currentIndex += offset;
                    if (currentIndex >= length) {
                        strings = values;
                        break outer;
                    }
                    offset = s.charAt(currentIndex);
                    index = next;
                }
                currentIndex++;
                chunk = s.substring(currentIndex, currentIndex + offset);
                pass = 0;
            }
        }
    }
}
