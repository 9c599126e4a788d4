/*
 * Lists the text and image items of a watermark template being edited, one row per TextViewConfig,
 * and routes row actions back to the hosting TemplateEditActivity. onBindViewHolder redraws each
 * row from its config: name and content, the hide switch, an optional image, and, for text items
 * of labelType "other", an inline editor with title and content fields. A hide-switch click goes
 * to showViewOnClick, and a row click either toggles the editor or goes to contentViewOnClick. The
 * accomplish button checks the fields, writes them into the config and passes them to editContent.
 */
package com.dalderen.watermarkcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.TemplateEditActivity;
import com.dalderen.watermarkcamera.bean.TextViewConfig;
import com.dalderen.watermarkcamera.utils.GlideUtil;
import com.dalderen.watermarkcamera.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class TemplateEditAdapter extends RecyclerView.Adapter<TemplateEditAdapter.ItemViewHodler> {

    /**
     * Held as the activity type because the listeners call its methods. The constructor's cast
     * throws ClassCastException for any other Context.
     */
    private TemplateEditActivity mContext;
    private List<TextViewConfig> mList = new ArrayList<>();

    public TemplateEditAdapter(Context mContext, List<TextViewConfig> mList) {
        this.mContext = (TemplateEditActivity) mContext;
        this.mList = mList;
    }

    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_template_edit, parent,false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, int position) {
        TextViewConfig mTemplate = mList.get(position);
        holder.tvTemplateName.setText(mTemplate.getTitle());
        holder.tvTemplateContent.setText(mTemplate.getContent());

        // Editor visibility and arrow icon come from editOpen on each bind, so a reused holder
        // shows the state of the config it now displays.
        if (mTemplate.isEditOpen()) {
            holder.llEditContent.setVisibility(View.VISIBLE);
            holder.ivRight.setImageResource(R.mipmap.template_bottom);
        } else {
            holder.llEditContent.setVisibility(View.GONE);
            holder.ivRight.setImageResource(R.mipmap.template_right);
        }

        // Only hideable items show the switch, and its state is set from isVisible. For a hidden
        // item, the content line is replaced by a fixed hidden-state label, overriding the text
        // set above.
        if (mTemplate.isHiddenEnable()) {  // 是否可以隐藏
            holder.sbTemplate.setVisibility(View.VISIBLE);
            holder.sbTemplate.setDefOff(mTemplate.isVisible());
            if (!mTemplate.isVisible()) {
                holder.tvTemplateContent.setText("已隐藏");
            }
        } else {
            holder.sbTemplate.setVisibility(View.GONE);
        }

        // An image item shows its image only when the path has non-blank text. A null, empty or
        // whitespace-only path hides the view, as does any non-image item.
        if (mTemplate.isImage()) {
            if (StringUtils.isTrimEmpty(mTemplate.getImagePath())) {
                holder.ivImage.setVisibility(View.GONE);
            } else {
                holder.ivImage.setVisibility(View.VISIBLE);
                GlideUtil.displayAll(mContext, mTemplate.getImagePath(), holder.ivImage);
            }
        } else {
            holder.ivImage.setVisibility(View.GONE);
        }

        // The editor fields are filled only for text items of labelType "other". getLabelType()
        // must be non-null here, since equals is called on it.
        if (!mTemplate.isImage() && mTemplate.getLabelType().equals("other")) {
            if (mTemplate.isTitleEditEnable()) {
                holder.etTitle.setVisibility(View.VISIBLE);
                holder.etTitle.setText(mTemplate.getTitle());
            } else {
                holder.etTitle.setVisibility(View.GONE);
            }

            holder.etContent.setText(mTemplate.getContent());
        }

        // After the activity handles the switch click, the editor of an "other" item follows
        // isVisible: it opens when the item is visible and closes when it is hidden. position is
        // the value captured at bind time.
        holder.sbTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.showViewOnClick(position);
                if (mTemplate.getLabelType().equals("other")) {
                    if (mTemplate.isVisible()) {
                        holder.llEditContent.setVisibility(View.VISIBLE);
                        holder.ivRight.setImageResource(R.mipmap.template_bottom);
                        mTemplate.setEditOpen(true);
                    } else {
                        holder.llEditContent.setVisibility(View.GONE);
                        holder.ivRight.setImageResource(R.mipmap.template_right);
                        mTemplate.setEditOpen(false);
                    }
                }
            }
        });

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mTemplate.isEditEnable()) {  // 不可编辑
                    return;
                }
                // Items of labelType "other" edit inline, toggling the editor from its current
                // visibility. Every other type is passed to the activity's contentViewOnClick with
                // the row position.
                if (mTemplate.getLabelType().equals("other")) {
                        if (holder.llEditContent.getVisibility() == View.GONE) {
                            holder.llEditContent.setVisibility(View.VISIBLE);
                            holder.ivRight.setImageResource(R.mipmap.template_bottom);
                            mTemplate.setEditOpen(true);
                        } else {
                            holder.llEditContent.setVisibility(View.GONE);
                            holder.ivRight.setImageResource(R.mipmap.template_right);
                            mTemplate.setEditOpen(false);
                        }

                } else {
                    mContext.contentViewOnClick(position);
                }
            }
        });

        holder.tvAccomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked only while its field is showing, that is when
                // isTitleEditEnable was true at bind. A blank title or blank content shows a toast
                // and returns without calling the activity. A valid title is written into the
                // config before the content check runs.
                if (holder.etTitle.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isTrimEmpty(holder.etTitle.getText().toString())) {
                        mContext.toast("标题不可为空");
                        return ;
                    } else {
                        mTemplate.setTitle(holder.etTitle.getText().toString());
                    }
                }

                if (StringUtils.isTrimEmpty(holder.etContent.getText().toString())) {
                    mContext.toast("内容不可为空");
                    return;
                } else {
                    mTemplate.setContent(holder.etContent.getText().toString());
                }

                // Once both values are stored, the editor is marked closed. The activity then
                // receives the position, whether the title was editable, and the new title and
                // content. The adapter does not redraw the row itself here.
                mTemplate.setEditOpen(false);
                mContext.editContent(position, mTemplate.isTitleEditEnable(), mTemplate.getTitle(), mTemplate.getContent());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.sb_template)
        SwitchButton sbTemplate;
        @BindView(R.id.tv_template_name)
        TextView tvTemplateName;
        @BindView(R.id.tv_template_content)
        TextView tvTemplateContent;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.ll_edit_content)
        LinearLayout llEditContent;
        @BindView(R.id.et_title)
        EditText etTitle;
        @BindView(R.id.et_content)
        EditText etContent;
        @BindView(R.id.tv_accomplish)
        TextView tvAccomplish;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
