/*
 * Connects GuideOneFragment to its layout: the constructor looks up the three images by id in the
 * source view and assigns them to the fragment's fields, and unbind drops those references again.
 */
package com.dalderen.watermarkcamera.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class GuideOneFragment_ViewBinding implements Unbinder {
  private GuideOneFragment target;

  public GuideOneFragment_ViewBinding(GuideOneFragment target, View source) {
    this.target = target;

    target.ivXiuOne = Utils.findRequiredViewAsType(source, R.id.iv_xiu_one, "field 'ivXiuOne'", ImageView.class);
    target.ivXiuTwo = Utils.findRequiredViewAsType(source, R.id.iv_xiu_two, "field 'ivXiuTwo'", ImageView.class);
    target.ivXiuThree = Utils.findRequiredViewAsType(source, R.id.iv_xiu_three, "field 'ivXiuThree'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideOneFragment target = this.target;
    // Clearing target before the fields means a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXiuOne = null;
    target.ivXiuTwo = null;
    target.ivXiuThree = null;
  }
}
