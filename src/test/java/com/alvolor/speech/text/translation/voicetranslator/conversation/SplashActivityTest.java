package com.alvolor.speech.text.translation.voicetranslator.conversation;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void withNoAdOpensTheConsentScreenOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(com.alvolor.speech.text.translation.voicetranslator.activities.SplashActivity.class.getName(),
                next.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
