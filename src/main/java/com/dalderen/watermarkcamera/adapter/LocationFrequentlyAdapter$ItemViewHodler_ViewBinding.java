/*
 * Fills the name text, address text and delete area of a frequent-place row holder from the row
 * view. On unbind it nulls those three fields and the stored target, after which a second unbind
 * throws IllegalStateException.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class LocationFrequentlyAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private LocationFrequentlyAdapter.ItemViewHodler target;

  public LocationFrequentlyAdapter$ItemViewHodler_ViewBinding(
      LocationFrequentlyAdapter.ItemViewHodler target, View source) {
    this.target = target;

    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tvPoiName'", TextView.class);
    target.tvPoiSite = Utils.findRequiredViewAsType(source, R.id.tv_poi_site, "field 'tvPoiSite'", TextView.class);
    // Bound as a RelativeLayout, this is the view the adapter hangs its delete click listener on.
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LocationFrequentlyAdapter.ItemViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoiName = null;
    target.tvPoiSite = null;
    target.rlDelete = null;
  }
}
