package com.dalderen.watermarkcamera.dialog;

import android.content.Context;

import com.dalderen.watermarkcamera.R;

/**
 * Asks before the locked place is unlocked; confirming unlocks it in the owning LocationPoiDialog
 * (setLockCancel). Its buttons are bound through LockConfirmDialog_ViewBinding.
 */
public class LockCancelDialog extends LockConfirmDialog {

    public LockCancelDialog(Context context, LocationPoiDialog dialog) {
        super(context, dialog, R.layout.dialog_lock_cancel);
    }

    @Override
    protected void confirm() {
        dialog.setLockCancel();
    }
}
