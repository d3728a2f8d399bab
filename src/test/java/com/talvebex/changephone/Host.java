package com.talvebex.changephone;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvebex.changephone.activity.DataActivity;
import com.talvebex.changephone.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's parts that the tests stand in for: permissions, Wi-Fi, the media store's rows and the
 * installed packages.
 */
public class Host {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void wifi(String ip, String ssid) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(info).setSSID(ssid);
        shadowOf(app().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /**
     * The app as it starts, on the tab given by its id.
     */
    public static MainActivity start(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, tab);
        return main;
    }

    /**
     * Taps a view, then lets the main looper run, as it does between two taps.
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(android.app.Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Real files under the external storage, each holding its own name.
     */
    public static File[] files(String... names) throws Exception {
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(Environment.getExternalStorageDirectory(), names[i]);
            Files.write(files[i].toPath(), ("bytes of " + names[i]).getBytes("UTF-8"));
        }
        return files;
    }

    /**
     * Rows of the media store's table behind uri, one a file.
     */
    public static void media(Uri uri, File... files) {
        ContentProvider current = ShadowContentResolver.getProvider(uri);
        MediaStore store = current instanceof MediaStore ? (MediaStore) current : new MediaStore();
        ShadowContentResolver.registerProviderInternal("media", store);
        store.rows.computeIfAbsent(uri.getPath(), path -> new ArrayList<>()).addAll(Arrays.asList(files));
    }

    public static void install(String packageName, String label, File apk, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.flags = flags;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /**
     * Opens DataActivity as intent says and waits for its scan.
     */
    public static DataActivity scan(Intent intent) throws InterruptedException {
        DataActivity data = Robolectric.buildActivity(DataActivity.class, intent).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return data;
    }

    /**
     * Lets the main looper run until the work of other threads makes done true, for 20 s at most.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The files this process holds open, as Linux lists them in /proc/self/fd.
     */
    public static List<String> openFiles() {
        List<String> open = new ArrayList<>();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                open.add(Files.readSymbolicLink(fd.toPath()).toString());
            } catch (java.io.IOException closed) {
                // closed while listed
            }
        }
        return open;
    }

    public static View item(DataActivity data, int position) {
        return ((RecyclerView) data.findViewById(R.id.data_rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the items at the positions given (a picture, or a row's checkbox) and confirms; returns
     * DataActivity's result.
     */
    public static Intent choose(DataActivity data, int... taps) {
        for (int position : taps) {
            View checkbox = item(data, position).findViewById(R.id.data_cb_item);
            click(checkbox != null ? checkbox : item(data, position));
        }
        click(data, R.id.data_btn);
        assertEquals(111, shadowOf(data).getResultCode());
        return shadowOf(data).getResultIntent();
    }

    public static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The media store, in place of Robolectric's, which takes no file paths: each table's rows are files, with their id, path, name and size.
     * A query waits while a test holds Host.class.
     */
    static class MediaStore extends ContentProvider {
        final Map<String, List<File>> rows = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "_size"};
            MatrixCursor cursor = new MatrixCursor(columns);
            List<File> files;
            synchronized (Host.class) {
                files = rows.getOrDefault(uri.getPath(), new ArrayList<>());
            }
            for (int id = 0; id < files.size(); id++) {
                Map<String, Object> row = new HashMap<>();
                row.put("_id", id);
                row.put("_data", files.get(id).getPath());
                row.put("_display_name", files.get(id).getName());
                row.put("_size", files.get(id).length());
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
