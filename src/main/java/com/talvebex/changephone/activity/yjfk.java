/*
 * Lets the user type feedback and hands the text to whichever app the user picks from the system
 * chooser for plain text. The back row only closes the screen.
 */
package com.talvebex.changephone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talvebex.changephone.R;
import com.talvebex.changephone.utils.getWindows;

/**
 * 意见反馈: the text written here goes out through the apps that can send text.
 */
public class yjfk extends Activity {
    private LinearLayout fh;
    private EditText nr;
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this); //设置状态栏
        setContentView(R.layout.activity_yjfk);

        fh = findViewById(R.id.yjfk_fh);
        nr = findViewById(R.id.yjfk_nr);
        btn = findViewById(R.id.yjfk_btn);
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty is true only for null or zero-length text, so text made only
                // of spaces passes and is sent.
                if (TextUtils.isEmpty(nr.getText())) {
                    Toast.makeText(yjfk.this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, nr.getText().toString());
                // The chooser lets the user pick any app that accepts ACTION_SEND with text/plain,
                // and the feedback goes through that app.
                startActivity(Intent.createChooser(intent, "发送反馈"));
                // finish runs right after the chooser starts, so this screen is gone when the user
                // returns and the typed text is not kept.
                finish();
            }
        });
    }
}
