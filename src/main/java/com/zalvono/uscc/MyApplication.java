package com.zalvono.uscc;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Holds what the screens share: the cut-out picked on the home screen, and the album's list of
 * saved images (content Uri strings on Android 10 and later, file paths before).
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public Bitmap cutOut;
    public ArrayList FilePathStrings = new ArrayList();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
