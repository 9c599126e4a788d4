/*
 * Shows a preview grid of one sticker defined entirely in code and lets the user edit its single
 * text item. On confirmation it renders the grid to a bitmap and hands the sticker on. initView
 * fills mEntity and its config with fixed values, then builds the adapter and a GridLayoutManager
 * whose span count is config_json.allWater. The text watcher writes each edit into
 * mCurrentOperateEntity and pushes the config back to the adapter through updateData and
 * setRvData, so it relies on initView having set that entity, mAdapter and mLayoutManager.
 */
package com.dalderen.watermarkcamera.activity.sticker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.sticker.adapter.StickerPreviewAdapter;
import com.dalderen.watermarkcamera.activity.sticker.bean.OnlineMarksEntity;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.utils.BitmapUtil;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.utils.UserOperateUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class StickerPreviewActivity extends BaseMvpActivity {

    private Context mContext = this;

    @BindView(R.id.mStickerPreviewRv)
    RecyclerView mStickerPreviewRv;
    @BindView(R.id.et_contact)
    EditText edContent;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    private GridLayoutManager mLayoutManager = null;

    private OnlineMarksEntity mEntity;
    private StickerPreviewAdapter mAdapter;

    /**
     * The only item text edits are written into; it is assigned once, in initView, to the same
     * object held in config_json.data.
     */
    private OnlineMarksEntity.ConfigJsonEntity.JsonEntity mCurrentOperateEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sticker_preview;
    }

    @Override
    public void initView() {
        // Every value of the sticker is fixed here rather than read from an Intent, which is why
        // start() passes no extras.
        mEntity = new OnlineMarksEntity();
        mEntity.changeBgStyle = false;
        mEntity.classify_id = 1;
        mEntity.cover = "https://media.example/uploads/picture/20200617/6205644e369f7725eb3073c516199c36.png";
        mEntity.cover_name = null;
        mEntity.editSticker = false;
        mEntity.font = "";
        mEntity.id = 16;
        mEntity.intro = null;
        mEntity.number = "8";
        mEntity.packet = "https://media.example/uploads/file/20200617/ade1b996d8da6e17fb43da801bb9df13.zip";
        mEntity.sort = 0;
        mEntity.status = 1;
        mEntity.stickerFilePath = null;
        mEntity.title = null;
        mEntity.type = 1;
        mEntity.useFullScreen = false;
        mEntity.used = 0;
        mEntity.versions = 1;
        mEntity.video = null;
        mEntity.vip = 1;

        OnlineMarksEntity.ConfigJsonEntity configJsonEntity = new OnlineMarksEntity.ConfigJsonEntity();
        configJsonEntity.allWater = 1;
        configJsonEntity.bgAlpha = 0;
        configJsonEntity.bgColor = null;
        configJsonEntity.bgCorner = 0;
        configJsonEntity.height = 1242;
        configJsonEntity.width = 1242;
        configJsonEntity.padding = 0;

        ArrayList<OnlineMarksEntity.ConfigJsonEntity.JsonEntity> jsonEntities = new ArrayList<>();
        OnlineMarksEntity.ConfigJsonEntity.JsonEntity entity = new OnlineMarksEntity.ConfigJsonEntity.JsonEntity();

        entity.content = "第一步 抢优惠券";
        entity.cornerRadius = 1;
        entity.drawablePadding = 0;
        entity.font_id = 41;
        entity.font_url = "思源黑体 CN-Bold.otf";
        entity.gravity = 1;
        entity.headerFilePath = null;
        entity.height = 50;
        entity.icon_height = 0;
        entity.icon_id = 0;
        entity.icon_url = null;
        entity.icon_width = 0;
        entity.id = 0;
        entity.img_url = "";
        entity.isBg = true;
        entity.isCheck = true;
        entity.isCircle = false;
        entity.isEdit = true;
        entity.isIcon = false;
        entity.isImage = false;
        entity.letterSpacing = 0;
        entity.lightRaduis = 0.1f;
        entity.localFontPath = null;
        entity.mainTitle = false;
        entity.marginLeft = 0;
        entity.marginTop = 0;
        entity.maxTextSize = 0;
        entity.nineBg = "8-beijing.png";
        entity.orientation = "horizontal";
        entity.paddingBottom = 60;
        entity.paddingLeft = 70;
        entity.paddingRight = 70;
        entity.paddingTop = 70;
        entity.rotate = 0;
        entity.shadowAngle = 0;
        entity.shadowColor = "00000000";
        entity.showBgColor = false;
        entity.showIcon = false;
        entity.showShadow = false;
        entity.showStroke = false;
        entity.strokeAlpha = 255;
        entity.strokeColor = "#00000000";
        entity.strokeWidth = 0;
        entity.subTitle = false;
        entity.textAlpha = 255;
        entity.textBgAlpha = 0;
        entity.textBgColor = "#00000000";
        entity.textColor = "#232d66";
        entity.textSize = 0;
        entity.tintColor = "#232d66";
        entity.title = "标题";
        entity.width = 0;

        jsonEntities.add(entity);
        configJsonEntity.data = jsonEntities;
        mEntity.config_json = configJsonEntity;

        // mEntity.config_json is the configJsonEntity built above, so these lines override its
        // earlier bgAlpha, bgColor and bgCorner; the final values are 255, "#00000000" and 0.
        mEntity.config_json.bgAlpha = 255;
        mEntity.config_json.bgColor = "#00000000";
        mEntity.config_json.bgCorner = 0;

        // type is 1 here, so this branch runs and the adapter gets true as its last argument;
        // types 1 and 3 share this path and every other type gets false.
        if (mEntity.type == 1 || mEntity.type == 3) {
            mAdapter = new StickerPreviewAdapter(mContext, mEntity.id, mEntity.config_json, true);
        } else {
            mAdapter = new StickerPreviewAdapter(mContext, mEntity.id, mEntity.config_json, false);
        }

        // allWater is 1, so the grid starts with one column; setRvData resets the span count from
        // the same field.
        mLayoutManager = new GridLayoutManager(mContext, mEntity.config_json.allWater);
        mStickerPreviewRv.setLayoutManager(mLayoutManager);
        mStickerPreviewRv.setAdapter(mAdapter);
        // data holds exactly one entry, so index 0 is the only item the text box can change.
        mCurrentOperateEntity = mEntity.config_json.data.get(0);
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

    @Override
    public void bindView() {
        edContent.addTextChangedListener(mContentWatcher);

        // throttleFirst passes only the first click in any 2-second window, so a quick double tap
        // does not capture, save and post the sticker twice.
        RxView.clicks(btnComplete)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Bitmap bitmap = getLayoutBitmap(mStickerPreviewRv);
                        // The path is set on mEntity before the next two calls because both
                        // receive this same object.
                        mEntity.stickerFilePath = BitmapUtil.saveBitmap2File(mContext, bitmap);
                        UserOperateUtil.saveBatchOnlineHistory(mEntity);
                        EventBusUtil.post(mEntity);
                        finish();
                    }
                });
    }

    /**
     * Finds the list position whose id equals entity.id and replaces the element there, then
     * refreshes the adapter; with no match nothing is refreshed. The loop does not stop early, so
     * with duplicate ids the last match wins. From the watcher the argument is already that list
     * element: id 0 matches index 0, the same object is removed and reinserted at index 0, and
     * setRvData runs.
     */
    private void updateData(OnlineMarksEntity.ConfigJsonEntity.JsonEntity entity) {
        int index = -1;
        for (int i = 0; i < mEntity.config_json.data.size(); i++) {
            if (mEntity.config_json.data.get(i).id == entity.id) {
                index = i;
            }
        }
        if (index != -1) {
            mEntity.config_json.data.remove(index);
            mEntity.config_json.data.add(index, entity);
            setRvData();
        }
    }

    private TextWatcher mContentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit overwrites the whole content string of the shared entity, not just the
            // changed range.
            mCurrentOperateEntity.content = s.toString();
            updateData(mCurrentOperateEntity);
        }
    };

    /**
     * Hands the current column count, padding and config to the adapter, then sets the same count
     * on the layout manager so the grid's columns match what the adapter was given.
     */
    private void setRvData() {
        mAdapter.setData(mEntity.config_json.allWater, mEntity.config_json.padding, mEntity.config_json);
        mLayoutManager.setSpanCount(mEntity.config_json.allWater);
    }

    /**
     * Copies the RecyclerView's current drawing into a new bitmap through the view drawing cache,
     * then restores the cache settings it changed. Focus and pressed state are cleared first so no
     * highlight shows up in the capture.
     */
    private Bitmap getLayoutBitmap(RecyclerView recyclerView) {
        recyclerView.clearFocus();
        recyclerView.setPressed(false);
        // Kept so the caching flag can be put back once the copy is made.
        boolean willNotCache = recyclerView.willNotCacheDrawing();
        recyclerView.setWillNotCacheDrawing(false);
        int color = recyclerView.getDrawingCacheBackgroundColor();
        // A transparent background colour keeps the capture background transparent.
        recyclerView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // A cache built earlier with another background colour is dropped so buildDrawingCache
        // redraws with the transparent one.
        if (color != Color.TRANSPARENT) {
            recyclerView.destroyDrawingCache();
        }
        recyclerView.buildDrawingCache();
        Bitmap cacheBitmap = recyclerView.getDrawingCache();
        // getDrawingCache can yield null; the method then returns at once, before the saved
        // settings are put back.
        if (cacheBitmap == null) {
            return null;
        }
        // createBitmap makes a separate bitmap, so the result stays usable after
        // destroyDrawingCache on the next line.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        recyclerView.destroyDrawingCache();
        recyclerView.setWillNotCacheDrawing(willNotCache);
        recyclerView.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Launches the screen with no extras, since initView builds its data itself.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, StickerPreviewActivity.class));
    }


}
