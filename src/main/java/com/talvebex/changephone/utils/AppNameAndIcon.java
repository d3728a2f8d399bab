package com.talvebex.changephone.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppNameAndIcon {

    /**
     * 根据包名获取应用名: the label of the installed package, or null when it is not installed.
     */
    public static String getProgramNameByPackageName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        String name = null;
        try {
            name = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}
