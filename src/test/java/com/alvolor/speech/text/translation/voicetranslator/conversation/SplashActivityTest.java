/*
 * Robolectric tests cover the start-up chain from this package's SplashActivity to the consent
 * screen (the activities package's SplashActivity) to MainActivity, and LanguageManager's single
 * splash-ad flow when no splash ad is set up. next() moves the main looper 20 s forward so delayed
 * launches fire, then takes the next started intent. start() builds whichever activity that intent
 * names, so the test follows the chain the way the app launches it. The consent answer persists
 * across activities within a test, so a second run skips the question.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent next() {
        // Twenty seconds of looper time is enough for delayed navigation and the 15-second ad
        // timeout to fire before the next launch is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        return shadowOf(app).getNextStartedActivity();
    }

    private Activity start(Intent intent) throws Exception {
        // asSubclass throws if the named class is not an Activity, so a wrong target fails here.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void withNoAdOpensTheConsentScreenOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = next();
        // With no ad to show, the splash opens the consent screen, which has the same simple name
        // in the activities package. It does so exactly once and then finishes itself.
        assertEquals(com.alvolor.speech.text.translation.voicetranslator.activities.SplashActivity.class.getName(),
                next.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSingleSplashAdFlowEndsWhenNoSplashIsConfigured() throws Exception {
        List<String> heard = new ArrayList<>();
        // The listener records every callback into heard, in order: its error text, or a marker
        // for loaded, display and dismiss.
        new LanguageManager().loadAdsSplash(Robolectric.buildActivity(Activity.class).setup().get(), "YOUR_API_KEY", new AListener() {
            @Override
            public void onLoaded(String typeNet) {
                heard.add("loaded");
            }

            @Override
            public void onError(String typeNet, String error) {
                heard.add(error);
            }

            @Override
            public void onDisplay(String typeNet) {
                heard.add("display");
            }

            @Override
            public void onDismiss(String typeNet) {
                heard.add("dismiss");
            }
        });
        // Flurry answers from its own thread (and retries a failed fetch later): wait for the
        // first answer before the 15-second timeout is due.
        for (long end = System.currentTimeMillis() + 60000; heard.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Moving past the timeout afterwards shows that, once the first error is reported, the
        // timeout callback does not add "delay_error".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("fullOb null", heard.get(0));
        assertFalse(heard.contains("delay_error"));
    }

    @Test
    public void acceptingReachesHomeWithDefaultLanguagesAndIsAskedOnce() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity consent = start(next());
        // Accepting on the consent screen leads to MainActivity, which shows the default pair
        // English and French.
        consent.findViewById(R.id.tv_start).performClick();

        Intent home = next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Activity main = start(home);
        assertEquals("English", ((TextView) main.findViewById(R.id.tvSrcLang)).getText().toString());
        assertEquals("French", ((TextView) main.findViewById(R.id.tvTarLang)).getText().toString());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // On a second launch the consent screen finishes at once and goes straight to
        // MainActivity, because the earlier acceptance was stored.
        Activity secondConsent = start(next());
        assertTrue(secondConsent.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
