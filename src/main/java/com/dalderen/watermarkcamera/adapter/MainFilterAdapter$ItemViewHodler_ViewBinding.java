/*
 * Binds the seven views of a filter tile in item_filter_main onto MainFilterAdapter.ItemViewHodler
 * and clears them on unbind. Three views are found with findRequiredView and stay plain View, so
 * they need no cast. The rest are checked against ImageView, TextView or RelativeLayout. A second
 * unbind throws because target has already been nulled.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class MainFilterAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private MainFilterAdapter.ItemViewHodler target;

  @UiThread
  public MainFilterAdapter$ItemViewHodler_ViewBinding(MainFilterAdapter.ItemViewHodler target,
      View source) {
    this.target = target;

    target.ivFilterEffect = Utils.findRequiredViewAsType(source, R.id.iv_filter_effect, "field 'ivFilterEffect'", ImageView.class);
    target.ivFilterAdjust = Utils.findRequiredViewAsType(source, R.id.iv_filter_adjust, "field 'ivFilterAdjust'", ImageView.class);
    target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tvFilterName'", TextView.class);
    // viewSelected, viewLeft and viewRight are typed View, so any widget with these ids passes the
    // lookup.
    target.viewSelected = Utils.findRequiredView(source, R.id.view_selected, "field 'viewSelected'");
    target.rlNameBg = Utils.findRequiredViewAsType(source, R.id.rl_name_bg, "field 'rlNameBg'", RelativeLayout.class);
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFilterAdapter.ItemViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes the guard above trip on any later call.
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
