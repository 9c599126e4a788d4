/*
 * Declares the roles for sending feedback as a multipart request. Every text field, including sign
 * and timestamp, is passed as an OkHttp RequestBody, and images are passed as a list of
 * MultipartBody.Part. The Model returns a Flowable with a Boolean result, and the View gets
 * onSuccess or onError.
 */
package com.dalderen.watermarkcamera.contract;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface OpinionContract {
    interface View extends BaseView {
        void onSuccess(BaseObjectBean<Boolean> bean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }

    interface Model {
        /**
         * Callers must wrap each value as a RequestBody before calling, since no plain strings are
         * accepted here.
         */
        Flowable<BaseObjectBean<Boolean>> addFeedback(RequestBody uid, RequestBody descs, RequestBody phone,
                                                      RequestBody sign, RequestBody timestamp, List<MultipartBody.Part> images);
    }

    interface Presenter {
        void addFeedback(RequestBody uid, RequestBody descs, RequestBody phone,
                         RequestBody sign, RequestBody timestamp, List<MultipartBody.Part> images);
    }
}
