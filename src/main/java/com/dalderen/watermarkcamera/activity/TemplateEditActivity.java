/*
 * Lets the user adjust a watermark template's fields and save it. initView takes the template
 * entity, location and live weather from the intent. It gives TemplateEditAdapter only the configs
 * that are editable or hideable and have a non-blank title. Each edit records its row in
 * mSelectPos, changes that TextViewConfig, refreshes the row and calls updateTemplate to copy the
 * change into the entity's config list, so mSelectPos must be set before any callback that reads
 * it. Address edits arrive as EventBus strings in onLevelUpdate. The finish button validates with
 * isCanComplete, saves through TimeAndAddressLibraryUtil and posts the entity on the EventBus.
 */
package com.dalderen.watermarkcamera.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.adapter.TemplateEditAdapter;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.bean.TextViewConfig;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;
import com.dalderen.watermarkcamera.dialog.CommonBottomDialog;
import com.dalderen.watermarkcamera.dialog.LocationPoiDialog;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.utils.GlideEngine;
import com.dalderen.watermarkcamera.utils.OtherUtil;
import com.dalderen.watermarkcamera.utils.TimeAndAddressLibraryUtil;
import com.dalderen.watermarkcamera.utils.TimeUtil;
import com.dalderen.watermarkcamera.view.RecyclerCommonItemListener;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplateEditActivity extends BaseMvpActivity {
    private Context mContext = this;
    private TemplateEditAdapter mAdapter = null;
    /**
     * Rows shown by the adapter; filled once in initView and indexed by the positions passed to
     * the click handlers.
     */
    private List<TextViewConfig> mLists = new ArrayList<>();
    private TimeAndAddressTemplateEntity mEntity = null;
    private AMapLocation mAMapLocation = null;
    private LocalWeatherLive mWeatherLive = null;
    /**
     * Address row text kept as "level • detail"; onLevelUpdate replaces one side of the " • "
     * separator at a time.
     */
    private String mAddress = "";
    /**
     * Row last acted on; stays -1 until a click handler sets it, and onLevelUpdate,
     * onActivityResult and updateTemplate all read it.
     */
    private int mSelectPos = -1;
    /**
     * Request code passed to the picture selector and matched in onActivityResult.
     */
    private int REQUEST_CODE_CHOOSE = 200;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_template)
    RecyclerView rvTemplate;
    @BindView(R.id.tv_accomplish)
    TextView tvAccomplish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_edit;
    }

    @Override
    public void initView() {
        mEntity = (TimeAndAddressTemplateEntity)getIntent().getSerializableExtra("entity");
        mAMapLocation = getIntent().getParcelableExtra("location");
        mWeatherLive = getIntent().getParcelableExtra("weather");
        // Without a template there is nothing to edit, so the screen closes before registering for
        // EventBus events.
        if(mEntity==null){
            finish();
            return;
        }
        EventBusUtil.register(this);
        mEntity.setEditType(true);
        tvTitle.setText(mEntity.getTitle());
        List<TextViewConfig> configs = new ArrayList<>();
        configs.addAll(mEntity.getConfigLists());
        // Rows that are neither editable nor hideable, or that have a blank title, stay in the
        // entity but are not shown for editing.
        for(TextViewConfig config:configs){
            if((config.isEditEnable()||config.isHiddenEnable())&&
                    !StringUtils.isTrimEmpty(config.getTitle())){
                mLists.add(config);
                // The address row's current text seeds mAddress so later level and detail edits
                // can keep the other half.
                if(config.getLabelType().equals("address")){
                    mAddress = config.getContent();
                }
            }
        }
        mAdapter = new TemplateEditAdapter(mContext,mLists);
        rvTemplate.setAdapter(mAdapter);
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindView() {
        // throttleFirst ignores further taps for two seconds after the first, so one burst of taps
        // cannot finish or save twice.
        RxView.clicks(llBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(tvAccomplish).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Saving happens only when isCanComplete passes; on failure it has already shown a
                // toast and the screen stays open.
                if(isCanComplete()){
                    if(mEntity!=null) {
                        TimeAndAddressLibraryUtil.updateTemplateItem(mEntity);
                    }
                    EventBusUtil.post(mEntity);
                    finish();
                }
            }
        });
    }

    /**
     * Handles string events carrying either a new address level or a new address detail; other
     * strings are ignored. With mAddress "A • B", a level message ending in "X" yields "X • B",
     * and a detail message ending in "Y" yields "A • Y". Both then update the selected row and the
     * entity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLevelUpdate(String level){
        if(level.startsWith("地址显示级别：")){
            String levelText = level.replace("地址显示级别：","");
            String[] values = mAddress.split(" • ");
            if(mAddress!=null && !mAddress.equals("")){
                // With no separator in the current text, the old level is dropped and the new
                // level becomes the whole address.
                if(values!=null && values.length>1){
                    mAddress = levelText+" • "+values[1];
                }else{
                    mAddress = levelText;
                }
            }else{
                mAddress = levelText;
            }
            mLists.get(mSelectPos).setContent(mAddress);
            mAdapter.notifyItemChanged(mSelectPos);
            updateTemplate();
        }else if(level.startsWith("地址详情：")){
            String detailText = level.replace("地址详情：","");
            String[] values = mAddress.split(" • ");
            // values[0] is the level part, or the whole text when there is no separator, so "A"
            // with detail "Y" becomes "A • Y".
            if(values!=null && values.length>0){
                mAddress = values[0]+" • "+detailText;
            }else{
                mAddress = detailText;
            }
            mLists.get(mSelectPos).setContent(mAddress);
            mAdapter.notifyItemChanged(mSelectPos);
            updateTemplate();
        }
    }

    /**
     * Copies the selected row back into the entity by matching view ids. If the config has a
     * non-blank keyViewId, the entry whose viewId equals it takes this config's title as content
     * and its visibility. Any entry with the same viewId as the config is replaced by the config
     * object itself. With keyViewId "k" and viewId "v", entry "k" shows the title and entry "v"
     * becomes the config.
     */
    public void updateTemplate(){
        TextViewConfig config = mLists.get(mSelectPos);
        if(mEntity!=null){
            for(int i=0;i<mEntity.getConfigLists().size();i++){
                if (!StringUtils.isTrimEmpty(config.getKeyViewId()) &&
                        config.getKeyViewId().equals(mEntity.getConfigLists().get(i).getViewId())) {
                    mEntity.getConfigLists().get(i).setContent(config.getTitle());
                    mEntity.getConfigLists().get(i).setVisible(config.isVisible());
                }else{
                    if(config.getViewId().equals(mEntity.getConfigLists().get(i).getViewId())){
                        mEntity.getConfigLists().set(i,config);
                    }
                }
            }
        }
    }
    @Override
    public void showLoading() { }
    @Override
    public void hideLoading() { }
    @Override
    public void onError(Throwable e) {}

    /**
     * Toggles a hideable row's visibility and syncs the entity; for other rows only the position
     * is recorded.
     */
    public void showViewOnClick(int pos){
        mSelectPos = pos;
        TextViewConfig config = mLists.get(pos);
        if(config.isHiddenEnable()){
            config.setVisible(!config.isVisible());
            mAdapter.notifyItemChanged(pos);
            updateTemplate();
            // A text row just made visible with blank content goes straight to its editor, since
            // isCanComplete rejects visible blank text.
            if(config.isVisible() && !config.isImage() && StringUtils.isTrimEmpty(config.getContent())){
                contentViewOnClick(pos);
            }
        }
    }

    /**
     * Opens the editor for the row: the gallery for image rows, otherwise a picker chosen by label
     * type. Rows that are not editable, or that have any other label type, do nothing.
     */
    public void contentViewOnClick(int pos){
        mSelectPos = pos;
        TextViewConfig config = mLists.get(pos);
        if(!config.isEditEnable()){
            return;
        }
        if(config.isImage()){
            openPhotoAlbum();
        }else{
            switch (config.getLabelType()) {
                case "address":
                    // Only the level part before " • " is handed to the location dialog, and the
                    // dialog opens only when a location was passed in.
                    String[] values = mAddress.split(" • ");
                    if(mAMapLocation!=null){
                        LocationPoiDialog.newInstance(mAMapLocation,values[0],1)
                                .show(getSupportFragmentManager(),"location");
                    }
                    break;
                case "time":
                    editTime(pos);
                    break;
                case "weather":
                    editWeather(pos);
                    break;
                case "lat_lon":
                    editLatLon(pos);
                    break;
            }
        }
    }

    /**
     * Applies text entered for a row: hideable rows also take a new title, and the row is always
     * made visible.
     */
    public void editContent(int pos, boolean hiddenEnable, String title, String remark){
        mSelectPos = pos;
        TextViewConfig config = mLists.get(pos);
        if(hiddenEnable){
            config.setTitle(title);
        }
        config.setVisible(true);
        config.setContent(remark);
        mAdapter.notifyItemChanged(pos);
        updateTemplate();
    }

    //打开相册选择一张图片
    private void openPhotoAlbum(){
        // 进入相册
        PictureSelector.create(TemplateEditActivity.this)
                .openGallery(PictureMimeType.ofImage())// 仅图片
                .imageEngine(GlideEngine.createGlideEngine())// 相册的图片加载
                .imageSpanCount(3)// 每行显示个数 int
                .maxSelectNum(1)// 最大图片选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isSingleDirectReturn(true)//单选模式下是否直接返回
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .forResult(REQUEST_CODE_CHOOSE);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and leaves the row unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if(requestCode == REQUEST_CODE_CHOOSE) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList.size()>0){
                    mLists.get(mSelectPos).setImagePath(selectList.get(0).getPath());
                    mAdapter.notifyItemChanged(mSelectPos);
                    updateTemplate();
                }
            }
        }
    }

    /**
     * Offers the current time in each format from TimeAndAddressLibraryUtil.timeFormatList;
     * nothing opens when no location was passed in.
     */
    private void editTime(int pos){
        if(mAMapLocation!=null) {
            TextViewConfig config = mLists.get(pos);
            // Time is taken in the fixed GMT+8 zone, and each SimpleDateFormat below gets the same
            // zone, so previews follow it regardless of device settings.
            Calendar currentTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            List<String> formatList = TimeAndAddressLibraryUtil.timeFormatList();
            List<String> lists = new ArrayList<>();
            for (String format : formatList) {
                // Each format is "&"-separated pieces. Blank pieces are skipped, "week" becomes
                // the weekday, and the rest are SimpleDateFormat patterns in currentTime's zone.
                // Pieces after the first are joined with two spaces, so "yyyy.MM.dd&HH:mm" gives
                // date, two spaces, then time.
                String[] values = format.split("&");
                StringBuffer sb = new StringBuffer();
                for (int m = 0; m < values.length; m++) {
                    if (StringUtils.isTrimEmpty(values[m])) {
                        continue;
                    }
                    if (m > 0) {
                        sb.append("  ");
                    }
                    if (values[m].equals("week")) {
                        sb.append(TimeUtil.getWeek(currentTime));
                    } else {
                        SimpleDateFormat dateFormat = new SimpleDateFormat(values[m]);
                        dateFormat.setTimeZone(currentTime.getTimeZone());
                        sb.append(TimeUtils.date2String(new Date(currentTime.getTimeInMillis()), dateFormat));
                    }
                }
                lists.add(sb.toString());
            }
            CommonBottomDialog.newInstance("选择时间",lists)
                    .setRecyclerCommonItemListener(new RecyclerCommonItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            // lists was built in formatList order, so the same index pairs the
                            // chosen text with its pattern.
                            config.setContent(lists.get(position));
                            config.setFormat(formatList.get(position));
                            mAdapter.notifyItemChanged(pos);
                            updateTemplate();
                        }}).show(getSupportFragmentManager(),"time");
        }
    }

    /**
     * Offers two renderings of the live weather, styles 0 and 1, in the row's own unit; the chosen
     * index is stored as the weather type.
     */
    private void editWeather(int pos){
        if(mWeatherLive!=null) {
            TextViewConfig config = mLists.get(pos);
            List<String> lists = new ArrayList<>();
            lists.add(OtherUtil.weatherFormat(mWeatherLive, 0, config.getWeatherUnit()));
            lists.add(OtherUtil.weatherFormat(mWeatherLive, 1, config.getWeatherUnit()));
            CommonBottomDialog.newInstance("选择天气",lists)
                    .setRecyclerCommonItemListener(new RecyclerCommonItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            config.setContent(lists.get(position));
                            config.setWeatherType(position);
                            mAdapter.notifyItemChanged(pos);
                            updateTemplate();
                        }}).show(getSupportFragmentManager(),"weather");
        }
    }

    /**
     * Offers the coordinates in three styles, 0 to 2, and stores the chosen index as the row's
     * lat/lon type; nothing opens without a location.
     */
    private void editLatLon(int pos){
        if(mAMapLocation!=null) {
            TextViewConfig config = mLists.get(pos);
            List<String> lists = new ArrayList<>();
            lists.add(OtherUtil.latLonFormat(mAMapLocation.getLatitude(),
                                             mAMapLocation.getLongitude(), 0));
            lists.add(OtherUtil.latLonFormat(mAMapLocation.getLatitude(),
                                             mAMapLocation.getLongitude(), 1));
            lists.add(OtherUtil.latLonFormat(mAMapLocation.getLatitude(),
                                             mAMapLocation.getLongitude(), 2));
            CommonBottomDialog.newInstance("选择经纬度",lists)
                    .setRecyclerCommonItemListener(new RecyclerCommonItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            config.setContent(lists.get(position));
                            config.setLatLonType(position);
                            mAdapter.notifyItemChanged(pos);
                            updateTemplate();
                        }}).show(getSupportFragmentManager(),"lat");
        }
    }

    /**
     * First, at least one entity config must be visible, counting entries not shown in mLists.
     * Then each visible shown row needs an image path if it is an image row, or non-blank content
     * otherwise. The first failure shows one toast and returns false.
     */
    private boolean isCanComplete(){
        boolean isCan = true;
        boolean isAllHidden = true;
        if(mEntity!=null){
            for(TextViewConfig config:mEntity.getConfigLists()){
                if(config.isVisible()){
                    isAllHidden = false; break;
                }
            }
        }
        if(isAllHidden){
            toast("至少选择一项"); return false;
        }
        for(TextViewConfig config:mLists){
            if(!config.isVisible()){
                continue;
            }
            if(config.isImage()){
                if(StringUtils.isTrimEmpty(config.getImagePath())){
                    toast("请选择图片");
                    isCan = false; break;
                }
            }else{
                if(StringUtils.isTrimEmpty(config.getContent())){
                    toast(config.getTitle()+"内容不可为空");
                    isCan = false; break;
                }
            }
        }
        return isCan;
    }

    /**
     * Launches the editor; the extra keys are the ones initView reads back.
     */
    public static void start(Context context, TimeAndAddressTemplateEntity entity,
                             AMapLocation location, LocalWeatherLive weather){
        Intent intent = new Intent(context,TemplateEditActivity.class);
        intent.putExtra("entity",entity);
        intent.putExtra("location",location);
        intent.putExtra("weather",weather);
        context.startActivity(intent);
    }
}
