/*
 * Fragment with three clickable rows: one opens the yjfk activity and the other two pass a fixed
 * web address to whichever app handles ACTION_VIEW. Views and the shared click handler are bound
 * in onCreateView through ButterKnife, and onDestroyView releases that binding.
 */
package com.talvebex.changephone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvebex.changephone.R;
import com.talvebex.changephone.activity.yjfk;

public class SetFragment extends Fragment {

    /**
     * Overwritten on every click; only the latest Intent is kept.
     */
    Intent intent;
    @BindView(R.id.yjfk)
    LinearLayout yjfk;
    @BindView(R.id.yszc)
    LinearLayout yszc;
    @BindView(R.id.yhxy)
    LinearLayout yhxy;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_set, container, false);
        // Binds yjfk, yszc, yhxy and onViewClicked; the returned Unbinder must be kept so
        // onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.yjfk, R.id.yszc, R.id.yhxy})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.yjfk:
                intent = new Intent(getContext(), yjfk.class);
                startActivity(intent);
                break;
            case R.id.yszc:
                // An implicit ACTION_VIEW Intent carrying a URI lets the system choose a browser
                // or other viewer; startActivity throws ActivityNotFoundException if no app can
                // handle it.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://203.0.113.10:13267/app/ysxy?an=");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.yhxy:
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url1 = Uri.parse("http://203.0.113.10:13267/app/yhxy");
                intent.setData(content_url1);
                startActivity(intent);
                break;
        }

    }
}
