/*
 * Binds a list of saved image files to grid cells, each showing a decoded thumbnail with delete,
 * share and open actions. Rows come from fileUrl, whose items are cast to FilePath, while deletion
 * reads a Uri string at the same position in the application-wide FilePathStrings list. Delete
 * taps go through delete(), which removes media through the ContentResolver on Android 10 and
 * later and, for media it may not remove, starts the system consent prompt with request code 9001.
 * The hosting SaveActivity is then asked to refresh. Share copies the image into MediaStore and
 * opens a chooser, and tapping a thumbnail asks SaveActivity to open the file.
 */
package com.zalvono.uscc.adapter;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.uscc.MyApplication;
import com.zalvono.uscc.R;
import com.zalvono.uscc.activity.SaveActivity;
import com.zalvono.uscc.model.FilePath;

import java.io.File;
import java.util.ArrayList;

public class SaveAdapter extends RecyclerView.Adapter<SaveAdapter.MyViewHolder> {

    /**
     * Raw list whose items must be FilePath; its size sets the item count.
     */
    public ArrayList fileUrl;
    public Activity context;
    /**
     * Holds the single-element Uri array built by the most recent delete tap.
     */
    public Uri[] uri;
    public int count;


    /**
     * context must be a SaveActivity, because the click handlers cast it to call notifyAdapter and
     * openImage.
     */
    public SaveAdapter(Activity context, ArrayList fileUrl) {
        this.context = context;
        this.fileUrl = fileUrl;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_main, image_delete;
        public RelativeLayout image_share;

        public MyViewHolder(View view) {
            super(view);
            image_main = view.findViewById(R.id.img_main);
            image_delete = view.findViewById(R.id.img_delete);
            image_share = view.findViewById(R.id.relative);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootview = LayoutInflater.from(context).inflate(R.layout.new_save_adapter, parent, false);
        return new MyViewHolder(rootview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        FilePath model = (FilePath) fileUrl.get(position);
        final File file = new File(model.getPath());

        // A file that cannot be decoded gives a null bitmap, which leaves the thumbnail empty.
        holder.image_main.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        holder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                // Taken from the application's FilePathStrings at this adapter position rather
                // than from fileUrl, so the two lists must line up index for index.
                uri = new Uri[]{Uri.parse((String) MyApplication.getInstance().FilePathStrings.get(position))};

                try {
                    // notifyAdapter runs after this call whether the delete succeeded, failed or
                    // is waiting on the consent prompt.
                    delete(context, uri,9001);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Image could not be deleted", Toast.LENGTH_SHORT).show();
                }

                ((SaveActivity) context).notifyAdapter();

                // Over successive delete taps count runs 1 to 5, then resets to 0 on the fifth.
                if (count == 5) {
                    count = 0;
                }
            }
        });

        holder.image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
                // Each share tap adds a new image titled "temp" to MediaStore and shares its
                // content Uri. The insert gives null when it fails, e.g. on an undecodable file.
                String bitmapPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), myBitmap, "temp", null);
                if (bitmapPath == null) {
                    Toast.makeText(context, "Image could not be shared", Toast.LENGTH_SHORT).show();
                    return;
                }

                Uri imageUri = Uri.parse(bitmapPath);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                context.startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        });


        holder.image_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SaveActivity) context).openImage(file.getAbsolutePath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileUrl.size();
    }

    /**
     * Deletes each Uri in order. On Android 10 and later a RecoverableSecurityException ends the
     * loop, so later Uris are not tried, and the prompt's outcome returns to the activity's
     * onActivityResult under requestCode. Before Android 10 each Uri's string form is used
     * directly as a file path.
     */
    public void delete(Activity activity, Uri[] uri, int requestCode) throws IntentSender.SendIntentException {
        ContentResolver contentResolver = activity.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            try {
                for (Uri u : uri) {
                    contentResolver.delete(u, null, null);
                }

            } catch (RecoverableSecurityException e) {
                // Media owned by another app needs the user's consent before it can be deleted
                RemoteAction intent = e.getUserAction();
                PendingIntent pi = intent.getActionIntent();
                IntentSender sender = pi.getIntentSender();
                // A SendIntentException from this launch, or any other exception from the deletes,
                // reaches the caller's catch, which shows the failure toast.
                activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0, null);

            }
        } else {
            for (Uri u : uri) {
                File file = new File(String.valueOf(u));
                file.delete();
            }
        }
    }

}
