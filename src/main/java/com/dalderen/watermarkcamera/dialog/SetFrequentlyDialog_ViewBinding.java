/*
 * Assigns SetFrequentlyDialog's two text view fields from its window's decor view and clears them
 * on unbind. ButterKnife.bind(this) in onCreate goes through the one-argument constructor, after
 * setContentView has placed the layout.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class SetFrequentlyDialog_ViewBinding implements Unbinder {
  private SetFrequentlyDialog target;

  @UiThread
  public SetFrequentlyDialog_ViewBinding(SetFrequentlyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFrequentlyDialog_ViewBinding(SetFrequentlyDialog target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws, with the field name in the message.
    target.tvSetFrequently = Utils.findRequiredViewAsType(source, R.id.tv_set_frequently, "field 'tvSetFrequently'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFrequentlyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeat unbind throws rather than nulling the fields again.
    this.target = null;

    target.tvSetFrequently = null;
    target.tvCancel = null;
  }
}
