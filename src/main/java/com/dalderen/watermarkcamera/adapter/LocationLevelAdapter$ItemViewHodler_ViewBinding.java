/*
 * Binds the one address text view of a level row to its holder. On unbind it clears both the
 * holder field and the stored target, and unbinding a second time throws IllegalStateException.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class LocationLevelAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private LocationLevelAdapter.ItemViewHodler target;

  public LocationLevelAdapter$ItemViewHodler_ViewBinding(
      LocationLevelAdapter.ItemViewHodler target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationLevelAdapter.ItemViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
  }
}
