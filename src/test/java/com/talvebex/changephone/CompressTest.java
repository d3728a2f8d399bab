/*
 * Robolectric tests that drive the compress feature end to end. They go from the main screen or
 * FunctActivity, through PictureSelector's gallery with a faked pick, into CompressActivity, and
 * then check the file it writes. The image test makes a random-noise JPEG at quality 100, drags
 * the seek bar to 0 and expects a smaller JPEG beside the original, one the media scanner was told
 * about. The video test registers metadata and a frame for random bytes and expects a
 * byte-identical copy in the cache's video folder. The Host helpers start screens, click, read
 * text and wait; pick and await wrap them for this flow.
 */
package com.talvebex.changephone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvebex.changephone.activity.CompressActivity;
import com.talvebex.changephone.activity.FunctActivity;
import com.talvebex.changephone.activity.MainActivity;
import com.talvebex.changephone.utils.DataSize;
import com.talvebex.changephone.view.VerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;

/**
 * NATIVE graphics mode gives Bitmap.compress and BitmapFactory real codecs, so the written file's
 * size and type can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressTest {
    /**
     * Static so the clock advance in pick grows across tests in the same run: the first pick moves
     * it one hour, the next two, and so on.
     */
    private static int picks;

    @Test
    public void compressesAPickedImageAtTheSlidersQuality() throws Exception {
        Host.grantStorage();
        MainActivity main = Host.start(R.id.main_home);
        Host.click(main, R.id.home_gd_img);
        // FunctActivity is built from the intent the home screen's image button started, so it
        // receives that intent's extras.
        FunctActivity funct = Robolectric.buildActivity(FunctActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM");
        folder.mkdirs();
        File photo = new File(folder, "photo.jpg");
        // Random colours at quality 100 give a large file that re-encoding at a lower quality must
        // shrink; seed 1 makes each run draw the same pixels.
        Bitmap noise = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 900; y++) {
            for (int x = 0; x < 1200; x++) {
                // Alpha is forced to FF, so every pixel is opaque.
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // pick asserts that the gallery opens with request code 111 and that FunctActivity passes
        // type "0" on for an image.
        CompressActivity compress = pick(funct, R.id.img_pre, 111, photo, "0");
        assertEquals("分辨率:1200x900", Host.text(compress, R.id.com_fbl));
        // The expected text uses the same formatter, so it follows DataSize's rounding, such as
        // 1.50KB for 1536 bytes.
        assertEquals("文件大小:" + DataSize.getFormatSize(photo.length()), Host.text(compress, R.id.com_size));

        VerticalSeekBar seekBar = compress.findViewById(R.id.seekBar);
        // A touch at y equal to the height maps to progress max - max*h/h = 0, the bar's bottom,
        // which is the lowest quality.
        seekBar.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, seekBar.getHeight(), 0));
        assertEquals(0, seekBar.getProgress());
        compress.findViewById(R.id.com_btn).performClick();
        // Waits until the latest toast has exactly this text, which is how the save reports
        // success.
        await("保存成功,请在原文件中的文件夹中查看");

        // Any file in DCIM other than the source counts as output, and exactly one is expected.
        File[] written = folder.listFiles((dir, name) -> !name.equals("photo.jpg"));
        assertEquals(1, written.length);
        assertTrue(written[0].length() < photo.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header, which is enough to get the mime type without
        // decoding pixels.
        BitmapFactory.decodeFile(written[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // ShadowMediaScannerConnection records the paths passed to scanFile, so this checks that
        // the new file was handed to the scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(written[0].getAbsolutePath()));
    }

    @Test
    public void compressesAPickedVideoIntoTheCache() throws Exception {
        Host.grantStorage();
        // Built without an intent, unlike the image test, so it skips the main screen.
        FunctActivity funct = Robolectric.buildActivity(FunctActivity.class).setup().get();
        File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        // The bytes are random, not a decodable video; the shadow retriever answers width, height
        // and a frame for this path from the entries added below.
        byte[] bytes = new byte[300_000];
        new Random(2).nextBytes(bytes);
        Files.write(video.toPath(), bytes);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        // A frame at time 1 gives CompressActivity a bitmap to show in com_img, which is asserted
        // after the pick.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));

        // Request code 110 and type "1" are what the video button must use.
        CompressActivity compress = pick(funct, R.id.video_pre, 110, video, "1");
        assertEquals("分辨率:640x360", Host.text(compress, R.id.com_fbl));
        assertNotNull(((BitmapDrawable) ((ImageView) compress.findViewById(R.id.com_img)).getDrawable()).getBitmap());

        compress.findViewById(R.id.com_btn).performClick();
        // A progress dialog must be showing while the work runs and must be gone once the success
        // toast appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await("压缩成功，请在：我的手机/Android/data/com.talvebex.changephone/cache/video中查看");
        assertFalse(progress.isShowing());
        File[] written = new File(compress.getExternalCacheDir(), "video").listFiles();
        assertEquals(1, written.length);
        // The name must be 8 digits, an underscore, 6 digits and .mp4, such as
        // 12345678_123456.mp4.
        assertTrue(written[0].getName().matches("\\d{8}_\\d{6}\\.mp4"));
        // Byte-for-byte equal, so for this input the output is a copy rather than a re-encoding.
        assertArrayEquals(bytes, Files.readAllBytes(written[0].toPath()));
    }

    /**
     * Taps the pick button, checks that PictureSelector's gallery opens, answers it with the file as
     * the gallery would, and opens the CompressActivity that FunctActivity starts.
     */
    private static CompressActivity pick(FunctActivity funct, int button, int requestCode, File file, String type) {
        // PictureSelector ignores a tap within 600 ms of its last one on the elapsed-time clock,
        // which Robolectric starts anew for each test while the library's memory of it stays.
        ShadowSystemClock.advanceBy(Duration.ofHours(++picks));
        Host.click(funct, button);
        // The gallery is started for a result, so its intent and request code come from the
        // started-for-result queue, not the plain one.
        ShadowActivity.IntentForResult gallery = shadowOf(funct).getNextStartedActivityForResult();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(requestCode, gallery.requestCode);
        LocalMedia media = LocalMedia.create();
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult packs the list as the gallery would return it, so FunctActivity's result
        // handling sees one item with the file's real path.
        shadowOf(funct).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Intent started = shadowOf(funct).getNextStartedActivity();
        // FunctActivity must pass the picked real path and the type on to CompressActivity.
        assertEquals(file.getPath(), started.getStringExtra("path"));
        assertEquals(type, started.getStringExtra("type"));
        return Robolectric.buildActivity(CompressActivity.class, started).setup().get();
    }

    /**
     * Passes Host.await a check that the latest toast equals the given text exactly.
     */
    private static void await(String toast) throws InterruptedException {
        Host.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
