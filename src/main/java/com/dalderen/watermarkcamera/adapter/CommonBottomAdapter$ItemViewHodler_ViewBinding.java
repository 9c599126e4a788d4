/*
 * Looks up the single text view of a bottom-list row and stores it in the holder. On unbind it
 * drops the reference and nulls the field, and a second unbind throws because the target is
 * already null.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class CommonBottomAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private CommonBottomAdapter.ItemViewHodler target;

  public CommonBottomAdapter$ItemViewHodler_ViewBinding(
      CommonBottomAdapter.ItemViewHodler target, View source) {
    this.target = target;

    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonBottomAdapter.ItemViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommon = null;
  }
}
