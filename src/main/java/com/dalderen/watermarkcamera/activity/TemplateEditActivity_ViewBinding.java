/*
 * Butter Knife view binder for TemplateEditActivity. The constructor looks up the back row, title,
 * list and finish button by id in the given root, or in the window's decor view for the
 * one-argument form. It assigns them to the activity's fields and fails if a view is missing or of
 * the wrong type. unbind nulls those fields and may run only once.
 */
package com.dalderen.watermarkcamera.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class TemplateEditActivity_ViewBinding implements Unbinder {
  private TemplateEditActivity target;

  public TemplateEditActivity_ViewBinding(TemplateEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateEditActivity_ViewBinding(TemplateEditActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTemplate = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rvTemplate'", RecyclerView.class);
    target.tvAccomplish = Utils.findRequiredViewAsType(source, R.id.tv_accomplish, "field 'tvAccomplish'", TextView.class);
  }

  @Override
  public void unbind() {
    TemplateEditActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rvTemplate = null;
    target.tvAccomplish = null;
  }
}
