/*
 * Fills MainFilterDialog's five @BindView fields from a view tree and clears them again on unbind.
 * ButterKnife.bind(dialog) uses the one-argument constructor, which searches the dialog window's
 * decor view, so the layout must already be set.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.view.DialogTabLayout;

public class MainFilterDialog_ViewBinding implements Unbinder {
  private MainFilterDialog target;

  @UiThread
  public MainFilterDialog_ViewBinding(MainFilterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainFilterDialog_ViewBinding(MainFilterDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the tree or the
    // view has another class.
    target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", DialogTabLayout.class);
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.ivPictures = Utils.findRequiredViewAsType(source, R.id.iv_pictures, "field 'ivPictures'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFilterDialog target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlType = null;
    target.rlClose = null;
    target.ivClose = null;
    target.rvFilter = null;
    target.ivPictures = null;
  }
}
