/*
 * Holds the language table and two sets of language codes, one for voice input and one for speech
 * output, that screens check a code against before offering a microphone or speaker. getLanguages
 * builds the table fresh on each call, so a caller may change its copy freely. The other static
 * helpers start the picker and input screens, check permissions, show toasts and build four
 * dialogs, all through createDialog with a different layout or message.
 */
package app.ui.ids.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.activities.LanguageSelectorActivity;
import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity;
import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The languages the app translates between, which of them voice input and speech output
 * support, and the screens and dialogs that the translation screens share.
 */
public final class LanguageUtils {
    /**
     * Codes isSttAvailable accepts, matched exactly and case-sensitively: "en" matches, "EN" and
     * "en-US" do not. Seven of the table's codes are missing here: sq, bs, ga, mk, pa, si and cy,
     * so those languages get no voice input.
     */
    private static final Set<String> SPEECH_INPUT = new HashSet<>(Arrays.asList("en", "ar", "az", "de", "fr", "zh", "pt", "hi", "es", "ru", "ja", "tr", "ko", "it", "af", "am", "bg", "bn", "ca", "cs", "da", "el", "et", "eu", "fa", "fi", "gl", "gu", "he", "hr", "hu", "hy", "id", "is", "jw", "ka", "km", "kn", "lo", "lt", "lv", "ml", "mr", "ms", "my", "nb", "ne", "nl", "pl", "ro", "sk", "sl", "sr", "su", "sv", "sw", "ta", "te", "th", "tl", "uk", "ur", "uz", "vi", "zu"));
    /**
     * Kept apart from the input set, and the two differ: Afrikaans ("af") can be spoken into but
     * not read aloud, while Albanian ("sq") can be read aloud but not spoken into. Of the table's
     * 72 codes, 55 are here.
     */
    private static final Set<String> SPEECH_OUTPUT = new HashSet<>(Arrays.asList("ar", "bn", "bg", "ca", "cs", "da", "de", "el", "en", "es", "et", "fi", "fr", "gu", "hi", "hr", "hu", "id", "it", "ja", "jw", "km", "kn", "ko", "lv", "ml", "mr", "ms", "my", "nb", "ne", "nl", "pl", "pt", "ro", "ru", "si", "sk", "sq", "sr", "su", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh", "cy", "is", "lt"));

    /** A new list each time: code, English name, own name and country of each language. */
    public static ArrayList<LanguageModel> getLanguages() {
        // Added in alphabetical order of the English name, which is the order callers receive. The
        // country column is not unique, as "ES" serves Basque, Catalan, Galician and Spanish, so
        // it cannot stand in for the language code.
        ArrayList<LanguageModel> languages = new ArrayList<>();
        languages.add(new LanguageModel("af", "Afrikaans", "Afrikaans", "ZA"));
        languages.add(new LanguageModel("sq", "Albanian", "Shqip", "AL"));
        languages.add(new LanguageModel("am", "Amharic", "አማርኛ", "ET"));
        languages.add(new LanguageModel("ar", "Arabic", "العربية", "SA"));
        languages.add(new LanguageModel("hy", "Armenian", "Հայերեն", "AM"));
        languages.add(new LanguageModel("az", "Azerbaijani", "Azərbaycan", "AZ"));
        languages.add(new LanguageModel("eu", "Basque", "Euskara", "ES"));
        languages.add(new LanguageModel("bn", "Bengali", "বাংলা", "BD"));
        languages.add(new LanguageModel("bs", "Bosnian", "Bosanski", "BA"));
        languages.add(new LanguageModel("bg", "Bulgarian", "Български", "BG"));
        languages.add(new LanguageModel("ca", "Catalan", "Català", "ES"));
        languages.add(new LanguageModel("zh", "Chinese", "中文", "CN"));
        languages.add(new LanguageModel("hr", "Croatian", "Hrvatski", "HR"));
        languages.add(new LanguageModel("cs", "Czech", "Čeština", "CZ"));
        languages.add(new LanguageModel("da", "Danish", "Dansk", "DK"));
        languages.add(new LanguageModel("nl", "Dutch", "Nederlands", "NL"));
        languages.add(new LanguageModel("en", "English", "English", "US"));
        languages.add(new LanguageModel("et", "Estonian", "Eesti", "EE"));
        languages.add(new LanguageModel("tl", "Filipino", "Filipino", "PH"));
        languages.add(new LanguageModel("fi", "Finnish", "Suomi", "FI"));
        languages.add(new LanguageModel("fr", "French", "Français", "FR"));
        languages.add(new LanguageModel("gl", "Galician", "Galego", "ES"));
        languages.add(new LanguageModel("ka", "Georgian", "ქართული", "GE"));
        languages.add(new LanguageModel("de", "German", "Deutsch", "DE"));
        languages.add(new LanguageModel("el", "Greek", "Ελληνικά", "GR"));
        languages.add(new LanguageModel("gu", "Gujarati", "ગુજરાતી", "IN"));
        languages.add(new LanguageModel("he", "Hebrew", "עברית", "IL"));
        languages.add(new LanguageModel("hi", "Hindi", "हिन्दी", "IN"));
        languages.add(new LanguageModel("hu", "Hungarian", "Magyar", "HU"));
        languages.add(new LanguageModel("is", "Icelandic", "Íslenska", "IS"));
        languages.add(new LanguageModel("id", "Indonesian", "Bahasa Indonesia", "ID"));
        languages.add(new LanguageModel("ga", "Irish", "Gaeilge", "IE"));
        languages.add(new LanguageModel("it", "Italian", "Italiano", "IT"));
        languages.add(new LanguageModel("ja", "Japanese", "日本語", "JP"));
        // Javanese uses "jw", and both speech sets use the same "jw", so lookups for it match; a
        // code changed here must be changed in the sets too.
        languages.add(new LanguageModel("jw", "Javanese", "Basa Jawa", "ID"));
        languages.add(new LanguageModel("kn", "Kannada", "ಕನ್ನಡ", "IN"));
        languages.add(new LanguageModel("km", "Khmer", "ខ្មែរ", "KH"));
        languages.add(new LanguageModel("ko", "Korean", "한국어", "KR"));
        languages.add(new LanguageModel("lo", "Lao", "ລາວ", "LA"));
        languages.add(new LanguageModel("lv", "Latvian", "Latviešu", "LV"));
        languages.add(new LanguageModel("lt", "Lithuanian", "Lietuvių", "LT"));
        languages.add(new LanguageModel("mk", "Macedonian", "Македонски", "MK"));
        languages.add(new LanguageModel("ms", "Malay", "Bahasa Melayu", "MY"));
        languages.add(new LanguageModel("ml", "Malayalam", "മലയാളം", "IN"));
        languages.add(new LanguageModel("mr", "Marathi", "मराठी", "IN"));
        languages.add(new LanguageModel("my", "Myanmar", "မြန်မာ", "MM"));
        languages.add(new LanguageModel("ne", "Nepali", "नेपाली", "NP"));
        languages.add(new LanguageModel("nb", "Norwegian", "Norsk", "NO"));
        languages.add(new LanguageModel("fa", "Persian", "فارسی", "IR"));
        languages.add(new LanguageModel("pl", "Polish", "Polski", "PL"));
        languages.add(new LanguageModel("pt", "Portuguese", "Português", "PT"));
        languages.add(new LanguageModel("pa", "Punjabi", "ਪੰਜਾਬੀ", "IN"));
        languages.add(new LanguageModel("ro", "Romanian", "Română", "RO"));
        languages.add(new LanguageModel("ru", "Russian", "Русский", "RU"));
        languages.add(new LanguageModel("sr", "Serbian", "Српски", "RS"));
        languages.add(new LanguageModel("si", "Sinhala", "සිංහල", "LK"));
        languages.add(new LanguageModel("sk", "Slovak", "Slovenčina", "SK"));
        languages.add(new LanguageModel("sl", "Slovenian", "Slovenščina", "SI"));
        languages.add(new LanguageModel("es", "Spanish", "Español", "ES"));
        languages.add(new LanguageModel("su", "Sundanese", "Basa Sunda", "ID"));
        languages.add(new LanguageModel("sw", "Swahili", "Kiswahili", "KE"));
        languages.add(new LanguageModel("sv", "Swedish", "Svenska", "SE"));
        languages.add(new LanguageModel("ta", "Tamil", "தமிழ்", "IN"));
        languages.add(new LanguageModel("te", "Telugu", "తెలుగు", "IN"));
        languages.add(new LanguageModel("th", "Thai", "ไทย", "TH"));
        languages.add(new LanguageModel("tr", "Turkish", "Türkçe", "TR"));
        languages.add(new LanguageModel("uk", "Ukrainian", "Українська", "UA"));
        languages.add(new LanguageModel("ur", "Urdu", "اردو", "PK"));
        languages.add(new LanguageModel("uz", "Uzbek", "Oʻzbek", "UZ"));
        languages.add(new LanguageModel("vi", "Vietnamese", "Tiếng Việt", "VN"));
        languages.add(new LanguageModel("cy", "Welsh", "Cymraeg", "GB"));
        languages.add(new LanguageModel("zu", "Zulu", "isiZulu", "ZA"));
        return languages;
    }

    /** Whether voice input understands the language. */
    public static boolean isSttAvailable(String langCode) {
        // A null code gives false, since HashSet.contains(null) is false when no null was added.
        return SPEECH_INPUT.contains(langCode);
    }

    /** Whether text-to-speech can read the language aloud. */
    public static boolean isTtsAvailable(String langCode) {
        return SPEECH_OUTPUT.contains(langCode);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // Any answer other than granted, such as denied, gives false.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The language picker; from is "Translate From" or "Translate To". Answers with result 3. */
    public static void openLanguagePicker(Activity activity, String from) {
        // Started for a result, so only a caller that handles request code 3 in onActivityResult
        // receives the pick.
        activity.startActivityForResult(new Intent(activity, LanguageSelectorActivity.class).putExtra("from", from), 3);
    }

    /** The text screen: type "mic" starts voice input, any other type the keyboard. */
    public static void openAudioInput(Activity activity, String type, String inputWord) {
        // Started without waiting for a result; inputWord, null included, goes along as the
        // "inputword" extra.
        activity.startActivity(new Intent(activity, UserInputActivity.class).putExtra("type", type).putExtra("inputword", inputWord));
    }

    /**
     * The microphone and camera dialogs share one layout and differ only in message.
     */
    public static Dialog createAudioPermissionDialog(Activity activity) {
        return createDialog(activity, R.layout.dialog_permission, R.string.permission_mic);
    }

    public static Dialog createCameraPermissionDialog(Activity activity) {
        return createDialog(activity, R.layout.dialog_permission, R.string.permission_camera);
    }

    /**
     * The dialog comes back unshown, so the caller wires its buttons and calls show.
     */
    public static Dialog createLangSupportDialog(Activity activity) {
        return createDialog(activity, R.layout.dialog_lang_support, R.string.lang_support_message);
    }

    public static Dialog createPremiumDialog(Activity activity) {
        return createDialog(activity, R.layout.dialog_premium, R.string.premium_message);
    }

    /**
     * requestWindowFeature must come before setContentView, since a window feature cannot be
     * requested once content is set. Every layout passed here needs a tv_dialog_message view, or
     * findViewById returns null and setText throws.
     */
    private static Dialog createDialog(Activity activity, int layout, int message) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        return dialog;
    }
}
