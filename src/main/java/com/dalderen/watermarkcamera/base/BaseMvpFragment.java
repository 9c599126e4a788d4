/*
 * Gives MVP fragments a presenter field and an Rx converter that disposes subscriptions at the
 * fragment's ON_DESTROY. onDestroy detaches the presenter before the base teardown, so the
 * presenter holds no view afterwards.
 */
package com.dalderen.watermarkcamera.base;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base fragment of the MVP screens, the fragment counterpart of BaseMvpActivity.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P mPresenter;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroy() {
        // A subclass that never created a presenter skips the detach.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
