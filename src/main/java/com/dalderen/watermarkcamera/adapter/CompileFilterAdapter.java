/*
 * Drives the filter strip of the image-editing screen, where each row shows a filter's preview
 * image and its name in the filter's own text and background colours. A tap stores the row as
 * mSelectPos, redraws all rows, then hands the position and filter object to
 * CompileActivity.setFilter. Row 0 never shows the selection marks, and only the last row shows
 * the right-hand spacer view.
 */
package com.dalderen.watermarkcamera.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.CompileActivity;
import com.dalderen.watermarkcamera.bean.CompileFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片编辑活动 滤镜RecyclerView
 */

public class CompileFilterAdapter extends RecyclerView.Adapter<CompileFilterAdapter.ItemViewHodler> {
    /**
     * Typed as CompileActivity rather than a plain Context because the click handler calls its
     * setFilter.
     */
    private CompileActivity mContext;
    private List<CompileFilter> filters = new ArrayList<>();
    public int mSelectPos = 0;

    public CompileFilterAdapter(CompileActivity context, List<CompileFilter> filters){
        mContext=context;
        this.filters= filters;
    }
    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
        notifyDataSetChanged();
    }
    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_main, parent, false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, final int position) {
        final CompileFilter filter=filters.get(position);
        holder.tvFilterName.setText(filter.getFilterName());
        // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else. Every filter therefore needs valid colour
        // strings for both name and background.
        holder.tvFilterName.setTextColor(Color.parseColor(filter.getNameColor()));
        holder.rlNameBg.setBackgroundColor(Color.parseColor(filter.getNameBgColor()));
        holder.ivFilterEffect.setImageResource(filter.getFilterImage());
        // Only the final row shows the right spacer. For example, with 5 filters, position 4 shows
        // it and positions 0 to 3 hide it.
        if (position == filters.size() - 1) {
            holder.viewRight.setVisibility(View.VISIBLE);
        } else {
            holder.viewRight.setVisibility(View.GONE);
        }
        // Marks show only on the selected row, and never on row 0 even when it is selected. With
        // the starting mSelectPos of 0 no row is marked; with mSelectPos 2 only row 2 shows the
        // adjust icon and the selected bar.
        if (!(position == mSelectPos) || position == 0) {
            holder.ivFilterAdjust.setVisibility(View.GONE);
            holder.viewSelected.setVisibility(View.GONE);
        } else {
            holder.ivFilterAdjust.setVisibility(View.VISIBLE);
            holder.viewSelected.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPos(position);
                mContext.setFilter(position,filter.getFilter());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    class ItemViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_filter_effect)
        ImageView ivFilterEffect;
        @BindView(R.id.iv_filter_adjust)
        ImageView ivFilterAdjust;
        @BindView(R.id.tv_filter_name)
        TextView tvFilterName;
        @BindView(R.id.view_selected)
        View viewSelected;
        @BindView(R.id.rl_name_bg)
        RelativeLayout rlNameBg;
        @BindView(R.id.view_left)
        View viewLeft;
        @BindView(R.id.view_right)
        View viewRight;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
