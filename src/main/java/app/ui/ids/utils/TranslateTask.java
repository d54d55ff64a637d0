package app.ui.ids.utils;

import android.os.AsyncTask;

import com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel.GoogleTranslation;

import java.util.List;

import retrofit2.Response;

/**
 * Translates text from source into target off the main thread, through the same translation
 * service as AppUtils.translate, and reports the first translation or an error on the main
 * thread.
 */
public class TranslateTask extends AsyncTask<Void, Void, String> {
    /**
     * Both methods run on the main thread, called from onPostExecute.
     */
    public interface TranslateCallback {
        void onSuccess(String translatedText);

        void onError();
    }

    private static final String KEY = "YOUR_API_KEY";

    private final TranslateCallback callback;
    private final String text;
    private final String source;
    private final String target;

    public TranslateTask(TranslateCallback callback, String text, String source, String target) {
        this.callback = callback;
        this.text = text;
        this.source = source;
        this.target = target;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // execute() blocks until the reply arrives, which is allowed only because this runs on
            // the background thread.
            Response<GoogleTranslation> response = AppUtils.translate(text, target, source, KEY).execute();
            GoogleTranslation body = response.body();
            // An HTTP error, an empty body or a body without data all fall through to null, which
            // onPostExecute reports through onError.
            if (response.isSuccessful() && body != null && body.getData() != null) {
                List<com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel.Translation> translations = body.getData().getTranslations();
                // Only the first translation is used; an empty or missing list counts as an error.
                if (translations != null && !translations.isEmpty()) {
                    return translations.get(0).getTranslatedText();
                }
            }
        } catch (Exception ex) {
            // no network or no service: reported as an error below
        }
        // Null is the only error signal, so a first translation whose text is null is also
        // reported through onError.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            callback.onError();
        } else {
            callback.onSuccess(result);
        }
    }
}
