/*
 * Looks up DataActivity's views by id under a root view and stores them in its fields. It also
 * sends clicks on the back area and the button to onViewClicked through debouncing listeners.
 * Binding must happen after the layout is set, because each lookup is required and throws when its
 * id is missing. unbind nulls the fields and detaches both listeners, and it can run only once.
 */
package com.talvebex.changephone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.changephone.R;

public class DataActivity_ViewBinding implements Unbinder {
    private DataActivity target;

    private View aTILRlView;
    private View dataBtnView;

    @UiThread
    public DataActivity_ViewBinding(DataActivity target) {
        // Binds from the window's decor view, so every lookup searches the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataActivity_ViewBinding(final DataActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.a_t_i_l_rl, "field 'aTILRl' and method 'onViewClicked'");
        target.aTILRl = Utils.castView(view, R.id.a_t_i_l_rl, "field 'aTILRl'", RelativeLayout.class);
        // The clickable views are kept so unbind can detach their listeners later.
        aTILRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.aTILName = Utils.findRequiredViewAsType(source, R.id.a_t_i_l_name, "field 'aTILName'", TextView.class);
        target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.data_btn, "field 'dataBtn' and method 'onViewClicked'");
        target.dataBtn = Utils.castView(view, R.id.data_btn, "field 'dataBtn'", Button.class);
        dataBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.dataSizeTv = Utils.findRequiredViewAsType(source, R.id.data_size_tv, "field 'dataSizeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.aTILRl = null;
        target.aTILName = null;
        target.dataRv = null;
        target.dataBtn = null;
        target.dataSizeTv = null;


        aTILRlView.setOnClickListener(null);
        aTILRlView = null;

        dataBtnView.setOnClickListener(null);
        dataBtnView = null;

    }
}
