/*
 * Drives DataActivity, the per-category file picker, with real files and media-store rows set up
 * by Host. The first test opens each of six categories with one path already chosen in the "arry"
 * extra. It checks the rows and that the earlier choice shows as selected, taps the second file,
 * and checks that the result carries the type, a size of 2 and both paths in order. It then checks
 * that no scanned file is left open. The second test holds the media store's query to show that
 * rows reach the adapter only when the main looper runs.
 */
package com.talvebex.changephone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvebex.changephone.activity.DataActivity;
import com.talvebex.changephone.utils.DataSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

    @Test
    public void eachCategoryKeepsTheEarlierChoiceAndReturnsTheNewOne() throws Exception {
        // Each file holds "bytes of " plus its name, so the lengths differ by name, and the size
        // column checked below has real bytes to format.
        File[] images = Host.files("a.jpg", "b.png");
        File[] videos = Host.files("c.mp4", "d.mp4");
        File[] music = Host.files("e.mp3", "f.mp3");
        File[] docs = Host.files("g.pdf", "h.txt");
        File[] zips = Host.files("i.zip", "j.rar");
        File[] apks = Host.files("k.apk", "l.apk", "system.apk");
        Host.media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images);
        Host.media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videos);
        Host.media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, music);
        // Every category's files also go into the shared external Files table, so a doc or zip
        // scan sees the other files too; that is why the names are checked with containsAll rather
        // than as an exact list.
        for (File[] files : new File[][]{images, videos, music, docs, zips}) {
            Host.media(MediaStore.Files.getContentUri("external"), files);
        }
        Host.install("com.example.k", "K", apks[0], 0);
        Host.install("com.example.l", "L", apks[1], 0);
        // Flagged as a system app, this package must not appear among the app rows, as the
        // assertFalse on "System" checks.
        Host.install("com.example.system", "System", apks[2], ApplicationInfo.FLAG_SYSTEM);

        String[] types = {"img", "video", "music", "doc", "zip", "app"};
        File[][] kinds = {images, videos, music, docs, zips, apks};
        for (int i = 0; i < types.length; i++) {
            String first = kinds[i][0].getPath();
            String second = kinds[i][1].getPath();
            Intent intent = new Intent(Host.app(), DataActivity.class);
            intent.putExtra("type", types[i]);
            // The earlier choice is only the first file's path; the result must keep it and append
            // the newly tapped second one.
            intent.putExtra("arry", new ArrayList<>(Arrays.asList(first)));
            DataActivity data = Host.scan(intent);
            RecyclerView list = data.findViewById(R.id.data_rv);
            // In the image grid, position 1 is the second image; for the other categories, tap is
            // replaced by the row found by name, because row order is not asserted.
            int tap = 1;
            if (types[i].equals("img")) {
                assertEquals(2, list.getAdapter().getItemCount());
                assertNotNull(((ImageView) Host.item(data, 0).findViewById(R.id.data_img_item)).getDrawable());
                // The selection mark is shown on the preselected picture at position 0 and hidden
                // on the other.
                assertEquals(View.VISIBLE, Host.item(data, 0).findViewById(R.id.data_select_item).getVisibility());
                assertEquals(View.INVISIBLE, Host.item(data, 1).findViewById(R.id.data_select_item).getVisibility());
            } else {
                List<String> names = new ArrayList<>();
                for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
                    names.add(Host.text(Host.item(data, row), R.id.data_name_item));
                }
                boolean app = types[i].equals("app");
                assertTrue(names.containsAll(app ? Arrays.asList("K", "L") : Arrays.asList(kinds[i][0].getName(), kinds[i][1].getName())));
                assertFalse(names.contains("System"));
                // The status line embeds the row count, for example 3 for the three app rows K, L
                // and any others, never System.
                assertEquals("查找完毕，共" + names.size() + "个文件", Host.text(data, R.id.data_size_tv));
                tap = names.indexOf(app ? "L" : kinds[i][1].getName());
                // The size cell is DataSize's formatting of the second file's byte length, e.g. 15
                // bytes gives "15B".
                assertEquals(DataSize.getFormatSize(kinds[i][1].length()), Host.text(Host.item(data, tap), R.id.data_size_item));
                assertTrue(((CheckBox) Host.item(data, names.indexOf(app ? "K" : kinds[i][0].getName())).findViewById(R.id.data_cb_item)).isChecked());
            }
            // choose clicks the checkbox when the row has one, or else the whole item, then
            // confirms and requires result code 111.
            Intent result = Host.choose(data, tap);
            assertEquals(types[i], result.getStringExtra("type"));
            // Two paths: the preselected one plus the tap; types[i] names the failing category in
            // the message.
            assertEquals(types[i], "2", result.getStringExtra("size"));
            assertEquals(Arrays.asList(first, second), Arrays.asList(result.getStringArrayExtra("path")));
        }
        // Read from /proc/self/fd after all six scans, so this check works only on Linux;
        // canonical paths are compared because the fd links are resolved paths.
        List<String> open = Host.openFiles();
        for (File[] files : kinds) {
            for (File file : files) {
                assertFalse(file.getPath(), open.contains(file.getCanonicalPath()));
            }
        }
    }

    @Test
    public void scannedRowsReachTheListOnlyOnTheMainThread() throws Exception {
        Host.media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Host.files("n.jpg"));
        Host.media(MediaStore.Files.getContentUri("external"), Host.files("o.pdf"));
        for (String type : new String[]{"img", "doc"}) {
            Intent intent = new Intent(Host.app(), DataActivity.class).putExtra("type", type);
            DataActivity data;
            // Host.MediaStore.query synchronizes on Host.class, so the scan thread blocks here
            // until setup has returned and the block exits.
            synchronized (Host.class) { // holds the scan's query until the screen is up
                data = Robolectric.buildActivity(DataActivity.class, intent).setup().get();
            }
            RecyclerView.Adapter<?> list = ((RecyclerView) data.findViewById(R.id.data_rv)).getAdapter();
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            // Waits up to 400 × 50 ms = 20 s, ending as soon as the scan thread has posted work to
            // the main looper.
            for (int i = 0; i < 400 && main.isIdle(); i++) {
                Thread.sleep(50);
            }
            // The posted rows have not run yet, so the adapter is still empty; after idle() the
            // single file appears, which shows that the list is filled on the main thread.
            assertEquals(type, 0, list.getItemCount());
            main.idle();
            assertEquals(type, 1, list.getItemCount());
        }
    }

    @Test
    public void nothingChosenReturnsNoPaths() throws Exception {
        Host.media(MediaStore.Files.getContentUri("external"), Host.files("m.doc"));
        Intent intent = new Intent(Host.app(), DataActivity.class).putExtra("type", "doc");
        // choose with no positions only presses confirm.
        Intent result = Host.choose(Host.scan(intent));
        assertEquals("0", result.getStringExtra("size"));
        assertArrayEquals(new String[0], result.getStringArrayExtra("path"));
    }
}
