/*
 * Shows the splash layout, drawn edge to edge, for Splash_Time_Out milliseconds, then opens
 * StartActivity and finishes itself. The package_name, browser_link and youtube_id string extras
 * it received are copied onto the StartActivity intent.
 */
package com.zalvono.uscc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvono.uscc.R;

public class SplashActivity extends AppCompatActivity
{
    /**
     * Delay in milliseconds given to postDelayed, so 3000 waits three seconds.
     */
    public int Splash_Time_Out=3000;
    public Handler handler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen_activty);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                ,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        proceedToNextActivity();
    }

    public final void proceedToNextActivity()
    {
        // A no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so run executes on the UI thread.
        handler=new Handler();

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent=new Intent(SplashActivity.this,StartActivity.class);
                // getStringExtra returns null for a missing extra, and that null is passed on
                // unchanged.
                intent.putExtra("package_name", getIntent().getStringExtra("package_name"));
                intent.putExtra("browser_link", getIntent().getStringExtra("browser_link"));
                intent.putExtra("youtube_id", getIntent().getStringExtra("youtube_id"));
                startActivity(intent);

                overridePendingTransition(R.anim.side_out, R.anim.slide_in);
                finish();

            }
        },Splash_Time_Out);

    }

    /**
     * Back during the wait destroys the splash: the pending move on is dropped with it.
     */
    @Override
    public void onDestroy() {
        // Passing null clears every pending callback on this handler, and the only one it ever
        // holds is the delayed launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
