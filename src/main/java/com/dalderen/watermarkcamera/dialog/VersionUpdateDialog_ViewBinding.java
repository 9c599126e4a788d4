/*
 * Implements ButterKnife's Unbinder for VersionUpdateDialog. The constructor resolves the title,
 * description, update button, close icon, progress bar and progress row from the dialog's view
 * tree. Each view is cast to the field's type, and binding fails if any required view is missing
 * or mistyped. unbind nulls all six fields and the target, so it may be called once.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class VersionUpdateDialog_ViewBinding implements Unbinder {
  private VersionUpdateDialog target;

  public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target) {
    // Binds against the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersionDescription = Utils.findRequiredViewAsType(source, R.id.tv_version_description, "field 'tvVersionDescription'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.pbUpdate = Utils.findRequiredViewAsType(source, R.id.pb_update, "field 'pbUpdate'", ProgressBar.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VersionUpdateDialog target = this.target;
    // Clearing target first makes any repeat call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVersionDescription = null;
    target.tvUpdate = null;
    target.ivClose = null;
    target.pbUpdate = null;
    target.llUpdate = null;
  }
}
