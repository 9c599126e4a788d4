/*
 * Binds the three view fields of CommonBottomDialog from the view inflated in onCreateView and
 * clears them on unbind. Only the constructor taking an explicit source view exists, matching
 * ButterKnife.bind(this, view). A missing view or a wrong type fails while binding, and a second
 * unbind throws IllegalStateException.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class CommonBottomDialog_ViewBinding implements Unbinder {
    private CommonBottomDialog target;

    public CommonBottomDialog_ViewBinding(CommonBottomDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonBottomDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.rvCommon = null;
        target.tvCancel = null;
    }
}
