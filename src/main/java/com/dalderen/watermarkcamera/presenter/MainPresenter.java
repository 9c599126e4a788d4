/*
 * Asks the server for version information on behalf of the attached view, forwarding all seven
 * arguments through a MainModel it owns. The loading indicator is turned on before the request and
 * turned off in both the success consumer and the error consumer, after the result or throwable
 * has been delivered. When no view is attached the method returns before any of this.
 */
package com.dalderen.watermarkcamera.presenter;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BasePresenter;
import com.dalderen.watermarkcamera.bean.VersionVO;
import com.dalderen.watermarkcamera.contract.MainContract;
import com.dalderen.watermarkcamera.model.MainModel;
import com.dalderen.watermarkcamera.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    private MainContract.Model model = new MainModel();
    @Override
    public void getVersion(String uid, String phone_model, String device, String code, String channel, String sign, String timestamp) {
        if (!isViewAttached())
            return;

        mView.showLoading();
        // The Flowable is cold, so no request is made until subscribe is reached at the end of
        // this chain.
        model.getVersion(uid,phone_model,device,code,channel,sign,timestamp)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<VersionVO>>() {
                    @Override
                    public void accept(BaseObjectBean<VersionVO> bean) throws Exception {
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
