/*
 * Shows a bottom sheet that lists strings under a title and reports which row was picked.
 * newInstance stores the title and a copy of the list in the fragment arguments. onViewCreated
 * reads them back and builds a CommonBottomAdapter that is also given this fragment. itemOnclick
 * forwards the position to the listener set by setRecyclerCommonItemListener and then closes the
 * sheet. onStart widens the window to the screen width and opens the sheet fully expanded.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.adapter.CommonBottomAdapter;
import com.dalderen.watermarkcamera.view.RecyclerCommonItemListener;

import java.util.ArrayList;
import java.util.List;

public class CommonBottomDialog extends BottomSheetDialogFragment {

    private List<String> mList = new ArrayList<>();
    private CommonBottomAdapter mAdapter = null;
    private RecyclerCommonItemListener mListener = null;
    private Context mContext;
    private String title;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public static CommonBottomDialog newInstance(String title, List<String> list) {
        CommonBottomDialog fragment = new CommonBottomDialog();
        Bundle bundle = new Bundle();
        // Copying into a new ArrayList lets any List be stored as a string array list. Title and
        // items live in the arguments, so they survive the fragment being recreated; the listener
        // field does not.
        bundle.putStringArrayList("lists", new ArrayList<>(list));
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance. The listener must be set before a row
     * is clicked, or itemOnclick throws a NullPointerException.
     */
    public CommonBottomDialog setRecyclerCommonItemListener(RecyclerCommonItemListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CommonDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_bottom, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        setCancelable(true);

        // getArguments is only filled by newInstance, so creating the fragment any other way fails
        // here.
        mList = getArguments().getStringArrayList("lists");
        title = getArguments().getString("title");
        tvTitle.setText(title);

        mAdapter = new CommonBottomAdapter(mContext, mList, this);
        rvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCommon.setAdapter(mAdapter);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Receives the chosen row's index into mList. dismissAllowingStateLoss lets the sheet close
     * even after the host's state has been saved.
     */
    public void itemOnclick(int position) {
        mListener.onItemClick(position);
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ScreenUtils.getScreenWidth();
        window.setAttributes(windowParams);
        window.setGravity(Gravity.BOTTOM);
        // Forcing STATE_EXPANDED opens the sheet at full height instead of its collapsed peek
        // height, so long lists are shown whole; design_bottom_sheet is the material library's
        // bottom sheet container.
        if (getDialog() != null) {
            View view = getDialog().findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
