/*
 * Sends a feedback submission from the attached view through an OpinionModel and reports the
 * Boolean-wrapped reply, or the failure, back to that view. The request bodies and image parts
 * arrive ready-built, and this class only passes them on in the same order. showLoading comes
 * before the call, and hideLoading follows onSuccess or onError so the indicator is cleared on
 * either outcome.
 */
package com.dalderen.watermarkcamera.presenter;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BasePresenter;
import com.dalderen.watermarkcamera.contract.OpinionContract;
import com.dalderen.watermarkcamera.model.OpinionModel;
import com.dalderen.watermarkcamera.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OpinionPresenter extends BasePresenter<OpinionContract.View> implements OpinionContract.Presenter {

    private OpinionContract.Model model = new OpinionModel();
    @Override
    public void addFeedback(RequestBody uid, RequestBody descs, RequestBody phone, RequestBody sign, RequestBody timestamp, List<MultipartBody.Part> images) {
        // Without an attached view nothing is sent, so the feedback is dropped rather than queued.
        if (!isViewAttached())
            return;

        mView.showLoading();
        model.addFeedback(uid, descs, phone, sign, timestamp, images)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<Boolean>>() {
                    @Override
                    public void accept(BaseObjectBean<Boolean> bean) throws Exception {
                        mView.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
