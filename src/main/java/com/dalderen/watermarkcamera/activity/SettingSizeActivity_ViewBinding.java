/*
 * Binds SettingSizeActivity's back row, title and resolution list to their layout ids, using the
 * window decor view when no source is given. It clears them in unbind, which throws if called a
 * second time.
 */
package com.dalderen.watermarkcamera.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class SettingSizeActivity_ViewBinding implements Unbinder {
  private SettingSizeActivity target;

  public SettingSizeActivity_ViewBinding(SettingSizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingSizeActivity_ViewBinding(SettingSizeActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvQuality = Utils.findRequiredViewAsType(source, R.id.rv_quality, "field 'rvQuality'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingSizeActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rvQuality = null;
  }
}
