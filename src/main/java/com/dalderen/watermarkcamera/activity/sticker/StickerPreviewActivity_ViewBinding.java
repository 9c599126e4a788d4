/*
 * Looks up the activity's three views by id under a root view, assigns them to its fields and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.dalderen.watermarkcamera.activity.sticker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class StickerPreviewActivity_ViewBinding implements Unbinder {
  private StickerPreviewActivity target;

  public StickerPreviewActivity_ViewBinding(StickerPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StickerPreviewActivity_ViewBinding(StickerPreviewActivity target, View source) {
    this.target = target;

    target.mStickerPreviewRv = Utils.findRequiredViewAsType(source, R.id.mStickerPreviewRv, "field 'mStickerPreviewRv'", RecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'edContent'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
    StickerPreviewActivity target = this.target;
    // target is set to null below, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStickerPreviewRv = null;
    target.edContent = null;
    target.btnComplete = null;
  }
}
