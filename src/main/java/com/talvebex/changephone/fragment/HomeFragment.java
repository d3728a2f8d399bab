/*
 * Fragment with two image buttons that open ShareActivity or FunctActivity. onCreateView inflates
 * the layout and binds the views and the click handler through ButterKnife, keeping the Unbinder
 * that onDestroyView releases. Each click first checks external-storage read and write permissions
 * and navigates only when that check passes.
 */
package com.talvebex.changephone.fragment;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvebex.changephone.R;
import com.talvebex.changephone.activity.FunctActivity;
import com.talvebex.changephone.activity.ShareActivity;
import com.talvebex.changephone.utils.qx;

public class HomeFragment extends Fragment {


    @BindView(R.id.home_old_img)
    ImageView homeOldImg;
    @BindView(R.id.home_gd_img)
    ImageView homeGdImg;
    /**
     * Reused for each navigation; it holds only the most recent Intent.
     */
    Intent intent;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before the view is returned so that homeOldImg, homeGdImg and the click
        // listener exist; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.home_old_img, R.id.home_gd_img})
    public void onViewClicked(View view) {
        int checkIndexWrit = ContextCompat.checkSelfPermission(getContext(), permission.WRITE_EXTERNAL_STORAGE);
        int checkIndexRead = ContextCompat.checkSelfPermission(getContext(), permission.READ_EXTERNAL_STORAGE);

        // The non-short-circuit & makes this true only when both permissions are denied; with
        // either one granted, the click goes on to the switch.
        if (checkIndexWrit != PackageManager.PERMISSION_GRANTED & checkIndexRead != PackageManager.PERMISSION_GRANTED) {
            qx.PermissionUtils.isGrantExternalRW(getActivity(), 1);
            return;
        }
        switch (view.getId()) {
            case R.id.home_old_img:
                // 数据替换
                intent = new Intent(getContext(), ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.home_gd_img:
                // 功能
                intent = new Intent(getContext(), FunctActivity.class);
                startActivity(intent);
                break;
        }
    }
}
