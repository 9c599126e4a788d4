/*
 * Shows a list of common questions fetched from the server in a RecyclerView. initView attaches
 * ProblemPresenter and requests the list at once, then sets up the adapter on an empty list. When
 * the response arrives, onSuccess hands the returned list to the adapter, or shows the server
 * message when the data or its list is missing.
 */
package com.dalderen.watermarkcamera.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.adapter.ProblemAdapter;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.bean.Problem;
import com.dalderen.watermarkcamera.bean.ProblemEntity;
import com.dalderen.watermarkcamera.contract.ProblemContract;
import com.dalderen.watermarkcamera.dialog.ProgressDialog;
import com.dalderen.watermarkcamera.presenter.ProblemPresenter;
import com.dalderen.watermarkcamera.utils.PhoneUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProblemActivity extends BaseMvpActivity<ProblemPresenter> implements ProblemContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_problem)
    RecyclerView rvProblem;

    private ProgressDialog progressDialog;
    private ProblemAdapter problemAdapter;
    private Context mContext = ProblemActivity.this;
    /**
     * Starts empty and is replaced, not filled, when the server list arrives.
     */
    private List<ProblemEntity> problems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem;
    }

    @Override
    public void initView() {
        mPresenter = new ProblemPresenter();
        mPresenter.attachView(this);

        tvTitle.setText("常见问题");

        // The request is sent before the adapter exists; onSuccess relies on problemAdapter being
        // set by the lines below by the time a response is delivered.
        mPresenter.getProblems(PhoneUtil.getMD5(), PhoneUtil.getTimestamp());

        problemAdapter = new ProblemAdapter(mContext, problems);
        rvProblem.setLayoutManager(new LinearLayoutManager(mContext));
        rvProblem.setAdapter(problemAdapter);
    }

    @Override
    public void bindView() {
        RxView.clicks(llBack)
                .throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    @Override
    public void showLoading() {
        // The loading dialog is created once, reused on later calls and cannot be cancelled by the
        // user.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        toast("查询失败，请重试");
    }

    @Override
    public void onSuccess(BaseObjectBean<Problem> result) {
        if (result.getError() == 0) {
            // Success needs error == 0 plus non-null data and list; an empty list is still passed
            // to the adapter.
            if (result.getData() != null && result.getData().getList() != null) {
                problems = result.getData().getList();
                problemAdapter.setData(problems);
            } else {
                toast(result.getMsg());
            }
        } else {
            toast(result.getMsg());
        }
    }

    /**
     * Launches the common-questions screen from any context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProblemActivity.class);
        context.startActivity(intent);
    }
}
