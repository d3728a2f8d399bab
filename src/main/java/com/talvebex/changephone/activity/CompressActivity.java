/*
 * Shows one video or image chosen through intent extras, with its preview, resolution and file
 * size, and compresses it at a level picked on a vertical seek bar. The "type" extra decides the
 * path: "1" sends the video through VideoCompress into the app's external cache, while any other
 * value sends the image through Luban into the source folder and then re-encodes it as JPEG. The
 * seek bar listener writes the shared fields ratio and compratio, which the button handler reads
 * when compression starts. Each successful compression posts message 1 to the handler, which
 * constructs a VideoInsert; a BannerAd is attached once when the screen is created.
 */
package com.talvebex.changephone.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.customprogressview.ProgressCircleView;
import com.talvebex.changephone.R;
import com.talvebex.changephone.utils.DataSize;
import com.talvebex.changephone.utils.getWindows;
import com.talvebex.changephone.view.VerticalSeekBar;
import com.iceteck.silicompressorr.VideoCompress;
import com.xylx.sdk.sdk.BannerAd;
import com.xylx.sdk.sdk.VideoInsert;
import com.xylx.sdk.utils.AdsId;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressActivity extends Activity {

    @BindView(R.id.seekBar)
    VerticalSeekBar seekBar;
    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.com_size)
    TextView comSize;
    @BindView(R.id.com_fbl)
    TextView comFbl;
    @BindView(R.id.com_img)
    ImageView comImg;
    @BindView(R.id.com_btn)
    Button comBtn;
    @BindView(R.id.title)
    TextView title;
    /**
     * Both values are read once from the intent in onCreate; type "1" selects the video path and
     * any other value selects the image path.
     */
    String path, type;
    /**
     * Built once in onCreate and reused; it is shown only for video compression and holds the
     * progress circle.
     */
    Dialog dialog;
    private ProgressCircleView progressCircleview;

    /**
     * ratio is the JPEG quality (0–100) used for images and compratio is passed to
     * compressVideoLow for videos. The defaults match the middle seek bar band, so they apply if
     * the bar is never moved.
     */
    int ratio = 80, compratio = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_compress);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");

        // Width and height come back as strings from the metadata; if a key is missing,
        // extractMetadata returns null and the label shows "null".
        if (type.equals("1")) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(path);
            String height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 获得视频的高度
            String width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 获得视频的宽度
            try {
                // The retriever is released right after reading; getVideoThumbnail opens its own
                // retriever for the frame.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            title.setText("视频压缩");
            comImg.setImageBitmap(getVideoThumbnail(path));
            comFbl.setText("分辨率:" + width + "x" + height);//分辨率
        } else {
            title.setText("图片压缩");
            // The whole image is decoded at full size, both to read its dimensions and to show it
            // as the preview.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            comFbl.setText("分辨率:" + width + "x" + height);//分辨率
            comImg.setImageBitmap(bitmap);
        }
        // getFileSize creates an empty file when the path does not exist, so in that case the
        // label shows a size of 0.
        comSize.setText("文件大小:" + DataSize.getFormatSize(getFileSize(new File(path))));//文件大小

        View view = LayoutInflater.from(this).inflate(R.layout.ysdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(view);
        builder.setCancelable(false);
        builder.setTitle("");
        dialog = builder.create();
        // A transparent window background leaves only the inflated ysdialog layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressCircleview = view.findViewById(R.id.progress_circleview);
        // Progress is mapped to three bands: below 75 gives compratio 3 and quality 61, 75 to 224
        // gives 2 and 80, and 225 or more gives 1 and 100. For example, progress 100 yields
        // compratio 2 and ratio 80. The fields change only when progress changes.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 75) {
                    compratio = 3;
                    ratio = 61;
                }
                // The non-short-circuit & gives the same result as && here, because both operands
                // are plain comparisons.
                if ((progress >= 75) & (progress < 225)) {
                    compratio = 2;
                    ratio = 80;
                }
                if (progress >= 225) {
                    compratio = 1;
                    ratio = 100;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        FrameLayout banner=findViewById(R.id.banner);
        new BannerAd(CompressActivity.this,banner,CompressActivity.this);
    }

    /**
     * Both views are wired to this method by CompressActivity_ViewBinding; com_btn starts
     * compression and fh closes the screen.
     */
    @OnClick({R.id.com_btn, R.id.fh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.com_btn:
                if (type.equals("1")) {
                    // The name has the pattern yyyyMMdd_HHmmss plus ".mp4", so two compressions
                    // started in the same second use the same output path.
                    String saveName = new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date());
                    saveName = saveName + ".mp4";
                    // Output goes to a video subfolder of the app's external cache; mkdirs also
                    // creates any missing parent folders.
                    File fileInput = new File(getExternalCacheDir().getPath() + "/video/");
                    if (!fileInput.exists()) {
                        fileInput.mkdirs();
                    }
                    // The dialog is shown before compression starts so that onProgress has a
                    // visible circle to update, and it is not cancelable until onSuccess or onFail
                    // dismisses it.
                    dialog.show();
                    VideoCompress.compressVideoLow(path, fileInput.getPath() + "/" + saveName, compratio, new VideoCompress.CompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess() {
                            dialog.dismiss();
                            Toast.makeText(CompressActivity.this, "压缩成功，请在：我的手机/Android/data/" + getPackageName() + "/cache/video中查看", Toast.LENGTH_SHORT).show();
                            // Message 1 makes the handler construct a VideoInsert.
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFail() {
                            // On failure the dialog is only dismissed: no message is shown and no
                            // handler message is sent.
                            dialog.dismiss();
                        }

                        @Override
                        public void onProgress(float percent) {
                            Log.v("ddd", String.valueOf(percent) + "%");
                            // The percentage is truncated for the circle, so 42.7 is displayed as
                            // 42.
                            progressCircleview.setProgress((int) percent);
                        }
                    });
                } else {
                    File file = new File(path);
                    // Removing the file name from the end leaves the folder with its trailing
                    // separator, so "/a/b/c.jpg" becomes "/a/b/".
                    String savePath = path.substring(0, path.length() - file.getName().length());
                    compressImage(file, savePath, ratio);

                }
                break;
            case R.id.fh:
                finish();
                break;
        }
    }

    private void compressImage(File file, String savePath, int ratio) {
        Log.v("DDDratio", ratio + "");
        // Luban runs the first pass into the source folder; ignoreBy(100) sets its threshold in
        // kilobytes below which it skips compression.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(savePath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int index, File newfile) {
                        // Second pass: Luban's output is decoded and then rewritten in place at
                        // the chosen JPEG quality, so the seek bar level is applied on top of
                        // Luban's result.
                        Bitmap bitmap = BitmapFactory.decodeFile(newfile.getAbsolutePath());
                        saveBitmap(bitmap, newfile, ratio);
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // Errors are only logged; the user gets no toast and the handler gets no
                        // message.
                        e.printStackTrace();
                    }
                }).launch();
    }

    /**
     * 把  Bitmap 对象  保存为一个文件
     *
     * @param bm 图片对象
     */
    public void saveBitmap(Bitmap bm, File file, int ratio) {
        try {
            // The stream overwrites the given file; it is flushed and closed before the media scan
            // so the scanner reads the finished data.
            FileOutputStream fos = new FileOutputStream(file);
            // The output is always JPEG, whatever the source format, at quality 61, 80 or 100 as
            // set by the seek bar.
            bm.compress(Bitmap.CompressFormat.JPEG, ratio, fos);
            fos.flush();
            fos.close();
            Toast.makeText(this, "保存成功," + "请在原文件中的文件夹中查看", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessage(1);
            //扫描刚刚保存成功的文件
            // The scan makes the new file appear in the media store and gallery apps.
            scanMediaFile(file, CompressActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取视频的缩略图
     *
     * @param videoPath 视频的路径
     * @return 视频的一帧画面，失败时返回null
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        // Stays null if the data source or frame extraction throws; the caller passes it straight
        // to setImageBitmap.
        Bitmap bitmap = null;
        // 获取视频的缩略图
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // With no time argument, the retriever picks the frame itself.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Releasing in finally frees the retriever on both the success and the exception
            // paths.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 扫描一个文件
     *
     * @param mFile   需要扫描的文件
     * @param context 上下文，用来链接MediaScanner
     */
    private void scanMediaFile(File mFile, Context context) {
        // Logs the saved file's size; try-with-resources closes the stream even if available()
        // throws.
        try (FileInputStream fis = new FileInputStream(mFile.getAbsolutePath())) {
            Log.v("TTT", DataSize.getFormatSize(fis.available()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Below KitKat a scan broadcast is sent; on KitKat and later MediaScannerConnection is
        // used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent;
            // For a directory, the broadcast asks for the whole external storage root to be
            // rescanned, not just that folder.
            if (mFile.isDirectory()) {//判断是文件还是目录
                // 扫描指定路径中的文件
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setClassName("com.android.providers.media",
                        "com.android.providers.media.MediaScannerReceiver");
                intent.setData(Uri.fromFile(Environment
                        .getExternalStorageDirectory()));
            } else {
                // 扫描指定文件
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(mFile);
                intent.setData(uri);
            }
            context.sendBroadcast(intent);

        } else {// 4.4及以上通过MediaScannerConnection扫描
            // Passing null MIME types lets the scanner infer the type from the extension, and the
            // null callback means no completion notice arrives.
            MediaScannerConnection.scanFile(context,
                    new String[]{mFile.getAbsolutePath()}, null, null);
        }
    }


    /**
     * 获取系统的语言
     */
    private Locale getLocale() {
        // Supplies the locale for the SimpleDateFormat that builds video file names.
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        // API 24 and later take the first entry of the locale list; older versions read the
        // deprecated single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }


    /**
     * 获取文件大小，文件不存在时创建空文件并返回0
     */
    private long getFileSize(File file) {
        // For a regular file, available() on a new FileInputStream gives the number of bytes left
        // to read, which is the whole length.
        long size = 0;
        try {
            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    size = fis.available();
                }
            } else {
                file.createNewFile();
            }
        } catch (Exception e) {
        }
        // Any exception, including a failure to create the missing file, is swallowed, and the
        // method returns 0.
        return size;
    }
    /**
     * Created with the Activity on the main thread, so the no-argument Handler is bound to that
     * thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A new VideoInsert is constructed for each message 1, so each successful
                    // compression triggers one.
                    new VideoInsert(CompressActivity.this, AdsId.newCsjId().getIns(), CompressActivity.this);
                    break;

            }
        }
    };
}
