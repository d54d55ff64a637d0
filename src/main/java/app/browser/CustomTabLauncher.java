/*
 * Acts as a click handler. On each click it reads the "app_url" preference and builds a VIEW
 * intent with Custom Tabs extras: a null session binder, instant apps enabled, and a toolbar color
 * when the theme supplies one. It then starts that intent from the clicked view's context. The
 * injected preference helper is the only state, and the URL is read fresh on every click rather
 * than cached.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.alvolor.speech.text.translation.voicetranslator.R;
import app.ui.ids.utils.PreferenceHelper;

// Opens the stored app URL in a Custom Tab tinted with the theme's primary color.
public final class CustomTabLauncher implements View.OnClickListener {
    public final PreferenceHelper preferences;

    public CustomTabLauncher(PreferenceHelper preferences) {
        this.preferences = preferences;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Context context = it.getContext();
        String url = this.preferences.getString("app_url");
        // A missing "app_url" value throws here, before any intent is built.
        Intrinsics.checkNotNull(url);
        Intrinsics.checkNotNullParameter(url, "url");
        Intent customTabsIntent = new Intent("android.intent.action.VIEW");
        Integer bgColor = null;
        if (context != null) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            // OR-ing in 0xff000000 forces full alpha, so a resolved 0x80123456 becomes 0xFF123456.
            bgColor = typedValue.data | 0xff000000;
        }
        // The intent was just created with no extras, so this check always passes; Custom Tabs
        // providers look for this session key even when its binder is null.
        if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            customTabsIntent.putExtras(extras);
        }
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Bundle customColorSchemeBundle = new Bundle();
        // Without a context no color was resolved, so an empty bundle is merged and the toolbar
        // keeps the provider's default.
        if (bgColor != null) {
            int toolbarColor = bgColor;
            customColorSchemeBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        customTabsIntent.putExtras(customColorSchemeBundle);
        // With no context the built intent is dropped and nothing opens.
        if (context != null) {
            customTabsIntent.setData(Uri.parse(url));
            ContextCompat.startActivity(context, customTabsIntent, null);
        }
    }
}
