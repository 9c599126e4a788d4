/*
 * A bottom sheet of watermark templates spread over three pages, each a WatermarkTypeFragment
 * seeded with the template passed in the arguments. onCreateView binds the views, builds the pages
 * and tabs and wires the clicks. onStart sizes the window to full width and half the screen height
 * and forces the sheet fully open. The sheet also listens on EventBus: a posted template is pushed
 * into every page, and one particular string dismisses the sheet. The no-watermark button clears
 * every page and posts a different string. Registration happens during view creation and is undone
 * in onDestroy, which also notifies the optional listener.
 */
package com.dalderen.watermarkcamera.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;
import com.dalderen.watermarkcamera.fragment.WatermarkTypeFragment;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.view.DialogTabLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainWatermarkDialog extends BottomSheetDialogFragment {
    /**
     * Kept so that onDestroyView can release the bound views.
     */
    private Unbinder unBinder;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.tl_type)
    DialogTabLayout tlType;
    @BindView(R.id.vp_watermark)
    ViewPager vpWatermark;
    @BindView(R.id.iv_no_watermark)
    ImageView ivNoWatermark;

    private MyViewPagerAdapter pagerAdapter;

    private List<String> titles = new ArrayList<>();//标题
    /**
     * One entry per page. The pager reads this list, and instantiateItem swaps in restored
     * fragments, so the event handlers reach the pages actually on screen.
     */
    private List<WatermarkTypeFragment> mFragmentsList = new ArrayList<>();

    private TimeAndAddressTemplateEntity entity;
    /**
     * Optional; it is told when the fragment is destroyed.
     */
    private TemplateDialogListener mListener = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_mian_watermark, container, false);
        unBinder = ButterKnife.bind(this, dialogView);
        initView();
        bindView();

        return dialogView;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Integer halving: a 1920-pixel screen gives a 960-pixel window.
        layoutParams.height = ScreenUtils.getScreenHeight()/2;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
        if (getDialog() != null) {
            // design_bottom_sheet is the container the material library puts the content in;
            // setting STATE_EXPANDED keeps the sheet from opening only part of the way.
            View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

    }

    private void initView() {
        // Registered here, each time the view is created, and unregistered only in onDestroy.
        EventBusUtil.register(this);
        // Reads the template under the same key that newInstance writes. A null template is
        // accepted and leaves the pager on its default first page.
        entity = (TimeAndAddressTemplateEntity) getArguments().getSerializable("TimeAndAddressTemplateEntity");

        // Every page gets the same template; the first argument matches the page's place in the
        // list.
        mFragmentsList.add(WatermarkTypeFragment.newInstance(0, entity));
        mFragmentsList.add(WatermarkTypeFragment.newInstance(1, entity));
        mFragmentsList.add(WatermarkTypeFragment.newInstance(2, entity));

        pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        vpWatermark.setAdapter(pagerAdapter);
        // Linking the tabs to the pager first creates one tab per page from the adapter; the three
        // titles are applied afterwards.
        tlType.setupWithViewPager(vpWatermark);
        titles.add("通用");
        titles.add("工作");
        titles.add("生活");
        tlType.setTitle(titles);

        getDialog().setCanceledOnTouchOutside(true);
        if (null != entity) {
            // getClassifyId must be 0, 1 or 2, because there are only three tabs. Selecting both
            // the tab and the pager item keeps the two on the same page.
            tlType.getTabAt(entity.getClassifyId()).select();
            vpWatermark.setCurrentItem(entity.getClassifyId());
        }
    }

    private void bindView() {

        RxView.clicks(rlClose).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        RxView.clicks(ivNoWatermark).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sends null to every page, then posts the fixed removal string so that other
                // subscribers can react.
                for (WatermarkTypeFragment fragment : mFragmentsList) {
                    fragment.updateAdapter(null);
                }
                EventBusUtil.post("移除时间地址水印");
            }
        });

    }

    /**
     * Any TimeAndAddressTemplateEntity posted on the bus is delivered here on the main thread and
     * passed on to every page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStickerEntity(TimeAndAddressTemplateEntity template) {
        for (WatermarkTypeFragment fragment : mFragmentsList) {
            fragment.updateAdapter(template);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLevelUpdate(String mes) {
        // Only an exact match of this one string closes the sheet. Other strings, including the
        // removal message this class posts, are ignored here.
        if (mes.equals("编辑时间地址水印")) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The try absorbs the exception that unbind throws when the bindings were already cleared.
        try {
            unBinder.unbind();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A sheet that the system restored has no listener.
        if (mListener != null) {
            mListener.dismiss();
        }
        // Pairs with the register call in initView.
        EventBusUtil.unRegister(this);
    }

    public void setTemplateDialogListener(TemplateDialogListener listener) {
        mListener = listener;
    }

    /**
     * The template travels in the arguments Bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static MainWatermarkDialog newInstance(Context context, TimeAndAddressTemplateEntity timeAndAddressTemplateEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TimeAndAddressTemplateEntity", timeAndAddressTemplateEntity);
        MainWatermarkDialog fragment = new MainWatermarkDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface TemplateDialogListener {
        void dismiss();
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment; the adapter asks for it only when the child manager
            // holds no fragment for that position.
            return mFragmentsList.get(position);
        }

        // A page that the child fragment manager restored stands in the list for the new one.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WatermarkTypeFragment page = (WatermarkTypeFragment) super.instantiateItem(container, position);
            mFragmentsList.set(position, page);
            return page;
        }

        @Override
        public int getCount() {
            // Three, fixed by initView.
            return mFragmentsList.size();
        }
    }

}
