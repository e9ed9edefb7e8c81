/*
 * Helpers shared by the Robolectric tests. setUpMedia must run before anything touches MediaStore
 * or starts an AsyncTask. finishTasks drains the main looper, and touch and tap dispatch synthetic
 * MotionEvents in the view's own coordinates.
 */
package com.zalvono.uscc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.common.util.concurrent.MoreExecutors;
import com.zalvono.uscc.stubs.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What the tests share: the device's media provider and permissions, tasks run at once, taps.
 */
public class TestUtil {

    public static void setUpMedia() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // A direct executor runs each AsyncTask's background work on the calling thread, so its
        // results only need a main-looper idle to be delivered.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
    }

    public static void finishTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void touch(View view, int action, float x, float y, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, now);
        // Down and up share one timestamp, so the pair has zero duration and reads as a tap rather
        // than a long press.
        touch(view, MotionEvent.ACTION_UP, x, y, now);
    }
}
