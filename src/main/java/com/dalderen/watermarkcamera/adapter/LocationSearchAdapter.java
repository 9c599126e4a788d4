/*
 * Lists place search results in a RecyclerView as rows showing a name and an address. Tapping a
 * row hands that place to LocationPoiDialog.addFrequently. ButterKnife binds the views when each
 * holder is created, and the adapter reads straight from the list it was given.
 */
package com.dalderen.watermarkcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.LocationNearbyEntity;
import com.dalderen.watermarkcamera.dialog.LocationPoiDialog;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchAdapter extends RecyclerView.Adapter<LocationSearchAdapter.ItemViewHodler> {

    private Context mContext;
    private LocationPoiDialog dialog;
    private List<LocationNearbyEntity> mList = new ArrayList<>();

    public LocationSearchAdapter(Context mContext, List<LocationNearbyEntity> mList, LocationPoiDialog dialog) {
        this.mContext = mContext;
        // The caller's list is kept by reference, so the owner must call a notify method after
        // changing it for the rows to update.
        this.mList = mList;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public ItemViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_location_search,parent,false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHodler hodler, int position) {
        // entity is final so the click listener created below can capture the item this row was
        // bound to.
        final LocationNearbyEntity entity = mList.get(position);
        hodler.tvPoiName.setText(entity.getPoiName());
        hodler.tvPoiSite.setText(entity.getPoiSite());
        // 搜索添加常用地点
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinding a recycled holder replaces this listener, so a tap always reports the
                // entity the row currently shows.
                dialog.addFrequently(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewHodler extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_poi_name)
        TextView tvPoiName;
        @BindView(R.id.tv_poi_site)
        TextView tvPoiSite;

        public ItemViewHodler(@NonNull View itemView) {
            super(itemView);
            // Fills tvPoiName and tvPoiSite from itemView through
            // LocationSearchAdapter$ItemViewHodler_ViewBinding; both stay null until then.
            ButterKnife.bind(this,itemView);
        }
    }
}
