/*
 * Binds the name and address text views of a search-result row onto
 * LocationSearchAdapter.ItemViewHodler and clears them on unbind, which throws if called a second
 * time.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class LocationSearchAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private LocationSearchAdapter.ItemViewHodler target;

  @UiThread
  public LocationSearchAdapter$ItemViewHodler_ViewBinding(LocationSearchAdapter.ItemViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not a TextView.
    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tvPoiName'", TextView.class);
    target.tvPoiSite = Utils.findRequiredViewAsType(source, R.id.tv_poi_site, "field 'tvPoiSite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchAdapter.ItemViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the guard above reject a repeated unbind.
    this.target = null;

    target.tvPoiName = null;
    target.tvPoiSite = null;
  }
}
