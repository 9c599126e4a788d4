/*
 * Shows a list of plain strings, one text row each, and reports a tap back to the owning
 * CommonBottomDialog. The dialog receives only the position of the tapped string in the list it
 * supplied, not the text itself.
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
import com.dalderen.watermarkcamera.dialog.CommonBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗RecyclerView
 */

public class CommonBottomAdapter extends RecyclerView.Adapter<CommonBottomAdapter.ItemViewHodler> {
    private Context mContext;
    private List<String> mList = new ArrayList<>();
    private CommonBottomDialog dialog;

    public CommonBottomAdapter(Context context, List<String> list,CommonBottomDialog dialog){
        mContext=context;
        // Keeps the caller's list itself rather than a copy, replacing the empty list set at the
        // field. Any later change the caller makes to that list reaches getItemCount and
        // onBindViewHolder directly.
        mList = list;
        this.dialog = dialog;
    }

    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_bottom, parent, false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, final int position) {
        final String s=mList.get(position);
        holder.tvCommon.setText(s);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time, and it is the only thing the dialog
                // receives.
                dialog.itemOnclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_common)
        TextView tvCommon;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
