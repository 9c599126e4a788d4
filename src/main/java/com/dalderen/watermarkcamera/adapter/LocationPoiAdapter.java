/*
 * Shows nearby places as rows in a RecyclerView owned by LocationPoiDialog, and sends row taps
 * back to that dialog. Each bind reads the saved poi id under the key camera_location_poiid. When
 * that id is empty the list is in free mode: a tap selects the row through dialog.itemOnclick, and
 * the more icon opens SetFrequentlyDialog. When the id is set the list is locked: the more icon is
 * hidden, rows other than the locked one are greyed, and any tap opens LockCancelDialog instead.
 * The adapter reads straight from the caller's list.
 */
package com.dalderen.watermarkcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.LocationNearbyEntity;
import com.dalderen.watermarkcamera.dialog.LocationPoiDialog;
import com.dalderen.watermarkcamera.dialog.LockCancelDialog;
import com.dalderen.watermarkcamera.dialog.SetFrequentlyDialog;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationPoiAdapter extends RecyclerView.Adapter<LocationPoiAdapter.ItemViewHodler> {

    private Context mContext;
    private List<LocationNearbyEntity> mList = new ArrayList<>();
    private LocationPoiDialog dialog;

    public LocationPoiAdapter(Context context, List<LocationNearbyEntity> list, LocationPoiDialog dialog) {
        this.mContext = context;
        // The list passed in replaces the empty ArrayList from the field initializer and is kept
        // by reference, so the owner must notify the adapter after changing it.
        this.mList = list;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public ItemViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_location_poi,parent,false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHodler hodler, int position) {
        final LocationNearbyEntity entity = mList.get(position);
        // The saved id is read on every bind, so a lock or unlock shows on a row only once that
        // row is rebound; "" is the default when nothing is stored.
        String poiId = (String) SharedPreferencesUtils.getData("camera_location_poiid","");
        if(poiId == null || poiId.equals("")){ // 自定义状态
            hodler.tvPoiName.setTextColor(mContext.getResources().getColor(R.color.text));
            hodler.ivMore.setVisibility(View.VISIBLE);
            hodler.ivLock.setVisibility(View.GONE);
        }else{ // 锁定状态
            hodler.ivMore.setVisibility(View.GONE);
            // Only the row whose getPoiId equals the saved id keeps the normal text colour and
            // shows the lock icon; a null entity id simply fails to match.
            if(poiId.equals(entity.getPoiId())){ // 锁定的坐标item
                hodler.tvPoiName.setTextColor(mContext.getResources().getColor(R.color.text));
                hodler.ivLock.setVisibility(View.VISIBLE);
            }else{ // 其他item
                hodler.tvPoiName.setTextColor(mContext.getResources().getColor(R.color.colorC2C2C2));
                hodler.ivLock.setVisibility(View.GONE);
            }
        }
        // The frequently used label and its dot appear only for an entity with a nonzero id that
        // is also flagged frequently; an id of 0 hides them even when the flag is set.
        if(entity.getId() == 0 || !entity.isFrequently()){
            hodler.tvFrequently.setVisibility(View.GONE);
            hodler.tvFrequentlyDian.setVisibility(View.GONE);
        }else{
            hodler.tvFrequently.setVisibility(View.VISIBLE);
            hodler.tvFrequentlyDian.setVisibility(View.VISIBLE);
        }
        hodler.tvPoiName.setText(entity.getPoiName());
        hodler.tvPoiDistance.setText(entity.getPoiDistance());
        hodler.tvPoiSite.setText(entity.getPoiSite());
        // Each bind sets new listeners that replace the ones from the holder's previous item,
        // because recycled holders keep their listeners.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // poiId here is the value read when this row was bound, not at click time.
                if(poiId == null || poiId.equals("")){ // 自定义状态 正常逻辑
                    dialog.itemOnclick(position);
                }else{ // 锁定状态
                    LockCancelDialog lockCancelDialog = new LockCancelDialog(mContext,dialog);
                    lockCancelDialog.show();
                }
            }
        });
        hodler.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetFrequentlyDialog setFrequentlyDialog = new SetFrequentlyDialog(mContext,entity,dialog,-1);
                setFrequentlyDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The fields are package-private because LocationPoiAdapter$ItemViewHodler_ViewBinding, in the
     * same package, assigns them directly.
     */
    class ItemViewHodler extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_frequently)
        TextView tvFrequently;  // 常用地点
        @BindView(R.id.tv_frequently_dian)
        TextView tvFrequentlyDian;  // 常用地点右边小圆点
        @BindView(R.id.tv_poi_name)
        TextView tvPoiName;
        @BindView(R.id.tv_poi_distance)
        TextView tvPoiDistance;
        @BindView(R.id.tv_poi_site)
        TextView tvPoiSite;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.iv_lock)
        ImageView ivLock;

        public ItemViewHodler(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView; they stay null until this
            // runs.
            ButterKnife.bind(this,itemView);
        }
    }
}
