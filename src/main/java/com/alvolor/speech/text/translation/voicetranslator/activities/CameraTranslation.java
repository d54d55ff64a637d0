/*
 * Photographs a page with the system camera into a cache file and runs Tesseract OCR on it in the
 * chosen language, off the main thread. It then shows the recognised text and passes it to
 * TranslateTask, which translates it into the saved target language. The OCR language code and
 * name are picked in LanguagesOcr, returned as result extras, and kept in preferences. A progress
 * layout stays up from the camera result until no text is found or the translation succeeds or
 * fails.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.File;
import java.util.Locale;

import app.ui.ids.utils.LanguageUtils;
import app.ui.ids.utils.PreferenceHelper;
import app.ui.ids.utils.TranslateTask;

/**
 * Camera translation: the text in a picture, read in the chosen language, and its translation
 * into the target language.
 */
public class CameraTranslation extends BaseActivity {
    /**
     * Request codes. The language screen must also reply with PICK_LANGUAGE as its result code for
     * the choice to be applied.
     */
    private static final int PICK_LANGUAGE = 8;
    private static final int TAKE_PICTURE = 9;

    /**
     * A fixed path, so each new photo overwrites the last one.
     */
    private File picture;
    private String ocrLangCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_translation);
        // The "pictures" cache folder must be covered by the FileProvider registered under the
        // authority used in takePicture.
        picture = new File(new File(getCacheDir(), "pictures"), "camera.jpg");
        PreferenceHelper prefs = PreferenceHelper.getInstance(this);
        // Falls back to English until a language has been picked.
        ocrLangCode = prefs.prefs.getString("ocr_lang_code", "en");
        ((TextView) findViewById(R.id.tv_spinner_lang)).setText(prefs.prefs.getString("ocr_lang_name", "English"));
        findViewById(R.id.tv_spinner_lang).setOnClickListener(v ->
                startActivityForResult(new Intent(this, LanguagesOcr.class), PICK_LANGUAGE));
        findViewById(R.id.iv_retake).setOnClickListener(v -> takePicture());
        findViewById(R.id.iv_copy).setOnClickListener(v -> {
            PreferenceHelper.getInstance(this).putBoolean("is_from_app", true);
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                    ClipData.newPlainText("ocr_copy", ((TextView) findViewById(R.id.tv_ocr_output)).getText()));
            LanguageUtils.showToast(this, getString(R.string.text_copied));
        });
        findViewById(R.id.iv_toolbar_icon).setOnClickListener(v -> onBackPressed());
    }

    private void takePicture() {
        // The folder may not exist on first use, and the camera app needs it in order to write the
        // file.
        picture.getParentFile().mkdirs();
        // A content URI from FileProvider is handed to the camera app in place of a raw file path;
        // the authority is the package name plus ".files".
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".files", picture);
        // The write grant lets the camera app save the photo into our file.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the language screen counts only if its result code equals PICK_LANGUAGE
        // (not RESULT_OK) and it carries data.
        if (requestCode == PICK_LANGUAGE && resultCode == PICK_LANGUAGE && data != null) {
            // Both the code and the name are saved, so the next launch restores the OCR language
            // and its label.
            ocrLangCode = data.getStringExtra("language_code");
            PreferenceHelper.getInstance(this).putString("ocr_lang_code", ocrLangCode);
            PreferenceHelper.getInstance(this).putString("ocr_lang_name", data.getStringExtra("language_name"));
            ((TextView) findViewById(R.id.tv_spinner_lang)).setText(data.getStringExtra("language_name"));
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            // The progress layout is hidden again only in showText or in the translation
            // callbacks.
            findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
            new RecognizeTask(this).execute();
        }
    }

    /** Reads the picture off the main thread. */
    private static class RecognizeTask extends AsyncTask<Void, Void, String> {
        private final CameraTranslation activity;
        private final String language;

        RecognizeTask(CameraTranslation activity) {
            this.activity = activity;
            // The Tesseract data names use three-letter ISO 639-2 codes, so the two-letter code is
            // converted, e.g. "en" gives "eng" and "fr" gives "fra".
            this.language = new Locale(activity.ocrLangCode).getISO3Language();
        }

        @Override
        protected String doInBackground(Void... voids) {
            TessBaseAPI ocr = new TessBaseAPI();
            // Loads the trained data for that three-letter code from the tessdata folder under the
            // app's files directory.
            ocr.init(new File(activity.getFilesDir(), "tessdata").getPath(), language);
            ocr.setImage(activity.picture);
            String text = ocr.getUTF8Text();
            // end() frees the native OCR engine; the text was already copied into a Java string.
            ocr.end();
            return text;
        }

        @Override
        protected void onPostExecute(String text) {
            // Runs on the main thread, so showText can update views.
            activity.showText(text);
        }
    }

    private void showText(String text) {
        ((TextView) findViewById(R.id.tv_ocr_input)).setText(text);
        ((TextView) findViewById(R.id.tv_ocr_output)).setText("");
        // Output that is empty or only whitespace stops here: the progress layout is hidden and a
        // toast is shown.
        if (text.trim().isEmpty()) {
            findViewById(R.id.layout_progress).setVisibility(View.GONE);
            LanguageUtils.showToast(this, getString(R.string.no_text_found));
            return;
        }
        // Defaults to French when no target language has been saved.
        String target = PreferenceHelper.getInstance(this).prefs.getString("tar_lang_code", "fr");
        // Newlines from the OCR lines become spaces before translation; the source is the
        // two-letter OCR code, e.g. "en" rather than "eng".
        new TranslateTask(new TranslateTask.TranslateCallback() {
            @Override
            public void onSuccess(String translatedText) {
                // Both callbacks hide the progress layout, so it comes down whether translation
                // succeeds or fails.
                findViewById(R.id.layout_progress).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_ocr_output)).setText(translatedText);
            }

            @Override
            public void onError() {
                findViewById(R.id.layout_progress).setVisibility(View.GONE);
                LanguageUtils.showToast(CameraTranslation.this, getString(R.string.result_not_found));
            }
        }, text.replace('\n', ' '), ocrLangCode, target).execute();
    }
}
