/*
 * Runs the camera screen: a CameraView preview with photo, segmented video and a stitch mode that
 * stacks successive photos into one tall image, plus a draggable time/address template layer and a
 * single sticker layer that are both drawn into each saved photo. Ratio, delay and quality
 * settings are read from SharedPreferences in initCamera and written back in onPause. A location
 * result starts a live weather query, and both fill template labels through updateTemplateView,
 * which a one-second Runnable also calls for time labels. Template choices, sticker choices and
 * address edits arrive as EventBus events on the main thread. Photo watermarking, stitching and
 * video joining run on plain threads and come back through runOnUiThread or a Handler.
 */
package com.dalderen.watermarkcamera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.lansosdk.videoeditor.VideoEditor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.sticker.StickerPreviewActivity;
import com.dalderen.watermarkcamera.activity.sticker.bean.OnlineMarksEntity;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.bean.MainFilter;
import com.dalderen.watermarkcamera.bean.TextViewConfig;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;
import com.dalderen.watermarkcamera.bean.VersionVO;
import com.dalderen.watermarkcamera.contract.MainContract;
import com.dalderen.watermarkcamera.dialog.LocationPoiDialog;
import com.dalderen.watermarkcamera.dialog.MainFilterDialog;
import com.dalderen.watermarkcamera.dialog.MainWatermarkDialog;
import com.dalderen.watermarkcamera.dialog.ProgressDialog;
import com.dalderen.watermarkcamera.dialog.VersionUpdateDialog;
import com.dalderen.watermarkcamera.presenter.MainPresenter;
import com.dalderen.watermarkcamera.utils.BitmapUtil;
import com.dalderen.watermarkcamera.utils.CameraImageUtils;
import com.dalderen.watermarkcamera.utils.ChinaDateUtil;
import com.dalderen.watermarkcamera.utils.Constants;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.utils.FileSaveCallback;
import com.dalderen.watermarkcamera.utils.FileUtil;
import com.dalderen.watermarkcamera.utils.FontCache;
import com.dalderen.watermarkcamera.utils.GlideEngine;
import com.dalderen.watermarkcamera.utils.GlideUtil;
import com.dalderen.watermarkcamera.utils.NetworkUtils;
import com.dalderen.watermarkcamera.utils.OtherUtil;
import com.dalderen.watermarkcamera.utils.PhoneUtil;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;
import com.dalderen.watermarkcamera.utils.TimeAndAddressResUtil;
import com.dalderen.watermarkcamera.utils.TimeUtil;
import com.dalderen.watermarkcamera.view.JustifyTextView;
import com.dalderen.watermarkcamera.view.MyTabLayout;
import com.dalderen.watermarkcamera.view.ScrollGestureListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 主页
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, WeatherSearch.OnWeatherSearchListener {
    private Context mContext = this;
    @BindView(R.id.tl_menu)
    MyTabLayout tlMenu;//拍照
    private List<String> titles = new ArrayList<>();//拍照、视频、边拍边拼
    @BindView(R.id.iv_more)
    ImageView ivMore;//其他设置
    @BindView(R.id.iv_pause_start)
    ImageView ivPauseStart;//开始暂停按钮
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;//时长
    @BindView(R.id.tv_filter_name)
    TextView tvFilterName;//滤镜名称
    @BindView(R.id.rl_sticker)
    RelativeLayout rlSticker;//拍摄贴纸
    @BindView(R.id.cv_camera)
    CameraView cvCamera;//拍摄页面
    @BindView(R.id.rl_flicker)
    RelativeLayout rlFlicker;//拍摄时闪烁
    @BindView(R.id.iv_proportion)
    ImageView ivProportion;//比例

    private PopupWindow settingPopupWindow = null;//设置窗口
    private PopupWindow proportionPopupWindow = null;//比例窗口
    private View mPopupSettingView = null;
    private View mPopupProportionView = null;
    /**
     * Saved bottom edge of the operation bar (rlOperation) in screen pixels, read from preferences
     * in initView; 0 means not yet measured, and the first layout pass then stores the measured
     * value so later launches and the 9:16 and 1:1 ratios can pin the bar to that same position.
     */
    private int bottom;
    /**
     * mPosX/mPosY hold the ACTION_DOWN point and mCurPosX/mCurPosY the latest ACTION_MOVE point;
     * the camera touch listener compares their x values on ACTION_UP to pick the previous or next
     * filter.
     */
    private float mCurPosX, mCurPosY, mPosX, mPosY;//滤镜滑动
    private MediaPlayer mMediaPlayer;//拍照声音
    @BindView(R.id.ll_puzzle)
    LinearLayout llPuzzle;//边拍边拼结束按钮层
    @BindView(R.id.iv_puzzle_end)
    ImageView ivPuzzleEnd;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Both limits are in microseconds, the unit the record ticker adds (100 ms × 1000 per tick)
     * and updateRecordTime divides by 1,000,000: 30,000,000 is a 30 s session cap and 2,000,000 is
     * the 2 s minimum onVideoTaken needs before it finishes a session the user ended.
     */
    private long MAX_RECORD_TIME = 30 * 1000 * 1000L;//最大长度
    private long MIN_RECORD_TIME = 2 * 1000 * 1000L;//最小长度
    /**
     * Ticker period in milliseconds for message 0 of mDelayViewHandler; each tick adds 100 × 1000
     * = 100,000 µs to mCurrentSegDuration.
     */
    private long RECORD_INTERVALS_TIME = 100L;//视频刷新间距时间
    /**
     * Counts only the running segment; reset by onVideoRecordingStart and by onVideoTaken once the
     * segment is added to the total.
     */
    private long mCurrentSegDuration = 0l;//单段时间
    /**
     * Sum of the finished segments of the current session, capped at MAX_RECORD_TIME in
     * onVideoTaken and reset to 0 when a session starts or is joined.
     */
    private long mBeforeSegDuration = 0l;//累计时间
    /**
     * Segment files in recording order, appended in onVideoTaken, cleared when the main button
     * starts a new session, and joined by mixVideo.
     */
    private List<String> mSegmentArray = new ArrayList<>();//视频路径列表
    /**
     * Output of mixVideo: the single segment itself, or the file VideoEditor produced by
     * concatenating the segments.
     */
    private String dstPath = null;
    private int mScaleType = 0;//比例 0:4:3 1:9:16 2:1:1
    private int mDelayType = 0;//延时 0:关闭 1:开启
    /**
     * Starts at 2 so the flash begins off on every launch; it is not saved, and setFlash cycles it
     * 2 → 1 → 2.
     */
    private int mFlashType = 2;// 闪光灯 1:打开 2:关闭
    private int mPixelType = 0;//像素 0:720 1:1080 2:540
    private int mPhotoGraphType = 0;//拍照 0:拍照 1:边拍边拼
    /**
     * Index into filters of the active filter; the swipe handler keeps it within 0..filters.size()
     * − 1, and setFilter updates it for any other caller.
     */
    private int mFilterPos = 0;
    /**
     * Ratio last chosen in plain photo mode, with the same codes as mScaleType. setCameraScale
     * writes it only in that mode, so the forced ratios of video (1) and stitch (0) do not
     * overwrite it, and setCameraType restores it when the photo tab comes back.
     */
    private int mGraphType = 0;
    /**
     * Saved photo paths of the current stitch run in capture order; stitchHandler clears it once
     * the stitched image has been saved.
     */
    private List<String> imageFiles = new ArrayList<>();
    /**
     * Remaining countdown steps; resetCountdownTime sets it to 0 or 5 from mDelayType and message
     * 1 of mDelayViewHandler decrements it.
     */
    private int mUseCountdownTime = 0;// 5s
    /**
     * True until the first onResume and again after each onPause; onLevelUpdate drops address
     * edits while it is set.
     */
    private boolean isOnPause = true;//刚启动或待机重启APP
    /**
     * Set when the main button starts a video session and cleared when the main button is pressed
     * again or the session ends. onVideoTaken only finishes the session once this is cleared, or at
     * the maximum length.
     */
    private boolean isOnVideo = false;//拍照 -》》视频 点击按钮时直接变暂停
    @BindView(R.id.rl_draw_view)
    RelativeLayout rlDrawView;
    /**
     * Request code passed to PictureSelector.forResult and matched in onActivityResult.
     */
    private int REQUEST_CODE_CHOOSE = 200;
    /**
     * mCurrentTemplateEntity is what the labels are filled from, while mBeforeTemplateEntity is
     * the last one actually inflated; addStickerEntity compares their classify id and template id
     * to tell a new template from an edit of the same one.
     */
    private TimeAndAddressTemplateEntity mCurrentTemplateEntity = null;//当前显示的模板
    private TimeAndAddressTemplateEntity mBeforeTemplateEntity = null;
    private LocalWeatherLive mWeatherLive = null;//天气
    private String mAddressLevel = "";//当前地址初始化 没有地址时放这个至少有的
    private String mAddressDetail = "";
    /**
     * Address parts shown by the province, city, district and poiname labels; filled from the
     * location result, with saved preference values replacing province, city and poiname when a
     * POI was picked earlier.
     */
    private String province = "", city = "", district = "", poiname = "";
    private AMapLocation mAMapLocation = null;
    private View mTemplateView = null;
    private GestureDetector mScrollGestureDetector = null;
    private ScrollGestureListener mScrollGestureListener = null;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.sDrawLayout)
    RelativeLayout sDrawLayout;//模块绘制层
    /**
     * Distance in pixels from the camera view's bottom to the screen bottom above the navigation
     * bar, measured once and stored; used as the mask height and as the template's drag limit in
     * 9:16 mode.
     */
    private int scrollBottom = 0;//拖动层bottom
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.rl_operation)
    RelativeLayout rlOperation;

    //美化滤镜
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    private List<MainFilter> filters = new ArrayList<>();
    /**
     * Set by initTimeAddressTemplate before it posts the saved template, so setAddressAndTimeView
     * restores the saved drag position in 9:16 mode instead of giving a starting offset; cleared
     * once used.
     */
    private boolean isRestoredTemplate = false;

    //拍照 开始倒计时
    public Handler mDelayViewHandler = new Handler() {
        // Drives two timers on the main thread. Message 0 is the recording clock: while recording,
        // every 100 ms it adds 100,000 µs to the segment time and shows the session total, and it
        // ends itself once isRecording turns false. Message 1 is the capture countdown, one step
        // per second, ending in a photo or video capture depending on the camera mode.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // Checked before each reschedule, so the loop ends on its own after stopVideo
                    // even if a tick was already queued when removeMessages ran.
                    if (isRecording()) {
                        // Example: 2,000,000 µs of earlier segments plus 35 ticks (3,500,000 µs)
                        // shows a total of 5,500,000 µs, which updateRecordTime turns into 5 whole
                        // seconds.
                        mCurrentSegDuration += RECORD_INTERVALS_TIME * 1000;
                        long time = mBeforeSegDuration + mCurrentSegDuration;
                        updateRecordTime(time);
                        sendEmptyMessageDelayed(0, RECORD_INTERVALS_TIME);
                    } else {
                        removeMessages(0);
                    }
                }
                break;
                case 1: {
                    // Trace with mDelayType 1: the count starts at 5, the first message makes it 4
                    // and shows 5, later messages show 4, 3, 2 and 1 a second apart, and the sixth
                    // drops it to −1 and captures. With mDelayType 0 the first message drops 0 to
                    // −1 and captures at once, without ever showing the counter.
                    mUseCountdownTime--;
                    if (mUseCountdownTime < 0) {
                        if (cvCamera.getMode() == Mode.PICTURE) {
                            capturePicture();
                        } else {
                            captureVideo();
                        }
                        // The counter is hidden before the count is reset so isCountingDown turns
                        // false and the buttons it blocks respond again.
                        removeMessages(1);
                        tvCountDown.setVisibility(View.GONE);
                        resetCountdownTime();
                    } else {
                        // Shows count + 1 because the count was already decremented;
                        // setCountDownAnimation also makes tvCountDown visible, which is the state
                        // isCountingDown reads.
                        setCountDownAnimation(mUseCountdownTime + 1);
                        sendEmptyMessageDelayed(1, 1000);
                    }
                }
                break;
            }
        }
    };

    @BindView(R.id.iv_photo_album)
    ImageView ivPhotoAlbum;//相册
    @BindView(R.id.iv_pictures)
    ImageView ivPictures;//拍照按钮
    @BindView(R.id.ll_video)
    LinearLayout llVideo;  //录像时的间隔，暂停，时长
    @BindView(R.id.iv_watermark)
    ImageView ivWatermark;//模板设置按钮
    @BindView(R.id.iv_reverse)
    ImageView ivReverse;//翻转摄像头
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;//接收到tag，开始倒计时
    @BindView(R.id.iv_water)
    ImageView ivWater;//开始录像时会将贴的内容变成图片


    //边拍边拼
    public Handler stitchHandler = new Handler() {
        // Receives the saved stitched image path from imageStitching's worker thread. If the
        // stitch controls are showing, it restores the normal bottom bar and clears the captured
        // paths, then shows the new image as the album thumbnail.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (llPuzzle.getVisibility() == View.VISIBLE) {
                tlMenu.setVisibility(View.VISIBLE);
                ivPhotoAlbum.setVisibility(View.VISIBLE);
                ivPuzzleEnd.setVisibility(View.INVISIBLE);//结束按钮
                tvCount.setVisibility(View.INVISIBLE);//拍摄张数
                llPuzzle.setVisibility(View.INVISIBLE);//整个拼接按钮层
                // Clearing after the save lets the next stitch run count from one again.
                imageFiles.clear();
            }
            // msg.obj is the path returned by BitmapUtil.saveImageToGallery; msg.what is not read
            // here.
            String path = (String) msg.obj;

            GlideUtil.displayWithCorner(mContext, path, ivPhotoAlbum, Constants.dip2px(2f));
            // Closes the dialog opened by imageStitching.
            hideLoading();
        }
    };

    //时间文字轮训
    private Handler mTimeLoopHandle = new Handler();
    /**
     * Clock read by every time, week and am/pm label, fixed to the GMT+8 zone; timeFormatStr
     * formats in this calendar's zone, so labels show GMT+8 time whatever the device zone is.
     */
    private Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // A new Calendar each second carries the current instant; only labels of type "time"
            // are refreshed, so week, am/pm and other labels change only on a full refresh. The
            // Runnable reposts itself until removeAllViews or onPause removes it.
            mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            ArrayList<String> strings = new ArrayList<>();
            strings.add("time");
            updateTemplateView(strings);
            mTimeLoopHandle.postDelayed(this, 1000);
        }
    };

    //地址 天气
    private AMapLocationClient mLocationClient = null;
    /**
     * The client and its option are built in initLocation and released in destroyLocation.
     */
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Handles location results. A result with error code 0 stops further updates, starts the live
     * weather query for its city, keeps the result for the latitude/longitude and altitude labels,
     * fills the address fields and refreshes the location labels. Any other code shows the error
     * detail and stops updating.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (loc != null) {
                // 定位回调信息
                int code = loc.getErrorCode();
                if (code == 0) {
                    // The option asks for updates every 2 s, so stopping here means only the first
                    // good result is used for each startLocation call.
                    stopLocation();// 停止定位后，本地定位服务并不会被销毁
                    //开始搜索
                    searchLiveWeather(loc.getCity());
                    mAMapLocation = loc;
                    // Default address level is the city text followed directly by the district
                    // text; the detail is the POI name.
                    mAddressLevel = loc.getCity() + loc.getDistrict();
                    mAddressDetail = loc.getPoiName();
                    province = loc.getProvince();
                    city = loc.getCity();
                    district = loc.getDistrict();
                    poiname = loc.getPoiName();

                    // A non-empty saved POI id marks an address picked earlier; its saved
                    // province, city and POI name replace the live values, while district still
                    // comes from the live result.
                    String poiId = (String) SharedPreferencesUtils.getData("camera_location_poiid", "");
                    if (poiId != null && !poiId.equals("")) {
                        //表示有修改数据，重新位置
                        String savedProvince = (String) SharedPreferencesUtils.getData("camera_location_province", "");//省
                        String savedCity = (String) SharedPreferencesUtils.getData("camera_location_city", "");//市
                        String savedPoiName = (String) SharedPreferencesUtils.getData("camera_location_poiname", "");
                        mAddressLevel = savedCity + loc.getDistrict();
                        mAddressDetail = savedPoiName;

                        province = savedProvince;
                        city = savedCity;
                        district = loc.getDistrict();
                        poiname = savedPoiName;
                    }

                    // Limits the refresh to labels that depend on location, leaving weather and
                    // time labels untouched.
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add("address");
                    strings.add("province");
                    strings.add("city");
                    strings.add("district");
                    strings.add("poiname");
                    strings.add("lat_lon");
                    strings.add("altitude");
                    updateTemplateView(strings);
                } else {
                    //定位失败
                    toast("定位失败" + "  " + loc.getLocationDetail());
                    // startLocation is called only from initView, so a failed lookup is not
                    // retried while this activity lives.
                    stopLocation();
                }
            } else {
                // A null result only shows a message; location updates keep running.
                toast("定位失败，loc is null");
            }
        }
    };


    //初始化
    @Override
    public void initView() {
        // Builds the screen in a set order: presenter and EventBus first so results and events
        // have a receiver, then saved layout measurements, filters, camera and location, then the
        // template restore, tab titles and version check; rlOperation.post runs after layout so
        // the bar's height and bottom are measured.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        registerEventBus();
        setFullScreen(true);
        // Both measurements are 0 on the first launch and are filled in after the first layout
        // pass.
        bottom = (int) SharedPreferencesUtils.getData("camera_operation_bottom", 0);
        scrollBottom = (int) SharedPreferencesUtils.getData("camera_pic_916_bottom", 0);

        // The filter list must exist before the first swipe on the camera view indexes into it.
        addFilter();
        initCamera();
        initLocation();
        // 拍照定位 off in the settings: no location is asked for.
        if ((boolean) SharedPreferencesUtils.getData("camera_pic_position", true)) {
            // The setting counts as on when it was never saved.
            startLocation();
        }
        // Restores the checked template from the database on a worker thread; it arrives later
        // through addStickerEntity.
        initTimeAddressTemplate();
        titles.add("拍照");
        titles.add("视频");
        titles.add("边拍边拼");
        // Tab positions 0, 1 and 2 map to photo, video and stitch in the tab listener set in
        // bindView.
        tlMenu.setTitle(titles, mScaleType);

        //版本更新
        if (NetworkUtils.isNetWorkAvailable()) {
            // Asks the presenter for the newest version; onSuccess compares the reply with the
            // installed version code.
            mPresenter.getVersion("1", PhoneUtil.getSystemModel(), "0", String.valueOf(PhoneUtil.getVersionCode()), "1", PhoneUtil.getMD5(), PhoneUtil.getTimestamp());
        } else {
            toastNoNetwork();
        }

        rlOperation.post(new Runnable() {
            @Override
            public void run() {
                // On later launches re-applies the stored bottom by anchoring the bar to the
                // layout bottom with margin screenHeight − bottom − navigation bar height.
                // Example: a 2340 px screen, stored bottom 2100 and no navigation bar give a 240
                // px margin. On the first launch the measured bottom is stored instead.
                if (bottom != 0) {
                    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT, rlOperation.getHeight());
                    lp.bottomToBottom = clMain.getId();
                    lp.bottomMargin = ScreenUtils.getScreenHeight() - bottom - Constants.getVirtualBarHeight(mContext);
                    rlOperation.setLayoutParams(lp);
                } else {
                    bottom = rlOperation.getBottom();
                    SharedPreferencesUtils.putData("camera_operation_bottom", bottom);
                }
            }
        });
    }

    /**
     * Wires every control; each click stream is throttled to its first click per 2 seconds, so
     * repeated taps inside that window are dropped.
     */
    @Override
    public void bindView() {
        //更多设置
        RxView.clicks(ivMore).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (settingPopupWindow != null && settingPopupWindow.isShowing()) {
                    settingPopupWindow.dismiss();
                } else {
                    showSettingPopupWindow(ivMore);
                }
            }
        });
        //比例设置
        RxView.clicks(ivProportion).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (proportionPopupWindow != null && proportionPopupWindow.isShowing()) {
                    proportionPopupWindow.dismiss();
                } else {
                    showProportionPopupWindow(ivProportion);
                }
            }
        });
        //翻转摄像头
        RxView.clicks(ivReverse).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toggleCamera();
            }
        });
        //相册
        RxView.clicks(ivPhotoAlbum).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                openPhotoAlbum();
            }
        });

        //拍照
        RxView.clicks(ivPictures).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                picturesOnClick();
            }
        });
        //开始暂停，拍摄视频
        RxView.clicks(ivPauseStart).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Pause and resume are ignored during a countdown so a second capture cannot be
                // queued.
                if (isCountingDown()) {
                    return;
                }
                // While recording this stops only the current segment: isOnVideo stays set, so
                // onVideoTaken keeps the segments unless the maximum was reached, and the session
                // can resume. The live template layer returns and its frozen copy is hidden.
                if (isRecording()) {
                    rlDrawView.setVisibility(View.VISIBLE);
                    ivWater.setVisibility(View.GONE);

                    stopCaptureVideo();
                    ivPauseStart.setImageResource(R.mipmap.video_start);//更换背景，开始
                    ivPauseStart.setTag("start");
                } else {
                    // Resuming at the cap is refused; onVideoTaken caps the total at exactly
                    // MAX_RECORD_TIME, so this test catches a full session.
                    if (mBeforeSegDuration >= MAX_RECORD_TIME) {
                        toast("已录制至最大时长");
                        return;
                    }
                    // The template layer is set GONE before ImageUtils.view2Bitmap draws it, and
                    // ivWater shows that bitmap while the segment records.
                    rlDrawView.setVisibility(View.GONE);

                    Bitmap overlay = ImageUtils.view2Bitmap(rlDrawView);
                    ivWater.setVisibility(View.VISIBLE);
                    ivWater.setImageBitmap(overlay);
                    //倒计时 或者 开始录像
                    resetCountdownTime();
                    // Resume goes through the countdown message; setCameraType set mDelayType to 0
                    // for video, so the count is 0 and the segment starts on the first message.
                    mDelayViewHandler.sendEmptyMessage(1);
                    ivPauseStart.setImageResource(R.mipmap.video_pause);//更换图标，暂停
                    ivPauseStart.setTag("pause");
                }
            }
        });
        //边拍边拼，结束
        RxView.clicks(ivPuzzleEnd).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                imageStitching();
            }
        });
        //模版管理
        RxView.clicks(ivWatermark).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog receives the current template; while it is open the template layer is
                // moved above it by showTimeAddressAbove, and the dialog's dismiss callback puts
                // it back with restorePosition.
                mainWatermarkDialog = MainWatermarkDialog.newInstance(mContext, mCurrentTemplateEntity);
                mainWatermarkDialog.show(getSupportFragmentManager(), "time_and_address");
                if (mScrollGestureListener != null) {
                    mScrollGestureListener.showTimeAddressAbove();
                }
                mainWatermarkDialog.setTemplateDialogListener(new MainWatermarkDialog.TemplateDialogListener() {
                    @Override
                    public void dismiss() {
                        if (mScrollGestureListener != null) {
                            mScrollGestureListener.restorePosition();
                        }
                    }
                });
            }
        });
        RxView.clicks(ivFilter).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog receives the filter list and the current index.
                new MainFilterDialog(MainActivity.this, filters, mFilterPos).show();
            }
        });
        tlMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                switch (tab.getPosition()) {
                    // mPhotoGraphType is set before setCameraType because setCameraType and
                    // setCameraScale read it to choose the ratio; photo and stitch both use
                    // picture mode and differ only in this value, and the video tab leaves it
                    // unchanged.
                    case 0: {
                        mPhotoGraphType = 0;
                        setCameraType(0);
                    }
                    break;
                    case 1: {
                        setCameraType(1);
                    }
                    break;
                    case 2: {
                        mPhotoGraphType = 1;
                        setCameraType(0);
                    }
                    break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中tab的逻辑
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //再次选中tab的逻辑
            }
        });
    }

    //显示加载窗
    private ProgressDialog progressDialog;

    @Override
    public void showLoading() {
        // Creates the dialog once, not cancelable, and reuses it, so only hideLoading ends the
        // loading state.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onError(Throwable e) {
    }

    /////////////////////  网络访问返回数据处理      ////////////////////////////////
    @Override
    public void onSuccess(BaseObjectBean<VersionVO> data) {
        //版本更新
        if (data.getError() == 0 && data.getData() != null) {
            // Only a strictly higher server version code opens the update dialog; a non-zero error
            // or missing data shows nothing.
            if (data.getData().getVersion_code() > PhoneUtil.getVersionCode()) {
                //跳转到更新
                new VersionUpdateDialog(mContext, data.getData(), "1").show();
            }
        }
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // Only result code 1000 with a live result is stored; the weather, temperature and
        // weathernot labels are then refreshed from mWeatherLive.
        if (rCode == 1000) {
            if (localWeatherLiveResult.getLiveResult() != null) {
                mWeatherLive = localWeatherLiveResult.getLiveResult();
                ArrayList<String> strings = new ArrayList<>();
                strings.add("weather");
                strings.add("temperature");
                strings.add("weathernot");
                updateTemplateView(strings);
            } else {
                toast("对不起，没有搜索到相关数据！");
            }
        } else {
            toast("实时天气查询失败 " + rCode);
        }
    }

    @Override//天气预报线上返回
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    ////////////////////////// 拍照 相机设置  //////////////////////////////////////
    private void initCamera() {
        // The view follows the activity lifecycle, and onResume and onPause here also call open
        // and close on it.
        cvCamera.setLifecycleOwner(this);
        cvCamera.addCameraListener(new Listener());

        // Restores the saved settings; flash is not among them.
        mScaleType = (int) SharedPreferencesUtils.getData("camera_scale", 0);
        mGraphType = (int) SharedPreferencesUtils.getData("camera_graph", 0);
        mDelayType = (int) SharedPreferencesUtils.getData("camera_delay", 0);
        mPixelType = (int) SharedPreferencesUtils.getData("camera_pixel", 0);
        // Starts in photo mode with the restored ratio; mPhotoGraphType is 0 here, so
        // setCameraScale receives mGraphType.
        setCameraType(0);
        // The countdown length follows the delay setting just restored.
        resetCountdownTime();

        cvCamera.setPlaySounds(true);
        cvCamera.post(new Runnable() {
            @Override
            public void run() {
                // Measured only when nothing was stored, after layout so getBottom is valid.
                if (scrollBottom == 0) {
                    //获取camera底部在屏幕的距离
                    scrollBottom = ScreenUtils.getScreenHeight() - Constants.getVirtualBarHeight(mContext) - cvCamera.getBottom();
                    //保存
                    SharedPreferencesUtils.putData("camera_pic_916_bottom", scrollBottom);
                }
            }
        });
        cvCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Down resets mCurPosX to the down point, so a tap without movement gives a
                    // zero distance and changes no filter.
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = mPosX;//没有移动时不算滑动
                        break;
                    case MotionEvent.ACTION_UP:
                        // A rightward swipe of more than 100 px steps back to the previous filter
                        // and a leftward one forward to the next, stopping at index 0 and at
                        // filters.size() − 1. Example: down at x = 500 and last move at x = 650
                        // give +150, so index 3 becomes 2.
                        if (mCurPosX - mPosX > 0 && Math.abs((mCurPosX - mPosX)) > 100) {
                            if (mFilterPos != 0) {
                                //向左滑动
                                mFilterPos = mFilterPos - 1;
                                setFilter(mFilterPos, filters.get(mFilterPos).getFilter());
                                tvFilterName.setText(filters.get(mFilterPos).getFilterName());

                                filterAnimation();
                            } else {
                                toast("没有更多滤镜了");
                            }
                        } else if (mCurPosX - mPosX < 0 && Math.abs(mCurPosX - mPosX) > 100) {
                            if (mFilterPos != filters.size() - 1) {
                                mFilterPos = mFilterPos + 1;
                                setFilter(mFilterPos, filters.get(mFilterPos).getFilter());
                                tvFilterName.setText(filters.get(mFilterPos).getFilterName());

                                filterAnimation();
                            } else {
                                toast("没有更多滤镜了");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                }
                //true会使onclick失效
                return false;
            }
        });
    }

    /**
     * type 0 is photo and any other value is video. The call is refused while a photo is taken,
     * while recording or while counting down, so the mode cannot change mid-capture.
     */
    private void setCameraType(int type) {
        // Refused during a capture or countdown so mode and layout cannot change under a running
        // capture.
        if (isTakingPic() || isRecording() || isCountingDown()) {
            return;
        }
        if (type == 0) {
            cvCamera.setMode(Mode.PICTURE);
            tvRecordTime.setVisibility(View.GONE);
            if (mPhotoGraphType == 0) {
                ivProportion.setVisibility(View.VISIBLE);
                setCameraScale(ivProportion, mGraphType);
            } else {
                ivProportion.setVisibility(View.GONE);
                setCameraScale(ivProportion, 0);
            }
        } else {
            // Video forces the delay off and the 9:16 ratio; the delay value 0 is then also what
            // onPause saves.
            cvCamera.setMode(Mode.VIDEO);
            tvRecordTime.setVisibility(View.VISIBLE);
            ivProportion.setVisibility(View.GONE);
            mDelayType = 0;
            resetCountdownTime();
            setCameraScale(ivProportion, 1);
        }
    }

    /**
     * 修改框大小
     *
     * @param type
     */
    private void setCameraScale(ImageView iv, int type) {
        // beforeType lets the end of the method move the template only when the ratio really
        // changed.
        int beforeType = mScaleType;
        // Only plain photo mode remembers the ratio in mGraphType.
        if (cvCamera.getMode() == Mode.PICTURE && mPhotoGraphType == 0) {
            mGraphType = type;
        }
        mScaleType = type;
        if (iv != null) {
            setCameraScaleIv(type, iv);
        }
        ConstraintLayout.LayoutParams cameraParams = (ConstraintLayout.LayoutParams) this.cvCamera.getLayoutParams();
        int height = 0;
        // Sizes the preview per ratio: 0 gives width × 4/3 (1080 px wide → 1440 tall) from the top
        // of the layout, 1 fills the parent with a mask of height scrollBottom over its bottom,
        // and 2 gives a width × width square placed under the more button with an 18 dp top
        // margin.
        switch (mScaleType) {
            case 0:
                viewMask.setVisibility(View.GONE);
                height = (int) ((float) ScreenUtils.getScreenWidth() * 1.3333334f);
                cameraParams.topToTop = clMain.getId();
                cameraParams.topMargin = 0;
                break;
            case 1:
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewMask.getLayoutParams();
                lp.height = scrollBottom;
                viewMask.setLayoutParams(lp);
                viewMask.setVisibility(View.VISIBLE);

                height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                cameraParams.topToTop = clMain.getId();
                cameraParams.topMargin = 0;
                // Re-pins the operation bar after layout with the stored bottom, as initView does.
                rlOperation.post(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT, rlOperation.getHeight());
                        lp.bottomToBottom = clMain.getId();
                        lp.bottomMargin = ScreenUtils.getScreenHeight() - bottom - Constants.getVirtualBarHeight(mContext);
                        rlOperation.setLayoutParams(lp);
                    }
                });
                break;
            case 2:
                viewMask.setVisibility(View.GONE);
                height = ScreenUtils.getScreenWidth();
                ConstraintSet set = new ConstraintSet();
                set.clone(clMain);
                set.connect(cvCamera.getId(), ConstraintSet.TOP, ivMore.getId(), ConstraintSet.BOTTOM);
                set.applyTo(clMain);
                rlOperation.post(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT, rlOperation.getHeight());
                        lp.bottomToBottom = clMain.getId();
                        lp.bottomMargin = ScreenUtils.getScreenHeight() - bottom - Constants.getVirtualBarHeight(mContext);
                        rlOperation.setLayoutParams(lp);
                    }
                });
                cameraParams.topMargin = Constants.dip2px(18f);
                break;
        }
        // Keeps the current measured width; only the height and top anchor change.
        cameraParams.width = cvCamera.getWidth();
        cameraParams.height = height;

        cvCamera.setLayoutParams(cameraParams);
        tlMenu.setTitleStyle(mScaleType);

        // Moves the template along with a ratio change: entering 9:16 restores its position
        // against the scrollBottom limit, leaving 9:16 recomputes and resets it.
        if (mScrollGestureListener != null) {
            if (mScaleType == 1) {
                if (beforeType != mScaleType) {
                    mScrollGestureListener.restorePositionForProportion(scrollBottom);
                }
            } else {
                if (beforeType != mScaleType) {
                    mScrollGestureListener.setCalculateAndReset();
                }
            }
        }
    }

    /**
     * Chooses icon images per ratio; the 9:16 case uses the white-named images, and only there
     * does the main button image also depend on photo or video mode.
     */
    private void setCameraScaleIv(int type, ImageView iv) {
        switch (type) {
            case 0: {
                iv.setImageResource(R.mipmap.main_four_selected_white);
                ivMore.setImageResource(R.mipmap.main_more_white);
                ivReverse.setImageResource(R.mipmap.main_reverse_white);
                ivPictures.setImageResource(R.drawable.photograph_button);
                ivPhotoAlbum.setBackground(getResources().getDrawable(R.drawable.photo_album_frame));
                ivWatermark.setImageResource(R.mipmap.main_watermark_black);
                ivFilter.setImageResource(R.mipmap.main_filter_black);
            }
            break;
            case 1: {
                iv.setImageResource(R.mipmap.main_nine_selected_white);
                ivMore.setImageResource(R.mipmap.main_more_white);
                ivReverse.setImageResource(R.mipmap.main_reverse_white);
                if (cvCamera.getMode() == Mode.PICTURE) {
                    ivPictures.setImageResource(R.drawable.photograph_button_white);
                } else {
                    ivPictures.setImageResource(R.drawable.video_button_white);
                }
                ivPhotoAlbum.setBackground(getResources().getDrawable(R.drawable.photo_album_frame_white));
                ivWatermark.setImageResource(R.mipmap.main_watermark_white);
                ivFilter.setImageResource(R.mipmap.main_filter_white);
            }
            break;
            case 2: {
                iv.setImageResource(R.mipmap.main_one_selected_black);
                ivMore.setImageResource(R.mipmap.main_more_black);
                ivReverse.setImageResource(R.mipmap.main_reverse_black);
                ivPictures.setImageResource(R.drawable.photograph_button);
                ivPhotoAlbum.setBackground(getResources().getDrawable(R.drawable.photo_album_frame));
                ivWatermark.setImageResource(R.mipmap.main_watermark_black);
                ivFilter.setImageResource(R.mipmap.main_filter_black);
            }
            break;
        }
    }

    //重置倒计时
    private void resetCountdownTime() {
        // Maps the delay setting to countdown steps: 0 gives 0 (capture at once), 1 gives 5
        // one-second steps.
        switch (mDelayType) {
            case 0:
                mUseCountdownTime = 0;
                break;
            case 1:
                mUseCountdownTime = 5;
                break;
        }
    }

    //图片大小重设
    public Bitmap setImgSize(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        // Scales by separate x and y factors, so the aspect ratio changes when they differ.
        // Example: 1080×1440 to 1080×1920 scales x by 1.0 and y by about 1.333.
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    private boolean isCountingDown() {
        // A visible counter means a countdown is running; the countdown hides it when it ends.
        return tvCountDown.getVisibility() == View.VISIBLE;
    }

    private boolean isRecording() {
        // Both this and isTakingPic require the matching mode as well as the view's capture state.
        return cvCamera.getMode() == Mode.VIDEO && cvCamera.isTakingVideo();
    }

    private boolean isTakingPic() {
        return cvCamera.getMode() == Mode.PICTURE && cvCamera.isTakingPicture();
    }

    //保存相机设置
    private void saveCameraConfig() {
        // Called from onPause, so values changed in this session persist; flash and filter are not
        // saved.
        SharedPreferencesUtils.putData("camera_scale", mScaleType);
        SharedPreferencesUtils.putData("camera_graph", mGraphType);
        SharedPreferencesUtils.putData("camera_delay", mDelayType);
        SharedPreferencesUtils.putData("camera_pixel", mPixelType);
    }

    //设置延时
    private void setCameraDelay(boolean toggle, ImageView iv) {
        // toggle false only redraws the icon; true cycles 0 → 1 → 0.
        if (toggle) {
            mDelayType++;
        }
        if (mDelayType > 1) {
            mDelayType = 0;
        }
        setCameraDelayIv(iv);
        resetCountdownTime();
    }

    //延时图标
    private void setCameraDelayIv(ImageView iv) {
        switch (mDelayType) {
            case 0:
                iv.setImageResource(R.mipmap.main_time_delay);
                break;
            case 1:
                iv.setImageResource(R.mipmap.main_time_delay_5);
                break;
            default:
                break;
        }
    }

    //更新录制时长，达到最大时长时停止录制
    private void updateRecordTime(long currentTime) {
        // currentTime is in microseconds; dividing by 1,000,000 passes whole seconds, e.g.
        // 5,500,000 → 5.
        tvRecordTime.setText(OtherUtil.secondToMinute(currentTime / 1000000));
        // Stops the running segment once the total reaches the 30 s cap; onVideoTaken then
        // finishes the session.
        if (currentTime >= MIN_RECORD_TIME && currentTime >= MAX_RECORD_TIME) {
            stopCaptureVideo();
        }
    }

    //停止视频录制
    private void stopCaptureVideo() {
        // Acts only while recording; the finished segment then arrives in onVideoTaken.
        if (isRecording()) {
            cvCamera.stopVideo();
            mDelayViewHandler.removeMessages(0);
        }
    }

    //视频生成
    private void mixVideo() {
        // The loading dialog opened here is closed by saveVideo's callbacks or by the error
        // branches below.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (mSegmentArray.size() > 0) {
                    VideoEditor editor = new VideoEditor();
                    // A single segment is used directly without running the editor.
                    if (mSegmentArray.size() == 1) {
                        dstPath = mSegmentArray.get(0);
                    } else {
                        // executeConcatMP4 joins the segment files in list order.
                        dstPath = editor.executeConcatMP4(mSegmentArray);
                    }
                    // A missing output only shows a message; the segments stay in mSegmentArray
                    // until the next session clears them.
                    if (Constants.fileExist(dstPath)) {
                        saveVideo(dstPath);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("目标文件不存在");
                                hideLoading();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("没有录制视频");
                            hideLoading();
                        }
                    });
                }
            }
        }.start();
    }

    //开始拍摄  图片开始
    private void capturePicture() {
        // No photo is started while another photo or a video is in progress.
        if (isTakingPic() || isRecording()) {
            return;
        }
        // The bundled shutter sound plays only when that setting is on; the view's own sounds are
        // enabled separately in initCamera.
        if ((boolean) SharedPreferencesUtils.getData("camera_pic_photo_sound", false)) {
            shutterSound();
        }
        //图片分辨率的选择
        setCameraResolution();
        // Takes a snapshot of the preview; the result arrives in Listener.onPictureTaken.
        cvCamera.takePictureSnapshot();
    }

    //系统快门声音
    private void shutterSound() {
        // The player is created on first use and reused by later calls.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        } else {
            try {
                AssetFileDescriptor afd = getAssets().openFd("yisell_sound.mp3");
                mMediaPlayer = new MediaPlayer();
                // MediaPlayer.setDataSource(AssetFileDescriptor) exists from API 24 (N), so on
                // older devices the player is created without a source.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mMediaPlayer.setDataSource(afd);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                }
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //开始新建mp4
    private void captureVideo() {
        if (isTakingPic() || isRecording()) {
            return;
        }
        // Each segment gets a new MP4 file; its path comes back in onVideoTaken.
        File f = new File(Constants.createMp4File(mContext));
        cvCamera.takeVideoSnapshot(f, (int) (MAX_RECORD_TIME - mBeforeSegDuration));
    }

    //保存视频
    private void saveVideo(String mMediaPath) {
        // FileUtil.scanFile is started off the main thread; its callbacks switch back to the UI to
        // report the result and close the dialog from mixVideo.
        new Thread() {
            @Override
            public void run() {
                FileUtil.scanFile(mContext, new File(mMediaPath), new FileSaveCallback() {
                    @Override
                    public void onSuccess(String path) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("保存成功" + mMediaPath);
                                hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("保存失败");
                                hideLoading();
                            }
                        });
                    }
                });

            }
        }.start();
    }

    //图片分辨率设置
    private void setCameraResolution() {
        // Defaults to 2592 when unset; OtherUtil.cameraPhotoResolution turns it and the ratio into
        // a two-element size, whose index 1 is used as width and index 0 as height here and in
        // onPictureTaken.
        int pic_resolution = (int) SharedPreferencesUtils.getData("camera_pic_resolution", 2592);
        int resolution[] = OtherUtil.cameraPhotoResolution(pic_resolution, mScaleType);
        cvCamera.setSnapshotMaxWidth(resolution[1]);
        cvCamera.setSnapshotMaxHeight(resolution[0]);
    }

    /*
     * 设置窗口
     * */
    private void showSettingPopupWindow(View anchor) {
        // The window and its view are built once; the row listeners below are rebound on every
        // show because what they do depends on the current camera mode.
        if (settingPopupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.setting_menu, null);
            settingPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            settingPopupWindow.setContentView(contentView);
            settingPopupWindow.setFocusable(true);
            settingPopupWindow.setOutsideTouchable(true);
            settingPopupWindow.setBackgroundDrawable(getDrawable(R.color.transparent));
            mPopupSettingView = contentView;

        }
        //初始化
        LinearLayout llF = (LinearLayout) mPopupSettingView.findViewById(R.id.ll_flashlight);
        // Each flash click cycles the flash state and closes the window.
        ImageView ivF = (ImageView) mPopupSettingView.findViewById(R.id.iv_flashlight);
        llF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFlash(true, ivF);
                settingPopupWindow.dismiss();
            }
        });

        LinearLayout llS = (LinearLayout) mPopupSettingView.findViewById(R.id.ll_size);
        ImageView ivS = (ImageView) mPopupSettingView.findViewById(R.id.iv_size);
        TextView tvS = (TextView) mPopupSettingView.findViewById(R.id.tv_size);
        // In photo mode the size row opens the size settings screen; in video mode it shows and
        // cycles the quality icon instead.
        if (cvCamera.getMode() == Mode.PICTURE) {
            tvS.setText(R.string.main_size);
            llS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //图片大小设置
                    SettingSizeActivity.start(mContext);
                }
            });
        } else {
            tvS.setText(R.string.main_quality);
            // false only draws the current quality icon without changing it.
            setPixel(false, ivS);
            llS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPixel(true, ivS);
                }
            });
        }

        LinearLayout llD = (LinearLayout) mPopupSettingView.findViewById(R.id.ll_time_delay);
        ImageView ivD = (ImageView) mPopupSettingView.findViewById(R.id.iv_time_delay);
        TextView tvDelay = (TextView) mPopupSettingView.findViewById(R.id.tv_time_delay);
        // The delay row works only in photo mode; in video mode it shows the off icon, dimmed text
        // and is disabled.
        if (cvCamera.getMode() == Mode.PICTURE) {
            setCameraDelayIv(ivD);
            tvDelay.setTextColor(getResources().getColor(R.color.white));
            llD.setEnabled(true);
            llD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCameraDelay(true, ivD);
                }
            });
        } else {
            ivD.setImageResource(R.mipmap.main_time_delay_off);
            tvDelay.setTextColor(getResources().getColor(R.color.white30));
            llD.setEnabled(false);
        }
        LinearLayout llSt = (LinearLayout) mPopupSettingView.findViewById(R.id.ll_sticker);
        llSt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //贴纸
                StickerPreviewActivity.start(mContext);
                settingPopupWindow.dismiss();
            }
        });
        LinearLayout llSe = (LinearLayout) mPopupSettingView.findViewById(R.id.ll_setting);
        llSe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置
                SettingActivity.start(mContext);
            }
        });
        // Places the window below or above the anchor at the right screen edge, shifted 20 px
        // further left.
        int location[] = calculatePopWindowPos(anchor, mPopupSettingView);
        location[0] = location[0] - 20;
        settingPopupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0], location[1]);
    }

    /*
     * 比例设置窗口
     * */
    private void showProportionPopupWindow(View anchor) {
        // Built once; unlike the settings window its listeners do not depend on the mode, so they
        // are bound only here. Its three rows map to ratio codes 0 (4:3), 2 (1:1) and 1 (9:16).
        if (proportionPopupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.setting_proportion, null);
            proportionPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            proportionPopupWindow.setContentView(contentView);
            //初始化
            LinearLayout llFour = (LinearLayout) contentView.findViewById(R.id.ll_proportion_four);
            llFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCameraScale(ivProportion, 0);
                    proportionPopupWindow.dismiss();
                }
            });

            LinearLayout llOne = (LinearLayout) contentView.findViewById(R.id.ll_proportion_one);
            llOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCameraScale(ivProportion, 2);
                    proportionPopupWindow.dismiss();
                }
            });

            LinearLayout llNine = (LinearLayout) contentView.findViewById(R.id.ll_proportion_nine);
            llNine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCameraScale(ivProportion, 1);
                    proportionPopupWindow.dismiss();
                }
            });

            proportionPopupWindow.setFocusable(true);
            proportionPopupWindow.setOutsideTouchable(true);
            proportionPopupWindow.setBackgroundDrawable(getDrawable(R.color.transparent));
            mPopupProportionView = contentView;
        }
        int location[] = calculatePopWindowPos(anchor, mPopupProportionView);
        location[0] = location[0] - 20;
        proportionPopupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0], location[1]);
    }

    /**
     * 计算出来的位置，y方向就在anchorView的上面和下面对齐显示，x方向就是与屏幕右边对齐显示
     * 如果anchorView的位置有变化，就可以适当自己额外加入偏移来修正
     *
     * @param anchorView  呼出window的view
     * @param contentView window的内容布局
     * @return window显示的左上角的xOff, yOff坐标
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Measures the content unbounded for its natural size, then opens below the anchor when it
        // fits and above it otherwise, right-aligned to the screen in both cases. Example: screen
        // height 2000, anchor top 100 and height 80 leave 1820 px, so a 300 px window opens at y =
        // 180; with screen width 1080 and window width 400, x = 680.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight();
        final int screenWidth = ScreenUtils.getScreenWidth();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    //翻转摄像机
    private void toggleCamera() {
        // Facing cannot change while a capture is in progress.
        if (isTakingPic() || isRecording()) {
            return;
        }
        cvCamera.toggleFacing();
    }

    //闪光灯设置
    private void setFlash(boolean toggle, ImageView mFlashButton) {
        // toggle false only reapplies the current state; true cycles 2 (off) → 1 (on) → 2, since 3
        // wraps to 1.
        if (toggle) {
            mFlashType++;
        }
        if (mFlashType > 2) {
            mFlashType = 1;
        }
        switch (mFlashType) {
            case 1:
                mFlashButton.setImageResource(R.mipmap.main_flashlight_on);
                cvCamera.setFlash(Flash.ON);
                break;
            case 2:
                mFlashButton.setImageResource(R.mipmap.main_flashlight_off);
                cvCamera.setFlash(Flash.OFF);
                break;
            default:
                break;
        }
    }

    //像素
    private void setPixel(boolean toggle, ImageView mPixelButton) {
        // toggle false only redraws; true cycles 0 (720) → 1 (1080) → 2 (540) → 0. The value is
        // saved in onPause but is not passed to the camera here.
        if (toggle) {
            mPixelType++;
        }
        if (mPixelType > 2) {
            mPixelType = 0;
        }
        switch (mPixelType) {
            case 0:
                mPixelButton.setImageResource(R.mipmap.main_pixel_720);
                break;
            case 1:
                mPixelButton.setImageResource(R.mipmap.main_pixel_1080);
                break;
            case 2:
                mPixelButton.setImageResource(R.mipmap.main_pixel_540);
                break;
            default:
                break;
        }
    }

    //设置滤镜
    public void setFilter(int pos, Filter filter) {
        // Keeps mFilterPos in step with the applied filter so a later swipe continues from it.
        mFilterPos = pos;
        cvCamera.setFilter(filter);
    }

    //拍照事件
    public void picturesOnClick() {
        // A tap during a running countdown is ignored. Otherwise, in photo mode this starts the
        // countdown, which captures when it ends. In video mode the main button starts a session,
        // ends a running one, or finishes a paused one.
        if (isCountingDown()) {
            return;
        }
        // In photo mode the countdown message captures once the count runs out.
        if (cvCamera.getMode() == Mode.PICTURE) {
            mDelayViewHandler.sendEmptyMessage(1);
        } else {
            // isOnVideo also covers a paused session, where no segment is recording.
            if (isRecording() || isOnVideo) {
                // Tag "start" means paused and the session is joined at once below; tag "pause"
                // means a segment is recording, so it is stopped, and with isOnVideo now false
                // onVideoTaken finishes the session if the total passes 2 s.
                isOnVideo = false;
                //结束
                if (ivPauseStart.getTag().equals("start")) {
                    // The last segment has already arrived in onVideoTaken, so the frozen overlay
                    // is dropped, the segments are joined and the normal controls come back.
                    rlDrawView.setVisibility(View.VISIBLE);
                    ivWater.setVisibility(View.GONE);
                    mixVideo();
                    // The clock resets for the next session; mixVideo reads only mSegmentArray.
                    mBeforeSegDuration = 0l;
                    updateRecordTime(mBeforeSegDuration);

                    ivPictures.setImageResource(R.drawable.video_button_white);//更换照片模式
                    //其他控制
                    ivReverse.setVisibility(View.VISIBLE);
                    ivPhotoAlbum.setVisibility(View.VISIBLE);
                    ivWatermark.setVisibility(View.VISIBLE);
                    ivFilter.setVisibility(View.VISIBLE);
                    tlMenu.setVisibility(View.VISIBLE);
                    llVideo.setVisibility(View.INVISIBLE);
                    ivPauseStart.setVisibility(View.GONE);
                } else {
                    //暂停
                    stopCaptureVideo();
                }
            } else {
                // A new session is refused while the clock sits at the cap.
                if (mBeforeSegDuration >= MAX_RECORD_TIME) {
                    toast("已录制至最大时长");
                    return;
                }
                // A new session starts with an empty segment list and its clock at zero.
                mSegmentArray.clear();//清理片段
                mBeforeSegDuration = 0l;
                rlDrawView.setVisibility(View.GONE);

                Bitmap overlay = ImageUtils.view2Bitmap(rlDrawView);
                ivWater.setVisibility(View.VISIBLE);
                ivWater.setImageBitmap(overlay);
                //倒计时 或者 开始录像
                resetCountdownTime();
                // Starts the first segment through the countdown path, as resume does.
                mDelayViewHandler.sendEmptyMessage(1);
                ivPictures.setImageResource(R.drawable.video_button_recording);//更换照片模式
                ivPauseStart.setImageResource(R.mipmap.video_pause);//更换图标，暂停
                ivPauseStart.setTag("pause");
                // Set so the next main-button press ends the session even between segments.
                isOnVideo = true;

                // Controls that would change camera, template or mode are hidden for the session
                // and restored when it ends.
                ivReverse.setVisibility(View.GONE);
                ivPhotoAlbum.setVisibility(View.GONE);
                ivWatermark.setVisibility(View.GONE);
                ivFilter.setVisibility(View.GONE);
                tlMenu.setVisibility(View.INVISIBLE);
                llVideo.setVisibility(View.VISIBLE);
                ivPauseStart.setVisibility(View.VISIBLE);
            }
        }
    }

    //倒计时动画
    private void setCountDownAnimation(int time) {
        // A count of zero or less shows nothing.
        if (time <= 0) {
            return;
        }
        tvCountDown.setVisibility(View.VISIBLE);
        tvCountDown.setText(time + "");
        // Each number fades in and grows from half to double size around its center over one
        // second, matching the handler's one-second step.
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(1000);
        //放大缩小
        ScaleAnimation sa = new ScaleAnimation(0.5f, 2.0f, 0.5f, 2.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(1000);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(aa);
        set.addAnimation(sa);
        tvCountDown.startAnimation(set);
    }

    /**
     * Runs when the end button is pressed or when the eighth stitch photo is added.
     */
    private void imageStitching() {
        showLoading();
        // The worker reads a copy, since photos still being saved add to imageFiles meanwhile.
        final List<String> stitched = new ArrayList<>(imageFiles);
        new Thread() {
            @Override
            public void run() {
                super.run();

                // The first pass decodes each file for its size: the result is as wide as the
                // widest photo and as tall as all heights summed. Example: 1080×1440, 1080×1440
                // and 1080×1080 give 1080×3960, drawn at tops 0, 1440 and 2880, each at the left
                // edge.
                int width = 0;
                int totalHeight = 0;
                Bitmap source;
                for (String path : stitched) {//合并高度
                    source = BitmapFactory.decodeFile(path);
                    totalHeight += source.getHeight();
                    if (width < source.getWidth()) {
                        width = source.getWidth();
                    }
                }

                // ARGB_8888 takes 4 bytes per pixel, so the example image holds about 17 MB.
                Bitmap result = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                int top = 0;
                int h = 0;
                for (int i = 0; i < stitched.size(); i++) {
                    //bitmap1从本地获取
                    source = BitmapFactory.decodeFile(stitched.get(i));
                    h = source.getHeight();
                    canvas.drawBitmap(source, 0, top, null);
                    top += h;//下一张图片的纵向起点
                    // 回收bitmap1
                    source.recycle();
                }
                //保存新的位图到本地相册
                String saveImg = BitmapUtil.saveImageToGallery(mContext, result);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = saveImg;
                // Hands the saved path to the main thread, where the thumbnail is updated and the
                // loading dialog closed.
                stitchHandler.sendMessage(msg);
            }
        }.start();
    }

    //////////////------------------图片选择--------------------///////////////////////////
    private void openPhotoAlbum() {
        // 进入相册
        PictureSelector.create(MainActivity.this)
                .openGallery(PictureMimeType.ofImage())// 图片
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
                .isAndroidQTransform(true)// Android 10起复制为文件，路径在androidQToPath
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .forResult(REQUEST_CODE_CHOOSE);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for REQUEST_CODE_CHOOSE is handled; the first selected item
        // opens CompileActivity, preferring the copied path from isAndroidQTransform when it is
        // set and non-empty.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() > 0) {
                if (localMedia.get(0).getAndroidQToPath() != null && !localMedia.get(0).getAndroidQToPath().equals("")) {
                    CompileActivity.start(mContext, localMedia.get(0).getAndroidQToPath());
                } else {
                    CompileActivity.start(mContext, localMedia.get(0).getPath());
                }
            }
        }
    }


    /**
     * Kept so setAddressAndTimeView can check whether the template dialog is showing.
     */
    private MainWatermarkDialog mainWatermarkDialog = null;

    ////////////-----------------拍照----------------------////////////////
    public class Listener extends CameraListener {

        /**
         * Receives camera results; only the picture, video and recording start/end callbacks add
         * behaviour, the others pass straight to the superclass.
         */
        @Override
        public void onCameraOpened(CameraOptions options) {
            super.onCameraOpened(options);
        }

        @Override
        public void onCameraClosed() {
            super.onCameraClosed();
        }

        @Override
        public void onCameraError(CameraException exception) {
            super.onCameraError(exception);
        }

        @Override
        public void onPictureTaken(PictureResult result) {
            super.onPictureTaken(result);
            // Snapshots that arrive while recording are ignored.
            if (isRecording()) {
                return;
            }
            // Flash effect: alpha 0.1 → 1 over 100 ms, then reversed once, about 200 ms in all,
            // with rlFlicker visible only for that time.
            AlphaAnimation aa = new AlphaAnimation(0.1f, 1);
            aa.setDuration(100);
            aa.setRepeatCount(1);
            aa.setRepeatMode(Animation.REVERSE);
            aa.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    rlFlicker.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlFlicker.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rlFlicker.startAnimation(aa);
            // The bitmap is decoded asynchronously, and watermarking then runs on a new thread so
            // the UI thread is not blocked.
            result.toBitmap(new BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // Settings are read for each photo, so changes made on the settings
                            // screens apply to the next shot.
                            boolean noWaterMask = (boolean) SharedPreferencesUtils.getData("camera_pic_no_water_mask", false);
                            boolean mirror = (boolean) SharedPreferencesUtils.getData("camera_pic_mirror", true);
                            boolean officialWater = (boolean) SharedPreferencesUtils.getData("camera_pic_official_water", true);
                            int pic_resolution = (int) SharedPreferencesUtils.getData("camera_pic_resolution", 2592);
                            int resolution[] = OtherUtil.cameraPhotoResolution(pic_resolution, mScaleType);
                            // Picks the byte budget for compressByQuality from the resolution
                            // setting: 640 → 100 KB, 1600 → 400 KB, 2592 → 1.5 MB, 2560 → 1 MB,
                            // any other value → 4 MB.
                            long size = 1024 * 1024 * 4;
                            switch (pic_resolution) {
                                case 640:
                                    size = 1024 * 100;//图片大小
                                    break;
                                case 1600:
                                    size = 1024 * 400;//图片大小
                                    break;
                                case 2592:
                                    size = 1024 * 1024 + 1024 * 512;//图片大小 1.5m
                                    break;
                                case 2560:
                                    size = 1024 * 1024;//图片大小
                                    break;
                                default:
                                    size = 1024 * 1024 * 4;//图片大小
                                    break;
                            }
                            // The photo is flipped only for the front camera and only when the
                            // mirror setting is off.
                            boolean isMirror = !mirror && cvCamera.getFacing() == Facing.FRONT;
                            Bitmap scaledBitmap = BitmapUtil.scale(bitmap, resolution[1], resolution[0], isMirror, true);
                            // With that setting on, an extra copy without template and logo is
                            // saved first; the watermarked copy below is saved as well.
                            if (noWaterMask) {
                                BitmapUtil.saveBytesAsImageFile(mContext, ImageUtils.compressByQuality(scaledBitmap, size));
                            }

                            // Renders the template layer and sticker layer into one bitmap at the
                            // output width; in 9:16 mode it is stretched to the full output size,
                            // then laid over the photo at 0,0 at full opacity.
                            Bitmap markedBitmap = BitmapUtil.createWaterBitmap(rlDrawView, rlSticker, resolution[1]);
                            if (mScaleType == 1) {
                                markedBitmap = setImgSize(markedBitmap, resolution[1], resolution[0]);
                            }
                            Bitmap watermarked = BitmapUtil.addImageWatermark(scaledBitmap, markedBitmap, 0, 0, 0xFF, true);
                            // Adds the bundled logo when the setting is on, which is the default.
                            if (officialWater) {
                                // 添加水印
                                Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.mipmap.official_logo, null);
                                watermarked = BitmapUtil.waterMask(watermarked, watermark);//图片加水印
                            }
                            //保存
                            String path = BitmapUtil.saveBytesAsImageFile(mContext, ImageUtils.compressByQuality(watermarked, size));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Plain photo mode updates the album thumbnail; stitch mode
                                    // shows the stitch controls on its first photo, adds the path
                                    // and shows the count, and starts stitching when the eighth
                                    // photo is added.
                                    if (mPhotoGraphType == 0) {
                                        GlideUtil.displayWithCorner(mContext, path, ivPhotoAlbum, Constants.dip2px(2f));
                                    } else {
                                        //边拍边拼
                                        if (llPuzzle.getVisibility() == View.INVISIBLE) {
                                            tlMenu.setVisibility(View.INVISIBLE);
                                            ivPhotoAlbum.setVisibility(View.INVISIBLE);
                                            ivPuzzleEnd.setVisibility(View.VISIBLE);//结束按钮
                                            tvCount.setVisibility(View.VISIBLE);//拍摄张数
                                            llPuzzle.setVisibility(View.VISIBLE);//整个拼接按钮层
                                        }
                                        imageFiles.add(path);
                                        tvCount.setText(imageFiles.size() + "");

                                        if (imageFiles.size() == 8) {
                                            imageStitching();
                                        }
                                    }
                                }
                            });
                        }
                    }.start();
                }
            });
        }


        @Override
        public void onVideoTaken(final VideoResult result) {
            super.onVideoTaken(result);
            mSegmentArray.add(result.getFile().getPath());
            // Adds the finished segment to the session clock and caps it. Example: 28,000,000 µs
            // before plus 2,300,000 µs ticked gives 30,300,000, stored as 30,000,000.
            mBeforeSegDuration = mBeforeSegDuration + mCurrentSegDuration;
            if (mBeforeSegDuration > MAX_RECORD_TIME) {
                mBeforeSegDuration = MAX_RECORD_TIME;
            }
            updateRecordTime(mBeforeSegDuration);
            mCurrentSegDuration = 0;
            // The session is finished when the main button ended it (isOnVideo cleared) and the
            // total is over 2 s, or when the total reached the maximum. Otherwise the segments stay
            // and recording can resume.
            if ((mBeforeSegDuration > MIN_RECORD_TIME && (!isOnVideo)) || mBeforeSegDuration >= MAX_RECORD_TIME) {
                // Example: a session ended by the user at 1,500,000 µs is under 2 s, so its
                // segments stay; at 2,100,000 µs it is joined. Reaching the cap finishes the
                // session even while isOnVideo is still set.
                isOnVideo = false;
                rlDrawView.setVisibility(View.VISIBLE);
                ivWater.setVisibility(View.GONE);
                mixVideo();
                mBeforeSegDuration = 0l;
                updateRecordTime(mBeforeSegDuration);
                ivPictures.setImageResource(R.drawable.video_button_white);//更换照片模式

                ivReverse.setVisibility(View.VISIBLE);
                ivPhotoAlbum.setVisibility(View.VISIBLE);
                ivWatermark.setVisibility(View.VISIBLE);
                ivFilter.setVisibility(View.VISIBLE);
                tlMenu.setVisibility(View.VISIBLE);
                llVideo.setVisibility(View.INVISIBLE);
                ivPauseStart.setVisibility(View.GONE);
            }
        }

        @Override
        public void onOrientationChanged(int orientation) {
            super.onOrientationChanged(orientation);
        }

        @Override
        public void onAutoFocusStart(PointF point) {
            super.onAutoFocusStart(point);
        }

        @Override
        public void onAutoFocusEnd(boolean successful, PointF point) {
            super.onAutoFocusEnd(successful, point);
        }

        @Override
        public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
            super.onZoomChanged(newValue, bounds, fingers);
        }

        @Override
        public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers);
        }

        @Override
        public void onVideoRecordingStart() {
            // The ticker starts when recording actually begins, so countdown and setup time are
            // not counted.
            mCurrentSegDuration = 0;
            mDelayViewHandler.sendEmptyMessageDelayed(0, RECORD_INTERVALS_TIME);
        }

        @Override
        public void onVideoRecordingEnd() {
            // Stops the clock ticker for this segment.
            mDelayViewHandler.removeMessages(0);
        }
    }

    ////////////----------------模板-------------------////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStickerEntity(TimeAndAddressTemplateEntity timeAndAddressTemplateEntity) {
        // Receives a chosen or restored template on the main thread. For editable templates the
        // address text is split on " • " back into level and detail, the reverse of how the
        // address label joins them. A different classify or template id inflates a new layout; the
        // same template with edits only refreshes every label.
        mCurrentTemplateEntity = timeAndAddressTemplateEntity;
        if (mCurrentTemplateEntity.isEditType()) {
            for (TextViewConfig textViewConfig : mCurrentTemplateEntity.getConfigLists()) {
                if (textViewConfig.getLabelType().equals("address")) {
                    String[] split = textViewConfig.getContent().split(" • ");//地址级别 • 详细地址
                    if (split != null && split.length > 1) {
                        mAddressLevel = split[0];
                        mAddressDetail = split[1];
                    }
                }

            }
        }
        if (mBeforeTemplateEntity == null ||
                mBeforeTemplateEntity.getClassifyId() != mCurrentTemplateEntity.getClassifyId() ||
                mBeforeTemplateEntity.getTemplateId() != mCurrentTemplateEntity.getTemplateId()) {
            setAddressAndTimeView(mCurrentTemplateEntity);
            mBeforeTemplateEntity = mCurrentTemplateEntity;
        } else {
            //未更换模板~但是更改了颜色
            if (mCurrentTemplateEntity.isEditType()) {
                // An empty list refreshes every label.
                ArrayList<String> strings = new ArrayList<>();
                updateTemplateView(strings);
            }
        }
    }

    //拍摄贴纸：贴纸预览页保存的贴纸图显示在贴纸层，拍照时一起合成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOnlineMark(OnlineMarksEntity onlineMarksEntity) {
        // Decodes the saved sticker file and replaces any earlier sticker, so the layer holds at
        // most one.
        ImageView stickerView = new ImageView(this);
        stickerView.setImageBitmap(BitmapFactory.decodeFile(onlineMarksEntity.stickerFilePath));
        rlSticker.removeAllViews();
        rlSticker.addView(stickerView);
    }

    //修改位置，修改地址级别,定位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLevelUpdate(String type) {
        // Receives text commands; address updates carry a prefix that is stripped to give the new
        // value, and they are ignored while the activity is paused.
        if (type.startsWith("地址显示级别：")) {
            //修改定位地址,显示地址
            if (isOnPause) {
                return;
            }
            mAddressLevel = type.replace("地址显示级别：", "");
            ArrayList<String> strings = new ArrayList<>();
            strings.add("address");
            updateTemplateView(strings);
        } else if (type.startsWith("地址详情：")) {
            //修改定位详细地址,显示地址
            if (isOnPause) {
                return;
            }
            mAddressDetail = type.replace("地址详情：", "");
            // The POI label follows the edited detail too.
            poiname = mAddressDetail;
            ArrayList<String> strings = new ArrayList<>();
            strings.add("address");
            strings.add("poiname");
            updateTemplateView(strings);
        } else if (type == "移除时间地址水印") {
            // Clearing both references makes the next template received inflate even if it matches
            // the removed one.
            removeAllViews();
            mCurrentTemplateEntity = null;
            mBeforeTemplateEntity = null;
        } else if (type == "编辑时间地址水印") {
            editTimeAddressTemplate();
        }
    }

    /**
     * 设置模板添加到画布上
     *
     * @param timeAndAddressTemplateEntity
     */
    private void setAddressAndTimeView(TimeAndAddressTemplateEntity timeAndAddressTemplateEntity) {
        // Replaces the layer with the template's layout, fills every label and starts the
        // per-second time refresh. The drag listener is created once and reused for later
        // templates, which only recompute its position.
        removeAllViews();
        mTemplateView = LayoutInflater.from(this).inflate(TimeAndAddressResUtil.layoutRes(this, timeAndAddressTemplateEntity.getLayoutId()), null);
        sDrawLayout.addView(mTemplateView);
        updateTemplateView(new ArrayList<String>());
        // removeAllViews already dropped any earlier callback, so only one refresh loop runs.
        mTimeLoopHandle.post(timeRunnable);

        if (mScrollGestureListener == null) {
            mScrollGestureListener = new ScrollGestureListener(sDrawLayout, rlDrawView, new ScrollGestureListener.OnSingleTapConfirmedListener() {
                @Override
                public void onSingleTap() {
                    editTimeAddressTemplate();
                }
            });
            mScrollGestureDetector = new GestureDetector(this, mScrollGestureListener);
            sDrawLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mScrollGestureDetector.onTouchEvent(event);
                    // Consuming every event keeps touches on the template layer from reaching the
                    // views below it.
                    return true;
                }
            });
            // A template that arrives while the template dialog is open is moved above it, as the
            // dialog button does.
            if (mainWatermarkDialog != null && mainWatermarkDialog.getShowsDialog()) {
                mScrollGestureListener.showTimeAddressAbove();
            }
            // In 9:16 a restored template returns to its saved place, while a new one gets
            // scrollBottom as its starting offset.
            if (mScaleType == 1) {
                if (isRestoredTemplate) {
                    mScrollGestureListener.restorePositionForProportion(scrollBottom);
                    isRestoredTemplate = false;
                } else {
                    mScrollGestureListener.setDistanceYTemp(scrollBottom);
                }
            }
        } else {
            // Later templates reuse the listener and only recompute its stored position.
            mScrollGestureListener.setCalculate();
        }
    }

    /**
     * 更新模板
     *
     * @param types 指定更新 "time","province","district","city","poiname","address","lat_lon","altitude","ampm","week","eweek","temperature","weathernot","weather","vweek","rweek"
     */
    private void updateTemplateView(ArrayList<String> types) {
        // Empty types refresh every label; otherwise only labels whose type is listed. With no
        // template nothing is filled, but the drag listener is still recomputed.
        if (mCurrentTemplateEntity != null) {
            for (TextViewConfig textViewConfig : mCurrentTemplateEntity.getConfigLists()) {
                if (types.size() == 0 || types.contains(textViewConfig.getLabelType())) {
                    updateTemplateViewItem(textViewConfig);
                }
            }
        }
        if (mScrollGestureListener != null) {
            mScrollGestureListener.setCalculate();//计算百分比
        }
    }

    /**
     * 渲染模板模板
     *
     * @param textViewConfig TextViewConfig
     */
    private void updateTemplateViewItem(TextViewConfig textViewConfig) {
        // Four kinds of config are handled: theme background views, images, week images chosen
        // from the calendar, and text labels.
        if (textViewConfig.isThemeLayout()) {
            //主题颜色
            View backgroundView = mTemplateView.findViewById(TimeAndAddressResUtil.idRes(mTemplateView.getContext(), textViewConfig.getViewId()));
            // Theme colours apply only when the template allows colour editing and has a non-blank
            // colour; removing any "#" and adding one accepts both "FF8800" and "#FF8800".
            if (mCurrentTemplateEntity.isEditThemeColorEnable() && !StringUtils.isTrimEmpty(mCurrentTemplateEntity.getThemeColor())) {
                String color = "#" + mCurrentTemplateEntity.getThemeColor().replace("#", "");
                // Alpha type 0 fills theme views with the colour and other background views with
                // white; any other type gives theme views a left-to-right gradient from the colour
                // to transparent and makes the rest transparent.
                if (mCurrentTemplateEntity.getAlphaType() == 0) {
                    //单色透明度
                    if (textViewConfig.isThemeColor()) {
                        backgroundView.setBackgroundColor(Color.parseColor(color));
                    } else {
                        backgroundView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                } else {
                    //多色透明度
                    if (textViewConfig.isThemeColor()) {
                        int[] colors = new int[2];
                        colors[0] = Color.parseColor(color);
                        colors[1] = Color.parseColor("#00000000");
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColors(colors);
                        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        backgroundView.setBackground(gradientDrawable);
                    } else {
                        backgroundView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        } else if (textViewConfig.isImage()) {
            //图片
            ImageView imageView = (ImageView) mTemplateView.findViewById(TimeAndAddressResUtil.idRes(mContext, textViewConfig.getViewId()));
            // Shown only when visible and given a non-blank path; otherwise removed from the
            // layout.
            if (textViewConfig.isVisible() && !StringUtils.isTrimEmpty(textViewConfig.getImagePath())) {
                imageView.setVisibility(View.VISIBLE);
                GlideUtil.displayAll(this, textViewConfig.getImagePath(), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else if (textViewConfig.getLabelType().equals("week")) {
            //显示周(中文)
            ImageView weekView = (ImageView) mTemplateView.findViewById(TimeAndAddressResUtil.idRes(mContext, textViewConfig.getViewId()));
            // The week image is chosen from mCalendar by TimeUtil, as are the vertical and round
            // versions below.
            GlideUtil.displayAll(this, TimeUtil.getWeekImg(mCalendar), weekView);

        } else if (textViewConfig.getLabelType().equals("vweek")) {
            //显示周(中文竖版)
            ImageView weekView = (ImageView) mTemplateView.findViewById(TimeAndAddressResUtil.idRes(mContext, textViewConfig.getViewId()));
            GlideUtil.displayAll(this, TimeUtil.getVweekImg(mCalendar), weekView);

        } else if (textViewConfig.getLabelType().equals("rweek")) {
            //显示周(中文圆版)
            ImageView weekView = (ImageView) mTemplateView.findViewById(TimeAndAddressResUtil.idRes(mContext, textViewConfig.getViewId()));
            GlideUtil.displayAll(this, TimeUtil.getRWeekImg(mCalendar), weekView);

        } else {
            //文本
            TextView textView = (TextView) mTemplateView.findViewById(TimeAndAddressResUtil.idRes(mContext, textViewConfig.getViewId()));
            // Font and visibility are set before the content, so hidden labels still receive
            // current text.
            if (!StringUtils.isTrimEmpty(textViewConfig.getFont())) {
                //字体不为空时才设置
                textView.setTypeface(FontCache.getTypeface(textViewConfig.getFont(), this));
            }
            if (textViewConfig.isVisible()) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            //文本显示
            switch (textViewConfig.getLabelType()) {
                case "time":
                    //时间
                    String[] formats = textViewConfig.getFormat().split("&");
                    // The format splits on "&" into parts joined by two spaces. Example:
                    // "HH:mm&week" gives the formatted time, two spaces, then the weekday from
                    // TimeUtil. Parts other than "week" and "eweek" are date patterns when
                    // timeType is 0, and otherwise tokens that select lunar year, month and day
                    // text.
                    StringBuffer sBuffer = new StringBuffer();
                    for (int i = 0; i < formats.length; i++) {
                        if (!StringUtils.isTrimEmpty(formats[i])) {
                            if (i > 0) {
                                sBuffer.append("  ");
                            }
                            if (formats[i].equals("week")) {
                                sBuffer.append(timeWeek());
                            } else if (formats[i].equals("eweek")) {
                                sBuffer.append(timeEweek());
                            } else if (textViewConfig.getTimeType() == 0) {
                                sBuffer.append(timeFormatStr(formats[i]));
                            } else {
                                //农历
                                long[] chineseDate = ChinaDateUtil.calElement(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DATE));
                                // For lunar parts only the presence of yyyy, MM and dd counts, so
                                // separators in the pattern are dropped; calElement receives the
                                // month as 1..12, hence the +1 on Calendar.MONTH.
                                if (formats[i].contains("yyyy")) {
                                    sBuffer.append(ChinaDateUtil.cyclical((int) chineseDate[0]) + ChinaDateUtil.AnimalsYear((int) chineseDate[0]) + "年");
                                }
                                if (formats[i].contains("MM")) {
                                    sBuffer.append(ChinaDateUtil.getChinaMonth((int) chineseDate[1]));
                                }
                                if (formats[i].contains("dd")) {
                                    sBuffer.append(ChinaDateUtil.getChinaDate((int) chineseDate[2]));
                                }
                            }
                        }
                    }
                    // The text is stored back into the config, where addStickerEntity later reads
                    // the address content.
                    textViewConfig.setContent(sBuffer.toString());
                    break;
                case "province":
                    //省
                    textViewConfig.setContent(province);
                    break;
                case "city":
                    //市
                    textViewConfig.setContent(city);
                    break;
                case "district":
                    //区 县
                    textViewConfig.setContent(district);
                    break;
                case "poiname":
                    //具体地址
                    textViewConfig.setContent(poiname);
                    break;
                case "address":
                    //地址
                    if (textViewConfig.getAddressType() == 0) {
                        // Address type 0 joins level and detail with " • ", which addStickerEntity
                        // splits again; 1 shows the level only and any other value the detail
                        // only.
                        textViewConfig.setContent(mAddressLevel + " • " + mAddressDetail);
                    } else if (textViewConfig.getAddressType() == 1) {
                        textViewConfig.setContent(mAddressLevel);
                    } else {
                        textViewConfig.setContent(mAddressDetail);
                    }
                    break;
                case "lat_lon":
                    //经纬
                    if (mAMapLocation != null) {
                        // Without a location result these labels keep their previous content.
                        textViewConfig.setContent(OtherUtil.latLonFormat(mAMapLocation.getLatitude(), mAMapLocation.getLongitude(), textViewConfig.getLatLonType()));
                    }
                    break;
                case "altitude":
                    //海拔
                    if (mAMapLocation != null) {
                        // The altitude number with the template's unit text appended.
                        textViewConfig.setContent(String.valueOf(mAMapLocation.getAltitude()) + textViewConfig.getAltitudeUnit());
                    }
                    break;
                case "ampm":
                    //上午/下午
                    if (mCalendar.get(Calendar.AM_PM) == Calendar.AM) {
                        textViewConfig.setContent("AM");
                    } else {
                        textViewConfig.setContent("PM");
                    }
                    break;
                case "temperature":
                    //气温 度数
                    if (mWeatherLive != null) {
                        // Weather labels keep their previous content until live weather has
                        // arrived.
                        textViewConfig.setContent(OtherUtil.temperatureFormat(mWeatherLive, textViewConfig.getWeatherUnit()));
                    }
                    break;
                case "weathernot":
                    //气象状况
                    if (mWeatherLive != null) {
                        textViewConfig.setContent(OtherUtil.weatherFormat(mWeatherLive));
                    }
                    break;
                case "weather":
                    //气象状况
                    if (mWeatherLive != null) {
                        textViewConfig.setContent(OtherUtil.weatherFormat(mWeatherLive, textViewConfig.getWeatherType(), textViewConfig.getWeatherUnit()));
                    }
                    break;
            }
            // 判断是否是时间两端对齐
            if (textView instanceof JustifyTextView) {
                ((JustifyTextView) textView).setSuffix(textViewConfig.getContentSuffix());
                ((JustifyTextView) textView).setJustify(textViewConfig.isJustify());
            }
            //添加前缀后缀
            StringBuffer sBuffer = new StringBuffer();
            // −1 means no wrapping; otherwise the prefixed and suffixed text is cut into lines of
            // that many characters. Example: 10 characters at 4 per line leave remainder 2, so 3
            // lines hold characters 0–3, 4–7 and 8–9, joined by newlines.
            if (textViewConfig.getWordsOnEachLine() != -1) {
                String content = textViewConfig.getContentPrefix()
                        + textViewConfig.getContent()
                        + textViewConfig.getContentSuffix();

                int remainder = content.length() % textViewConfig.getWordsOnEachLine();
                int lineNum = (remainder == 0) ? content.length() / textViewConfig.getWordsOnEachLine()
                        : content.length() / textViewConfig.getWordsOnEachLine() + 1;

                for (int i = 0; i < lineNum; i++) {
                    if (i == lineNum - 1) {
                        sBuffer.append(content.substring(textViewConfig.getWordsOnEachLine() * i, content.length()));
                    } else {
                        sBuffer.append(content.substring(textViewConfig.getWordsOnEachLine() * i, textViewConfig.getWordsOnEachLine() * (i + 1)));
                        sBuffer.append("\n");
                    }
                }
            } else {
                sBuffer.append(textViewConfig.getContentPrefix()
                        + textViewConfig.getContent()
                        + textViewConfig.getContentSuffix());
            }
            textView.setText(sBuffer);
        }
    }

    private void editTimeAddressTemplate() {
        // Only editable templates open an editor: address-only templates open the POI picker when
        // a location result exists, classify id 0 does nothing, and any other template opens
        // TemplateEditActivity with the current location and weather.
        if (mCurrentTemplateEntity == null || !mCurrentTemplateEntity.isEditEnable()) {
            toast("此水印不可编辑");
        } else {
            if (mCurrentTemplateEntity.isOnlyAddressEditEnable()) {//只修改地址
                if (mAMapLocation != null) {
                    LocationPoiDialog.newInstance(mAMapLocation, mAddressLevel, 0).show(getSupportFragmentManager(), "location");
                }
            } else if (mCurrentTemplateEntity.getClassifyId() == 0) {
                //系统内置的，不做处理
            } else {
                //自定义设置的
                TemplateEditActivity.start(mContext, mCurrentTemplateEntity, mAMapLocation, mWeatherLive);
            }
        }
    }

    private String timeWeek() {
        return TimeUtil.getWeek(mCalendar);
    }

    private String timeEweek() {
        return TimeUtil.getEweek(mCalendar);
    }

    private String timeFormatStr(String format) {
        // "week" and "eweek" are names, not patterns. Any other text is a SimpleDateFormat pattern
        // in the default locale, applied to mCalendar's time in its zone.
        if (format.equals("week")) {
            return timeWeek();
        } else if (format.equals("eweek")) {
            return timeEweek();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(mCalendar.getTimeZone());
        return TimeUtils.date2String(new Date(mCalendar.getTimeInMillis()), dateFormat);
    }

    //移除所有视图
    private void removeAllViews() {
        // The time loop stops together with the views, and mTemplateView is cleared.
        sDrawLayout.removeAllViews();
        mTimeLoopHandle.removeCallbacks(timeRunnable);
        mTemplateView = null;
    }


    /**
     * 初始化系统时间水印
     */
    private void initTimeAddressTemplate() {
        // After a one-second pause on a worker thread, loads all templates and posts the first
        // checked one, loaded with its associated rows, through EventBus; addStickerEntity
        // receives it on the main thread. With no checked template nothing is shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                List<TimeAndAddressTemplateEntity> initList = LitePal.findAll(TimeAndAddressTemplateEntity.class);
                for (TimeAndAddressTemplateEntity template : initList) {
                    if (template.isChecked()) {
                        // Set before posting so setAddressAndTimeView sees it when the event
                        // arrives.
                        isRestoredTemplate = true;
                        EventBusUtil.post(LitePal.find(TimeAndAddressTemplateEntity.class, template.getId(), true));
                        break;
                    }
                }
            }
        }).start();
    }

    //初始化定位
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        //设置定位参数
        mLocationOption = getDefaultOption();
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous updates every 2 s with address lookup; the listener stops them after the
        // first good result.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    //开始定位
    private void startLocation() {
        mLocationClient.startLocation();
    }

    //停止定位
    private void stopLocation() {
        mLocationClient.stopLocation();
    }

    //销毁定位
    private void destroyLocation() {
        // The fields are cleared after onDestroy so later calls see no client.
        if (null != mLocationClient) {

            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    private WeatherSearchQuery mWeatherSearchQuery = null;
    private WeatherSearch mWeatherSearch = null;

    /**
     * A new search object is built for each query; the city name comes from the location result.
     */
    private void searchLiveWeather(String city) {
        mWeatherSearchQuery = new WeatherSearchQuery(city, 1);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        mWeatherSearch = new WeatherSearch(this);
        mWeatherSearch.setOnWeatherSearchListener(this);
        mWeatherSearch.setQuery(mWeatherSearchQuery);
        mWeatherSearch.searchWeatherAsyn(); //异步搜索
    }

    //初始化美化滤镜
    private void addFilter() {
        // Builds the swipe order: index 0 is no filter, followed by 11 effects; the swipe handler
        // steps through the list in this order, so inserting an entry shifts every later index.
        MainFilter mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.NONE.newInstance());
        mainFilter.setFilterName("原图");
        mainFilter.setNameColor("#333333");
        mainFilter.setNameBgColor("#EEEEEE");
        mainFilter.setFilterImage(R.mipmap.filter_image);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.CONTRAST.newInstance());
        mainFilter.setFilterName("推荐1");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_tuijian1);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.GAMMA.newInstance());
        mainFilter.setFilterName("推荐2");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_tuijian2);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.LOMOISH.newInstance());
        mainFilter.setFilterName("纪录片");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_jilu);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.VIGNETTE.newInstance());
        mainFilter.setFilterName("电影");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_dianying);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.BLACK_AND_WHITE.newInstance());
        mainFilter.setFilterName("黑白");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_heibai);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.BRIGHTNESS.newInstance());
        mainFilter.setFilterName("变亮");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_bianliang);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.CROSS_PROCESS.newInstance());
        mainFilter.setFilterName("淡黄");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_danhuang);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.FILL_LIGHT.newInstance());
        mainFilter.setFilterName("补光");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_buguang);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.GRAYSCALE.newInstance());
        mainFilter.setFilterName("灰度");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_huidu);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.SEPIA.newInstance());
        mainFilter.setFilterName("深褐色");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_shenhese);
        filters.add(mainFilter);

        mainFilter = new MainFilter();
        mainFilter.setFilter(Filters.SHARPNESS.newInstance());
        mainFilter.setFilterName("锐利");
        mainFilter.setNameColor("#FFFFFF");
        mainFilter.setNameBgColor("#434343");
        mainFilter.setFilterImage(R.drawable.filter_ruili);
        filters.add(mainFilter);
    }

    //滤镜名称渐变效果
    private void filterAnimation() {
        // Shows the filter name for about one second: fade in over 500 ms, reverse once, then
        // hide.
        tvFilterName.setVisibility(View.VISIBLE);
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1);
        aa.setDuration(500);
        aa.setRepeatCount(1);
        aa.setRepeatMode(Animation.REVERSE);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvFilterName.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvFilterName.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvFilterName.startAnimation(aa);
    }

    private long mExitTime = 0;//上次按返回键的时间
    // 2秒内按两次返回键退出程序
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms finishes the activity; otherwise the time is stored and a
        // hint shown.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            toast("再按一次退出应用");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * 跳转
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables address edits, reopens the camera and shows the newest photo as the album
        // thumbnail; the time loop is removed before it is reposted, so only one runs, and it
        // restarts only when a template exists.
        isOnPause = false;
        cvCamera.open();
        GlideUtil.displayWithCorner(this, CameraImageUtils.getLatestThumbBitmap(mContext), ivPhotoAlbum, Constants.dip2px(2f));
        mTimeLoopHandle.removeCallbacks(timeRunnable);
        if (mCurrentTemplateEntity != null) {
            mTimeLoopHandle.post(timeRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity paused, saves the camera settings, stops the time loop, closes the
        // camera and drops any queued record tick.
        isOnPause = true;
        saveCameraConfig();
        mTimeLoopHandle.removeCallbacks(timeRunnable);
        cvCamera.close();
        mDelayViewHandler.removeMessages(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client, the camera view and the shutter player.
        destroyLocation();
        cvCamera.destroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
