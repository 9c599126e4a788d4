/*
 * Implements ButterKnife's Unbinder for ShareQcodeDialog. The constructor finds each bound id in
 * the dialog's view tree and assigns it to the matching field. It fails if a required view is
 * missing or has the wrong type. unbind nulls those fields again. ButterKnife.bind(this) in the
 * dialog reaches this class by its name.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class ShareQcodeDialog_ViewBinding implements Unbinder {
  private ShareQcodeDialog target;

  public ShareQcodeDialog_ViewBinding(ShareQcodeDialog target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShareQcodeDialog_ViewBinding(ShareQcodeDialog target, View source) {
    this.target = target;

    target.ivQcode = Utils.findRequiredViewAsType(source, R.id.iv_qcode, "field 'ivQcode'", ImageView.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQQ'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llMoments = Utils.findRequiredViewAsType(source, R.id.ll_moments, "field 'llMoments'", LinearLayout.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareQcodeDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQcode = null;
    target.llQQ = null;
    target.llWechat = null;
    target.llMoments = null;
    target.llDownload = null;
  }
}
