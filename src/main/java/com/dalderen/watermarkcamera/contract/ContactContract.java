/*
 * Declares the view, model and presenter roles for loading a SystemConfig: the model returns a
 * Flowable for a signed, timestamped request, the presenter takes the same two strings, and the
 * view has success, error and loading callbacks.
 */
package com.dalderen.watermarkcamera.contract;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BaseView;
import com.dalderen.watermarkcamera.bean.SystemConfig;

import io.reactivex.Flowable;

public interface ContactContract {
    interface View extends BaseView {
        void onSuccess(BaseObjectBean<SystemConfig> bean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }

    interface Model {
        Flowable<BaseObjectBean<SystemConfig>> getSystemConfig(String sign, String timestamp);
    }

    interface Presenter {
        void getSystemConfig(String sign, String timestamp);
    }
}
