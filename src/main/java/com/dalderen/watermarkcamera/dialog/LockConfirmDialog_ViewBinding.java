/*
 * Fills the dialog's tvConfirm and tvCancel fields from its views and clears them once on unbind.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

/**
 * Binds the confirm and cancel buttons of the dialog (and of LockCancelDialog) and clears them on unbind.
 */
public class LockConfirmDialog_ViewBinding implements Unbinder {
  private LockConfirmDialog target;

  @UiThread
  public LockConfirmDialog_ViewBinding(LockConfirmDialog target) {
    // Looks up the views under the dialog window's decor view, so the dialog's content must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockConfirmDialog_ViewBinding(LockConfirmDialog target, View source) {
    this.target = target;

    // Both ids must exist in every layout bound through this class, including the
    // dialog_lock_cancel layout that LockCancelDialog passes.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockConfirmDialog target = this.target;
    // As in the other bindings, a second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvCancel = null;
  }
}
