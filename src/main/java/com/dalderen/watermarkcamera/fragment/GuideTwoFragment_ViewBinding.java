/*
 * Connects GuideTwoFragment to its layout: the constructor looks up the three images and the open
 * text view by id in the source view, failing if any is missing or of the wrong type, and unbind
 * sets those fields back to null.
 */
package com.dalderen.watermarkcamera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class GuideTwoFragment_ViewBinding implements Unbinder {
  private GuideTwoFragment target;

  public GuideTwoFragment_ViewBinding(GuideTwoFragment target, View source) {
    this.target = target;

    target.ivXiuOne = Utils.findRequiredViewAsType(source, R.id.iv_xiu_one, "field 'ivXiuOne'", ImageView.class);
    target.ivXiuTwo = Utils.findRequiredViewAsType(source, R.id.iv_xiu_two, "field 'ivXiuTwo'", ImageView.class);
    target.ivXiuThree = Utils.findRequiredViewAsType(source, R.id.iv_xiu_three, "field 'ivXiuThree'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideTwoFragment target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXiuOne = null;
    target.ivXiuTwo = null;
    target.ivXiuThree = null;
    target.tvOpen = null;
  }
}
