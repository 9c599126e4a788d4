/*
 * Settings screen: loads six camera flags from shared preferences into switches, writes each flag
 * back when its switch changes, and wires throttled clicks to share, contact, update check,
 * agreement and policy pages. initView creates and attaches the SettingPresenter and requests
 * share data, which arrives later in onShareSuccess and is cached in shareVO for the share dialog.
 * An update click asks the presenter for version info only when the network is up. The reply comes
 * back through onSuccess, which compares the server and installed version codes.
 */
package com.dalderen.watermarkcamera.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.bean.ShareVO;
import com.dalderen.watermarkcamera.bean.VersionVO;
import com.dalderen.watermarkcamera.contract.SettingContract;
import com.dalderen.watermarkcamera.dialog.ShareQcodeDialog;
import com.dalderen.watermarkcamera.dialog.VersionUpdateDialog;
import com.dalderen.watermarkcamera.presenter.SettingPresenter;
import com.dalderen.watermarkcamera.utils.NetworkUtils;
import com.dalderen.watermarkcamera.utils.PhoneUtil;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;
import com.dalderen.watermarkcamera.view.SwitchButton;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the SettingContract.View that the presenter reports to through onSuccess, onShareSuccess
 * and their error counterparts.
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_not_watermark)
    SwitchButton sbNotWatermark;
    @BindView(R.id.sb_mirror)
    SwitchButton sbMirror;
    @BindView(R.id.sb_stabilization)
    SwitchButton sbStabilization;
    @BindView(R.id.sb_positioning)
    SwitchButton sbPositioning;
    @BindView(R.id.sb_voice)
    SwitchButton sbVoice;
    @BindView(R.id.sb_official)
    SwitchButton sbOfficial;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_official_watermark)
    LinearLayout llOfficialWatermark;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.ll_policy)
    LinearLayout llPolicy;
    /**
     * Holds the activity itself so the anonymous listeners can pass a Context without writing
     * SettingActivity.this.
     */
    private Context mContext = this;
    /**
     * Null until onShareSuccess receives a successful reply with data; a share click before then
     * passes whatever is current, possibly null, to ShareQcodeDialog.
     */
    private ShareVO shareVO;


    @Override
    public void initView() {
        // Created and attached here, before getShare below, so that the request is made on an
        // attached presenter.
        mPresenter = new SettingPresenter();
        mPresenter.attachView(this);
        tvTitle.setVisibility(View.GONE);
        // Each switch starts from its stored flag, and the second getData argument is the
        // fallback. On first launch, no-watermark and photo sound therefore start false and the
        // other four start true.
        sbNotWatermark.setDefOff((Boolean) SharedPreferencesUtils.getData("camera_pic_no_water_mask", false));
        sbMirror.setDefOff((Boolean) SharedPreferencesUtils.getData("camera_pic_mirror", true));
        sbStabilization.setDefOff((Boolean) SharedPreferencesUtils.getData("camera_pic_shake", true));
        sbPositioning.setDefOff((Boolean) SharedPreferencesUtils.getData("camera_pic_position", true));
        sbVoice.setDefOff((Boolean) SharedPreferencesUtils.getData("camera_pic_photo_sound", false));
        sbOfficial.setDefOff((Boolean) SharedPreferencesUtils.getData("camera_pic_official_water", true));
        tvVersion.setText("版本v" + PhoneUtil.getVersionName());
        // Requests share info using the MD5 and timestamp helpers; nothing here waits for the
        // reply, which only lands in shareVO.
        mPresenter.getShare(PhoneUtil.getMD5(),PhoneUtil.getTimestamp());
    }

    @Override
    public void bindView() {
        // Every listener stores the inverse of the switch's checked state: isCheck true writes
        // false and false writes true, under the same key that initView reads and passes to
        // setDefOff.
        sbNotWatermark.setCheckBoxCall(new SwitchButton.CheckBoxCall() {
            @Override
            public void check(boolean isCheck) {
                if (isCheck) {
                    SharedPreferencesUtils.putData("camera_pic_no_water_mask", false);
                } else {
                    SharedPreferencesUtils.putData("camera_pic_no_water_mask", true);
                }
            }
        });
        sbMirror.setCheckBoxCall(new SwitchButton.CheckBoxCall() {
            @Override
            public void check(boolean isCheck) {
                if (isCheck) {
                    SharedPreferencesUtils.putData("camera_pic_mirror", false);
                } else {
                    SharedPreferencesUtils.putData("camera_pic_mirror", true);
                }
            }
        });
        sbStabilization.setCheckBoxCall(new SwitchButton.CheckBoxCall() {
            @Override
            public void check(boolean isCheck) {
                if (isCheck) {
                    SharedPreferencesUtils.putData("camera_pic_shake", false);
                } else {
                    SharedPreferencesUtils.putData("camera_pic_shake", true);
                }
            }
        });
        sbPositioning.setCheckBoxCall(new SwitchButton.CheckBoxCall() {
            @Override
            public void check(boolean isCheck) {
                if (isCheck) {
                    SharedPreferencesUtils.putData("camera_pic_position", false);
                } else {
                    SharedPreferencesUtils.putData("camera_pic_position", true);
                }
            }
        });
        sbVoice.setCheckBoxCall(new SwitchButton.CheckBoxCall() {
            @Override
            public void check(boolean isCheck) {
                if (isCheck) {
                    SharedPreferencesUtils.putData("camera_pic_photo_sound", false);
                } else {
                    SharedPreferencesUtils.putData("camera_pic_photo_sound", true);
                }
            }
        });
        sbOfficial.setCheckBoxCall(new SwitchButton.CheckBoxCall() {
            @Override
            public void check(boolean isCheck) {
                if (isCheck) {
                    SharedPreferencesUtils.putData("camera_pic_official_water", false);
                } else {
                    SharedPreferencesUtils.putData("camera_pic_official_water", true);
                }
            }
        });
        // throttleFirst lets only the first click in each 2-second window through, so a quick
        // double tap on back calls finish once; every click binding below uses the same window.
        RxView.clicks(llBack).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(llShare).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // shareVO is read at click time, so the dialog gets share data only if
                // onShareSuccess has already run.
                new ShareQcodeDialog(SettingActivity.this, shareVO).show();
            }
        });
        RxView.clicks(llContact).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ContactActivity.start(mContext);
            }
        });
        RxView.clicks(llUpdate).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Without a network no request is sent and only a toast is shown.
                if (NetworkUtils.isNetWorkAvailable()) {
                    // Arguments are the fixed literals "1", "0" and "1" in the positions shown,
                    // plus device model, installed version code as a string, MD5 and timestamp.
                    // The reply goes to onSuccess or onError.
                    mPresenter.getVersion("1", PhoneUtil.getSystemModel(), "0", String.valueOf(PhoneUtil.getVersionCode()), "1",  PhoneUtil.getMD5(),PhoneUtil.getTimestamp());
                } else {
                    toastNoNetwork();
                }
            }
        });
        RxView.clicks(llAgreement).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Both the page title and its address come from string resources; the policy click
                // below follows the same pattern.
                WebViewActivity.start(mContext, getResources().getString(R.string.main_agreement), getResources().getString(R.string.setting_agreement));
            }
        });
        RxView.clicks(llPolicy).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                WebViewActivity.start(mContext, getResources().getString(R.string.main_policy), getResources().getString(R.string.setting_policy));
            }
        });
    }

    @Override
    public void onSuccess(BaseObjectBean<VersionVO> mObject) {
        // Error 0 means success; any other code shows the server message instead. Example: server
        // version_code 12 against installed 11 opens the update dialog, while 11 against 11 does
        // nothing and shows no toast.
        if (mObject.getError() == 0) {
            if (mObject.getData() != null) {
                if (mObject.getData().getVersion_code() > PhoneUtil.getVersionCode()) {
                    new VersionUpdateDialog(mContext, mObject.getData(), "1").show();
                }
            }
        } else {
            toast(mObject.getMsg());
        }
    }

    /**
     * Failures of the version request are ignored here, so the user sees nothing when the request
     * errors.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onShareSuccess(BaseObjectBean<ShareVO> mObject) {
        // Keeps the previous shareVO when the reply has a non-zero error or no data.
        if (mObject.getError() == 0) {
            if (mObject.getData() != null) {
                shareVO = mObject.getData();
            }
        }
    }

    @Override
    public void onShareError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Launches the screen from any Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
