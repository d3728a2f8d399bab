/*
 * Collects the file paths the user picks in DataActivity, per category, and shows each category's
 * count and the combined byte size. It then uploads every picked file over FTP to an address the
 * user types in. Category buttons call choose, which starts DataActivity; the answer comes back in
 * onActivityResult, which updates the chosen map and recomputes the totals. The send button goes
 * through askAddress, which refuses an empty selection, to send. send runs the whole upload on a
 * new thread and posts progress text back through show. The chosen map is the state all these
 * steps share, and the upload reads it from the worker thread.
 */
package com.talvebex.changephone.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.changephone.R;
import com.talvebex.changephone.utils.DataSize;
import com.talvebex.changephone.utils.getWindows;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 旧手机发送: the user picks data by category in DataActivity, then every chosen file goes to the
 * new phone's FTP server (ReceiveActivity, port 6634), one folder per category.
 */
public class SendActivity extends Activity {

    /**
     * ButterKnife fills these bound fields in bind, so they are null until onCreate reaches that
     * call.
     */
    @BindView(R.id.a_t_i_l_rl)
    RelativeLayout aTILRl;
    @BindView(R.id.a_t_i_l_name)
    TextView aTILName;
    @BindView(R.id.send_tv_s)
    TextView sendTvS;
    @BindView(R.id.send_img)
    ImageView sendImg;
    @BindView(R.id.send_img_size_tv)
    TextView sendImgSizeTv;
    @BindView(R.id.send_video)
    ImageView sendVideo;
    @BindView(R.id.send_video_size_tv)
    TextView sendVideoSizeTv;
    @BindView(R.id.send_zip)
    ImageView sendZip;
    @BindView(R.id.send_zip_size_tv)
    TextView sendZipSizeTv;
    @BindView(R.id.send_app)
    ImageView sendApp;
    @BindView(R.id.send_app_size_tv)
    TextView sendAppSizeTv;
    @BindView(R.id.send_music)
    ImageView sendMusic;
    @BindView(R.id.send_music_size_tv)
    TextView sendMusicSizeTv;
    @BindView(R.id.send_doc)
    ImageView sendDoc;
    @BindView(R.id.send_doc_size_tv)
    TextView sendDocSizeTv;
    @BindView(R.id.send_sum_size)
    TextView sendSumSize;
    @BindView(R.id.send_al)
    RelativeLayout sendAl;

