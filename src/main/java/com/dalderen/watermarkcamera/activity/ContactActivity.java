/*
 * Shows a contact page whose phone, QQ group and email come from the server's system config, with
 * links to the feedback and common-question screens. initView creates and attaches a
 * ContactPresenter, then requests the config with the values PhoneUtil.getMD5 and getTimestamp
 * return. The answer arrives through onSuccess or onError of ContactContract.View.
 */
package com.dalderen.watermarkcamera.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.bean.SystemConfig;
import com.dalderen.watermarkcamera.contract.ContactContract;
import com.dalderen.watermarkcamera.presenter.ContactPresenter;
import com.dalderen.watermarkcamera.utils.PhoneUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Contact us: the contact details the server sends, and the ways to feedback and to the common
 * questions.
 */
public class ContactActivity extends BaseMvpActivity<ContactPresenter> implements ContactContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_qq_group)
    TextView tvQqGroup;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_opinion)
    LinearLayout llOpinion;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    /**
     * The activity as a Context, for the start calls inside the click callbacks, where this would
     * mean the Consumer.
     */
    private Context mContext = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initView() {
        // Attached before getSystemConfig is called, so the reply has a view to report to.
        mPresenter = new ContactPresenter();
        mPresenter.attachView(this);
        tvTitle.setText("联系我们");
        mPresenter.getSystemConfig(PhoneUtil.getMD5(), PhoneUtil.getTimestamp());
    }

    @Override
    public void bindView() {
        // One click per two seconds gets through, so a double tap opens one screen, not two.
        RxView.clicks(llBack).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(llOpinion).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OpinionActivity.start(mContext);
            }
        });
        RxView.clicks(llProblem).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ProblemActivity.start(mContext);
            }
        });
    }

    @Override
    public void onSuccess(BaseObjectBean<SystemConfig> bean) {
        // The fields are filled only when error is 0 and data is present. Any other reply shows
        // the server's msg as a toast, and the three text views keep the layout's text.
        if (bean.getError() == 0 && bean.getData() != null) {
            tvPhone.setText(bean.getData().getPhone());
            tvQqGroup.setText(bean.getData().getQq_group());
            tvEmail.setText(bean.getData().getEmail());
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Request or parsing failures end here; the toast asks the user to retry, and nothing
        // retries on its own.
        toast("查询失败，请重试");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        context.startActivity(intent);
    }
}
