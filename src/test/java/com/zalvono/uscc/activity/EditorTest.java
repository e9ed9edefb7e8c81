/*
 * Robolectric tests of MainActivity, the editor. setUp puts a 40x20 bitmap into
 * MyApplication.cutOut before starting the activity, as StartActivity does, so frame_main's first
 * child is a CutView holding that bitmap. Icons are hit by tapping frame_main_final at corners
 * read from getPoints. List tiles are hit at multiples of the HorizontalListView's height, which
 * is taken as one tile's width. The tests cover flip and duplicate, background tiles including
 * pick-and-crop, opacity, stickers, saving to DCIM and the double-back exit.
 */
package com.zalvono.uscc.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zalvono.uscc.MyApplication;
import com.zalvono.uscc.R;
import com.zalvono.uscc.TestUtil;
import com.zalvono.uscc.View.CutView;
import com.zalvono.uscc.View.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    MainActivity main;
    RelativeLayout frame;
    View frameFinal;
    Bitmap cutOut;

    @Before
    public void setUp() {
        // The media provider and the direct AsyncTask executor must be in place before the
        // activity starts, for the pick, crop and save flows.
        TestUtil.setUpMedia();
        cutOut = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        MyApplication.getInstance().cutOut = cutOut;
        main = Robolectric.setupActivity(MainActivity.class);
        frame = main.findViewById(R.id.frame_main);
        frameFinal = main.findViewById(R.id.frame_main_final);
    }

    @Test
    public void cutOutIsShownAndItsIconsFlipAndDuplicateIt() {
        CutView cut = (CutView) frame.getChildAt(0);
        assertSame(cutOut, cut.bitmap);
        float[] p = cut.getPoints();
        // Corner 2-3 is the flip icon. The flip replaces cut.bitmap with a new bitmap made from
        // the old one.
        TestUtil.tap(frameFinal, p[2], p[3]);
        // Robolectric's bitmaps record the matrix that made them: the new one mirrors the old.
        assertSame(cutOut, shadowOf(cut.bitmap).getCreatedFromBitmap());
        float[] point = {1, 0};
        shadowOf(cut.bitmap).getCreatedFromMatrix().mapPoints(point);
        // A horizontal mirror maps (1, 0) to (-1, 0), which neither the identity nor a vertical
        // flip would do.
        assertArrayEquals(new float[]{-1, 0}, point, 0);

        TestUtil.tap(frameFinal, p[4], p[5]);
        assertEquals(2, frame.getChildCount());
        // Corner 4-5 duplicates the view: a second CutView is added and becomes the static
        // mCurrentView.
        assertSame(frame.getChildAt(1), MainActivity.mCurrentView);
    }

    @Test
    public void backgroundTilesSetAnImageAColourAndACroppedPhoto() throws Exception {
        HorizontalListView list = main.findViewById(R.id.listview);
        ImageView background = main.findViewById(R.id.img_main);
        int size = list.getHeight();
        // With square tiles as wide as the list is high, x = 2.5 times the height is the centre of
        // tile index 2; for example, 250 when the height is 100.
        TestUtil.tap(list, 2.5f * size, size / 2f);
        assertSame(main.bitmapbackground.get(2), ((BitmapDrawable) background.getDrawable()).getBitmap());

        TestUtil.tap(list, 1.5f * size, size / 2f);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUtil.finishTasks();
        assertNull(((BitmapDrawable) background.getDrawable()).getBitmap());
        assertEquals(main.initialColor, ((ColorDrawable) background.getBackground()).getColor());

        TestUtil.tap(list, 0.5f * size, size / 2f);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // A 300x200 image inserted into the media provider gives the picker result a real Uri.
        Uri photo = Uri.parse(MediaStore.Images.Media.insertImage(main.getContentResolver(),
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), "photo", null));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        // The crop activity is actually run, so it writes its output file. The 200x200 result is a
        // square taken from the 300x200 photo.
        Activity cropActivity = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Intent cropped = shadowOf(cropActivity).getResultIntent();
        Bitmap square = BitmapFactory.decodeFile(cropped.getData().getPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), cropped);
        Bitmap set = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // Back in the editor, the square crop is set as a 600x600 background, so it is scaled up
        // from its 200x200 output.
        assertEquals(600, set.getWidth());
        assertEquals(600, set.getHeight());
    }

    @Test
    public void opacitySetsTheAlphaOfTheViewInEdit() {
        main.findViewById(R.id.rl_opacity).performClick();
        SeekBar seek = main.findViewById(R.id.seek_brightness);
        assertEquals(View.VISIBLE, seek.getVisibility());
        // The expected alpha fits progress divided by 100: 50 gives 0.5 on the current view.
        seek.setProgress(50);
        assertEquals(0.5f, MainActivity.mCurrentView.getAlpha(), 0);
    }

    @Test
    public void stickerTileAddsACutViewThatItsDeleteIconRemoves() {
        main.findViewById(R.id.rl_sticker).performClick();
        // Opening the sticker panel leaves work on the main looper; idling first lets the sticker
        // list lay out before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalListView list = main.findViewById(R.id.listSticker);
        int size = list.getHeight();
        TestUtil.tap(list, 1.5f * size, size / 2f);
        assertEquals(2, frame.getChildCount());
        // The new view is counted at once, but its bitmap is checked only after pending tasks have
        // run.
        TestUtil.finishTasks();
        CutView sticker = (CutView) frame.getChildAt(1);
        assertSame(main.bitmapSticker.get(1), sticker.bitmap);

        float[] p = sticker.getPoints();
        // Corner 0-1 is the delete icon, which removes the sticker's view from the frame and
        // leaves only the cut-out.
        TestUtil.tap(frameFinal, p[0], p[1]);
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void saveWritesAPngIntoTheAppsDcimFolderAndOpensIt() {
        main.findViewById(R.id.btn_save).performClick();
        TestUtil.finishTasks();
        Intent saved = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageSaveActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("link_photo_es"));
        // The PNG must land directly in DCIM/<app_name> in public storage, the same folder
        // AlbumTest's scan reads.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), main.getString(R.string.app_name)),
                file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        // A saved width equal to frame_main_final's width ties the PNG to a render of that view.
        assertEquals(frameFinal.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void backTwiceWithinTwoSecondsReturnsHome() {
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press counts as a first press again:
        // nothing starts and the editor stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // This press comes right after the previous one, within the window, so it starts
        // StartActivity and finishes the editor.
        main.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
