/*
 * Looks up PermissionHintDialog's cancel and confirm text views, assigns them to its fields and
 * nulls them on unbind. ButterKnife.bind(this) on the dialog takes the one-argument route through
 * the window's decor view.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class PermissionHintDialog_ViewBinding implements Unbinder {
  private PermissionHintDialog target;

  @UiThread
  public PermissionHintDialog_ViewBinding(PermissionHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionHintDialog_ViewBinding(PermissionHintDialog target, View source) {
    this.target = target;

    // Throws, naming the field, if either id is absent from the layout or is not a TextView.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionHintDialog target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
