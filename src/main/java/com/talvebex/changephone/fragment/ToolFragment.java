/*
 * Fragment with two rows that open SendActivity or ReceiveActivity. ButterKnife binds the rows and
 * the click handler in onCreateView, and the binding is released in onDestroyView. Each click is
 * gated by a storage permission check before any activity starts.
 */
package com.talvebex.changephone.fragment;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvebex.changephone.R;
import com.talvebex.changephone.activity.ReceiveActivity;
import com.talvebex.changephone.activity.SendActivity;
import com.talvebex.changephone.utils.qx;

public class ToolFragment extends Fragment {

    @BindView(R.id.tool_old_rl_click)
    LinearLayout toolOldRlClick;
    @BindView(R.id.tool_new_rl_click)
    LinearLayout toolNewRlClick;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        // The Unbinder is stored because onDestroyView needs it; bind must run before the view is
        // returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tool_old_rl_click, R.id.tool_new_rl_click})
    public void onViewClicked(View view) {
        int checkIndexWrit = ContextCompat.checkSelfPermission(getContext(), permission.WRITE_EXTERNAL_STORAGE);
        int checkIndexRead = ContextCompat.checkSelfPermission(getContext(), permission.READ_EXTERNAL_STORAGE);
        // Because & joins the two denials, the call to qx.PermissionUtils.isGrantExternalRW and
        // the early return happen only when both read and write are denied. With one permission
        // granted, navigation proceeds.
        if (checkIndexWrit != PackageManager.PERMISSION_GRANTED & checkIndexRead != PackageManager.PERMISSION_GRANTED) {
            qx.PermissionUtils.isGrantExternalRW(getActivity(), 1);
            return;
        }
        switch (view.getId()) {
            case R.id.tool_old_rl_click:
                startActivity(new Intent(getContext(), SendActivity.class));
                break;
            case R.id.tool_new_rl_click:
                startActivity(new Intent(getContext(), ReceiveActivity.class));
                // Runs after startActivity, so this call with argument 1 happens on every tap that
                // reaches this row's case.
                qx.PermissionUtils.isGrantExternalRW(getActivity(), 1);
                break;
        }
    }
}
