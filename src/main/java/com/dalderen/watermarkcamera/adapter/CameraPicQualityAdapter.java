/*
 * Lists picture-quality options in a RecyclerView, each row showing a name and a size, with a
 * check mark on the single selected row. The selected index lives in mSelectPos. A row tap or an
 * outside call to setSelectPos stores the new index and redraws every row, so the old check
 * disappears and the new one shows.
 */
package com.dalderen.watermarkcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.PicQuality;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照弹窗 图片规格RecyclerView
 */

public class CameraPicQualityAdapter extends RecyclerView.Adapter<CameraPicQualityAdapter.ItemViewHodler> {
    private Context mContext;
    private List<PicQuality> qualitys = new ArrayList<>();
    /**
     * Index of the checked row, starting at the first item. It is public so callers can read the
     * choice. It is not range-checked, so an index past the list end simply checks no row.
     */
    public int mSelectPos = 0;

    public CameraPicQualityAdapter(Context context, List<PicQuality> qualitys){
        mContext=context;
        this.qualitys= qualitys;
    }

    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
        // A full refresh is used instead of two item updates, so both the previously checked row
        // and the new one are rebound.
        notifyDataSetChanged();
    }
    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_camera_pic_quality, parent, false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, final int position) {
        final PicQuality quality=qualitys.get(position);
        holder.tvQualityName.setText(quality.getQualityName());
        holder.tvQuality.setText(quality.getQualitySize());
        if (position == mSelectPos) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPos(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return qualitys.size();
    }

    class ItemViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_quality_name)
        TextView tvQualityName;
        @BindView(R.id.tv_quality)
        TextView tvQuality;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
