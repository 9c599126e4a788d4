/*
 * Declares the roles behind two independent requests, a version lookup with seven string
 * parameters and a share lookup with only sign and timestamp. Each request returns its own
 * Flowable from the Model and has a matching void method on the Presenter. The View has separate
 * success and error callbacks per request plus shared loading callbacks.
 */
package com.dalderen.watermarkcamera.contract;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BaseView;
import com.dalderen.watermarkcamera.bean.ShareVO;
import com.dalderen.watermarkcamera.bean.VersionVO;

import io.reactivex.Flowable;

public interface SettingContract {
    interface View extends BaseView {
        void onSuccess(BaseObjectBean<VersionVO> bean);

        /**
         * Share results get their own success and error callbacks, so a share failure can be told
         * apart from a version failure even though both share one loading indicator.
         */
        void onShareSuccess(BaseObjectBean<ShareVO> bean);

        void onError(Throwable throwable);

        void onShareError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }

    interface Model {
        Flowable<BaseObjectBean<VersionVO>> getVersion(String uid, String phone_model,
                                                       String device, String code,
                                                       String channel, String sign,
                                                       String timestamp);

        Flowable<BaseObjectBean<ShareVO>> getShare(String sign, String timestamp);
    }

    interface Presenter {
        void getVersion(String uid, String phone_model,
                        String device, String code,
                        String channel, String sign,
                        String timestamp);

        void getShare(String sign, String timestamp);
    }
}
