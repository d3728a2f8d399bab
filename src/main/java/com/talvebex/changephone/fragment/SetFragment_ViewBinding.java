/*
 * Connects SetFragment to its inflated layout. The constructor, invoked by ButterKnife.bind, finds
 * the three rows, stores each in the fragment's matching field and attaches a debounced listener.
 * That listener forwards the clicked view to onViewClicked, which tells the rows apart by id.
 * unbind clears the fields and listeners and may run only once.
 */
package com.talvebex.changephone.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.changephone.R;

public class SetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SetFragment target;

  /**
   * Kept so that unbind can remove the listener from this exact view.
   */
  private View yjfkClickView;

  private View yszcClickView;

  private View yhxyClickView;

  public SetFragment_ViewBinding(final SetFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.yjfk, "field 'yjfk' and method 'onViewClicked'");
    target.yjfk = Utils.castView(view, R.id.yjfk, "field 'yjfk'", LinearLayout.class);
    yjfkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'onViewClicked'");
    target.yszc = Utils.castView(view, R.id.yszc, "field 'yszc'", LinearLayout.class);
    yszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "field 'yhxy' and method 'onViewClicked'");
    target.yhxy = Utils.castView(view, R.id.yhxy, "field 'yhxy'", LinearLayout.class);
    yhxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yjfk = null;
    target.yszc = null;
    target.yhxy = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the fragment.
    yjfkClickView.setOnClickListener(null);
    yjfkClickView = null;
    yszcClickView.setOnClickListener(null);
    yszcClickView = null;
    yhxyClickView.setOnClickListener(null);
    yhxyClickView = null;
  }
}
