/*
 * Binds and releases the two layouts of a StickerPreviewAdapter row holder: the constructor finds
 * both views by id in the inflated row and stores them into the holder's fields, and unbind sets
 * those fields back to null.
 */
package com.dalderen.watermarkcamera.activity.sticker.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class StickerPreviewAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private StickerPreviewAdapter.ItemViewHodler target;

  @UiThread
  public StickerPreviewAdapter$ItemViewHodler_ViewBinding(StickerPreviewAdapter.ItemViewHodler target,
      View source) {
    this.target = target;

    target.sContainerLayout = Utils.findRequiredViewAsType(source, R.id.sContainerLayout, "field 'sContainerLayout'", RelativeLayout.class);
    target.sDrawLayout = Utils.findRequiredViewAsType(source, R.id.sDrawLayout, "field 'sDrawLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerPreviewAdapter.ItemViewHodler target = this.target;
    // A second unbind call fails here because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sContainerLayout = null;
    target.sDrawLayout = null;
  }
}
