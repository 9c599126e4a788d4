/*
 * Declares the roles for fetching a Problem: the model returns a Flowable for a signed,
 * timestamped request, the presenter takes the same strings, and the view has success, error and
 * loading callbacks.
 */
package com.dalderen.watermarkcamera.contract;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BaseView;
import com.dalderen.watermarkcamera.bean.Problem;

import io.reactivex.Flowable;

public interface ProblemContract {
    interface View extends BaseView {
        void onSuccess(BaseObjectBean<Problem> bean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }

    interface Model {
        Flowable<BaseObjectBean<Problem>> getProblems(String sign, String timestamp);
    }

    interface Presenter {
        void getProblems(String sign, String timestamp);
    }
}
