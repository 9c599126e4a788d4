/*
 * Launch screen that gates the app on a user agreement and a combined permission request before
 * moving on. initView either starts the permission request, when isUserProtocol is stored true, or
 * shows a non-cancelable UserProtocolDialog; agreeProtocol and disArgeeProtocol continue or exit
 * from there. Once all permissions are granted, a one-second CountDownTimer runs. Its finish, or
 * the skip button, opens the guide on first launch or the main screen otherwise, then finishes the
 * splash.
 */
package com.dalderen.watermarkcamera.activity;

import android.Manifest;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.base.AppManager;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.dialog.PermissionHintDialog;
import com.dalderen.watermarkcamera.dialog.UserProtocolDialog;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseMvpActivity {
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    private Context mContext = this;
    private CountDownTimer timer;

    @Override
    public void initView() {
        Boolean isUserProtocol = (Boolean) SharedPreferencesUtils.getData("isUserProtocol", false);
        if (isUserProtocol) {
            getPermission();
        } else {
            UserProtocolDialog dialog = new UserProtocolDialog(mContext);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void bindView() {
        RxView.clicks(tvSkip).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Calls onFinish directly to navigate at once; cancel then keeps the timer from
                // calling onFinish again and opening a second screen.
                timer.onFinish();
                timer.cancel();
            }
        });
    }

    private void countDown() {
        timer = new CountDownTimer(1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a tick with 999 ms left shows 0s.
                tvSkip.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                openActivity();
            }
        }.start();
    }

    private void openActivity() {
        // isOneOpen defaults to true, so with nothing stored the guide opens.
        Boolean isOneOpen = (Boolean) SharedPreferencesUtils.getData("isOneOpen", true);
        if (isOneOpen) {
            GuideActivity.start(mContext);
        } else {
            MainActivity.start(mContext);
        }
        // Finishing removes the splash, so back does not return to it.
        finish();
    }

    /**
     * Requested together; the combined result is granted only when every one of the five is
     * granted.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION

    };

    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(permissionsGroup)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEachCombined emits one Permission for the whole group. All
                        // granted starts the countdown; a denial that may still be asked again
                        // closes the splash; a denial the system will no longer prompt for shows a
                        // non-cancelable hint dialog.
                        if (permission.granted) {
                            countDown();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            finish();
                        } else {
                            PermissionHintDialog dialog = new PermissionHintDialog(mContext);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * 同意协议
     */
    public void agreeProtocol() {
        // Runs the same permission request that initView starts when the agreement was already
        // accepted.
        getPermission();
    }

    /**
     * 拒绝协议
     */
    public void disArgeeProtocol() {
        // Leaves the app through AppManager rather than just finishing this activity.
        AppManager.getInstance().AppExit(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

}
