/*
 * Shows a full-width filter picker at the bottom of the screen over MainActivity. The constructor
 * inflates the layout and keeps the caller's filter list and selected index. onCreate then binds
 * the views, fills the tabs and the horizontal list, wires the clicks and sizes the window. The
 * three tabs are not separate pages: each one scrolls the single list to a fixed item. The close
 * and pictures buttons both use two-second throttled click streams, and the pictures button calls
 * back into the activity before dismissing.
 */
package com.dalderen.watermarkcamera.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.MainActivity;
import com.dalderen.watermarkcamera.adapter.MainFilterAdapter;
import com.dalderen.watermarkcamera.base.BaseDialog;
import com.dalderen.watermarkcamera.bean.MainFilter;
import com.dalderen.watermarkcamera.view.DialogTabLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainFilterDialog extends BaseDialog {

    @BindView(R.id.tl_type)
    DialogTabLayout tlType;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.iv_pictures)
    ImageView ivPictures;
    /**
     * Typed as MainActivity rather than Context because the pictures button calls a method on it.
     */
    private MainActivity mContext;
    private int mFilterPos;
    private MainFilterAdapter filterAdapter;
    private List<String> titles = new ArrayList<>();//标题
    private List<MainFilter> filters = new ArrayList<>();

    public MainFilterDialog(MainActivity context, List<MainFilter> mainFilters, int filterPos) {
        super(context, R.style.progressDialog);
        this.mContext = context;
        this.mFilterPos = filterPos;
        // The list is stored by reference, so the adapter works on the caller's own list object.
        this.filters = mainFilters;
        // Inflated here rather than in onCreate; onCreate later hands this view to setContentView.
        mCreateView = LayoutInflater.from(context).inflate(R.layout.dialog_mian_filter, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(mCreateView);
        // Binding needs the content set first, since the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        // initView runs before bindView because the tab listener casts the list's layout manager,
        // which initView installs.
        initView();
        bindView();
        setLayout();

    }

    private void initView() {
        titles.add("自然");
        titles.add("明快");
        titles.add("风景");
        tlType.setTitle(titles);

        filterAdapter = new MainFilterAdapter(mContext, filters);
        // Copies the caller's index into the adapter before the adapter is attached, so the first
        // bind already sees it.
        filterAdapter.mSelectPos = mFilterPos;
        rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvFilter.setAdapter(filterAdapter);

    }

    /**
     * view点击事件
     */
    private void bindView() {
        // throttleFirst passes only the first click in each two-second window, so a double tap
        // within that time dismisses once.
        RxView.clicks(rlClose).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        RxView.clicks(ivPictures).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The activity is called before dismiss, while the dialog still exists.
                mContext.picturesOnClick();
                dismiss();
            }
        });
        tlType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Each tab scrolls the list so that a fixed adapter item sits flush at the leading
                // edge (offset 0): tab 0 goes to item 1, tab 1 to item 3 and tab 2 to item 7. Any
                // other position does nothing.
                switch (tab.getPosition()) {
                    case 0:
                        ((LinearLayoutManager) rvFilter.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                        break;
                    case 1:
                        ((LinearLayoutManager) rvFilter.getLayoutManager()).scrollToPositionWithOffset(3, 0);
                        break;
                    case 2:
                        ((LinearLayoutManager) rvFilter.getLayoutManager()).scrollToPositionWithOffset(7, 0);
                        break;
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });

    }

    private void setLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // mScreenWidth comes from BaseDialog; together with bottom and horizontal-centre gravity,
        // the dialog spans the screen along its foot.
        layoutParams.width = mScreenWidth;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }

}
