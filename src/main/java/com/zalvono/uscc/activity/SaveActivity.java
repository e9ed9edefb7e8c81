/*
 * Lists the images saved in the DCIM folder named after the app and shows them in a grid. onCreate
 * adds the grid spacing and the toolbar, starts MyAsyncTasks and adds a banner ad. The task checks
 * permissions from doInBackground; when they are missing it requests them and loads nothing, and
 * onRequestPermissionsResult starts the task again once they are granted. On Android 10 and up the
 * images come from a MediaStore query on RELATIVE_PATH, and below that from listing the folder
 * itself. Both paths fill filePaths and MyApplication's FilePathStrings, and onPostExecute puts a
 * new SaveAdapter over filePaths. openImage and notifyAdapter, not called within this class, open
 * ImageSaveActivity for one path or reload the list.
 */
package com.zalvono.uscc.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.uscc.GridSpacingItemDecoration;
import com.zalvono.uscc.MyApplication;
import com.zalvono.uscc.R;
import com.zalvono.uscc.adapter.SaveAdapter;
import com.zalvono.uscc.ads.gads.AdmobBanner;
import com.zalvono.uscc.model.FilePath;
import com.zalvono.uscc.utils.FileUtilsNew;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class SaveActivity extends AppCompatActivity
{
    public RecyclerView recyclerView;
    public TextView txt_data;
    public SaveAdapter adapter;
    /**
     * Set only by the pre-Android-10 branch; on newer versions it stays null.
     */
    public File[] listFile;
    /**
     * Holds FilePath items. Each permitted load replaces it with a new list, written on the
     * background thread and handed to a new adapter in onPostExecute.
     */
    public ArrayList filePaths = new ArrayList();
    public Toolbar toolbar;
    public boolean isActionMode = false;
    public ArrayList selectedItems = new ArrayList();
    /**
     * spanCount is both the grid's number of columns and what the spacing decoration divides by.
     */
    public int spanCount = 2;
    public int spacing = 20;
    public boolean includeEdge = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.Camera));
        setContentView(R.layout.save_activity);

        findViewById();

        // Added once here; reloads build a new adapter and layout manager but add no further
        // decorations, so the spacing never stacks up.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        toolbar = findViewById(R.id.lltoolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }
        // This first load runs before permissions are known. If they are missing, the run only
        // requests them, and the empty-list message shows until the permission result starts a
        // second run.
        new MyAsyncTasks().execute();

        LinearLayout adContainerView = findViewById(R.id.admob_banner_container);
        new AdmobBanner(this, adContainerView, new AdmobBanner.MyBannerListener() {
            @Override
            public void OnBannerLoaded() {

            }
            @Override
            public void OnBannerFailedToLoad(String error) {
            }
        },getString(R.string.admob_banner));
    }


    /**
     * A private no-argument overload, separate from the framework's findViewById(int) that it
     * calls.
     */
    private void findViewById() {
        recyclerView = findViewById(R.id.recyclerview);
        txt_data = findViewById(R.id.txt_data);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.album));
    }


    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(SaveActivity.this, StartActivity.class);
        // Unlike the return path in ImageSaveActivity, only CLEAR_TOP is set here, with no
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.side_out);
        super.onBackPressed();
    }


    /**
     * Returns true only when every permission checked is held. Otherwise it starts a request with
     * code 1 and returns false at once, and the answer arrives later in
     * onRequestPermissionsResult. On Android 13 and up it checks image reading and camera access;
     * below that it checks only storage reading, although the request also asks for write and
     * camera.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED)
            {
                return true;
            }
            else
            {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.CAMERA}, 1);
                return false;
            }
        }
        else
        {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
            {
                return true;
            } else
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 1);
                return false;
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one isPermissionGranted uses, is handled. On Android 13 and up
        // the first two results (images, then camera, in request order) must both be granted;
        // below that only the first, storage reading. An empty result array starts no reload.
        switch (requestCode) {
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                        new MyAsyncTasks().execute();
                    }
                    break;
                } else {
                    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        new MyAsyncTasks().execute();
                    }
                    break;
                }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reloads from scratch: the list is rebuilt and a new adapter replaces the old one.
     */
    public void notifyAdapter() {
        new MyAsyncTasks().execute();
    }

    /**
     * Any exception from starting the activity is swallowed, so a failed open does nothing
     * visible.
     */
    public void openImage(String path) {
        try {
            Intent save = new Intent(SaveActivity.this, ImageSaveActivity.class);
            save.putExtra("link_photo_es", path);
            startActivity(save);
        } catch (Exception e) {
        }
    }

    /**
     * execute() runs tasks one at a time on AsyncTask's serial executor, so a reload started while
     * another is running waits instead of interleaving with it.
     */
    public class MyAsyncTasks extends AsyncTask<Void, Void, Void>
    {
        public ProgressDialog progressDialog;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SaveActivity.this);
            progressDialog.setMessage("Please Wait...");
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... voids) {

            // When this is false, neither list is reset, and onPostExecute builds the adapter over
            // whatever filePaths held before.
            if (isPermissionGranted())
            {
                filePaths = new ArrayList();
                // Kept parallel to filePaths: same order, one entry per image. It holds content
                // URI strings on Android 10 and up, and absolute paths below that.
                MyApplication.getInstance().FilePathStrings = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    String selection = MediaStore.Images.Media.RELATIVE_PATH +" like ? ";
                    String[] projection = new String[] {
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.ImageColumns.DATE_TAKEN,
                            MediaStore.Images.Media.TITLE,
                            MediaStore.Images.Media.MIME_TYPE,
                            MediaStore.Images.Media.RELATIVE_PATH};
                    // LIKE pattern over RELATIVE_PATH. For an app_name of "Foo" it becomes
                    // "%DCIM/Foo/%", which matches "DCIM/Foo/" but not a sibling such as "DCIM/Foo2/".
                    String[] selectionargs = new String[]{"%" + Environment.DIRECTORY_DCIM + File.separator + getResources().getString(R.string.app_name) + File.separator + "%"};
                    // No direction is given, so rows come back in ascending DATE_TAKEN order,
                    // oldest first, which is the reverse of the pre-Android-10 branch.
                    String sortOrder = MediaStore.Images.ImageColumns.DATE_TAKEN;

                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionargs, sortOrder);
                    int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH);
                    while (cursor.moveToNext()) {

                        // Builds each content URI from the row's _ID, so ID 42 becomes
                        // EXTERNAL_CONTENT_URI followed by /42. The string form goes to
                        // FilePathStrings, and FileUtilsNew.getPath turns the URI into the path
                        // stored in FilePath.
                        Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(idColumn));
                        MyApplication.getInstance().FilePathStrings.add(String.valueOf(contentUri));
                        String filepath = FileUtilsNew.getPath(SaveActivity.this, contentUri);
                        FilePath filePath = new FilePath(filepath);
                        filePaths.add(filePath);

                    }
                    cursor.close();
                }
                else
                {

                    // When this folder does not exist or is not a directory, nothing is listed and
                    // both lists stay empty.
                    File filemainDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator +  getString(R.string.app_name));
                    if (filemainDir.isDirectory()) {
                        // listFiles returns every entry in the folder, and each one becomes a grid
                        // item without any filtering by type.
                        listFile = filemainDir.listFiles();
                        // Newest files first
                        Arrays.sort(listFile, new Comparator() {
                            // Compares rather than subtracts the long times, so no cast to int can
                            // overflow. For times 200 and 100 it returns -1, which puts the 200
                            // file first. Equal times return 0, and Arrays.sort on objects is
                            // stable, so those files keep their listFiles order.
                            public int compare(Object o1, Object o2) {
                                if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                                    return -1;
                                }
                                if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        // Fills both lists in the same sorted order, which keeps their indexes
                        // aligned.
                        for (int i = 0; i < listFile.length; i++) {
                            FilePath filePath = new FilePath(listFile[i].getAbsolutePath());
                            MyApplication.getInstance().FilePathStrings.add(listFile[i].getAbsolutePath());
                            filePaths.add(filePath);
                        }

                    }

                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // Each load installs a new GridLayoutManager with spanCount columns.
            recyclerView.setLayoutManager(new GridLayoutManager(SaveActivity.this, spanCount));
            adapter = new SaveAdapter(SaveActivity.this, filePaths);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The message is set only when the loaded list is empty.
            if(filePaths.size() == 0){
                txt_data.setText("Opps! No Item Found");
            }
        }
    }

}
