package com.dalderen.watermarkcamera.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.base.BaseDialog;

/**
 * The loading dialog shown while a request runs: a spinner on a transparent window.
 */
public class ProgressDialog extends BaseDialog {

    public ProgressDialog(Context context) {
        super(context, R.style.progressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(mContext));
    }
}
