/*
 * Bottom sheet that is built from an AMapLocation carried in its arguments. newInstance stores the
 * location, and onViewCreated reads it back. onViewCreated then builds four address strings and
 * gives them, together with this dialog, to LocationLevelAdapter. itemOnclick takes a position in
 * that list, posts the chosen string and closes the sheet. onStart stretches the window to screen
 * width at the bottom. Only newInstance sets the arguments that onViewCreated reads, so a dialog
 * created any other way has no location to read.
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

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.adapter.LocationLevelAdapter;
import com.dalderen.watermarkcamera.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址显示级别选择：lists the address levels built from the location (province, city and
 * district down to the district alone); picking one posts "地址显示级别：" + level and closes.
 */
public class LocationLevelDialog extends BottomSheetDialogFragment {

    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private List<String> mList = new ArrayList<>();

    public static LocationLevelDialog newInstance(AMapLocation amapLocation) {
        LocationLevelDialog dialog = new LocationLevelDialog();
        Bundle bundle = new Bundle();
        // This key must match the one read in onViewCreated.
        bundle.putParcelable("amap_location", amapLocation);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CommonDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_location_level, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        AMapLocation location = getArguments().getParcelable("amap_location");
        // 省市区、市区、市、区
        mList.add(location.getProvince() + location.getCity() + location.getDistrict());
        mList.add(location.getCity() + location.getDistrict());
        mList.add(location.getCity());
        mList.add(location.getDistrict());

        rvLevel.setLayoutManager(new LinearLayoutManager(context));
        rvLevel.setAdapter(new LocationLevelAdapter(context, mList, this));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 发送所选级别并关闭dialog
     */
    public void itemOnclick(int position) {
        // The position must fall within 0 to 3. For example, position 2 posts "地址显示级别：杭州市".
        EventBusUtil.post("地址显示级别：" + mList.get(position));
        // Allowing state loss means the dismiss does not throw if the tap lands after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Only the width is forced to the full screen width; the height stays as the layout sets
        // it.
        wl.width = ScreenUtils.getScreenWidth();
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
    }
}
