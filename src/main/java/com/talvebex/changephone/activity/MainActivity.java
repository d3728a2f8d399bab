/*
 * Holds the main screen's three tab labels and switches one frame between three fragment instances
 * that are made once, along with the activity. A tab click finds that tab's index by identity and
 * calls show. show marks only that tab selected and puts the fragment at the same index into the
 * frame, so the tabs and fragments arrays must stay in the same order.
 */
package com.talvebex.changephone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvebex.changephone.R;
import com.talvebex.changephone.fragment.HomeFragment;
import com.talvebex.changephone.fragment.SetFragment;
import com.talvebex.changephone.fragment.ToolFragment;
import com.talvebex.changephone.utils.getWindows;

/**
 * 主界面: three tabs, 首页, 工具 and 设置, each showing its fragment. 首页 shows first.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Index 0, 1 and 2 line up with the tabs array built in onCreate, and the same instances are
     * put back on each switch.
     */
    private final Fragment[] fragments = {new HomeFragment(), new ToolFragment(), new SetFragment()};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.main_home), findViewById(R.id.main_tool), findViewById(R.id.main_set)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Starts on index 0, so one tab is selected and the frame is filled before any click.
        show(0);
    }

    @Override
    public void onClick(View view) {
        // Compared by identity with the clicked view, so a click from any other view does nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                show(i);
            }
        }
    }

    private void show(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragments[index]).commit();
    }
}
