package com.TalviTro;

import android.app.Application;

import com.TalviTro.pref.Config;

/**
 * Opens the stored preferences before any screen reads them.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so Config is ready before any
        // screen reads it.
        Config.init(this);
    }
}
