package com.dalderen.watermarkcamera.base;

/**
 * Base presenter: holds the view between attachView and detachView. Presenters check
 * isViewAttached before they start a request.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
