/*
 * Binds the six annotated view fields of AddTextDialog to their ids and clears them again. Each
 * lookup requires a view with that id and type, so a missing or mistyped view fails while binding,
 * naming the quoted field. unbind nulls each field and throws if called a second time.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.view.SquareLayout;

public class AddTextDialog_ViewBinding implements Unbinder {
    private AddTextDialog target;

    public AddTextDialog_ViewBinding(AddTextDialog target) {
        // Searches the dialog window's decor view, which holds the content set in onCreate, so it
        // finds the views only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddTextDialog_ViewBinding(AddTextDialog target, View source) {
        this.target = target;

        target.slStyleOne = Utils.findRequiredViewAsType(source, R.id.sl_style_one, "field 'slStyleOne'", SquareLayout.class);
        target.slStyleTwo = Utils.findRequiredViewAsType(source, R.id.sl_style_two, "field 'slStyleTwo'", SquareLayout.class);
        target.slStyleThree = Utils.findRequiredViewAsType(source, R.id.sl_style_three, "field 'slStyleThree'", SquareLayout.class);
        target.slStyleFour = Utils.findRequiredViewAsType(source, R.id.sl_style_four, "field 'slStyleFour'", SquareLayout.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddTextDialog target = this.target;
        if (target == null) {
            // target is cleared by the first unbind, so any later call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.slStyleOne = null;
        target.slStyleTwo = null;
        target.slStyleThree = null;
        target.slStyleFour = null;
        target.ivCancel = null;
        target.ivConfirm = null;
    }
}
