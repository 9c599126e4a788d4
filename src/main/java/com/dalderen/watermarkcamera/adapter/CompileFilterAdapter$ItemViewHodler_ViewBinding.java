/*
 * Connects the seven views of a filter-row holder to the ids in its row layout. Four are cast to
 * image, text or layout types and three are kept as plain views; all seven are nulled on unbind.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class CompileFilterAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private CompileFilterAdapter.ItemViewHodler target;

  public CompileFilterAdapter$ItemViewHodler_ViewBinding(
      CompileFilterAdapter.ItemViewHodler target, View source) {
    this.target = target;

    target.ivFilterEffect = Utils.findRequiredViewAsType(source, R.id.iv_filter_effect, "field 'ivFilterEffect'", ImageView.class);
    target.ivFilterAdjust = Utils.findRequiredViewAsType(source, R.id.iv_filter_adjust, "field 'ivFilterAdjust'", ImageView.class);
    target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tvFilterName'", TextView.class);
    // findRequiredView does no cast, so these marker views may be any View subclass in the layout.
    target.viewSelected = Utils.findRequiredView(source, R.id.view_selected, "field 'viewSelected'");
    target.rlNameBg = Utils.findRequiredViewAsType(source, R.id.rl_name_bg, "field 'rlNameBg'", RelativeLayout.class);
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
  }

  @Override
  public void unbind() {
    CompileFilterAdapter.ItemViewHodler target = this.target;
    // The target field serves as a guard: the first unbind clears it, and any later call throws
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilterEffect = null;
    target.ivFilterAdjust = null;
    target.tvFilterName = null;
    target.viewSelected = null;
    target.rlNameBg = null;
    target.viewLeft = null;
    target.viewRight = null;
  }
}
