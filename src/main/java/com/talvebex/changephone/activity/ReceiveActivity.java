package com.talvebex.changephone.activity;

import android.os.Bundle;

/**
 * 新手机接收: shows this phone's Wi-Fi address and runs FtpService while the screen is open, as
 * ShareActivity does, so that the old phone's SendActivity can upload into this phone's storage.
 */
public class ReceiveActivity extends ShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aTILName.setText("接收数据");
    }
}
