/*
 * Runs two independent requests for the attached view through one SettingModel: a version check
 * reported through onSuccess and onError, and a share lookup reported through the separate
 * onShareSuccess and onShareError callbacks. Both follow the same pattern: return early when no
 * view is attached, show loading, and hide it after the outcome is delivered. Each request calls
 * hideLoading when its own result arrives, whether or not the other request is still running.
 */
package com.dalderen.watermarkcamera.presenter;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BasePresenter;
import com.dalderen.watermarkcamera.bean.ShareVO;
import com.dalderen.watermarkcamera.bean.VersionVO;
import com.dalderen.watermarkcamera.contract.SettingContract;
import com.dalderen.watermarkcamera.model.SettingModel;
import com.dalderen.watermarkcamera.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    private SettingContract.Model model = new SettingModel();
    @Override
    public void getVersion(String uid, String phone_model, String device, String code, String channel, String sign, String timestamp) {
        if (!isViewAttached())
            return;

        mView.showLoading();
        model.getVersion(uid,phone_model,device,code,channel,sign,timestamp)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<VersionVO>>() {
                    @Override
                    public void accept(BaseObjectBean<VersionVO> bean) throws Exception {
                        // Version results use the generic onSuccess, unlike the share call below.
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

    @Override
    public void getShare(String sign, String timestamp) {
        if (!isViewAttached())
            return;

        mView.showLoading();
        model.getShare(sign,timestamp)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<ShareVO>>() {
                    @Override
                    public void accept(BaseObjectBean<ShareVO> bean) throws Exception {
                        // Share results go to onShareSuccess and onShareError rather than the
                        // generic callbacks used for the version reply.
                        mView.onShareSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onShareError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
