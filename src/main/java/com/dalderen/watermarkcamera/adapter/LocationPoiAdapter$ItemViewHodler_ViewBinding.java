/*
 * Binds the seven views of a nearby-place row in the item_location_poi layout onto the fields of a
 * LocationPoiAdapter.ItemViewHodler, and clears them again. The constructor finds each view by id
 * in the row's root view and casts it to the field's type. unbind nulls the same fields and works
 * only once per binding.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class LocationPoiAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private LocationPoiAdapter.ItemViewHodler target;

  @UiThread
  public LocationPoiAdapter$ItemViewHodler_ViewBinding(LocationPoiAdapter.ItemViewHodler target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the row or the view has
    // another type, so the layout and the holder fields must change together.
    target.tvFrequently = Utils.findRequiredViewAsType(source, R.id.tv_frequently, "field 'tvFrequently'", TextView.class);
    target.tvFrequentlyDian = Utils.findRequiredViewAsType(source, R.id.tv_frequently_dian, "field 'tvFrequentlyDian'", TextView.class);
    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tvPoiName'", TextView.class);
    target.tvPoiDistance = Utils.findRequiredViewAsType(source, R.id.tv_poi_distance, "field 'tvPoiDistance'", TextView.class);
    target.tvPoiSite = Utils.findRequiredViewAsType(source, R.id.tv_poi_site, "field 'tvPoiSite'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPoiAdapter.ItemViewHodler target = this.target;
    // A second unbind call fails here instead of passing silently, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above trip on any later call.
    this.target = null;

    target.tvFrequently = null;
    target.tvFrequentlyDian = null;
    target.tvPoiName = null;
    target.tvPoiDistance = null;
    target.tvPoiSite = null;
    target.ivMore = null;
    target.ivLock = null;
  }
}
