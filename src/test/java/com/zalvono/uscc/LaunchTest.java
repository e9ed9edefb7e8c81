package com.zalvono.uscc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalvono.uscc.activity.SplashActivity;
import com.zalvono.uscc.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensStartAfterThreeSecondsWithItsExtras() {
        Intent launch = new Intent().putExtra("package_name", "p").putExtra("browser_link", "b").putExtra("youtube_id", "y");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p", next.getStringExtra("package_name"));
        assertEquals("b", next.getStringExtra("browser_link"));
        assertEquals("y", next.getStringExtra("youtube_id"));
        assertTrue(splash.isFinishing());
    }
}
