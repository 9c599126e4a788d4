/*
 * Hosts a two-page ViewPager whose fragments are made once with the activity and returned by
 * position. Because the same instances are returned, the page-change listener can call
 * setAnimation on the very GuideTwoFragment the pager shows. openMainActivity stores the flag,
 * starts MainActivity and finishes this screen.
 */
package com.dalderen.watermarkcamera.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.fragment.GuideOneFragment;
import com.dalderen.watermarkcamera.fragment.GuideTwoFragment;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;

/**
 * 引导页：两页，第二页显示时播放它的动画，点"开启"进入主页。进入后不再显示引导页（isOneOpen = false）。
 */
public class GuideActivity extends BaseMvpActivity {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private Context mContext = this;
    private GuideOneFragment guideOneFragment = new GuideOneFragment();
    private GuideTwoFragment guideTwoFragment = new GuideTwoFragment();

    @Override
    public void initView() {
        vpGuide.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the second fragment; with a count of 2, that is
                // only position 1.
                return position == 0 ? guideOneFragment : guideTwoFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public void bindView() {
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 has nothing to start. The second page's animation runs each time it is
                // selected, including after swiping back to it.
                if (position == 1) {
                    guideTwoFragment.setAnimation();
                }
            }
        });
    }

    /**
     * 进入主页
     */
    public void openMainActivity() {
        SharedPreferencesUtils.putData("isOneOpen", false);
        MainActivity.start(mContext);
        // finish removes the guide from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }
}
