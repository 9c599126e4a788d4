/*
 * Puts the views found by id under source into the dialog's rvLevel and tvCancel fields; unbind
 * sets both back to null and only works once.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

/**
 * Binds the level list and the cancel button from the layout inflated in onCreateView and clears
 * them on unbind.
 */
public class LocationLevelDialog_ViewBinding implements Unbinder {
  private LocationLevelDialog target;

  @UiThread
  public LocationLevelDialog_ViewBinding(LocationLevelDialog target, View source) {
    this.target = target;

    // Fails if source has no view with this id or the view is not of the requested type; the
    // quoted field name goes into that error message.
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationLevelDialog target = this.target;
    // After the first unbind the target is null, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.tvCancel = null;
  }
}
