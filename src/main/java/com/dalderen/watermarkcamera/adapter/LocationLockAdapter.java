/*
 * Presents nearby places as single-choice rows, each with a radio button, name, distance and
 * address. A tap on either the radio button or the row stores the index in mSelectPos and redraws
 * all rows so only that button stays checked. It then calls LocationPoiDialog.itemLockOnclick,
 * which takes no argument, so the chosen index is left only in the public mSelectPos.
 */
package com.dalderen.watermarkcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.LocationNearbyEntity;
import com.dalderen.watermarkcamera.dialog.LocationPoiDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点弹窗 锁定地点RecyclerView
 */

public class LocationLockAdapter extends RecyclerView.Adapter<LocationLockAdapter.ItemViewHodler> {
    private Context mContext;
    private List<LocationNearbyEntity> mList = new ArrayList<>();
    /**
     * -1 means no place is chosen yet, so no radio button starts checked. Any value outside
     * 0..size-1 has the same effect.
     */
    public int mSelectPos = -1;
    private LocationPoiDialog dialog;

    public LocationLockAdapter(Context context, List<LocationNearbyEntity> list, LocationPoiDialog dialog) {
        mContext = context;
        mList = list;
        this.dialog = dialog;
    }

    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_location_lock, parent, false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, final int position) {
        final LocationNearbyEntity entity = mList.get(position);
        // Both branches are needed because recycled holders keep their old checked state, so each
        // bind must set it explicitly.
        if (position == mSelectPos) {
            holder.rbLock.setChecked(true);
        } else {
            holder.rbLock.setChecked(false);
        }
        holder.tvPoiName.setText(entity.getPoiName());
        holder.tvPoiDistance.setText(entity.getPoiDistance());
        holder.tvPoiSite.setText(entity.getPoiSite());
        holder.ivMore.setVisibility(View.GONE);
        // The radio button is clickable, so it takes taps on itself that would otherwise reach the
        // row listener. Both listeners run the same two steps in the same order.
        holder.rbLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is stored and redrawn before the dialog is told, so mSelectPos already
                // holds the new index when itemLockOnclick runs.
                setSelectPos(position);
                dialog.itemLockOnclick();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPos(position);
                dialog.itemLockOnclick();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_lock)
        RadioButton rbLock;
        @BindView(R.id.tv_poi_name)
        TextView tvPoiName;
        @BindView(R.id.tv_poi_distance)
        TextView tvPoiDistance;
        @BindView(R.id.tv_poi_site)
        TextView tvPoiSite;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
