/*
 * Declares the three roles of a version lookup. The Model returns the lookup as a Flowable of
 * BaseObjectBean<VersionVO>. The Presenter takes the same seven string parameters but returns
 * nothing. The View receives the outcome through onSuccess or onError and can show or hide a
 * loading state.
 */
package com.dalderen.watermarkcamera.contract;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BaseView;
import com.dalderen.watermarkcamera.bean.VersionVO;

import io.reactivex.Flowable;

public interface MainContract {
    interface View extends BaseView {
        void onSuccess(BaseObjectBean<VersionVO> bean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }

    interface Model {
        Flowable<BaseObjectBean<VersionVO>> getVersion(String uid, String phone_model,
                                                       String device, String code,
                                                       String channel, String sign,
                                                       String timestamp);
    }

    interface Presenter {
        /**
         * With a void return, any result can reach the caller only through the View callbacks.
         */
        void getVersion(String uid, String phone_model,
                        String device, String code,
                        String channel, String sign,
                        String timestamp);
    }
}
