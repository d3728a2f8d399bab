/*
 * ButterKnife binding for FunctActivity: the constructor looks up video_pre, img_pre and fh in the
 * source view, stores them in the activity's fields and routes clicks on the two previews to
 * onViewClicked. unbind reverses this, clearing fields and listeners, and may run only once.
 */
package com.talvebex.changephone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.changephone.R;

public class FunctActivity_ViewBinding implements Unbinder {
  private FunctActivity target;

  private View videoPreView;

  private View imgPreView;

  public FunctActivity_ViewBinding(FunctActivity target) {
    // With no source given, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public FunctActivity_ViewBinding(final FunctActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string to name the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.video_pre, "field 'videoPre' and method 'onViewClicked'");
    target.videoPre = Utils.castView(view, R.id.video_pre, "field 'videoPre'", ImageView.class);
    videoPreView = view;
    // Debouncing ignores a click that follows another before the next frame, so a double tap
    // launches one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pre, "field 'imgPre' and method 'onViewClicked'");
    target.imgPre = Utils.castView(view, R.id.img_pre, "field 'imgPre'", ImageView.class);
    imgPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fh = Utils.findRequiredViewAsType(source, R.id.fh, "field 'fh'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FunctActivity target = this.target;
    // A second unbind fails here rather than dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPre = null;
    target.imgPre = null;
    target.fh = null;

    videoPreView.setOnClickListener(null);
    videoPreView = null;
    imgPreView.setOnClickListener(null);
    imgPreView = null;
  }
}
