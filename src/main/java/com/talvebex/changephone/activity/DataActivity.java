/*
 * Lists the user's images, videos, installed non-system apps, music, documents or archives,
 * depending on the "type" extra. It lets the user tick entries and returns the ticked paths to the
 * caller. onCreate sets up the loading dialog, the title and the list layout, then starts a worker
 * thread running getData. getData builds one row per item and posts each to handler, which appends
 * rows to fileBeans or imgBeans on the UI thread and closes the dialog when the scan ends. Paths
 * passed in the "arry" extra come back already ticked, and pressing the button puts the ticked
 * paths into the result intent.
 */
package com.talvebex.changephone.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvebex.changephone.R;
import com.talvebex.changephone.adapter.DataFileAdapter;
import com.talvebex.changephone.adapter.DataImgAdapter;
import com.talvebex.changephone.bean.DataFileBean;
import com.talvebex.changephone.bean.DataImgBean;
import com.talvebex.changephone.utils.AppNameAndIcon;
import com.talvebex.changephone.utils.DataSize;
import com.talvebex.changephone.utils.FileManager;
import com.xylx.sdk.sdk.BannerAd;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class DataActivity extends Activity {
    @BindView(R.id.a_t_i_l_rl)
    RelativeLayout aTILRl;
    @BindView(R.id.a_t_i_l_name)
    TextView aTILName;
    @BindView(R.id.data_rv)
    RecyclerView dataRv;
    @BindView(R.id.data_btn)
    Button dataBtn;
    @BindView(R.id.data_size_tv)
    TextView dataSizeTv;
    /**
     * Which category to list, read once from the intent and compared against literal strings in
     * onCreate, the handler, getData and onViewClicked.
     */
    private String type;
    /**
     * Shown before the scan starts and set non-cancelable below, so it stays over the screen until
     * handler receives message 1.
     */
    ZLoadingDialog zLoadingDialog;
    /**
     * Created with the activity on the main thread, so these messages run on the UI thread. 1
     * means the scan has finished, 2 carries one more file and 3 one more image to add, so the
     * lists that the adapters show change only on this thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Sent exactly once, at the end of getData, so the dialog is dismissed and the banner
            // is created only after scanning.
            if (msg.what == 1) {
                zLoadingDialog.dismiss();
                if (type.equals("img")) {
                    imgAdapter.notifyDataSetChanged();
                } else {
                    dataSizeTv.setText("查找完毕，共" + fileBeans.size() + "个文件");
                    fileAdapter.notifyDataSetChanged();
                }
                new BannerAd(DataActivity.this, findViewById(R.id.banner), DataActivity.this);

            } else if (msg.what == 2) {
                // Each file row is added and the list refreshed as it arrives, and the counter
                // shows the running total; for example, the third row makes fileBeans.size() 3.
                fileBeans.add((DataFileBean) msg.obj);
                fileAdapter.notifyDataSetChanged();
                dataSizeTv.setText("正在寻找第" + fileBeans.size() + "个文件");
            } else if (msg.what == 3) {
                // Image rows are only collected here; the grid is redrawn once, when message 1
                // arrives.
                imgBeans.add((DataImgBean) msg.obj);
            }
        }
    };
    /**
     * Only one of the two lists is used per screen, chosen by type; both are changed only by
     * handler and read by the click handlers, all on the UI thread.
     */
    List<DataFileBean> fileBeans = new ArrayList<>();
    List<DataImgBean> imgBeans = new ArrayList<>();
    /**
     * Paths ticked earlier, passed in by the caller and read by the worker thread; when null or
     * empty, no row starts ticked.
     */
    List<String> arry;
    /**
     * Only one of fileAdapter and imgAdapter is created, and the other stays null. Message 2 uses
     * fileAdapter without a check, which holds because getData sends it only from non-image
     * branches.
     */
    DataFileAdapter fileAdapter;
    DataImgAdapter imgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        ButterKnife.bind(this);
        zLoadingDialog = new ZLoadingDialog(this);
        zLoadingDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置Loading动画
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")//显示文字
                .create();
        // Back cannot dismiss the dialog while scanning; only message 1 closes it.
        zLoadingDialog.setCancelable(false);
        zLoadingDialog.show();
        // The caller must supply this extra, since type.equals is called on it directly. An
        // unrecognised value keeps the default title, shows the file list and ends with zero rows.
        type = getIntent().getStringExtra("type");
        dataSizeTv.setVisibility(View.VISIBLE);
        // Images hide the counter text, because only file rows update it.
        if (type.equals("img")) {
            dataSizeTv.setVisibility(View.INVISIBLE);
            aTILName.setText("图片");
        } else if (type.equals("video")) {
            aTILName.setText("视频");
        } else if (type.equals("zip")) {
            aTILName.setText("压缩包");
        } else if (type.equals("app")) {
            aTILName.setText("应用");
        } else if (type.equals("music")) {
            aTILName.setText("音乐");
        } else if (type.equals("doc")) {
            aTILName.setText("文档");
        }
        // Unchecked cast: the extra must be a serializable List of path strings, or null.
        arry = (List<String>) getIntent().getSerializableExtra("arry");
        // Adapters are created before the worker starts, so the first handler message finds them
        // in place.
        if (!type.equals("img")) {
            fileAdapter = new DataFileAdapter(R.layout.data_file_item, fileBeans);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            dataRv.setLayoutManager(linearLayoutManager);
            dataRv.setAdapter(fileAdapter);
        } else {
            // Images are shown three per row in a vertical staggered grid; every other type gets a
            // vertical list.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            dataRv.setLayoutManager(staggeredGridLayoutManager);
            imgAdapter = new DataImgAdapter(R.layout.data_img_item, imgBeans);
            imgAdapter.setHasStableIds(true);
            dataRv.setAdapter(imgAdapter);
        }
        // Scanning runs off the UI thread; getData reaches the views only through handler
        // messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getData(type);
            }
        }).start();

        // Attaching listeners after start() still comes first in practice, because handler
        // messages and clicks are handled only after onCreate returns on the UI thread.
        if (type.equals("img")) {
            imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each tap flips the image's selected flag and redraws the whole grid.
                    if (imgBeans.get(position).isSelect()) {
                        imgBeans.get(position).setSelect(false);
                    } else {
                        imgBeans.get(position).setSelect(true);
                    }

                    imgAdapter.notifyDataSetChanged();
                }
            });
        } else {

            // With BaseQuickAdapter, this fires only for child views the adapter registers as
            // clickable, not for a tap anywhere on the row.
            fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (fileBeans.get(position).isSelect()) {
                        fileBeans.get(position).setSelect(false);
                    } else {
                        fileBeans.get(position).setSelect(true);
                    }
                    fileAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @OnClick({R.id.a_t_i_l_rl, R.id.data_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a_t_i_l_rl:
                // The back area closes the screen without setting a result.
                finish();
                break;
            case R.id.data_btn:
                Intent intent = new Intent();

                // Collects ticked paths in list order. If nothing is ticked, the result is still
                // returned, with size "0" and an empty array.
                List<String> pathList = new ArrayList<>();
                if (type.equals("img")) {
                    for (int i = 0; i < imgBeans.size(); i++) {
                        if (imgBeans.get(i).isSelect()) {
                            pathList.add(imgBeans.get(i).getPath());
                        }
                    }
                } else {
                    for (int i = 0; i < fileBeans.size(); i++) {
                        if (fileBeans.get(i).isSelect()) {
                            pathList.add(fileBeans.get(i).getPath());
                        }
                    }
                }
                String[] paths = pathList.toArray(new String[0]);
                // The count is sent as a string; for example, two ticked rows give "2". The caller
                // gets size, path and type under result code 111.
                intent.putExtra("size", pathList.size() + "");
                intent.putExtra("path", paths);
                intent.putExtra("type", type);
                setResult(111, intent);
                finish();
                break;
        }
    }


    /**
     * Runs on the worker thread. Each branch hands handler the rows of its own type. Message 1 is
     * always sent at the end, even when no branch matched or a branch failed.
     */
    private void getData(String data) {
        if (data.equals("img")) {
            // Images come from the external MediaStore images table, keeping only the row id and
            // the file path; paths are not checked on disk.
            Uri fileUri = MediaStore.Images.Media.getContentUri("external");
            if (fileUri != null) {
                //select columns
                String[] projections = {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA
                };
                //query all images
                Cursor cursor = getContentResolver().query(fileUri, projections, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            //column holding the file path
                            int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            do {
                                DataImgBean dataImgBean = new DataImgBean();
                                boolean huixian = false;
                                // Each row scans all of arry, so the cost grows with rows times
                                // preselected paths; a match pre-ticks the row. The other branches
                                // repeat this check against their own path.
                                if (arry != null && arry.size() > 0) {
                                    for (int i = 0; i < arry.size(); i++) {
                                        if (arry.get(i).equals(cursor.getString(pathColumn))) {
                                            huixian = true;
                                            break;
                                        }
                                    }
                                }
                                if (huixian) {
                                    dataImgBean.setSelect(true);
                                }
                                dataImgBean.setPath(cursor.getString(pathColumn));
                                handler.obtainMessage(3, dataImgBean).sendToTarget();
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // A failure mid-cursor ends this branch; rows already posted stay listed,
                        // and finally closes the cursor.
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            }

        }

        if (data.equals("video")) {
            Cursor cursor = null;
            try {
                // Queries all video columns, ordered by title.
                cursor = DataActivity.this.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        null, null, null, MediaStore.Video.Media.TITLE
                );
                // If the query returns null, moveToNext throws, and the catch ends the branch with
                // nothing added.
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                    File file = new File(path);
                    // Rows whose file is no longer on disk are skipped, so they are neither shown
                    // nor counted.
                    if (!file.exists()) {
                        continue;
                    }
                    String name = cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));

                    long size = cursor
                            .getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));

                    DataFileBean dataFileBean = new DataFileBean();
                    dataFileBean.setName(name);
                    boolean huixian = false;
                    if (arry != null && arry.size() > 0) {
                        for (int i = 0; i < arry.size(); i++) {
                            if (arry.get(i).equals(path)) {
                                huixian = true;
                                break;
                            }
                        }
                    }
                    if (huixian) {
                        dataFileBean.setSelect(true);
                    }
                    dataFileBean.setPath(path);
                    dataFileBean.setSize(DataSize.getFormatSize(size));
                    // A frame is decoded for every video on this worker thread. When decoding
                    // fails, the bitmap is null and the row still gets a BitmapDrawable wrapping
                    // it.
                    Bitmap bitmap = getVideoThumbNail(path);
                    dataFileBean.setDrawable(new BitmapDrawable(bitmap));
                    handler.obtainMessage(2, dataFileBean).sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (data.equals("app")) {
            List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                // 过滤系统应用
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    continue;
                }
                DataFileBean dataFileBean = new DataFileBean();
                // The row's path is the APK's public source path, so ticking an app returns that
                // file path, and preselection matches against it too.
                File file = new File(packageInfo.applicationInfo.publicSourceDir);
                double apk = (int) file.length();
                String appName = AppNameAndIcon.getProgramNameByPackageName(DataActivity.this, packageInfo.packageName);//应用名字
                Drawable drawable = null;
                try {
                    // If the package can no longer be found, the icon stays null and the row is
                    // still listed.
                    drawable = getPackageManager().getApplicationIcon(packageInfo.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                boolean huixian = false;
                if (arry != null && arry.size() > 0) {
                    for (int h = 0; h < arry.size(); h++) {
                        if (arry.get(h).equals(packageInfo.applicationInfo.publicSourceDir)) {
                            huixian = true;
                            break;
                        }
                    }
                }
                dataFileBean.setPath(packageInfo.applicationInfo.publicSourceDir);
                dataFileBean.setDrawable(drawable);
                dataFileBean.setName(appName);
                dataFileBean.setSize(DataSize.getFormatSize(apk));
                if (huixian) {
                    dataFileBean.setSelect(true);
                }
                handler.obtainMessage(2, dataFileBean).sendToTarget();
            }
        }
        if (data.equals("music")) {
            // Unlike the video branch, these paths are not checked for existence, so a missing
            // file gets an empty size from getFileSize.
            List<String> paths = FileManager.getInstance(DataActivity.this).getMusics();
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                DataFileBean dataFileBean = new DataFileBean();
                // Cleared explicitly here, then set below if the path was passed in arry.
                dataFileBean.setSelect(false);
                dataFileBean.setDrawable(getResources().getDrawable(R.mipmap.home_music));
                dataFileBean.setName(file.getName());
                boolean huixian = false;
                if (arry != null && arry.size() > 0) {
                    for (int h = 0; h < arry.size(); h++) {
                        if (arry.get(h).equals(paths.get(i))) {
                            huixian = true;
                            break;
                        }
                    }
                }
                if (huixian) {
                    dataFileBean.setSelect(true);
                }
                dataFileBean.setPath(paths.get(i));
                dataFileBean.setSize(getFileSize(paths.get(i)));
                handler.obtainMessage(2, dataFileBean).sendToTarget();
            }
        }
        if (data.equals("doc")) {
            // Paths come from FileManager.getFilesByType with code 0, the same helper the zip
            // branch calls with 2. Sizes come from getFileSize, which leaves them empty when a
            // file cannot be opened.
            List<String> paths = FileManager.getInstance(DataActivity.this).getFilesByType(0);
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                DataFileBean dataFileBean = new DataFileBean();
                dataFileBean.setDrawable(getResources().getDrawable(R.mipmap.home_doc));
                dataFileBean.setName(file.getName());
                boolean huixian = false;
                if (arry != null && arry.size() > 0) {
                    for (int h = 0; h < arry.size(); h++) {
                        if (arry.get(h).equals(paths.get(i))) {
                            huixian = true;
                            break;
                        }
                    }
                }
                if (huixian) {
                    dataFileBean.setSelect(true);
                }
                dataFileBean.setPath(paths.get(i));
                dataFileBean.setSize(getFileSize(paths.get(i)));
                handler.obtainMessage(2, dataFileBean).sendToTarget();
            }
        }
        if (data.equals("zip")) {
            List<String> paths = FileManager.getInstance(DataActivity.this).getFilesByType(2);
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                DataFileBean dataFileBean = new DataFileBean();
                dataFileBean.setDrawable(getResources().getDrawable(R.mipmap.home_zip));
                dataFileBean.setName(file.getName());
                boolean huixian = false;
                if (arry != null && arry.size() > 0) {
                    for (int h = 0; h < arry.size(); h++) {
                        if (arry.get(h).equals(paths.get(i))) {
                            huixian = true;
                            break;
                        }
                    }
                }
                if (huixian) {
                    dataFileBean.setSelect(true);
                }
                dataFileBean.setPath(paths.get(i));
                dataFileBean.setSize(getFileSize(paths.get(i)));
                handler.obtainMessage(2, dataFileBean).sendToTarget();
            }
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * Opens the file, takes the byte count available() reports on the fresh stream and formats it
     * with DataSize; try-with-resources closes the stream on every path.
     */
    public String getFileSize(String filePath) {
        String size = "";
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            size = DataSize.getFormatSize(fileInputStream.available());
        } catch (Exception e) {
            // unreadable file: size stays empty
        }
        return size;
    }

    /**
     * Formats the last-modified time as year/month/day; File.lastModified gives 0 for a missing
     * file, which formats as the epoch day.
     */
    private String getFileTime(String filePath) {
        File file = new File(filePath);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String time = simpleDateFormat.format(file.lastModified());
        return time;
    }

    /**
     * Returns the frame that MediaMetadataRetriever.getFrameAtTime() picks when given no time, or
     * null when the source cannot be opened or decoded; the retriever is released in every case.
     */
    public Bitmap getVideoThumbNail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

}
