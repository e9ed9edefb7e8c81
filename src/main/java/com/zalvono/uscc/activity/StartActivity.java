/*
 * Home screen wiring: the gallery button asks the system picker for an image with request code 1.
 * onActivityResult decodes the chosen content into the application-wide cutOut bitmap and then
 * starts MainActivity, which takes its image from there. The album button opens SaveActivity
 * directly, with no result expected.
 */
package com.zalvono.uscc.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvono.uscc.MyApplication;
import com.zalvono.uscc.R;

import java.io.InputStream;

/**
 * The home screen: picks a photo from the gallery as the cut-out for the editor, or opens the
 * album of saved images.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activitynew);

        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the only code onActivityResult handles, so changing it here
                // means changing the check there too.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });

        findViewById(R.id.btn_recent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, SaveActivity.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without an Intent are ignored, so
        // nothing is decoded and the editor is not started.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {
                InputStream is = getContentResolver().openInputStream(data.getData());
                // cutOut must be set before MainActivity starts, because the Intent below carries
                // no image and the editor reads its bitmap from MyApplication.
                MyApplication.getInstance().cutOut = BitmapFactory.decodeStream(is);
                is.close();
                startActivity(new Intent(this, MainActivity.class));
            } catch (Exception e) {
                // If opening or decoding throws, startActivity is never reached and the stack
                // trace is only logged.
                e.printStackTrace();
            }
        }
    }
}
