/*
 * Fills the six view fields of a WatermarkSelectAdapter row holder from the inflated item layout
 * and clears them on unbind. Binding happens once in the constructor, and unbind nulls the stored
 * target first, so a second call throws IllegalStateException.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class WatermarkSelectAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private WatermarkSelectAdapter.ItemViewHodler target;

  public WatermarkSelectAdapter$ItemViewHodler_ViewBinding(
      WatermarkSelectAdapter.ItemViewHodler target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // the view is not of the given class.
    target.ivWatermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'ivWatermark'", ImageView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.ivSize = Utils.findRequiredViewAsType(source, R.id.iv_size, "field 'ivSize'", ImageView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    WatermarkSelectAdapter.ItemViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWatermark = null;
    target.ivColor = null;
    target.ivSize = null;
    target.llEdit = null;
    target.ivEdit = null;
    target.tvEdit = null;
  }
}
