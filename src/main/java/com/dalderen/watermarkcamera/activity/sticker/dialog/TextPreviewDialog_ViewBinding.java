/*
 * For each of four fields, it finds the view by id under the root, checks its class and stores it;
 * unbind reverses this. When built with the dialog alone, the root is the dialog window's decor
 * view, so the content must already be set, which TextPreviewDialog.onCreate does before
 * ButterKnife.bind.
 */
package com.dalderen.watermarkcamera.activity.sticker.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

/**
 * Copies the preview dialog's views into its fields and clears them on unbind.
 */
public class TextPreviewDialog_ViewBinding implements Unbinder {
    private TextPreviewDialog target;

    public TextPreviewDialog_ViewBinding(TextPreviewDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public TextPreviewDialog_ViewBinding(TextPreviewDialog target, View source) {
        this.target = target;

        target.flPreview = Utils.findRequiredViewAsType(source, R.id.fl_preview, "field 'flPreview'", FrameLayout.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        TextPreviewDialog target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flPreview = null;
        target.etText = null;
        target.tvCancel = null;
        target.tvConfirm = null;
    }
}
