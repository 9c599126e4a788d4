/*
 * A dialog shown from SplashActivity with two choices. Cancel dismisses it and calls the
 * activity's disArgeeProtocol. Confirm opens the app's system settings page through Constants and
 * leaves the dialog showing. Views are bound after the layout is set, and the listeners are
 * attached after that.
 */
package com.dalderen.watermarkcamera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.SplashActivity;
import com.dalderen.watermarkcamera.utils.Constants;

public class PermissionHintDialog extends Dialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Context mContext;

    /**
     * Stores the context that both listeners use. The cancel path casts it to SplashActivity, so
     * any other activity would fail with a ClassCastException there.
     */
    public PermissionHintDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public PermissionHintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PermissionHintDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_permission_hint);
        ButterKnife.bind(this);
        initView();
        bindView();

    }

    private void bindView() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the activity's handler runs while the dialog is already
                // closing.
                PermissionHintDialog.this.dismiss();
                ((SplashActivity)mContext).disArgeeProtocol();

            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open, so the user comes back to it after visiting settings.
                Constants.goAppDetailSettingIntent(mContext);

            }
        });

    }

    private void initView() {

    }


}
