/*
 * Connects ShareActivity's fields to views found under a root view and sends clicks on the back
 * row and the disconnect button to the activity's onViewClicked(View). This binder also keeps both
 * clicked views in its own fields, so unbind() can remove their listeners after nulling the
 * activity's six view fields. A second unbind() throws.
 */
package com.talvebex.changephone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.changephone.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View aTILRlClickView;

  private View shareDisClickView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view, so the activity's content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the description string serves only to name the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.a_t_i_l_rl, "field 'aTILRl' and method 'onViewClicked'");
    target.aTILRl = Utils.castView(view, R.id.a_t_i_l_rl, "field 'aTILRl'", RelativeLayout.class);
    aTILRlClickView = view;
    // The debouncing listener drops clicks repeated in quick succession before they reach
    // onViewClicked, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text labels are only looked up and cast; they get no listeners.
    target.aTILName = Utils.findRequiredViewAsType(source, R.id.a_t_i_l_name, "field 'aTILName'", TextView.class);
    target.shareWifiName = Utils.findRequiredViewAsType(source, R.id.share_wifi_name, "field 'shareWifiName'", TextView.class);
    target.shareIpName = Utils.findRequiredViewAsType(source, R.id.share_ip_name, "field 'shareIpName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_dis, "field 'shareDis' and method 'onViewClicked'");
    target.shareDis = Utils.castView(view, R.id.share_dis, "field 'shareDis'", Button.class);
    shareDisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareWifiName1 = Utils.findRequiredViewAsType(source, R.id.share_wifi_name1, "field 'shareWifiName1'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields are, a repeated call fails at the check above.
    this.target = null;

    target.aTILRl = null;
    target.aTILName = null;
    target.shareWifiName = null;
    target.shareIpName = null;
    target.shareDis = null;
    target.shareWifiName1 = null;

    aTILRlClickView.setOnClickListener(null);
    aTILRlClickView = null;
    shareDisClickView.setOnClickListener(null);
    shareDisClickView = null;
  }
}
