/*
 * Shows a list of strings as level-choice rows and forwards a tap to
 * LocationLevelDialog.itemOnclick with the row's index. The adapter keeps no selection state of
 * its own.
 */
package com.dalderen.watermarkcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.dialog.LocationLevelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点弹窗 等级选择RecyclerView
 */

public class LocationLevelAdapter extends RecyclerView.Adapter<LocationLevelAdapter.ItemViewHodler> {
    private Context mContext;
    private List<String> mList = new ArrayList<>();
    private LocationLevelDialog dialog;

    public LocationLevelAdapter(Context context, List<String> list, LocationLevelDialog dialog) {
        mContext = context;
        // The caller's list is kept as is. An empty list shows no rows, while a null one makes
        // getItemCount throw NullPointerException.
        mList = list;
        this.dialog = dialog;
    }

    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_location_level, parent, false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, final int position) {
        final String s = mList.get(position);
        holder.tvAddress.setText(s);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the bind-time index, not the string shown on the row.
                dialog.itemOnclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_address)
        TextView tvAddress;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
