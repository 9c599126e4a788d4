/*
 * Binds the six annotated view fields of AddLabelDialog to their ids and clears them again. Each
 * lookup requires a view with that id and type, so a missing or mistyped view fails while binding,
 * naming the quoted field. unbind nulls every field once and refuses a second call.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.view.SquareLayout;

public class AddLabelDialog_ViewBinding implements Unbinder {
    private AddLabelDialog target;

    public AddLabelDialog_ViewBinding(AddLabelDialog target) {
        // Searches the dialog window's decor view, which holds the content set in onCreate, so it
        // only finds the views after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddLabelDialog_ViewBinding(AddLabelDialog target, View source) {
        this.target = target;

        target.slStyleArrows = Utils.findRequiredViewAsType(source, R.id.sl_style_arrows, "field 'slStyleArrows'", SquareLayout.class);
        target.slStyleRectangle = Utils.findRequiredViewAsType(source, R.id.sl_style_rectangle, "field 'slStyleRectangle'", SquareLayout.class);
        target.slStyleCircle = Utils.findRequiredViewAsType(source, R.id.sl_style_circle, "field 'slStyleCircle'", SquareLayout.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
        target.rgColor = Utils.findRequiredViewAsType(source, R.id.rg_color, "field 'rgColor'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        AddLabelDialog target = this.target;
        if (target == null) {
            // target is cleared by the first unbind, so any later call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.slStyleArrows = null;
        target.slStyleRectangle = null;
        target.slStyleCircle = null;
        target.ivCancel = null;
        target.ivConfirm = null;
        target.rgColor = null;
    }
}
