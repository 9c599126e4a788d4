/*
 * Lists frequently used places with their name and address. Tapping a row's delete area opens a
 * SetFrequentlyDialog, passing it the place, the owning LocationPoiDialog and the row index. The
 * list is public and can be swapped through setData, which refreshes every row.
 */
package com.dalderen.watermarkcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.LocationNearbyEntity;
import com.dalderen.watermarkcamera.dialog.LocationPoiDialog;
import com.dalderen.watermarkcamera.dialog.SetFrequentlyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点弹窗 常用地点RecyclerView
 */

public class LocationFrequentlyAdapter extends RecyclerView.Adapter<LocationFrequentlyAdapter.ItemViewHodler> {
    private Context mContext;
    /**
     * Public, so outside code can read or replace it directly, but a direct replacement skips the
     * refresh that setData performs.
     */
    public List<LocationNearbyEntity> mList = new ArrayList<>();
    private LocationPoiDialog dialog;

    public LocationFrequentlyAdapter(Context context, List<LocationNearbyEntity> list, LocationPoiDialog dialog) {
        mContext = context;
        mList = list;
        this.dialog = dialog;
    }
    public void setData(List<LocationNearbyEntity> list) {
        // Takes the new list by reference and redraws all rows, since the item count and positions
        // can differ from the old list.
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_location_frequently, parent, false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, final int position) {
        final LocationNearbyEntity entity = mList.get(position);
        holder.tvPoiName.setText(entity.getPoiName());
        holder.tvPoiSite.setText(entity.getPoiSite());
        // Only the delete area reacts to taps; the rest of the row gets no listener in this
        // adapter.
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position and entity come from the last bind, and they are what
                // SetFrequentlyDialog uses to identify the row.
                SetFrequentlyDialog setFrequentlyDialog = new SetFrequentlyDialog(mContext, entity, dialog, position);
                setFrequentlyDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_poi_name)
        TextView tvPoiName;
        @BindView(R.id.tv_poi_site)
        TextView tvPoiSite;
        @BindView(R.id.rl_delete)
        RelativeLayout rlDelete;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
