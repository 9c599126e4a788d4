/*
 * A bottom action sheet over LocationPoiDialog that marks a nearby location as frequent or removes
 * it. initView picks the label from the entity's state, and the click handler reuses the same
 * test. An entity with id 0, or one not flagged as frequent, is flagged and saved through LitePal;
 * otherwise its row is deleted by id. In both cases the parent dialog is refreshed before this one
 * closes.
 */
package com.dalderen.watermarkcamera.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.base.BaseDialog;
import com.dalderen.watermarkcamera.bean.LocationNearbyEntity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

public class SetFrequentlyDialog extends BaseDialog {

    private LocationNearbyEntity entity;
    /**
     * Index in the parent's list to drop after a delete; -1 skips that step.
     */
    private int pos;
    @BindView(R.id.tv_set_frequently)
    TextView tvSetFrequently;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * The parent dialog. It is called on every confirm, so it must not be null.
     */
    private LocationPoiDialog dialog;

    public SetFrequentlyDialog(Context context, LocationNearbyEntity entity, LocationPoiDialog dialog, int pos) {
        super(context);
        this.entity = entity;
        this.dialog=dialog;
        this.pos = pos;
        mCreateView = LayoutInflater.from(context).inflate(R.layout.dialog_set_frequently, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(mCreateView);
        ButterKnife.bind(this);
        initView();
        bindView();
        setLayout();

    }

    private void initView() {
        // Id 0 is treated the same as not frequent, so an unsaved entity is always offered the set
        // action. For example, an entity with id 5 that is flagged frequent shows the delete
        // label.
        if (entity.getId() == 0 || !entity.isFrequently()) {
            tvSetFrequently.setText(mContext.getResources().getString(R.string.frequently_set));
        } else {
            tvSetFrequently.setText(mContext.getResources().getString(R.string.frequently_del));
        }

    }

    /**
     * view点击事件
     */
    private void bindView() {
        RxView.clicks(tvCancel).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        RxView.clicks(tvSetFrequently).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Same test as in initView, so the action taken matches the label shown.
                if (entity.getId()==0||!entity.isFrequently()) {
                    entity.setFrequently(true);
                    // With the flag set, save writes the entity through LitePal.
                    entity.save();
                }else{
                    // Deletes the stored row by id; the in-memory entity keeps its field values.
                    LitePal.delete(LocationNearbyEntity.class,entity.getId());
                    if (pos!=-1)
                        dialog.setFrequentlyCancel(pos);
                }
                // Runs after either branch, and after setFrequentlyCancel when a position was
                // given.
                dialog.setFrequently();
                dismiss();
            }
        });


    }

    private void setLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width from BaseDialog, anchored at the bottom centre.
        layoutParams.width = mScreenWidth;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }


}
