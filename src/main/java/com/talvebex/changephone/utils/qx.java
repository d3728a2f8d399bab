/*
 * Groups a static helper that checks for the two external storage permissions and asks for them.
 */
package com.talvebex.changephone.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 权限 (permissions).
 */
public class qx {

    public static class PermissionUtils {

        /**
         * The check below reads these by index 0 and 1.
         */
        private static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        /**
         * 判断是否有存储权限，没有就申请: unless both storage permissions are granted, asks for them
         * with requestCode and returns false.
         */
        public static boolean isGrantExternalRW(Activity activity, int requestCode) {
            // Before Android 6.0 (M) permissions are granted at install, so true is returned
            // without asking. On M and later, one missing permission is enough to request both.
            // The answer arrives later in the activity's onRequestPermissionsResult with this
            // requestCode, so false means not yet granted, not denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (activity.checkSelfPermission(STORAGE[0]) != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(STORAGE[1]) != PackageManager.PERMISSION_GRANTED)) {
                activity.requestPermissions(STORAGE, requestCode);
                return false;
            }
            return true;
        }
    }
}
