/*
 * Connects CompressActivity's annotated fields to views in its layout and routes clicks on fh and
 * com_btn to onViewClicked through debounced listeners. ButterKnife.bind runs this after
 * setContentView, so every required id must already exist or lookup throws. unbind reverses the
 * work: it nulls the fields, removes both listeners, and can run only once per binding.
 */
package com.talvebex.changephone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.changephone.R;
import com.talvebex.changephone.view.VerticalSeekBar;

public class CompressActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which also uses null here to detect a second call.
     */
    private CompressActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View fhView;
    private View comBtnView;

    /**
     * Uses the window's decor view as the root, so it searches the whole content set by
     * setContentView.
     */
    public CompressActivity_ViewBinding(CompressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompressActivity_ViewBinding(final CompressActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not a VerticalSeekBar; the quoted text names
        // the field in that message.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", VerticalSeekBar.class);
        view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
        target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
        fhView = view;
        // The debouncing listener drops clicks that arrive immediately after another, so rapid
        // taps do not start several compressions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.comSize = Utils.findRequiredViewAsType(source, R.id.com_size, "field 'comSize'", TextView.class);
        target.comFbl = Utils.findRequiredViewAsType(source, R.id.com_fbl, "field 'comFbl'", TextView.class);
        target.comImg = Utils.findRequiredViewAsType(source, R.id.com_img, "field 'comImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.com_btn, "field 'comBtn' and method 'onViewClicked'");
        target.comBtn = Utils.castView(view, R.id.com_btn, "field 'comBtn'", Button.class);
        comBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        CompressActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar = null;
        target.fh = null;
        target.comSize = null;
        target.comFbl = null;
        target.comImg = null;
        target.comBtn = null;
        target.title = null;

        // Removing the listeners stops any later clicks from reaching the released activity.
        fhView.setOnClickListener(null);
        fhView = null;
        comBtnView.setOnClickListener(null);
        comBtnView = null;
    }
}
