/*
 * Small confirmation dialog that reports back to a LocationPoiDialog. The constructor inflates a
 * layout: the lock-confirm one by default, or the one a subclass passes in. onCreate installs that
 * layout, binds the two buttons, wires their clicks and docks the window at the bottom at full
 * width. A confirm tap dismisses the dialog and then calls confirm(), the one hook a subclass
 * overrides.
 */
package com.dalderen.watermarkcamera.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.base.BaseDialog;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Asks before the place chosen in the owning LocationPoiDialog's lock panel is locked; confirming
 * locks it there (setLockSite). LockCancelDialog asks the same way before unlocking.
 */
public class LockConfirmDialog extends BaseDialog {

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    protected LocationPoiDialog dialog;

    public LockConfirmDialog(Context context, LocationPoiDialog dialog) {
        this(context, dialog, R.layout.dialog_lock_confirm);
    }

    protected LockConfirmDialog(Context context, LocationPoiDialog dialog, int layoutId) {
        super(context);
        this.dialog = dialog;
        mCreateView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The buttons only exist once the content is set, so binding before this would fail on the
        // missing ids.
        setContentView(mCreateView);
        ButterKnife.bind(this);
        bindView();
        setLayout();
    }

    /**
     * view点击事件
     */
    private void bindView() {
        // throttleFirst ignores further taps for 2 seconds after the first, so a double tap cannot
        // act twice.
        RxView.clicks(tvCancel).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        RxView.clicks(tvConfirm).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog is dismissed before the callback, so it closes whatever confirm()
                // does.
                dismiss();
                confirm();
            }
        });
    }

    protected void confirm() {
        dialog.setLockSite();
    }

    private void setLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width comes from BaseDialog's screen width, and the gravity pins the window to the
        // bottom edge, centred horizontally.
        layoutParams.width = mScreenWidth;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }
}
