/*
 * Robolectric tests of app start-up. The launcher entry must resolve to SplashActivity, which
 * after about three seconds forwards its extras to StartActivity and finishes. StartActivity's
 * buttons then hand off to the picker, the editor and the album. The second test drives a pick end
 * to end: it inserts a real bitmap into the media provider prepared by TestUtil and feeds its Uri
 * back as the picker result.
 */
package com.zalvono.uscc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.zalvono.uscc.activity.MainActivity;
import com.zalvono.uscc.activity.SaveActivity;
import com.zalvono.uscc.activity.SplashActivity;
import com.zalvono.uscc.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTheSplashAndAfterThreeSecondsTheHomeScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zalvono.uscc");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // These extras must reappear on the Intent the splash starts, which checks that all three
        // keys are copied across.
        launch.putExtra("package_name", "p").putExtra("browser_link", "b").putExtra("youtube_id", "y");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idling 2900 ms and then 200 ms more brackets the delay: nothing has started by 2.9 s,
        // and the StartActivity intent is there by 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p", next.getStringExtra("package_name"));
        assertEquals("b", next.getStringExtra("browser_link"));
        assertEquals("y", next.getStringExtra("youtube_id"));
        assertTrue(splash.isFinishing());
        StartActivity home = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        // Building StartActivity from the forwarded intent checks that it starts with those extras
        // and inflates the layout holding the gallery button.
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_gallery).getVisibility());
    }

    @Test
    public void homePicksTheCutOutForTheEditorAndOpensTheAlbum() {
        // Gives insertImage below a media provider to write into and lets StartActivity's content
        // resolver read the photo back.
        TestUtil.setUpMedia();
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse(MediaStore.Images.Media.insertImage(start.getContentResolver(),
                Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), "photo", null));
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // A 30x20 bitmap must come back as 30x20, which shows that the picked Uri itself was
        // decoded into cutOut.
        assertEquals(30, MyApplication.getInstance().cutOut.getWidth());
        assertEquals(20, MyApplication.getInstance().cutOut.getHeight());
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // The album button needs no result, so its Intent appears through getNextStartedActivity
        // rather than the for-result queue.
        start.findViewById(R.id.btn_recent).performClick();
        assertEquals(SaveActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
