package z.g.b.b.e.r;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel.GoogleTranslation;

import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Shared helpers: the translation call, the network and accessibility checks, and logging.
 */
public final class e {
    /**
     * The translation service's base URL; the system property "translate.url" points it
     * elsewhere, such as at a server on this machine.
     */
    public static String baseUrl() {
        return System.getProperty("translate.url", "https://translation.googleapis.com/");
    }

    /** Google Cloud Translation v2. */
    public interface TranslationApi {
        @GET("language/translate/v2")
        Call<GoogleTranslation> translate(@Query("q") String q, @Query("target") String target,
                                          @Query("source") String source, @Query("key") String key);
    }

    /** Translates text from source into target; answers arrive on the main thread. */
    public static Call<GoogleTranslation> h(String text, String target, String source, String key) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TranslationApi.class)
                .translate(text, target, source, key);
    }

    /** Whether a network connection is up. */
    public static boolean h0(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean W(Context context) {
        return h0(context);
    }

    /** Whether this app's accessibility service is turned on. */
    public static boolean Z(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(context.getPackageName() + "/");
    }

    /** Whether text contains other; bit 2 of mask leaves ignoreCase at its default, false. */
    public static boolean x0(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    public static void W3(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void I3(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void k4(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
