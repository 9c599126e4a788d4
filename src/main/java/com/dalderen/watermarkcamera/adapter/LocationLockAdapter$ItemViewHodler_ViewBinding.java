/*
 * Sets the radio button, the name, distance and address text views, and the more icon of a
 * lock-place row holder from its row view. On unbind it nulls all five and throws if unbind runs
 * again.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class LocationLockAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private LocationLockAdapter.ItemViewHodler target;

  public LocationLockAdapter$ItemViewHodler_ViewBinding(
      LocationLockAdapter.ItemViewHodler target, View source) {
    this.target = target;

    // This is a required lookup: if rb_lock is missing from the row layout or is not a
    // RadioButton, binding fails at once instead of leaving the field null.
    target.rbLock = Utils.findRequiredViewAsType(source, R.id.rb_lock, "field 'rbLock'", RadioButton.class);
    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tvPoiName'", TextView.class);
    target.tvPoiDistance = Utils.findRequiredViewAsType(source, R.id.tv_poi_distance, "field 'tvPoiDistance'", TextView.class);
    target.tvPoiSite = Utils.findRequiredViewAsType(source, R.id.tv_poi_site, "field 'tvPoiSite'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationLockAdapter.ItemViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLock = null;
    target.tvPoiName = null;
    target.tvPoiDistance = null;
    target.tvPoiSite = null;
    target.ivMore = null;
  }
}
