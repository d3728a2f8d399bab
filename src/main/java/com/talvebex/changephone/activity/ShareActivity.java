package com.talvebex.changephone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.changephone.R;
import com.talvebex.changephone.server.FtpService;
import com.talvebex.changephone.utils.getWindows;
import com.xylx.sdk.sdk.BannerAd;
import com.xylx.sdk.sdk.VideoInsert;
import com.xylx.sdk.utils.AdsId;

public class ShareActivity extends Activity {

    @BindView(R.id.a_t_i_l_rl)
    RelativeLayout aTILRl;
    @BindView(R.id.a_t_i_l_name)
    TextView aTILName;
    @BindView(R.id.share_wifi_name)
    TextView shareWifiName;
    @BindView(R.id.share_ip_name)
    TextView shareIpName;
    @BindView(R.id.share_dis)
    Button shareDis;
    @BindView(R.id.share_wifi_name1)
    TextView shareWifiName1;
    String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new  getWindows(this);//设置为沉浸式状态栏
        setContentView(R.layout.activity_share);
        // Binding must follow setContentView, because ButterKnife finds the views in the content
        // just set and initService() writes to those fields.
        ButterKnife.bind(this);
        initService();
        aTILName.setText("文件共享");

        FrameLayout banner = findViewById(R.id.banner);
        // The banner ad is placed in the banner frame, and a video ad is created as well; both
        // receive this activity.
        new BannerAd(this,banner,this);

        new VideoInsert(this, AdsId.newCsjId().getIns(),this);


    }
    /**
     * The address check decides everything: without an IP, neither the labels nor the service are
     * set up.
     */
    private void initService() {
        // 获取ip
        String ip = getIp();
        Log.v("DDD",ip);
        // 判断是否连上wifi

        if (TextUtils.isEmpty(ip)
                || ip.equals("0.0.0.0")) {
            Toast.makeText(this, "未连上wifi", Toast.LENGTH_LONG).show();
            return;
        }
        shareIpName.setText("ftp://"+ip+":6634/");

        WifiManager wm = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        // getSSID() returns "<unknown ssid>" when the name is unavailable. A name that reads as
        // text comes wrapped in double quotes, which are stripped, e.g. "Home" with quotes becomes
        // Home; a name given as hex digits, or an empty one, is shown as it is.
        if(wifiInfo.getSSID().equals("<unknown ssid>")){
            shareWifiName.setText("<unknown ssid>");
        }else{
            String wifiName = wifiInfo.getSSID().replaceAll("^\"(.*)\"$", "$1");
            shareWifiName.setText(wifiName);
            shareWifiName1.setText("当前WLAN:"+wifiName);
        }
        // 启动服务
        startService(new Intent(this, FtpService.class));
    }

    public String getIp(){
        WifiManager wm = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //检查wifi是否开启
        if (!wm.isWifiEnabled()){
            // Connection info read right after asking to turn Wi-Fi on may still carry no address,
            // which initService then treats as not connected.
            wm.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wm.getConnectionInfo();
        Log.v("DDD",wifiInfo.getBSSID()+wifiInfo.getSSID());
        int ipAddress = wifiInfo.getIpAddress();
        String ip = intToIp(ipAddress);
        return ip;

    }

    /**
     * WifiInfo packs the IPv4 address with the first octet in the lowest byte, so bytes are read
     * from low to high. For example, 0x0101A8C0 gives 192.168.1.1. The mask after >> 24 removes
     * sign extension for a last octet of 128 or more.
     */
    private String intToIp(int i) {

        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        // Stopping the service here keeps it from outliving the screen when the screen is closed
        // by some means other than the disconnect button.
        stopService(new Intent(this, FtpService.class));
    }

    @OnClick({R.id.a_t_i_l_rl, R.id.share_dis})
    public void onViewClicked(View view) {
        // Both the back row and the disconnect button close the screen. Only the disconnect case
        // stops the service directly, though onDestroy stops it too.
        switch (view.getId()) {
            case R.id.a_t_i_l_rl:
                finish();
                break;
            case R.id.share_dis:
                finish();
                // 停止服务
                stopService(new Intent(this, FtpService.class));
                break;
        }
    }
}
