/*
 * Connects ToolFragment to its layout. The constructor, called by ButterKnife.bind, finds both
 * rows, assigns them to the fragment's fields and attaches debounced listeners that pass the
 * clicked view to onViewClicked. unbind undoes this once; a second call throws.
 */
package com.talvebex.changephone.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.changephone.R;

public class ToolFragment_ViewBinding implements Unbinder {
  private ToolFragment target;

  private View toolOldRlClickView;

  private View toolNewRlClickView;

  public ToolFragment_ViewBinding(final ToolFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception whose message names the field and method.
    view = Utils.findRequiredView(source, R.id.tool_old_rl_click, "field 'toolOldRlClick' and method 'onViewClicked'");
    target.toolOldRlClick = Utils.castView(view, R.id.tool_old_rl_click, "field 'toolOldRlClick'", LinearLayout.class);
    toolOldRlClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
    // double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_new_rl_click, "field 'toolNewRlClick' and method 'onViewClicked'");
    target.toolNewRlClick = Utils.castView(view, R.id.tool_new_rl_click, "field 'toolNewRlClick'", LinearLayout.class);
    toolNewRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding destroyed views.
    target.toolOldRlClick = null;
    target.toolNewRlClick = null;

    toolOldRlClickView.setOnClickListener(null);
    toolOldRlClickView = null;
    toolNewRlClickView.setOnClickListener(null);
    toolNewRlClickView = null;
  }
}
