/*
 * Final guide page with an open button and the same three-image scale animation as the first page,
 * except that the animation runs only when setAnimation is called, not from bindView. Taps on the
 * open button ask the hosting GuideActivity to open the main activity. The host is cast to
 * GuideActivity in initView, so this fragment can only live in that activity, and setAnimation
 * needs initView and the view fields to be set before it runs.
 */
package com.dalderen.watermarkcamera.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.GuideActivity;
import com.dalderen.watermarkcamera.base.BaseMvpFragment;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class GuideTwoFragment extends BaseMvpFragment {

    @BindView(R.id.iv_xiu_one)
    ImageView ivXiuOne;
    @BindView(R.id.iv_xiu_two)
    ImageView ivXiuTwo;
    @BindView(R.id.iv_xiu_three)
    ImageView ivXiuThree;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    private GuideActivity mContext;

    @Override
    protected void initView(View v) {
        mContext = (GuideActivity) getActivity();

    }

    @Override
    protected void bindView() {
        // throttleFirst passes the first tap and drops any further taps for the next 2 seconds, so
        // a quick double tap opens the main activity once.
        RxView.clicks(tvOpen)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        mContext.openMainActivity();
                    }
                });
    }

    /**
     * Stays 0 until the animation chain has been started once; setAnimation sets it to 1 before
     * starting, so repeated calls on the same fragment instance do nothing.
     */
    private int animationPlayed = 0;

    public void setAnimation() {
        if (animationPlayed == 0) {
            animationPlayed = 1;
            final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_animation);
            // Separate instances per image let each carry its own listener, and a repeat count of
            // 1 plays each image's scale twice.
            animation.setRepeatCount(1);
            final Animation animationTwo = AnimationUtils.loadAnimation(mContext, R.anim.scale_animation);
            animationTwo.setRepeatCount(1);
            final Animation animationThree = AnimationUtils.loadAnimation(mContext, R.anim.scale_animation);
            animationThree.setRepeatCount(1);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ivXiuTwo.setVisibility(View.VISIBLE);
                    ivXiuTwo.startAnimation(animationTwo);  //开始动画
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            animationTwo.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The third animation has no listener, so the sequence ends here.
                    ivXiuThree.setVisibility(View.VISIBLE);
                    ivXiuThree.startAnimation(animationThree);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            ivXiuOne.startAnimation(animation);  //开始动画
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_two;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable e) {
    }

}
