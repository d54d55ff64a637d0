package app.ui.ids.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel.GoogleTranslation;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Shared helpers: the translation call, the network and accessibility checks, and logging.
 */
public final class AppUtils {
    /**
     * The translation service's base URL; the system property "translate.url" points it
     * elsewhere, such as at a server on this machine.
     */
    public static String baseUrl() {
        // Falls back to the public endpoint when "translate.url" is not set.
        return System.getProperty("translate.url", "https://translation.googleapis.com/");
    }

    /** Google Cloud Translation v2. */
    public interface TranslationApi {
        /**
         * All four values go as query parameters; key is the API key sent with each request.
         */
        @GET("language/translate/v2")
        Call<GoogleTranslation> translate(@Query("q") String q, @Query("target") String target,
                                          @Query("source") String source, @Query("key") String key);
    }

    /** Translates text from source into target; answers arrive on the main thread. */
    public static Call<GoogleTranslation> translate(String text, String target, String source, String key) {
        // A new Retrofit client and service are built on every call. Answers are posted to the
        // main looper, so onResponse and onFailure may touch views.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TranslationApi.class)
                .translate(text, target, source, key);
    }

    /** Whether a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether this app's accessibility service is turned on. */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The trailing "/" ends the package name, so "com.example.app/" does not match an entry
        // for "com.example.apps/".
        return enabled != null && enabled.contains(context.getPackageName() + "/");
    }

    public static void logWarning(String message, Throwable throwable) {
        // Both helpers log under the tag "Ads".
        Log.w("Ads", message, throwable);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
