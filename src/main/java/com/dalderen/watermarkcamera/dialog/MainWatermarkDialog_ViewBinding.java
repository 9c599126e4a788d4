/*
 * Fills MainWatermarkDialog's four bound view fields from the inflated sheet view and clears them
 * on unbind. Only the two-argument form exists, matching ButterKnife.bind(this, dialogView) in
 * onCreateView. The Unbinder it returns is the one onDestroyView calls.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.view.DialogTabLayout;

public class MainWatermarkDialog_ViewBinding implements Unbinder {
  private MainWatermarkDialog target;

  @UiThread
  public MainWatermarkDialog_ViewBinding(MainWatermarkDialog target, View source) {
    this.target = target;

    // A missing id or a view of another class throws, with the quoted field name in the message.
    target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", DialogTabLayout.class);
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    target.vpWatermark = Utils.findRequiredViewAsType(source, R.id.vp_watermark, "field 'vpWatermark'", ViewPager.class);
    target.ivNoWatermark = Utils.findRequiredViewAsType(source, R.id.iv_no_watermark, "field 'ivNoWatermark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWatermarkDialog target = this.target;
    // A second unbind throws here; MainWatermarkDialog catches that exception and drops it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlType = null;
    target.rlClose = null;
    target.vpWatermark = null;
    target.ivNoWatermark = null;
  }
}
