/*
 * Fills the three view fields of a quality-row holder from its row view and clears them again on
 * unbind. The stored target also acts as a one-shot flag, so a second unbind fails.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class CameraPicQualityAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private CameraPicQualityAdapter.ItemViewHodler target;

  public CameraPicQualityAdapter$ItemViewHodler_ViewBinding(
      CameraPicQualityAdapter.ItemViewHodler target, View source) {
    this.target = target;

    // Each lookup needs this id in the row layout with the listed view type. The quoted field name
    // only labels the failure message.
    target.tvQualityName = Utils.findRequiredViewAsType(source, R.id.tv_quality_name, "field 'tvQualityName'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraPicQualityAdapter.ItemViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQualityName = null;
    target.tvQuality = null;
    target.ivCheck = null;
  }
}
