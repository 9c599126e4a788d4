/*
 * Loads the problem list for the attached view through a ProblemModel, showing loading first and
 * hiding it after the result reaches onSuccess or the throwable reaches onError. Calls made while
 * no view is attached return at once without touching the view or the network.
 */
package com.dalderen.watermarkcamera.presenter;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BasePresenter;
import com.dalderen.watermarkcamera.bean.Problem;
import com.dalderen.watermarkcamera.contract.ProblemContract;
import com.dalderen.watermarkcamera.model.ProblemModel;
import com.dalderen.watermarkcamera.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ProblemPresenter extends BasePresenter<ProblemContract.View> implements ProblemContract.Presenter {

    private ProblemContract.Model model = new ProblemModel();
    @Override
    public void getProblems(String sign, String timestamp) {
        if (!isViewAttached())
            return;

        mView.showLoading();
        // The request is issued only when subscribe runs at the end of the chain.
        model.getProblems(sign,timestamp)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<Problem>>() {
                    @Override
                    public void accept(BaseObjectBean<Problem> bean) throws Exception {
                        // The bean is forwarded whole, without its contents being checked here.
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