    /**
     * The paths chosen in DataActivity, by its type; each category's folder on the new phone.
     */
    Map<String, ArrayList<String>> chosen = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_send);
        // Must follow setContentView, because binding looks the ids up in the layout just set.
        ButterKnife.bind(this);
        aTILName.setText("发送数据");
    }

    /**
     * One handler for all listed ids; the six category buttons differ only in the type key they
     * pass on.
     */
    @OnClick({R.id.a_t_i_l_rl, R.id.send_img, R.id.send_video, R.id.send_zip, R.id.send_app, R.id.send_music, R.id.send_doc, R.id.startSendBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a_t_i_l_rl:
                finish();
                break;
            case R.id.send_img:
                choose("img");
                break;
            case R.id.send_video:
                choose("video");
                break;
            case R.id.send_zip:
                choose("zip");
                break;
            case R.id.send_app:
                choose("app");
                break;
            case R.id.send_music:
                choose("music");
                break;
            case R.id.send_doc:
                choose("doc");
                break;
            case R.id.startSendBtn:
                askAddress();
                break;
        }
    }

    /**
     * DataActivity shows the earlier choice of this type ("arry") selected.
     */
    private void choose(String type) {
        Intent intent = new Intent(this, DataActivity.class);
        intent.putExtra("type", type);
        // On the first pick of a type the map has no entry yet, so a null list is sent.
        intent.putExtra("arry", chosen.get(type));
        // Request code 1 is not checked in onActivityResult, which goes by the result code alone.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DataActivity answers 111 with the chosen paths, their count as text and the type.
        if (resultCode != 111) {
            return;
        }
        String type = data.getStringExtra("type");
        // Replaces the type's earlier list instead of adding to it, so picking again drops the old
        // choice; replacing a key keeps its first place in the LinkedHashMap order.
        chosen.put(type, new ArrayList<>(Arrays.asList(data.getStringArrayExtra("path"))));
        countText(type).setText(data.getStringExtra("size") + "个");
        // The total is summed afresh over every type from the file lengths now on disk. Two files
        // of 1024 bytes plus one of 512 give 2560, shown as 共2.50KB, and a missing file counts as
        // 0.
        long sum = 0;
        for (ArrayList<String> paths : chosen.values()) {
            for (String path : paths) {
                sum += new File(path).length();
            }
        }
        sendSumSize.setText("共" + DataSize.getFormatSize(sum));
    }

    private TextView countText(String type) {
        switch (type) {
            case "img":
                return sendImgSizeTv;
            case "video":
                return sendVideoSizeTv;
            case "zip":
                return sendZipSizeTv;
            case "app":
                return sendAppSizeTv;
            case "music":
                return sendMusicSizeTv;
            default:
                // Any type not listed above, including doc, lands on the document counter.
                return sendDocSizeTv;
        }
    }

    /**
     * Total number of paths across all types; zero blocks sending in askAddress.
     */
    private int count() {
        int count = 0;
        for (ArrayList<String> paths : chosen.values()) {
            count += paths.size();
        }
        return count;
    }

    /**
     * The new phone shows its address in ReceiveActivity; the user types it here.
     */
    private void askAddress() {
        if (count() == 0) {
            Toast.makeText(this, "请先选择要发送的数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // Built in code as the dialog's only field, and final so the button listener can read it.
        final EditText address = new EditText(this);
        address.setHint("新手机上显示的IP地址");
        new AlertDialog.Builder(this)
                .setTitle("发送到新手机")
                .setView(address)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Whitespace around the typed address is dropped before use.
                        send(address.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void send(final String ip) {
        if (TextUtils.isEmpty(ip)) {
            Toast.makeText(this, "请输入新手机的IP地址", Toast.LENGTH_SHORT).show();
            return;
        }
        sendTvS.setText("正在连接" + ip);
        // Android forbids network calls on the main thread, so the upload runs on a plain new
        // thread and touches views only through show or runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FTPClient ftp = new FTPClient();
                try {
                    // Connecting gives up after 5000 ms, and that ends in the failure branch.
                    ftp.setConnectTimeout(5000);
                    // Port 6634 is the one FtpService listens on.
                    ftp.connect(ip, 6634);
                    // FtpService enables anonymous login. A refused login is turned into an
                    // IOException carrying the server's reply, so it takes the same failure path.
                    if (!ftp.login("anonymous", "")) {
                        throw new IOException(ftp.getReplyString());
                    }
                    // In passive mode this phone opens each data connection to the server, instead
                    // of the server connecting back.
                    ftp.enterLocalPassiveMode();
                    // Binary type sends the bytes unchanged, whereas the default ASCII type may
                    // rewrite line endings.
                    ftp.setFileType(FTP.BINARY_FILE_TYPE);
                    int done = 0;
                    // Read once for the progress text, for example 正在发送 3/10 after the third of
                    // ten files.
                    int total = count();
                    for (Map.Entry<String, ArrayList<String>> entry : chosen.entrySet()) {
                        // The result is not checked, so a folder left by an earlier send does not
                        // stop the upload.
                        ftp.makeDirectory(entry.getKey());
                        for (String path : entry.getValue()) {
                            // For type app, a file at .../pkgA/base.apk is stored as app/pkgA.apk;
                            // other types keep the file's own name.
                            File file = new File(path);
                            // Every installed app's package is named base.apk; its folder tells them apart.
                            String name = entry.getKey().equals("app") ? file.getParentFile().getName() + ".apk" : file.getName();
                            boolean stored;
                            // try-with-resources closes the file stream whether storeFile
                            // succeeds, fails or throws.
                            try (InputStream in = new FileInputStream(file)) {
                                stored = ftp.storeFile(entry.getKey() + "/" + name, in);
                            }
                            // One failed file ends the whole send, and files already stored stay
                            // on the new phone.
                            if (!stored) {
                                throw new IOException(ftp.getReplyString());
                            }
                            done++;
                            show("正在发送 " + done + "/" + total);
                        }
                    }
                    // Logout comes only after every file; the finally block still closes the
                    // socket either way.
                    ftp.logout();
                    show("发送完成，共" + total + "个文件");
                } catch (IOException e) {
                    e.printStackTrace();
                    show("发送失败");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SendActivity.this, "连接新手机失败，请检查IP地址和网络", Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    try {
                        // The check keeps disconnect from being called on a client that never
                        // connected.
                        if (ftp.isConnected()) {
                            ftp.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Posts the text to the UI thread, so the worker thread may call it.
     */
    private void show(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendTvS.setText(text);
            }
        });
    }
}
