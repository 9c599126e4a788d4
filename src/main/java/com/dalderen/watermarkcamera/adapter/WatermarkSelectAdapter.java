/*
 * Shows the watermark templates to choose from as cover images and reports row taps to the owning
 * WatermarkTypeFragment. Selection lives in each entity's checked flag. The adapter only reads
 * that flag to show the edit strip under the checked cover, and leaves changing it to the
 * fragment's itemClick.
 */
package com.dalderen.watermarkcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;
import com.dalderen.watermarkcamera.fragment.WatermarkTypeFragment;
import com.dalderen.watermarkcamera.utils.GlideUtil;
import com.dalderen.watermarkcamera.utils.TimeAndAddressResUtil;

import java.util.ArrayList;
import java.util.List;

public class WatermarkSelectAdapter extends RecyclerView.Adapter<WatermarkSelectAdapter.ItemViewHodler>{

    private Context mContext;

    private WatermarkTypeFragment fragment;
    /**
     * Public, so code outside the adapter can reach the entries. The constructor replaces this
     * initial empty list with the caller's list by reference.
     */
    public List<TimeAndAddressTemplateEntity> mList = new ArrayList<>();

    public WatermarkSelectAdapter(Context mContext, List<TimeAndAddressTemplateEntity> mList, WatermarkTypeFragment fragment) {
        this.mContext = mContext;
        this.mList = mList;
        this.fragment = fragment;
    }

    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_watermark_select, parent, false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, int position) {
        TimeAndAddressTemplateEntity entity = mList.get(position);
        // The entity's cover id is turned into a drawable through TimeAndAddressResUtil, and that
        // drawable is loaded into the image view.
        GlideUtil.displayAll(mContext, TimeAndAddressResUtil.drawableRes(mContext, entity.getCoverId()), holder.ivWatermark);

        // The edit strip shows only on checked rows, and inside it the edit icon and label appear
        // only when the template is editable. On unchecked rows the inner visibilities are left as
        // they are, because the whole strip is GONE.
        if (entity.isChecked()) {
            holder.llEdit.setVisibility(View.VISIBLE);
            if (entity.isEditEnable()) {
                holder.ivEdit.setVisibility(View.VISIBLE);
                holder.tvEdit.setVisibility(View.VISIBLE);
            } else {
                holder.ivEdit.setVisibility(View.GONE);
                holder.tvEdit.setVisibility(View.GONE);
            }
        } else {
            holder.llEdit.setVisibility(View.GONE);
        }

        // The click passes the position captured at bind time. The fragment decides what selection
        // change and redraw follow.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_watermark)
        ImageView ivWatermark;
        @BindView(R.id.iv_color)
        ImageView ivColor;
        @BindView(R.id.iv_size)
        ImageView ivSize;
        @BindView(R.id.ll_edit)
        LinearLayout llEdit;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.tv_edit)
        TextView tvEdit;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
