/*
 * Serves OpinionActivity's photo grid as a BaseAdapter over a list of files, where a null entry
 * stands for the add-photo cell. A null entry shows the add button, which opens the album through
 * OpinionActivity.openPhotoAlbum. A file entry is loaded into the cell by GlideUtil, and its
 * delete icon asks OpinionActivity.deleteOpinionImgs to remove that position. Clicks pass through
 * RxView with throttleFirst, so repeated taps within two seconds count once. The activity owns the
 * list and hands in a new one through updateImgs.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.OpinionActivity;
import com.dalderen.watermarkcamera.utils.GlideUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OpinionPhotoAdapter extends BaseAdapter {
    private OpinionActivity mContext;
    private List<File> imgs;

    public OpinionPhotoAdapter(OpinionActivity context, List<File> imgs) {
        this.mContext = context;
        this.imgs = imgs;
    }

    /**
     * Replaces the list reference instead of merging, then redraws the grid; the new list is used
     * directly from then on.
     */
    public void updateImgs(List<File> imgs) {
        this.imgs = imgs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public Object getItem(int position) {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when files are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with a null parent ignores the layout params of the item's root; the holder is
        // stored as the view's tag so recycled views skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_opinion_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Null marks the add slot; for example, imgs of [fileA, null] gives a photo cell at 0 and
        // the add button at 1.
        if (imgs.get(position) == null) {
            holder.rlAddImg.setVisibility(View.VISIBLE);
            holder.rlImg.setVisibility(View.GONE);
            // throttleFirst passes the first click and drops the rest for two seconds, so a quick
            // double tap opens the album once.
            RxView.clicks(holder.rlAddImg)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            mContext.openPhotoAlbum();
                        }
                    });
        } else {
            holder.rlAddImg.setVisibility(View.GONE);
            holder.rlImg.setVisibility(View.VISIBLE);
            GlideUtil.display(mContext, imgs.get(position), holder.ivPhoto);
            RxView.clicks(holder.ivPhoto)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                        }
                    });

            RxView.clicks(holder.ivDelete)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            // position is the one captured at bind time, so the delete targets the
                            // index this cell showed then.
                            mContext.deleteOpinionImgs(position);
                        }
                    });
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.rl_add_img)
        RelativeLayout rlAddImg;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.rl_img)
        RelativeLayout rlImg;

        /**
         * ButterKnife.bind fills the four fields through
         * OpinionPhotoAdapter$ViewHolder_ViewBinding; being static, the holder keeps no reference
         * to the adapter.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
