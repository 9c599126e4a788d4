/*
 * Assigns the fragment's RecyclerView field from the source view by id, failing if it is missing
 * or not a RecyclerView; unbind sets the field back to null.
 */
package com.dalderen.watermarkcamera.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class WatermarkTypeFragment_ViewBinding implements Unbinder {
  private WatermarkTypeFragment target;

  public WatermarkTypeFragment_ViewBinding(WatermarkTypeFragment target, View source) {
    this.target = target;

    target.rvWatermark = Utils.findRequiredViewAsType(source, R.id.rv_watermark, "field 'rvWatermark'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WatermarkTypeFragment target = this.target;
    // A second unbind call throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWatermark = null;
  }
}
