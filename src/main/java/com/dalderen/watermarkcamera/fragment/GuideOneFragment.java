/*
 * Plays a short intro on a guide page: the same scale animation runs on three images one after
 * another, and each image's animation end makes the next image visible and starts it. bindView
 * loads the animations with mContext, so it relies on initView having stored the host activity
 * first.
 */
package com.dalderen.watermarkcamera.fragment;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.base.BaseMvpFragment;

public class GuideOneFragment extends BaseMvpFragment {

    @BindView(R.id.iv_xiu_one)
    ImageView ivXiuOne;
    @BindView(R.id.iv_xiu_two)
    ImageView ivXiuTwo;
    @BindView(R.id.iv_xiu_three)
    ImageView ivXiuThree;

    private Context mContext;

    @Override
    protected void initView(View v) {
        mContext = getActivity();

    }

    @Override
    protected void bindView() {

        // Each image gets its own Animation instance so each can carry its own end listener, and a
        // repeat count of 1 makes every image scale through the animation twice before the chain
        // moves on.
        final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_animation);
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
                // The second image is made visible just before it starts, so it appears only once
                // the first image's animation has ended.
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
                // animationThree has no listener, so the chain stops after the third image.
                ivXiuThree.setVisibility(View.VISIBLE);
                ivXiuThree.startAnimation(animationThree);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ivXiuOne.startAnimation(animation);  //开始动画
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_one;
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
