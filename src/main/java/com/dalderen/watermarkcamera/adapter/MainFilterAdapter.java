/*
 * Shows the camera's filter choices as tiles in a RecyclerView for MainActivity and marks one of
 * them as selected. mSelectPos holds the selection state. A tap stores the tapped position,
 * redraws every tile and then asks MainActivity.setFilter to apply that filter. Each tile takes
 * its name, colours and preview image from a MainFilter, and the last tile shows an extra
 * right-hand view.
 */
package com.dalderen.watermarkcamera.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.MainActivity;
import com.dalderen.watermarkcamera.bean.MainFilter;

import java.util.ArrayList;
import java.util.List;

public class MainFilterAdapter extends RecyclerView.Adapter<MainFilterAdapter.ItemViewHodler> {

    private MainActivity mContext;
    private List<MainFilter> filters = new ArrayList<>();
    /**
     * Position of the selected tile, 0 by default; writing it directly skips the redraw that
     * setSelectPos does.
     */
    public int mSelectPos = 0;

    public MainFilterAdapter(MainActivity context, List<MainFilter> filters) {
        this.mContext = context;
        this.filters = filters;
    }

    public void setSelectPos(int pos){
        mSelectPos = pos;
        // notifyDataSetChanged rebinds every visible tile, which is how the old tile loses its
        // marker and the new tile gains it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_main,parent,false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHodler hodler, final int position) {
        final MainFilter filter = filters.get(position);
        hodler.tvFilterName.setText(filter.getFilterName());
        // Color.parseColor throws IllegalArgumentException if the name or background colour string
        // is not a format it accepts, such as #RRGGBB.
        hodler.tvFilterName.setTextColor(Color.parseColor(filter.getNameColor()));
        hodler.rlNameBg.setBackgroundColor(Color.parseColor(filter.getNameBgColor()));
        hodler.ivFilterEffect.setImageResource(filter.getFilterImage());
        // Only the final tile shows viewRight; with 5 filters that is position 4.
        if(position == filters.size()-1){
            hodler.viewRight.setVisibility(View.VISIBLE);
        }else{
            hodler.viewRight.setVisibility(View.GONE);
        }
        // Position 0 never shows the adjust icon or the selection bar; for example, with
        // mSelectPos 3 only tile 3 shows them, and with mSelectPos 0 no tile does.
        if(position == mSelectPos && position != 0){
            hodler.ivFilterAdjust.setVisibility(View.VISIBLE);
            hodler.viewSelected.setVisibility(View.VISIBLE);
        }else{
            hodler.ivFilterAdjust.setVisibility(View.GONE);
            hodler.viewSelected.setVisibility(View.GONE);
        }
        // The listener updates the selection before MainActivity applies the filter, both for the
        // position this tile was bound at.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置选中状态
                setSelectPos(position);
                // 设置滤镜
                mContext.setFilter(position,filter.getFilter());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    class ItemViewHodler extends RecyclerView.ViewHolder{

        /**
         * The fields are package-private so that MainFilterAdapter$ItemViewHodler_ViewBinding can
         * assign them.
         */
        @BindView(R.id.rl_name_bg)
        RelativeLayout rlNameBg;  // 背景
        @BindView(R.id.iv_filter_effect)
        ImageView ivFilterEffect;  // 滤镜预览图
        @BindView(R.id.iv_filter_adjust)
        ImageView ivFilterAdjust;  // 滤镜调节
        @BindView(R.id.view_selected)
        View viewSelected;  // 滤镜调节底部选中
        @BindView(R.id.tv_filter_name)
        TextView tvFilterName;  // 滤镜名字
        @BindView(R.id.view_left)
        View viewLeft;
        @BindView(R.id.view_right)
        View viewRight;

        public ItemViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
