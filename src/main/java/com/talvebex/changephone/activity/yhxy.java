/*
 * Shows a simple text page: after the status-bar setup and layout, it wires the back row to
 * finish() the activity and sets the body text view from code.
 */
package com.talvebex.changephone.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvebex.changephone.R;
import com.talvebex.changephone.utils.getWindows;

public class yhxy extends Activity {
    private LinearLayout fh;
    private TextView nr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status-bar helper runs before setContentView, in the same order as in ShareActivity.
        new getWindows(this); //设置状态栏
        setContentView(R.layout.yhxy_layout);

        fh = findViewById(R.id.yhxy_fh);
        nr = findViewById(R.id.yhxy_nr);
        // The back row closing the screen is the only interaction the page handles.
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        nr.setText("");


    }
}
