/*
 * Finds each of CompileActivity's eight view fields by layout id under a root view and stores it
 * in the activity; unbind sets them all back to null. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set when it is built. A
 * binding can be unbound once only.
 */
package com.dalderen.watermarkcamera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

/**
 * Assigns the editor's views and clears them on unbind.
 */
public class CompileActivity_ViewBinding implements Unbinder {
  private CompileActivity target;

  public CompileActivity_ViewBinding(CompileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompileActivity_ViewBinding(CompileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted field name goes into that error's message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompileActivity target = this.target;
    // target is read and then cleared before any field, so a second unbind throws instead of
    // running again on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.rlImage = null;
    target.ivImage = null;
    target.rvFilter = null;
    target.llLabel = null;
    target.llText = null;
  }
}
