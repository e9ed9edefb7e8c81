/*
 * Builds an editing screen where a cut-out bitmap held by the application object becomes a movable
 * layer over a background image, with more layers, a new background or text stickers added on top.
 * onCreate binds the views, sets up the sticker view's icons and callbacks, decodes the asset
 * backgrounds and stickers into lists that two adapters read by position, wires the bottom tabs,
 * and then selects the background tab. The static mCurrentView tracks which layer is in edit mode,
 * and mViews holds the layers in the order they were added. Saving draws frame_main_final into a
 * bitmap and writes it as a PNG on an AsyncTask: through MediaStore on Android Q and later, or
 * into a DCIM folder before that. It then opens ImageSaveActivity and finishes.
 */
package com.zalvono.uscc.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.zalvono.uscc.MyApplication;
import com.zalvono.uscc.R;
import com.zalvono.uscc.Textutil.AlignHorizontallyEvent;
import com.zalvono.uscc.Textutil.BitmapStickerrIconn;
import com.zalvono.uscc.Textutil.DeleteIconEventt;
import com.zalvono.uscc.Textutil.EditTextIconEvent;
import com.zalvono.uscc.Textutil.FlipHorizontallyEventt;
import com.zalvono.uscc.Textutil.PTextView;
import com.zalvono.uscc.Textutil.PhotoEditorVieww;
import com.zalvono.uscc.Textutil.StickerVieww;
import com.zalvono.uscc.Textutil.Stickerr;
import com.zalvono.uscc.Textutil.Text;
import com.zalvono.uscc.Textutil.ZoomIconEventt;
import com.zalvono.uscc.View.CutView;
import com.zalvono.uscc.View.HorizontalListView;
import com.zalvono.uscc.ads.gads.AdmobBanner;
import com.zalvono.uscc.fragment.TextFragment;
import com.zalvono.uscc.utils.FileUtilsNew;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate to the most recently created activity; nothing in this class sets it
     * back to null.
     */
    public static MainActivity instance = null;
    public PhotoEditorVieww photo_editor_view;
    /**
     * Static, so every instance of this activity shares the layer in edit mode; setCurrentEdit and
     * the onEdit callbacks change it, and the background tap and the seek bar act on it.
     */
    public static CutView mCurrentView;
    public ImageView imageViewBackground;
    /**
     * Raw list of the CutView layers in the order they were added; only the delete callback in
     * addStickerView takes entries out.
     */
    public ArrayList mViews;
    public RelativeLayout frameLayout_main;
    public SeekBar seek_brightness;
    public AssetManager assetManager;
    /**
     * Filled by getImagesbackground in asset-listing order and read by position in mAdapter and
     * the background click handler, so it must be loaded before setAdapter.
     */
    public ArrayList bitmapbackground;
    /**
     * Filled by getImagesSticker and read by position in mAdapterSticker and the sticker click
     * handler.
     */
    public ArrayList bitmapSticker;
    /**
     * Positions 0 and 1 are reserved for the gallery and colour-picker tiles, so the bitmaps at
     * those indices are never shown; the count is still the list size, e.g. 10 asset files give 2
     * action tiles plus 8 backgrounds.
     */
    public BaseAdapter mAdapter = new BaseAdapter() {

        // Inflates a new row on every call and ignores convertView, so no recycled row can keep an
        // old image or id.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View retval = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewitem_square, null);

            ImageView image = retval.findViewById(R.id.imageFrame);
            if (position == 0) {
                image.setImageResource(R.drawable.select_gallery);
            } else if (position == 1) {
                image.setImageResource(R.drawable.select_color);
            } else {
                image.setImageBitmap((Bitmap) bitmapbackground.get(position));
                // The tile's view id becomes its list position; the click handlers use the
                // position argument, not this id.
                image.setId(position);
            }
            return retval;
        }

        // Both item lookups return placeholders; the click listeners in setAdapter index the
        // bitmap lists directly by position.
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return bitmapbackground.size();
        }
    };
    /**
     * Unlike the background adapter, every position here shows its own bitmap and no position is
     * reserved.
     */
    public BaseAdapter mAdapterSticker = new BaseAdapter() {

        @Override
        public int getCount() {
            return bitmapSticker.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View retval = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewitem_square, null);
            ImageView image = retval.findViewById(R.id.imageFrame);
            CardView cardView = retval.findViewById(R.id.cardview);
            // Each sticker sits on a whitesmoke card and is scaled with CENTER_INSIDE, so it is
            // shrunk to fit but never cropped or enlarged.
            cardView.setCardBackgroundColor(getResources().getColor(R.color.whitesmoke));
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageBitmap((Bitmap) bitmapSticker.get(position));
            image.setId(position);
            return retval;
        }
    };
    public MediaScannerConnection msConn;
    /**
     * Starting colour for the colour picker; onOk does not write the chosen colour back, so the
     * picker opens at this value every time.
     */
    public int initialColor = -5491902;
    public ImageView btn_save;
    public String selectedImagePath;
    public RelativeLayout rl_main, rl_text, rl_background, rl_opacity, rl_sticker;
    public TextFragment.TextEditor textEditor;
    public TextFragment textEditorDialogFragment;
    public Toolbar toolbar;
    /**
     * Display size in pixels, recorded in onCreate from the default display.
     */
    public static int width;
    public static int height;
    public RelativeLayout frame_main_final;
    public HorizontalListView listview, listSticker;
    public ImageView imgBackground, imgOpacity, imgSticker;
    public TextView txtBackground, txtOpacity, txtSticker;
    public int txtColorShadow = Color.BLACK;
    public int txtDx = 5;
    public int txtDy = 5;
    public int txtRadius = 3;
    /**
     * Path of the last saved image, written on the background thread by SaveDoneThread and read in
     * onPostExecute; the empty string means nothing was saved.
     */
    public String linkSave = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        instance = this;
        bitmapbackground = new ArrayList();
        bitmapSticker = new ArrayList();
        assetManager = getAssets();

        // Must run before anything below, because the list, seek bar, save button and tab fields
        // it assigns are null until then.
        findViewById();

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        final Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // mViews must exist before addCutOutView, which appends to it.
        mViews = new ArrayList();

        imageViewBackground = findViewById(R.id.img_main);

        // getBitmapFromAsset returns null if the asset cannot be opened, which leaves the image
        // view empty without an error.
        imageViewBackground.setImageBitmap(getBitmapFromAsset(this, "Background/b8.jpg"));

        // Tapping the background takes the current layer out of edit mode.
        imageViewBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });

        // The cut-out stored on the application object becomes the first layer and the current
        // edit target; any exception is printed so the screen still opens without it.
        try {
            addCutOutView(MyApplication.getInstance().cutOut);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every asset is decoded at full size on the main thread here, before the adapters are
        // attached.
        getImagesbackground();
        getImagesSticker();

        setAdapter();

        // Progress is divided by 100 as a float, so progress 40 gives alpha 0.4; the cast stops
        // integer division from rounding every value below 100 down to 0.
        seek_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mCurrentView.setAlpha((float) progress / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The edit state is cleared and the sticker view locked before getBitmapFromView, so the
        // capture is taken with no layer in edit mode.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

                if (photo_editor_view != null) {
                    photo_editor_view.setLocked(true);
                }

                Bitmap bmOverlay = getBitmapFromView(frame_main_final);
                // share is false, so onPostExecute always moves on to ImageSaveActivity.
                new SaveDoneThread(bmOverlay, false).execute();
                // Removes the temporary text PNG from Downloads; File.delete returns false rather
                // than throwing if the file is absent.
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/temporary_new_cut_out_text_tai.png").delete();
            }
        });

        // Each tab handler shows the panel, makes only its own control visible, and passes the
        // white drawable, the Camera tint and the selected flag for its own tab and the sky
        // drawable, white tint and unselected flag for the other two.
        rl_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogVisible();

                listview.setVisibility(View.VISIBLE);
                listSticker.setVisibility(View.GONE);
                seek_brightness.setVisibility(View.GONE);

                setBackgroundLayout(rl_background, R.drawable.bc_white_color_bottom,
                        rl_opacity, R.drawable.bc_sky_color_bottom,
                        rl_sticker, R.drawable.bc_sky_color_bottom);
                setBackgroundImg(imgBackground, R.color.Camera, imgOpacity, R.color.white, imgSticker, R.color.white);
                setBackgroundtxt(txtBackground, true, txtOpacity, false, txtSticker, false);
            }
        });

        // Opacity tab: only the seek bar that sets the current layer's alpha is shown.
        rl_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogVisible();

                listview.setVisibility(View.GONE);
                listSticker.setVisibility(View.GONE);
                seek_brightness.setVisibility(View.VISIBLE);

                setBackgroundLayout(rl_background, R.drawable.bc_sky_color_bottom,
                        rl_opacity, R.drawable.bc_white_color_bottom,
                        rl_sticker, R.drawable.bc_sky_color_bottom);
                setBackgroundImg(imgBackground, R.color.white, imgOpacity, R.color.Camera, imgSticker, R.color.white);
                setBackgroundtxt(txtBackground, false, txtOpacity, true, txtSticker, false);
            }
        });


        // Sticker tab: only the sticker list is shown; tapping one of its items adds a new layer.
        rl_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogVisible();

                listview.setVisibility(View.GONE);
                listSticker.setVisibility(View.VISIBLE);
                seek_brightness.setVisibility(View.GONE);

                setBackgroundLayout(rl_background, R.drawable.bc_sky_color_bottom,
                        rl_opacity, R.drawable.bc_sky_color_bottom,
                        rl_sticker, R.drawable.bc_white_color_bottom);
                setBackgroundImg(imgBackground, R.color.white, imgOpacity, R.color.white, imgSticker, R.color.Camera);
                setBackgroundtxt(txtBackground, false, txtOpacity, false, txtSticker, true);
            }
        });

        // The text tab skips the panel switching and opens the text editor fragment instead.
        rl_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTextFragment();
            }
        });

        // Runs the background tab's handler once, so the screen starts with the background list
        // shown and that tab highlighted.
        rl_background.performClick();

        LinearLayout admob_banner_container = findViewById(R.id.admob_banner_container);
        // Loads a banner into its container; both callbacks are empty, so a load failure changes
        // nothing on screen.
        new AdmobBanner(this, admob_banner_container, new AdmobBanner.MyBannerListener() {
            @Override
            public void OnBannerLoaded() {

            }

            @Override
            public void OnBannerFailedToLoad(String error) {

            }
        }, getString(R.string.admob_banner));
    }

    /**
     * Shows the text fragment and registers a listener on it; a non-null Text from onDone becomes
     * a new PTextView sticker, and back leaves the screen only when no stickers exist yet.
     */
    public void openTextFragment(){
        textEditorDialogFragment = TextFragment.show(this);
        textEditor = new TextFragment.TextEditor() {

            @Override
            public void onDone(Text polishText) {
                if (polishText != null)
                    photo_editor_view.addSticker(new PTextView(getApplicationContext(), polishText));
            }

            @Override
            public void onBackButton() {
                if (photo_editor_view.getStickers().isEmpty()){
                    // Goes through this class's onBackPressed, so with an empty fragment back
                    // stack this counts as the first of the two presses needed to exit.
                    onBackPressed();
                }
            }
        };
        textEditorDialogFragment.setOnTextEditorListener(textEditor);
    }

    /**
     * Lists the Background asset folder and decodes each entry in listing order; an exception
     * stops the loop, but bitmaps already added stay in the list and the error is only logged.
     */
    public final void getImagesbackground() {
        try {
            String[] imgPath = assetManager.list("Background");
            for (int i = 0; i < imgPath.length; i++) {
                InputStream is = assetManager.open("Background/" + imgPath[i]);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                bitmapbackground.add(bitmap);
            }
        } catch (Exception e) {
            Log.d("err", e.getMessage());
        }
    }

    /**
     * Same loading steps as getImagesbackground, but for the Sticker asset folder and list.
     */
    public final void getImagesSticker() {
        try {
            String[] imgPath = assetManager.list("Sticker");
            for (int i = 0; i < imgPath.length; i++) {
                InputStream is = assetManager.open("Sticker/" + imgPath[i]);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                bitmapSticker.add(bitmap);
            }
        } catch (Exception e) {
            Log.d("err", e.getMessage());
        }
    }

    /**
     * Sets the background drawable of the three tab layouts in one call, so no tab keeps the look
     * of an earlier selection.
     */
    public final void setBackgroundLayout(RelativeLayout rl_background, int bc_rl_background, RelativeLayout rl_opacity, int bc_rl_opacity, RelativeLayout rl_sticker, int bc_rl_sticker) {
        rl_background.setBackground(AppCompatResources.getDrawable(this, bc_rl_background));
        rl_opacity.setBackground(AppCompatResources.getDrawable(this, bc_rl_opacity));
        rl_sticker.setBackground(AppCompatResources.getDrawable(this, bc_rl_sticker));
    }

    /**
     * Each tab handler passes true for exactly one label, so one label is selected at a time.
     */
    public final void setBackgroundtxt(TextView txtBackground, boolean background, TextView txtOpacity, boolean opacity, TextView txtSticker, boolean sticker) {
        txtBackground.setSelected(background);
        txtOpacity.setSelected(opacity);
        txtSticker.setSelected(sticker);
    }

    /**
     * Tints the three tab icons from colour resources, resolved through ContextCompat for the
     * current theme.
     */
    public final void setBackgroundImg(ImageView imgBackground, int bcBackground, ImageView imgOpacity, int bcOpacity, ImageView imgSticker, int bcSticker) {
        ImageViewCompat.setImageTintList(imgBackground, ColorStateList.valueOf(ContextCompat.getColor(this, bcBackground)));
        ImageViewCompat.setImageTintList(imgOpacity, ColorStateList.valueOf(ContextCompat.getColor(this, bcOpacity)));
        ImageViewCompat.setImageTintList(imgSticker, ColorStateList.valueOf(ContextCompat.getColor(this, bcSticker)));
    }

    /**
     * This no-argument overload does not clash with Activity.findViewById(int), and every call
     * inside it with an id resolves to the framework method.
     */
    private void findViewById() {
        listview = findViewById(R.id.listview);
        listSticker = findViewById(R.id.listSticker);
        frameLayout_main = findViewById(R.id.frame_main);
        frame_main_final = findViewById(R.id.frame_main_final);
        btn_save = findViewById(R.id.btn_save);
        seek_brightness = findViewById(R.id.seek_brightness);
        rl_main = findViewById(R.id.main_dialog);
        rl_text = findViewById(R.id.rl_text);
        rl_background = findViewById(R.id.rl_background);
        rl_opacity = findViewById(R.id.rl_opacity);
        rl_sticker = findViewById(R.id.rl_sticker);
        imgBackground = findViewById(R.id.imgBackground);
        imgOpacity = findViewById(R.id.imgOpacity);
        imgSticker = findViewById(R.id.imgSticker);
        txtBackground = findViewById(R.id.txtBackground);
        txtOpacity = findViewById(R.id.txtOpacity);
        txtSticker = findViewById(R.id.txtSticker);

        toolbar = findViewById(R.id.llltoolbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.app_name));

        btn_save.setVisibility(View.VISIBLE);

        //=======StickerView
        photo_editor_view = findViewById(R.id.photo_editor_view);
        // Six icons are built, each from a drawable, an int passed straight to the constructor and
        // a name; each is then given the event object that runs when it is touched.
        BitmapStickerrIconn deleteIcon = new BitmapStickerrIconn(ContextCompat.getDrawable(this, R.drawable.ic_outline_close), 0, "REMOVE");

        //flip
        BitmapStickerrIconn flipIcon = new BitmapStickerrIconn(ContextCompat.getDrawable(this, R.drawable.ic_outline_flip), 1, "FLIP");

        BitmapStickerrIconn zoomIcon = new BitmapStickerrIconn(ContextCompat.getDrawable(this, R.drawable.ic_outline_scale), 3, "ZOOM");

        BitmapStickerrIconn rotateIcon = new BitmapStickerrIconn(ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate), 3, "ROTATE");

        BitmapStickerrIconn editIcon = new BitmapStickerrIconn(ContextCompat.getDrawable(this, R.drawable.ic_outline_edit), 1, "EDIT");
        BitmapStickerrIconn centerIcon = new BitmapStickerrIconn(ContextCompat.getDrawable(this, R.drawable.ic_outline_center), 2, "ALIGN_HORIZONTALLY");

        deleteIcon.setIconEvent(new DeleteIconEventt());
        zoomIcon.setIconEvent(new ZoomIconEventt());
        rotateIcon.setIconEvent(new ZoomIconEventt());
        flipIcon.setIconEvent(new FlipHorizontallyEventt());
        editIcon.setIconEvent(new EditTextIconEvent());
        centerIcon.setIconEvent(new AlignHorizontallyEvent());
        // If configuring the sticker view throws, the message is shown in a toast and setup goes
        // on with the view as it was.
        try {
            photo_editor_view.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, editIcon, rotateIcon, centerIcon));
            photo_editor_view.setLocked(false);
            photo_editor_view.setConstrained(true);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Of these callbacks only click and double-tap do anything; the others are empty.
        photo_editor_view.setOnStickerOperationListener(new StickerVieww.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Stickerr sticker) {

            }

            @Override
            public void onStickerClicked(Stickerr sticker) {
                // Clicking a text sticker recolours it red, then replace and invalidate make the
                // view redraw it with the new colour.
                if (sticker instanceof PTextView) {
                    ((PTextView) sticker).setTextColor(Color.RED);
                    photo_editor_view.replace(sticker);
                    photo_editor_view.invalidate();
                }
            }

            @Override
            public void onStickerDeleted(final Stickerr sticker) {

            }

            @Override
            public void onStickerDragFinished(Stickerr sticker) {

            }

            @Override
            public void onStickerTouchedDown(Stickerr sticker) {

            }

            @Override
            public void onStickerZoomFinished(Stickerr sticker) {

            }

            @Override
            public void onStickerFlipped(Stickerr sticker) {

            }

            @Override
            public void onStickerDoubleTapped(final Stickerr sticker) {
                // The sticker is hidden and the handling sticker cleared, then the fragment opens
                // prefilled with the sticker's Text.
                if (sticker instanceof PTextView) {
                    sticker.setShow(false);
                    photo_editor_view.setHandlingSticker(null);
                    textEditorDialogFragment = TextFragment.show(MainActivity.this, ((PTextView) sticker).getPolishText());
                    textEditor = new TextFragment.TextEditor() {

                        @Override
                        public void onDone(Text polishText) {
                            if (polishText != null) {
                                // getLastHandlingSticker is used because the current handling
                                // sticker was set to null above; the old sticker is removed and a
                                // new one is built from the edited Text.
                                photo_editor_view.getStickers().remove(photo_editor_view.getLastHandlingSticker());
                                photo_editor_view.addSticker(new PTextView(MainActivity.this, polishText));
                                photo_editor_view.setLocked(false);
                            } else {
                                // On a null result the old sticker is left as it is.
                                Toast.makeText(MainActivity.this, "Please Write Something...", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onBackButton() {
                            // Back from the editor makes the hidden sticker visible again without
                            // changing its text.
                            photo_editor_view.showLastHandlingSticker();
                        }
                    };
                    textEditorDialogFragment.setOnTextEditorListener(textEditor);
                }


            }

            @Override
            public void onStickerTouchOutside() {

            }

            @Override
            public void onTouchDownForBeauty(float x, float y) {

            }

            @Override
            public void onTouchDragForBeauty(float x, float y) {

            }

            @Override
            public void onTouchUpForBeauty(float x, float y) {

            }
        });
    }

    /**
     * The toolbar's up arrow takes the same path as the back button, then the event goes on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the bottom panel and the save button; each tab handler calls this first.
     */
    public void dialogVisible() {
        rl_main.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the bitmap in a CutView that fills the frame and makes it current; the delete callback
     * is empty, so this base layer stays, and onTop adds a removable copy through addStickerView.
     */
    public final void addCutOutView(final Bitmap b) {

        final CutView stickerView = new CutView(this);
        stickerView.setImageBitmap(b);
        // The bitmap is kept as the view's tag; layers added by addStickerView carry no tag.
        stickerView.setTag(b);
        stickerView.setOperationListener(new CutView.OperationListener() {
            public void onDeleteClick() {

            }

            @Override
            public void onEdit(final CutView v) {
                // Moves edit mode from the current layer to the touched one, so at most one layer
                // is in edit mode.
                mCurrentView.setInEdit(false);
                mCurrentView = v;
                v.setInEdit(true);
            }

            public void onTop(CutView v) {
                addStickerView(b);
            }
        });
        // Every cut view covers the whole frame and positions its image itself.
        frameLayout_main.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Same as addCutOutView, except that delete takes the layer out of mViews and the frame; each
     * sticker-list tap or onTop call adds a separate layer, even for a bitmap already placed.
     */
    public final void addStickerView(final Bitmap b) {

        final CutView stickerView = new CutView(this);
        stickerView.setImageBitmap(b);
        stickerView.setOperationListener(new CutView.OperationListener() {
            public void onDeleteClick() {
                mViews.remove(stickerView);
                frameLayout_main.removeView(stickerView);
            }

            @Override
            public void onEdit(final CutView v) {
                mCurrentView.setInEdit(false);
                mCurrentView = v;
                v.setInEdit(true);
            }

            public void onTop(CutView v) {
                addStickerView(b);
            }
        });
        frameLayout_main.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Clears edit mode on the previous layer, if any, before the new one takes it, so at most one
     * layer is in edit mode.
     */
    public final void setCurrentEdit(CutView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Returns null when the asset cannot be opened or decoded, so callers get null instead of an
     * exception.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Background taps: position 0 opens the gallery picker, position 1 the colour picker, and any
     * other position shows that bitmap; sticker taps add a layer for the tapped bitmap.
     */
    public void setAdapter() {
        //Listview click for Background
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                if (position == 0) {
                    loadImage();
                } else if (position == 1) {
                    openDialog(true);
                } else
                    imageViewBackground.setImageBitmap((Bitmap) bitmapbackground.get(position));

            }
        });
        listview.setAdapter(mAdapter);
        listview.setVisibility(View.VISIBLE);
        //ListSticker click for get sticker
        listSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                addStickerView((Bitmap) bitmapSticker.get(position));
            }
        });
        listSticker.setAdapter(mAdapterSticker);
        // The sticker list starts hidden; the sticker tab handler makes it visible.
        listSticker.setVisibility(View.GONE);
    }

    /**
     * onOk formats the ARGB int as eight hex digits and parses it back, so 0xFF0000FF becomes
     * "#ff0000ff" and then opaque blue; negative ints print as their unsigned hex, so the alpha
     * byte survives the round trip.
     */
    public void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(this, initialColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                String colorString = String.format("#%08x", color);
                // The bitmap is cleared so the new background colour is not hidden behind an
                // image.
                imageViewBackground.setImageBitmap(null);
                imageViewBackground.setBackgroundColor(Color.parseColor(colorString));
            }
        });
        ambilWarnaDialog.show();
    }

    /**
     * Request code 1 is what onActivityResult checks to send the picked image on to cropping.
     */
    public void loadImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent destIntent = Intent.createChooser(intent, "Select Picture");
        startActivityForResult(destIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked gallery image goes to the cropper with a 1:1 ratio and guidelines; its result
        // comes back under CropImage's own request code, handled below.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri selectedImageUri = data.getData();
            Log.d("URI VAL", "selectedImageUri = " + selectedImageUri.toString());
            CropImage.activity(selectedImageUri)
                    .setAspectRatio(1, 1)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                selectedImagePath = getPath(resultUri);
                // The cropped file is decoded from its file path and scaled to 600 by 600 px
                // without filtering; with a 1:1 crop this keeps the aspect ratio.
                imageViewBackground.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(selectedImagePath), 600, 600, false));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error the error is fetched but nothing is shown.
                result.getError();
            }
        }
    }

    /**
     * Reads the "_data" column of the first row as the file path; if the resolver returns no
     * cursor, the URI's own path is used instead.
     */
    public String getPath(Uri uri) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        cursor.close();
        return filePath;
    }

    /**
     * When the static isTextOK flag is set, the temporary PNG in Downloads is decoded and added as
     * a new layer; the flag is cleared on every resume, so one setting adds at most one layer, and
     * any exception is silently dropped.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            mPrefs.getBoolean("com.tai.cutout.bubble_id.true", false);
            if (isTextOK) {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/temporary_new_cut_out_text_tai.png";
                Bitmap b = BitmapFactory.decodeFile(path);
                addStickerView(b);
                SharedPreferences.Editor prefsPrivateEditor = mPrefs.edit();
                prefsPrivateEditor.putBoolean("com.example.cutout.bubble_id.true", false);
                prefsPrivateEditor.apply(); //non-blocking

            }
            isTextOK = false;
        } catch (Exception e) {

        }
    }

    /**
     * Static flag read and cleared by onResume.
     */
    public static boolean isTextOK = false;

    /**
     * The view must already be laid out, since createBitmap throws on a zero width or height; a
     * 1080×1080 view needs 1080·1080·4 = 4,665,600 bytes in ARGB_8888.
     */
    public static Bitmap getBitmapFromView(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        Drawable bgDrawable = view.getBackground();

        // The background, or plain white if there is none, is drawn first so transparent areas are
        // not left clear; view.draw then paints the whole view, its own background included, over
        // it.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Used before Android Q: writes into DCIM/<app name>, creating the folder if needed, and
     * createTempFile adds random digits after the timestamp prefix so names stay unique.
     */
    public String savePhoto(Bitmap bmp) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = formatDate.format(System.currentTimeMillis());
        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + getString(R.string.app_name));
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        try {
            File image = File.createTempFile(date, ".png", myDir);
            FileOutputStream out = new FileOutputStream(image);
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                // After a successful write the file is passed to the media scanner and its path
                // returned; every failure path returns "".
                scanPhoto(image.toString());
                return image.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return "";
    }

    /**
     * The connection is stored in msConn before connect() so both callbacks can reach it: the scan
     * starts once connected, and the connection is closed when the scan completes.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                msConn.scanFile(imageFileName, null);
                Log.i("msClient obj", "connection established");
            }

            public void onScanCompleted(String path, Uri uri) {
                msConn.disconnect();
                Log.i("msClient obj", "scan completed");
            }
        });
        msConn.connect();
    }

    /**
     * Called from SaveDoneThread only on Q and later; it inserts a MediaStore image row under
     * DCIM/<app name>, writes the PNG to that row's stream, and returns the path FileUtilsNew
     * resolves for the URI.
     */
    public final String saveImage(Bitmap bitmap, String fileName) throws IOException {
        ContentResolver resolver = null;
        OutputStream stream = null;
        Uri uri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + getResources().getString(R.string.app_name));
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            stream = resolver.openOutputStream(uri);
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.flush();
        stream.close();
        return FileUtilsNew.getPath(this, uri);
    }

    /**
     * The constructor shows a progress dialog on the calling thread, doInBackground picks the
     * writer by SDK level, and onPostExecute, on the main thread, dismisses the dialog and
     * continues.
     */
    public class SaveDoneThread extends AsyncTask<Void, Void, Void> {
        public Bitmap bitmap;
        public boolean share;
        public ProgressDialog savingProcessing;

        public SaveDoneThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            savingProcessing = new ProgressDialog(MainActivity.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... files) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The timestamp has one-second resolution and becomes the display name passed to
                // MediaStore.
                SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String date = formatDate.format(new Date());
                try {
                    linkSave = saveImage(bitmap, date + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                linkSave = savePhoto(bitmap);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            savingProcessing.dismiss();
            // Moves on when nothing was saved or sharing was not requested, so with share false it
            // always runs.
            if (linkSave.equals("") || !share) {
                Intent intent = new Intent(MainActivity.this, ImageSaveActivity.class);
                intent.putExtra("link_photo_es", linkSave);
                // NEW_TASK with CLEAR_TASK starts ImageSaveActivity in a fresh task without this
                // editor, and finish() closes this instance as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(intent, 2000);
                finish();
            }
        }
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable.
     */
    public boolean doubleBackToExitPressedOnce = false;

    /**
     * Fragments on the back stack are popped first; otherwise a second press within 2 s returns to
     * StartActivity, deletes the temporary text PNG and finishes with a slide animation.
     */
    @Override
    public void onBackPressed() {
        int frgCount = getSupportFragmentManager().getBackStackEntryCount();
        if (frgCount > 0) {
            super.onBackPressed();
        } else {
            if (doubleBackToExitPressedOnce) {
                Intent intent = new Intent(this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/temporary_new_cut_out_text_tai.png").delete();
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.side_out);
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // new Handler() binds to the calling thread's looper, the main thread here, so the
            // reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Clearing after super also drops the view and fragment state the framework just wrote.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is restored on recreation
        outState.clear();
    }
}
