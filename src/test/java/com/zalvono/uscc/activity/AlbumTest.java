/*
 * Robolectric tests of SaveActivity, the album of images kept under DCIM/<app name>. save()
 * inserts a PNG through MediaStore with a relative path and date taken, and returns its _data file
 * path. album() starts the activity and drains its scan, and grid() lays the RecyclerView out so
 * its cells exist. The tests cover the empty state, date order, opening, sharing and deleting from
 * cells, sharing undecodable data, the permission path and the gap arithmetic of
 * GridSpacingItemDecoration.
 */
package com.zalvono.uscc.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.uscc.GridSpacingItemDecoration;
import com.zalvono.uscc.R;
import com.zalvono.uscc.TestUtil;
import com.zalvono.uscc.model.FilePath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Before
    public void setUp() {
        TestUtil.setUpMedia();
    }

    /**
     * Built from the app_name string, so renaming the app moves the folder these tests write to.
     */
    static final String FOLDER = "DCIM/" + RuntimeEnvironment.getApplication().getString(R.string.app_name);

    /**
     * Saves a PNG as the editor does, taken at the given time; returns its file path.
     */
    static String save(String name, long dateTaken) throws Exception {
        return save(FOLDER, name, dateTaken);
    }

    static String save(String folder, String name, long dateTaken) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The relative path and DATE_TAKEN are what the tests below rely on for folder membership
        // and oldest-first order.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream out = resolver.openOutputStream(uri);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The _data column gives the on-disk path. The album passes that path as link_photo_es,
        // and the delete test checks the same path.
        Cursor cursor = resolver.query(uri, new String[]{"_data"}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }

    SaveActivity album() {
        SaveActivity album = Robolectric.setupActivity(SaveActivity.class);
        TestUtil.finishTasks();
        return album;
    }

    RecyclerView grid(SaveActivity album) {
        RecyclerView grid = album.findViewById(R.id.recyclerview);
        // Without a measure and layout the RecyclerView has no child views; 320 by 1000 gives room
        // for the cells these tests reach.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 1000);
        return grid;
    }

    @Test
    public void emptyAlbumSaysSoAndLeavesOutASiblingFolder() throws Exception {
        // The folder FOLDER + "2" starts with the album folder's name, so this checks that the
        // scan matches the folder exactly and not by prefix.
        save(FOLDER + "2", "a.png", 1000);
        SaveActivity album = album();
        assertEquals(0, album.adapter.getItemCount());
        assertEquals("Opps! No Item Found", ((TextView) album.findViewById(R.id.txt_data)).getText().toString());
    }

    @Test
    public void savedImagesShowOldestFirstAndCanBeOpenedSharedAndDeleted() throws Exception {
        // Saved newest first, so an oldest-first grid cannot just reflect insertion order.
        String newer = save("b.png", 2000);
        String older = save("a.png", 1000);
        SaveActivity album = album();
        RecyclerView grid = grid(album);
        assertEquals(2, grid.getChildCount());

        // Cell 0 must hold older (taken at 1000), ahead of newer (taken at 2000).
        grid.getChildAt(0).findViewById(R.id.img_main).performClick();
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(ImageSaveActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(older, open.getStringExtra("link_photo_es"));

        grid.getChildAt(1).findViewById(R.id.relative).performClick();
        // Sharing goes through a chooser, so the ACTION_SEND intent is the EXTRA_INTENT inside the
        // intent that was started.
        Intent send = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        grid.getChildAt(0).findViewById(R.id.img_delete).performClick();
        TestUtil.finishTasks();
        // Delete removes the file itself, and after a fresh layout only newer is left, at index 0
        // of filePaths.
        assertFalse(new File(older).exists());
        assertEquals(1, grid(album).getChildCount());
        assertEquals(newer, ((FilePath) album.filePaths.get(0)).getPath());
    }

    @Test
    public void sharingAnUndecodableImageSaysItFailed() throws Exception {
        FileOutputStream out = new FileOutputStream(save("a.png", 1000));
        out.write("not an image".getBytes());
        out.close();
        // As on a device, an undecodable file decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        SaveActivity album = album();
        grid(album).getChildAt(0).findViewById(R.id.relative).performClick();
        assertNull(shadowOf(album).getNextStartedActivity());
        assertEquals("Image could not be shared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionsItAsksForThemAndScansOnceGranted() throws Exception {
        save("a.png", 1000);
        String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        // With both permissions denied, the activity must request them together and show nothing,
        // even though an image exists.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        SaveActivity album = album();
        assertArrayEquals(permissions, shadowOf(album).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, album.adapter.getItemCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // The grant is delivered by hand with request code 1 and two granted results; the scan
        // then finds the saved image.
        album.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestUtil.finishTasks();
        assertEquals(1, album.adapter.getItemCount());
    }

    @Test
    public void gridDecorationGivesEqualGapsWithAndWithoutEdges() {
        // Positions come from each view's tag, so positions 0 and 4 can be checked without an
        // adapter or a layout pass.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int getChildAdapterPosition(View child) {
                return (Integer) child.getTag();
            }
        };
        View first = new View(RuntimeEnvironment.getApplication());
        first.setTag(0);
        View middle = new View(RuntimeEnvironment.getApplication());
        middle.setTag(4);
        Rect out = new Rect();
        new GridSpacingItemDecoration(3, 30, true).getItemOffsets(out, first, parent, null);
        // With 3 columns, spacing 30 and edges, the expected values fit left = 30 - c*10 and right
        // = (c+1)*10 for column c. Position 0 is column 0 of the first row, so it expects left 30,
        // right 10, and top and bottom 30.
        assertEquals(new Rect(30, 30, 10, 30), out);
        out = new Rect();
        new GridSpacingItemDecoration(3, 30, true).getItemOffsets(out, middle, parent, null);
        // Position 4 is column 1 of row two, so it expects left 20, right 20, no top, and bottom
        // 30.
        assertEquals(new Rect(20, 0, 20, 30), out);
        out = new Rect();
        new GridSpacingItemDecoration(3, 30, false).getItemOffsets(out, first, parent, null);
        // Without edges, gaps fall only between cells. Position 0 expects left 0 and right 20, and
        // position 4 expects 10 and 10 with top 30. Neighbouring right and left offsets add up to
        // 30 (20+10, 10+20).
        assertEquals(new Rect(0, 0, 20, 0), out);
        out = new Rect();
        new GridSpacingItemDecoration(3, 30, false).getItemOffsets(out, middle, parent, null);
        assertEquals(new Rect(10, 30, 10, 0), out);
    }
}
