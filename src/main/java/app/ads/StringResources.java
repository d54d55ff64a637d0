/*
 * Gathers the R.string resource ids of the ad units under one class. Each field holds the int
 * resource id, not the unit text, so code must resolve it with getString on a Context. Since the
 * values only copy R.string, renaming or removing one of those string resources breaks this class
 * at build time.
 */
package app.ads;

import com.alvolor.speech.text.translation.voicetranslator.R;

/**
 * The ad unit ids, as string resources.
 */
public final class StringResources {
    public static final int native_main_top = R.string.native_main_top;
    public static final int native_languages = R.string.native_languages;
    public static final int native_history_detail = R.string.native_history_detail;
    public static final int native_ocr = R.string.native_ocr;
    public static final int native_input = R.string.native_input;
    public static final int native_settings = R.string.native_settings;
    public static final int native_book_mark = R.string.native_book_mark;
    public static final int native_main_history = R.string.native_main_history;
    public static final int native_ocr_languages = R.string.native_ocr_languages;
    public static final int native_history_list = R.string.native_history_list;
    public static final int native_conversation = R.string.native_conversation;
    public static final int exit_native_am = R.string.exit_native_am;
    public static final int splash_inter_am = R.string.splash_inter_am;
    public static final int inter_am = R.string.inter_am;
    public static final int ocr_inter_am = R.string.ocr_inter_am;
}
