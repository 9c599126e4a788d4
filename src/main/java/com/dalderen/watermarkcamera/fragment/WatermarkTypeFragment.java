/*
 * Shows the watermark templates of one classification and reports taps on them through
 * EventBusUtil. initView reads the classification id and chosen template that newInstance packs
 * into the arguments, loads the matching templates and their text configs from LitePal, marks the
 * chosen one as checked and hands the list to WatermarkSelectAdapter. updateAdapter later moves
 * the checked mark to a new selection, writing changed flags back and redrawing.
 */
package com.dalderen.watermarkcamera.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.MainActivity;
import com.dalderen.watermarkcamera.adapter.WatermarkSelectAdapter;
import com.dalderen.watermarkcamera.base.BaseMvpFragment;
import com.dalderen.watermarkcamera.bean.TextViewConfig;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.utils.TimeAndAddressLibraryUtil;

import java.util.List;

import org.litepal.LitePal;

public class WatermarkTypeFragment extends BaseMvpFragment {

    @BindView(R.id.rv_watermark)
    RecyclerView rvWatermark;

    private MainActivity mContext;
    private WatermarkSelectAdapter mAdapter;

    @Override
    protected void initView(View v) {
        mContext = (MainActivity) getActivity();

        // Arguments are only set by newInstance; a fragment created another way has none and fails
        // on the next line. A missing classify_id falls back to -1, which is still used as the
        // query value.
        Bundle arguments = getArguments();
        TimeAndAddressTemplateEntity chooseTimeAndAddress =
                (TimeAndAddressTemplateEntity) arguments.getSerializable("TimeAndAddressTemplateEntity");
        int classifyId = arguments.getInt("classify_id", -1);

        List<TimeAndAddressTemplateEntity> timeAndAddressTemplateEntityList = LitePal.where("classifyId = ?", String.valueOf(classifyId)).find(TimeAndAddressTemplateEntity.class);
        for (TimeAndAddressTemplateEntity timeAndAddressTemplateEntity : timeAndAddressTemplateEntityList) {
            // Each template runs its own query for the text configs matching both its
            // classification and its template id.
            timeAndAddressTemplateEntity.setConfigLists(LitePal.where("classifyId = ? and templateId = ?",
                    String.valueOf(classifyId), String.valueOf(timeAndAddressTemplateEntity.getTemplateId())).find(TextViewConfig.class));
            // With no chosen template the checked flags stay as loaded from the database.
            if (chooseTimeAndAddress != null) {
                timeAndAddressTemplateEntity.setChecked(timeAndAddressTemplateEntity.getId() == chooseTimeAndAddress.getId());
            }
        }
        mAdapter = new WatermarkSelectAdapter(mContext, timeAndAddressTemplateEntityList, this);
        rvWatermark.setAdapter(mAdapter);
    }

    @Override
    protected void bindView() {

    }

    public void itemClick(int position) {
        TimeAndAddressTemplateEntity templateEntity = mAdapter.mList.get(position);
        // Tapping the already checked template asks for it to be edited, or shows a toast if
        // editing is not allowed; tapping any other template posts that template itself as the new
        // choice.
        if (templateEntity.isChecked()) {
            //自己给自己进行编辑
            if (templateEntity.isEditEnable()) {
                EventBusUtil.post("编辑时间地址水印");
            } else {
                toast(mContext, "此水印不可编辑");
            }
        } else {
            EventBusUtil.post(templateEntity);
        }
    }

    public void updateAdapter(TimeAndAddressTemplateEntity templateEntity) {
        if (mAdapter != null) {
            for (TimeAndAddressTemplateEntity timeAndAddressTemplateEntity : mAdapter.mList) {
                boolean checked;
                // A null template clears every check. Only rows whose flag changes are written
                // back: for ids 3, 5, 7 with 5 checked and a new choice of 7, rows 5 and 7 are
                // updated and row 3 is left alone.
                if (templateEntity == null) {
                    checked = false;
                } else {
                    checked = timeAndAddressTemplateEntity.getId() == templateEntity.getId();
                }
                if (timeAndAddressTemplateEntity.isChecked() != checked) {
                    timeAndAddressTemplateEntity.setChecked(checked);
                    TimeAndAddressLibraryUtil.updateTemplateItemCheck(timeAndAddressTemplateEntity);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public static WatermarkTypeFragment newInstance(int classifyId, TimeAndAddressTemplateEntity templateEntity) {
        WatermarkTypeFragment fragment = new WatermarkTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classify_id", classifyId);
        bundle.putSerializable("TimeAndAddressTemplateEntity", templateEntity);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_watermark_type;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable e) {
    }

}
