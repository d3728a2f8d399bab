/*
 * Application subclass that creates one Utils instance at process start, before any activity of
 * the app is created.
 */
package com.talvebex.changephone;

import android.app.Application;

import com.talvebex.changephone.utils.Utils;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new Utils();
    }
}
