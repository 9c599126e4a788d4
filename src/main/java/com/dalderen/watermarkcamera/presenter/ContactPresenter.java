/*
 * Drives one system-config request for an attached view: it shows loading, obtains the Flowable
 * from a ContactModel it creates itself, and subscribes so that the reply goes to onSuccess and
 * any failure goes to onError, with hideLoading called after either. When no view is attached
 * nothing happens, not even the loading state.
 */
package com.dalderen.watermarkcamera.presenter;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BasePresenter;
import com.dalderen.watermarkcamera.bean.SystemConfig;
import com.dalderen.watermarkcamera.contract.ContactContract;
import com.dalderen.watermarkcamera.model.ContactModel;
import com.dalderen.watermarkcamera.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ContactPresenter extends BasePresenter<ContactContract.View> implements ContactContract.Presenter {

    private ContactContract.Model model = new ContactModel();
    @Override
    public void getSystemConfig(String sign, String timestamp) {
        if (!isViewAttached())
            return;

        mView.showLoading();
        // The request starts only at subscribe, and the bean is passed to the view without its
        // contents being checked here.
        model.getSystemConfig(sign,timestamp)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<SystemConfig>>() {
                    @Override
                    public void accept(BaseObjectBean<SystemConfig> bean) throws Exception {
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
