/*
 * Shows a list of question-and-answer entries in a RecyclerView, and each row can collapse to hide
 * its answer. A row's open state lives in the entity's editOpen flag, not in the view, so
 * onBindViewHolder redraws reused rows from the data. A click on a row clears the flag on every
 * entry, toggles the clicked one and refreshes the whole list, so after any click at most one
 * answer is open.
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
import com.dalderen.watermarkcamera.bean.ProblemEntity;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapter extends RecyclerView.Adapter<ProblemAdapter.ItemViewHodler> {
    private Context mContext;
    private List<ProblemEntity> problems = new ArrayList<>();

    /**
     * The list is kept by reference, not copied. setData swaps in a new list and redraws every
     * row.
     */
    public ProblemAdapter(Context mContext, List<ProblemEntity> problems) {
        this.mContext = mContext;
        this.problems = problems;
    }

    public void setData(List<ProblemEntity> problems) {
        this.problems = problems;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_problem, parent,false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, int position) {
        ProblemEntity problemEntity = problems.get(position);
        holder.tvProblem.setText(problemEntity.getTitle());
        holder.tvAnswer.setText(problemEntity.getContent());
        // Visibility and arrow icon are restored from the flag on every bind because holders are
        // reused. Without the else branch, a recycled row would keep the open state of the entry
        // it showed before.
        if (problemEntity.isEditOpen()) {
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.ivRight.setImageResource(R.mipmap.template_bottom);
        } else {
            holder.tvAnswer.setVisibility(View.GONE);
            holder.ivRight.setImageResource(R.mipmap.template_right);
        }
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ProblemEntity item : problems) {
                    item.setEditOpen(false);
                }
                // The toggle reads the answer's current visibility, which onBindViewHolder set
                // from the flag. For example, an open row (VISIBLE) becomes GONE with editOpen
                // false, while a closed row opens. Any other open row closes once
                // notifyDataSetChanged rebinds it with its now-cleared flag.
                if (holder.tvAnswer.getVisibility() == View.GONE) {
                    holder.tvAnswer.setVisibility(View.VISIBLE);
                    holder.ivRight.setImageResource(R.mipmap.template_bottom);
                    problemEntity.setEditOpen(true);
                } else {
                    holder.tvAnswer.setVisibility(View.GONE);
                    holder.ivRight.setImageResource(R.mipmap.template_right);
                    problemEntity.setEditOpen(false);
                }
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return problems.size();
    }
    /**
     * Holds the row container, question text, answer text and arrow icon, which ButterKnife fills
     * from the item layout in the constructor.
     */
    class ItemViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_problem)
        TextView tvProblem;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.iv_right)
        ImageView ivRight;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
