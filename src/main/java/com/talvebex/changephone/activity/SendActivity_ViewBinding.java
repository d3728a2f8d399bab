/*
 * Binds SendActivity's layout views to the activity's fields and sends clicks on the back row, the
 * six file-type icons and the start button to the activity's single onViewClicked(View). The
 * constructor looks up each id under a root view and casts it to the field's declared type. It
 * also keeps each view that got a listener in its own field, so unbind() can later clear both the
 * activity's fields and those listeners. unbind() may run only once; a second call throws.
 */
package com.talvebex.changephone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.changephone.R;

public class SendActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that is how a second unbind() is detected.
   */
  private SendActivity target;

  /**
   * Each *ClickView field holds a view that was given a click listener, so unbind() can remove the
   * listener; startSendBtn is held only here, since the activity has no field for it.
   */
  private View aTILRlClickView;

  private View sendImgClickView;

  private View sendVideoClickView;

  private View sendZipClickView;

  private View sendAppClickView;

  private View sendMusicClickView;

  private View sendDocClickView;

  private View startSendBtnClickView;

  /**
   * Binds against the window's decor view, so the activity must already have set its content, or
   * every lookup below fails.
   */
  public SendActivity_ViewBinding(SendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendActivity_ViewBinding(final SendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string appears only in that
    // error. The found view is then cast to the field type, so one lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.a_t_i_l_rl, "field 'aTILRl' and method 'onViewClicked'");
    target.aTILRl = Utils.castView(view, R.id.a_t_i_l_rl, "field 'aTILRl'", RelativeLayout.class);
    aTILRlClickView = view;
    // The debouncing listener drops clicks repeated in quick succession. Every bound view calls
    // the same onViewClicked, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aTILName = Utils.findRequiredViewAsType(source, R.id.a_t_i_l_name, "field 'aTILName'", TextView.class);
    target.sendTvS = Utils.findRequiredViewAsType(source, R.id.send_tv_s, "field 'sendTvS'", TextView.class);
    // The other five file-type icons follow the same pattern: the icon is bound as an ImageView
    // with a click listener, then its size label is bound as a TextView with no listener.
    view = Utils.findRequiredView(source, R.id.send_img, "field 'sendImg' and method 'onViewClicked'");
    target.sendImg = Utils.castView(view, R.id.send_img, "field 'sendImg'", ImageView.class);
    sendImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendImgSizeTv = Utils.findRequiredViewAsType(source, R.id.send_img_size_tv, "field 'sendImgSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_video, "field 'sendVideo' and method 'onViewClicked'");
    target.sendVideo = Utils.castView(view, R.id.send_video, "field 'sendVideo'", ImageView.class);
    sendVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendVideoSizeTv = Utils.findRequiredViewAsType(source, R.id.send_video_size_tv, "field 'sendVideoSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_zip, "field 'sendZip' and method 'onViewClicked'");
    target.sendZip = Utils.castView(view, R.id.send_zip, "field 'sendZip'", ImageView.class);
    sendZipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendZipSizeTv = Utils.findRequiredViewAsType(source, R.id.send_zip_size_tv, "field 'sendZipSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_app, "field 'sendApp' and method 'onViewClicked'");
    target.sendApp = Utils.castView(view, R.id.send_app, "field 'sendApp'", ImageView.class);
    sendAppClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendAppSizeTv = Utils.findRequiredViewAsType(source, R.id.send_app_size_tv, "field 'sendAppSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_music, "field 'sendMusic' and method 'onViewClicked'");
    target.sendMusic = Utils.castView(view, R.id.send_music, "field 'sendMusic'", ImageView.class);
    sendMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendMusicSizeTv = Utils.findRequiredViewAsType(source, R.id.send_music_size_tv, "field 'sendMusicSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_doc, "field 'sendDoc' and method 'onViewClicked'");
    target.sendDoc = Utils.castView(view, R.id.send_doc, "field 'sendDoc'", ImageView.class);
    sendDocClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendDocSizeTv = Utils.findRequiredViewAsType(source, R.id.send_doc_size_tv, "field 'sendDocSizeTv'", TextView.class);
    // The total-size label and the sendAl layout are bound without listeners.
    target.sendSumSize = Utils.findRequiredViewAsType(source, R.id.send_sum_size, "field 'sendSumSize'", TextView.class);
    target.sendAl = Utils.findRequiredViewAsType(source, R.id.send_al, "field 'sendAl'", RelativeLayout.class);
    // The description names only the method, because this view is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.startSendBtn, "method 'onViewClicked'");
    startSendBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendActivity target = this.target;
    // Because target is cleared before anything else, any later unbind() stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity reads null, so the activity must not use
    // them once unbinding has run.
    target.aTILRl = null;
    target.aTILName = null;
    target.sendTvS = null;
    target.sendImg = null;
    target.sendImgSizeTv = null;
    target.sendVideo = null;
    target.sendVideoSizeTv = null;
    target.sendZip = null;
    target.sendZipSizeTv = null;
    target.sendApp = null;
    target.sendAppSizeTv = null;
    target.sendMusic = null;
    target.sendMusicSizeTv = null;
    target.sendDoc = null;
    target.sendDocSizeTv = null;
    target.sendSumSize = null;
    target.sendAl = null;

    // Removing the listeners stops the views from holding callbacks into the activity, and
    // dropping the stored views releases them from this binder.
    aTILRlClickView.setOnClickListener(null);
    aTILRlClickView = null;
    sendImgClickView.setOnClickListener(null);
    sendImgClickView = null;
    sendVideoClickView.setOnClickListener(null);
    sendVideoClickView = null;
    sendZipClickView.setOnClickListener(null);
    sendZipClickView = null;
    sendAppClickView.setOnClickListener(null);
    sendAppClickView = null;
    sendMusicClickView.setOnClickListener(null);
    sendMusicClickView = null;
    sendDocClickView.setOnClickListener(null);
    sendDocClickView = null;
    startSendBtnClickView.setOnClickListener(null);
    startSendBtnClickView = null;
  }
}
