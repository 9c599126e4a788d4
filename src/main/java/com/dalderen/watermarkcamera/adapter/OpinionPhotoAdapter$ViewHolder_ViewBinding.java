/*
 * Binds the add button, photo, delete icon and photo container of a feedback-photo cell onto
 * OpinionPhotoAdapter.ViewHolder, and clears them on unbind. Lookups throw if an id is missing
 * from the layout or has the wrong view type, and unbind throws if run a second time.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class OpinionPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpinionPhotoAdapter.ViewHolder target;

  @UiThread
  public OpinionPhotoAdapter$ViewHolder_ViewBinding(OpinionPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // rlAddImg and rlImg are the two containers that getView switches between, so both must exist
    // in item_opinion_photo.
    target.rlAddImg = Utils.findRequiredViewAsType(source, R.id.rl_add_img, "field 'rlAddImg'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the guard above reject a repeated unbind.
    this.target = null;

    target.rlAddImg = null;
    target.ivPhoto = null;
    target.ivDelete = null;
    target.rlImg = null;
  }
}
