/*
 * Wires HomeFragment to its inflated layout. The constructor, reached through ButterKnife.bind,
 * looks up both image views, stores them in the fragment's fields and attaches debounced click
 * listeners that call onViewClicked. unbind reverses all of it and works once per binding.
 */
package com.talvebex.changephone.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.changephone.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View homeOldImgClickView;

  private View homeGdImgClickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.home_old_img, "field 'homeOldImg' and method 'onViewClicked'");
    target.homeOldImg = Utils.castView(view, R.id.home_old_img, "field 'homeOldImg'", ImageView.class);
    homeOldImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_gd_img, "field 'homeGdImg' and method 'onViewClicked'");
    target.homeGdImg = Utils.castView(view, R.id.home_gd_img, "field 'homeGdImg'", ImageView.class);
    homeGdImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeOldImg = null;
    target.homeGdImg = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    homeOldImgClickView.setOnClickListener(null);
    homeOldImgClickView = null;
    homeGdImgClickView.setOnClickListener(null);
    homeGdImgClickView = null;
  }
}
