package com.talvebex.changephone.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.talvebex.changephone.R;

/**
 * 沉浸式状态栏: gives the status bar the colour of the screens' title bars. The content stays
 * below the bar. Call it before setContentView.
 */
public class getWindows {

    public getWindows(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.main));
    }
}
