/*
 * Shows one saved image, whose file path arrives as an intent extra, and lets the user share it or
 * open it full screen. onCreate binds the views, decodes the path into the preview, wires the four
 * share buttons and the preview to onClick, places a native ad and starts loading an interstitial.
 * The path kept in link is read again by share and when opening the full view. onClick sends each
 * share button to share with a label that picks the target package, and sends the preview to
 * showFragment, which stacks a FullImageFragment carrying the same path. Back, from the key or the
 * toolbar's home arrow, goes to StartActivity, and the creation icon goes to SaveActivity.
 */
package com.zalvono.uscc.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvono.uscc.R;
import com.zalvono.uscc.ads.gads.AdmobInterstitial;
import com.zalvono.uscc.ads.gads.AdmobNativeAdvance;
import com.zalvono.uscc.fragment.FullImageFragment;

import pl.droidsonroids.gif.GifImageView;

public class ImageSaveActivity extends AppCompatActivity implements View.OnClickListener
{
    public ImageView img_save;
    public ImageView rl_facebook;
    public ImageView rl_intagram;
    public ImageView rl_whatsapp;
    public ImageView rl_share;
    public Toolbar toolbar;
    public GifImageView imgcreation;

    /**
     * Set once in onCreate and never changed afterwards; it is null when the intent carries no
     * such extra.
     */
    public String link;
    public AdmobInterstitial admobInterstitial;

    /**
     * Holds only the bitmap decoded by the most recent share call; the preview's bitmap is decoded
     * separately in onCreate and is not kept in a field.
     */
    public Bitmap myBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_save_activity);
        // Must run before any listener or bitmap is set, because it assigns every view field used
        // below. This is the activity's own no-argument method, not the framework lookup.
        findViewById();

        // The key must match the one SaveActivity.openImage writes. The value is used directly
        // as a file path, both for decoding here and for the FullImageFragment argument.
        link = getIntent().getStringExtra("link_photo_es");

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }

        rl_facebook.setOnClickListener(this);
        rl_intagram.setOnClickListener(this);
        rl_whatsapp.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        img_save.setOnClickListener(this);

        // Decodes on the main thread with no sampling options, so the whole file is read at its
        // stored resolution.
        img_save.setImageBitmap(BitmapFactory.decodeFile(link));

        // A policy built with no detections replaces any VM policy already in force, so no
        // VM-level StrictMode checks stay active afterwards.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Any failure while building the native ad is swallowed, so the rest of onCreate still
        // runs, just without an ad.
        try {
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            new AdmobNativeAdvance(this, frameLayout);
        }
        catch (Exception e)
        {

        }

        imgcreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent creation = new Intent(ImageSaveActivity.this, SaveActivity.class);
                // CLEAR_TOP drops any activities above an existing SaveActivity in the task
                // instead of stacking another copy on top; finish then removes this screen as
                // well.
                creation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(creation);
                overridePendingTransition(R.anim.side_out, R.anim.slide_in);
                finish();
            }
        });

        // Runs on every onCreate, so each new instance of this screen shows the loading dialog
        // and, once an ad arrives, the interstitial.
        loadInterstitialAd();
    }

    /**
     * The dialog is dismissed by either the loaded or the failed callback, and the ad is shown as
     * soon as it loads rather than on a user action. The null check inside OnAdLoaded matters if
     * the callback runs before the constructor returns and the field is assigned.
     */
    public final void loadInterstitialAd()
    {
        final ProgressDialog savingProcessing = new ProgressDialog(this);
        savingProcessing.setMessage("Ad Loading..");
        savingProcessing.show();

        admobInterstitial = new AdmobInterstitial(this, this, new AdmobInterstitial.MyInterstitialAdListener() {
            @Override
            public void OnAdLoaded() {
                savingProcessing.dismiss();
                if(admobInterstitial!=null && admobInterstitial.isAdLoaded()) {
                    admobInterstitial.showAdmobInterstitial();
                }
            }

            @Override
            public void OnAdFailedToLoad() {
                savingProcessing.dismiss();
            }

            // Dismissal and show failure need no handling here because the loading dialog is
            // already gone by the time either can happen.
            @Override
            public void OnAdDismissed() {

            }

            @Override
            public void OnAdFailedToShowContent() {

            }
        });

        admobInterstitial.loadAdmobInterstitial(getString(R.string.admob_interstitial));
    }


    /**
     * Besides assigning the view fields, this forces the creation icon visible and sets the
     * toolbar title text.
     */
    public void findViewById()
    {
        img_save = findViewById(R.id.img_save);
        rl_facebook = findViewById(R.id.rl_facebook);
        rl_intagram = findViewById(R.id.rl_intagram);
        rl_whatsapp = findViewById(R.id.rl_whatsapp);
        rl_share = findViewById(R.id.rl_share);
        toolbar = findViewById(R.id.ltoolbar);
        imgcreation = findViewById(R.id.imgcreation);
        imgcreation.setVisibility(View.VISIBLE);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Saved Image");
    }


    @Override
    public void onClick(View view)
    {
        // Each share button passes a label that share turns into a target package; the generic
        // share button's label matches none of them.
        if(view.getId() == R.id.rl_facebook){
            share("facebook");
        }
        else if(view.getId() == R.id.rl_intagram){
            share("instagram");
        }
        else if (view.getId() == R.id.rl_whatsapp){
            share("whatsapp");
        }
        else if (view.getId() == R.id.rl_share){
            share("share");
        }

        else if(view.getId() == R.id.img_save){
            // A fresh fragment is made on each tap, so repeated taps add several copies, each with
            // its own back-stack entry.
            FullImageFragment fullImageFragment = new FullImageFragment();
            showFragment(fullImageFragment,link);
        }

    }

    /**
     * The path travels under the "PATH" argument key, so the fragment has to read that same key.
     * The fragment is added over R.id.contain_layout, and any exception is swallowed, in which
     * case nothing appears.
     */
    public void showFragment(Fragment fragment, String path) {
        try {
            Bundle args = new Bundle();
            args.putString("PATH",path);
            fragment.setArguments(args);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmenttransaction = fm.beginTransaction();
            fragmenttransaction.add(R.id.contain_layout, fragment).addToBackStack(fragment.getClass().getName());
            fragmenttransaction.commit();
        } catch (Exception e) {
        }
    }


    /**
     * The file is decoded again on every call, and a new MediaStore entry titled "temp" is
     * inserted each time. "share" matches no branch, so no package is set and the chooser lists
     * every app that accepts the type. Any exception, such as the null path of a failed insert,
     * ends the share with a toast.
     */
    public void share(String packageName)
    {
        try
        {
            // Configure Bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            myBitmap = BitmapFactory.decodeFile(link, bmOptions);

            // Sharing uses the content URI returned by MediaStore rather than the raw file path,
            // so receiving apps read the image through the content resolver.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), myBitmap, "temp", null);
            Uri bmpUri = Uri.parse(path);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // Each of the three named labels fixes the intent to a single package, which limits
            // the chooser to that one app.
            if (packageName.equals("instagram")) {
                shareIntent.setPackage("com.instagram.android");
            }
            else if (packageName.equals("whatsapp")) {
                shareIntent.setPackage("com.whatsapp");
            }
            else if (packageName.equals("facebook")) {
                shareIntent.setPackage("com.facebook.katana");
            }
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }
        catch (Exception e) {
            Toast.makeText(this, "Image could not be shared", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent start = new Intent(ImageSaveActivity.this, StartActivity.class);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(start);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.side_out);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar's up arrow through onBackPressed so it acts exactly like back; the
        // super result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }
}
