/*
 * Screen offering two choices, pick a video or pick an image, each opening a single-item picker
 * and then forwarding the chosen file to CompressActivity. Clicks on the two previews reach
 * onViewClicked through ButterKnife. That method checks storage permissions, then launches the
 * picker with request code 110 for video or 111 for image. onActivityResult matches those codes
 * and sends the file path to CompressActivity with type "1" for video or "0" for image. Tapping fh
 * closes the screen.
 */
package com.talvebex.changephone.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.changephone.R;
import com.talvebex.changephone.utils.PictureSelectorUtils;
import com.talvebex.changephone.utils.getWindows;
import com.talvebex.changephone.utils.qx;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

public class FunctActivity extends Activity {

    @BindView(R.id.video_pre)
    ImageView videoPre;
    @BindView(R.id.img_pre)
    ImageView imgPre;
    @BindView(R.id.fh)
    RelativeLayout fh;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_funct);
        // Binding must follow setContentView so the views exist; fh is null until this call fills
        // it, so the listener below depends on this order.
        ButterKnife.bind(this);
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.video_pre, R.id.img_pre})
    public void onViewClicked(View view) {
        //判断用户是否授权 没有就去申请
        if (ContextCompat.checkSelfPermission(FunctActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED & ContextCompat.checkSelfPermission(FunctActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            qx.PermissionUtils.isGrantExternalRW(FunctActivity.this,1);
            return;
        }
        switch (view.getId()) {
            case R.id.video_pre:
                // Request code 110 marks a video pick and 111 an image pick; onActivityResult
                // relies on exactly these values to choose the type extra.
                PictureSelectorUtils.initMultiConfig(FunctActivity.this,1, SelectMimeType.ofVideo(),110);
                break;
            case R.id.img_pre:
                PictureSelectorUtils.initMultiConfig(FunctActivity.this,1, SelectMimeType.ofImage(),111);


                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if(requestCode==110){
                intent=new Intent(FunctActivity.this, CompressActivity.class);
                // Only the first selected entry is used, and its real path is sent as the "path"
                // extra.
                Log.v("ddd",PictureSelector.obtainSelectorList(data).get(0).getRealPath());
                intent.putExtra("path",PictureSelector.obtainSelectorList(data).get(0).getRealPath());
                intent.putExtra("type","1");
                startActivity(intent);
            }
            if(requestCode==111){
                intent=new Intent(FunctActivity.this, CompressActivity.class);
                intent.putExtra("path",PictureSelector.obtainSelectorList(data).get(0).getRealPath());
                Log.v("DDD",PictureSelector.obtainSelectorList(data).get(0).getRealPath());
                intent.putExtra("type","0");

                startActivity(intent);
            }

        }
    }
}
