/*
 * Robolectric tests of ImageSaveActivity opened on one saved PNG. Each test starts from the
 * activity that setUp builds and checks one thing: the image it shows and the full-size fragment
 * opened by a tap, the share Intents from its four buttons, or the screens opened by the creation
 * button and Back.
 */
package com.zalvono.uscc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zalvono.uscc.R;
import com.zalvono.uscc.TestUtil;
import com.zalvono.uscc.fragment.FullImageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedImageTest {
    String path;
    ImageSaveActivity saved;

    @Before
    public void setUp() throws Exception {
        TestUtil.setUpMedia();
        path = AlbumTest.save("a.png", 1000);
        // setup() takes the activity through create, start and resume, so its views exist when a
        // test starts; the saved file's path goes in through the "link_photo_es" extra.
        saved = Robolectric.buildActivity(ImageSaveActivity.class, new Intent().putExtra("link_photo_es", path)).setup().get();
    }

    @Test
    public void showsTheImageWithNoDialogLeftOpenAndTheFullViewOnATap() {
        ImageView image = saved.findViewById(R.id.img_save);
        assertEquals(20, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // getLatestDialog gives null if the activity never showed a dialog, and this line would
        // then throw; the check is that the dialog it showed is closed once setup ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        image.performClick();
        TestUtil.finishTasks();
        Fragment full = saved.getSupportFragmentManager().findFragmentById(R.id.contain_layout);
        assertTrue(full instanceof FullImageFragment);
        assertEquals(path, full.getArguments().getString("PATH"));
        // The fragment's own view must show a bitmap as wide as the activity's, and it must load
        // it from the same path it got in its arguments.
        assertEquals(20, ((BitmapDrawable) ((ImageView) full.getView()).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void shareButtonsSendThePngToTheirApp() {
        int[] buttons = {R.id.rl_facebook, R.id.rl_intagram, R.id.rl_whatsapp, R.id.rl_share};
        // packages[i] is the package expected on the send Intent of buttons[i]; the generic share
        // button expects null, so its Intent names no app.
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < buttons.length; i++) {
            saved.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the Intent it returns, so each pass sees the Intent
            // started by its own click.
            Intent chooser = shadowOf(saved).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/png", send.getType());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(packages[i], send.getPackage());
        }
    }

    @Test
    public void creationOpensTheAlbumAndBackGoesHome() {
        saved.findViewById(R.id.imgcreation).performClick();
        assertEquals(SaveActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());

        // The creation Intent was already taken from the queue above, so the next one read must
        // come from Back.
        saved.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
    }
}
