/*
 * Bottom-sheet fragment for picking, locking and saving favourite places near the current
 * location, using AMap POI search. The arguments from newInstance supply the location, a level
 * label and a style. onViewCreated restores the last nearby list from preferences, loads
 * favourites from the LitePal table and starts a 1000 m nearby search. Two queries, nearby and
 * add-favourite, report to the same onPoiSearched, which tells them apart by comparing the
 * result's query with mQuery or mQuerySearch. Typing and refresh are delayed through Handlers, and
 * the locked place lives in SharedPreferences under the camera_location_* keys.
 */
package com.dalderen.watermarkcamera.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.adapter.LocationFrequentlyAdapter;
import com.dalderen.watermarkcamera.adapter.LocationLockAdapter;
import com.dalderen.watermarkcamera.adapter.LocationPoiAdapter;
import com.dalderen.watermarkcamera.adapter.LocationSearchAdapter;
import com.dalderen.watermarkcamera.bean.LocationNearbyEntity;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.utils.OtherUtil;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 地址信息选择界面
 */
public class LocationPoiDialog extends BottomSheetDialogFragment implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.et_search_site)
    EditText etSearchSite;
    @BindView(R.id.ll_flashlight_add)
    LinearLayout llFlashlightAdd;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.rv_poi)
    RecyclerView rvPoi;
    @BindView(R.id.rv_poi_lock)
    RecyclerView rvPoiLock;
    @BindView(R.id.rv_frequently)
    RecyclerView rvFrequently;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.ll_poi)
    LinearLayout llPoi;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.ll_frequently)
    LinearLayout llFrequently;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.ll_lock_button)
    LinearLayout llLockButton;
    @BindView(R.id.ll_frequently_button)
    LinearLayout llFrequentlyButton;

    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.iv_frequently)
    ImageView ivFrequently;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.tv_frequently)
    TextView tvFrequently;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;

    @BindView(R.id.tv_fre_cancel)
    TextView tvFreCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Set in onViewCreated from the host activity; adapters, searches and toasts all use it, so
     * none of them may run before that point.
     */
    private Context mContext;
    /**
     * Comes from the arguments and may be null; every use below is guarded, and without it the
     * dialog falls back to cached rows.
     */
    private AMapLocation mAMapLocation = null;
    /**
     * City of the passed location, or "" when there is none. It limits a query's region only when
     * the keyword is blank.
     */
    private String mCity = "";
    /**
     * Kept so onPoiSearched can recognise results that belong to the nearby list; each
     * doSearchQuery replaces it.
     */
    private PoiSearch.Query mQuery = null;// Poi查询条件类
    /**
     * Counterpart of mQuery for the add-favourite search panel; results equal to it go to
     * mNearbySearchList.
     */
    private PoiSearch.Query mQuerySearch = null;
    /**
     * Centre of the 1000 m nearby bound. While it is null, doSearchQuery sends no request at all.
     */
    private LatLonPoint mLatLonPoint = null;

    private LocationPoiAdapter mAdapter = null;
    private LocationLockAdapter lockAdapter = null;
    private LocationFrequentlyAdapter frequentlyAdapter = null;
    private LocationSearchAdapter searchAdapter = null;
    /**
     * Shared backing list of both mAdapter and lockAdapter, so both show the same rows. It is
     * seeded from the cache by initHistory, replaced by nearby results, and saved in onStop.
     */
    private List<LocationNearbyEntity> mNearbyList = new ArrayList<>();
    /**
     * Every row of the LitePal favourites table. It is reassigned rather than edited in several
     * places, so the frequent adapter is handed each new list through setData.
     */
    public List<LocationNearbyEntity> mFreNearbyList = new ArrayList<>();
    private List<LocationNearbyEntity> mNearbySearchList = new ArrayList<>();

    /**
     * 0 until itemLockOnclick sets 1 after a lock row is picked; tvConfirm reads it to decide
     * between leaving the lock panel and asking for confirmation.
     */
    public int mSelectType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are assumed present, as newInstance always sets them; style type 0 picks
        // CustomDialog and any other value picks CommonDialog.
        if (getArguments().getInt("styleType") == 0) {
            setStyle(STYLE_NORMAL, R.style.CustomDialog);
        } else {
            setStyle(STYLE_NORMAL, R.style.CommonDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_location_poi, container, false);
        // Binding here fills every @BindView field before onViewCreated touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering with EventBus lets onLevelUpdate receive label changes; onDestroyView and
        // onCancel both unregister.
        mContext = getActivity();

        //注册EventBus
        EventBusUtil.register(this);
        this.setCancelable(true);
        // May be null when the caller passed no location.
        mAMapLocation = getArguments().getParcelable("amap_location");
        String addressLevel = getArguments().getString("address_level", "");
        // Only with a location are mCity and mLatLonPoint set; otherwise they stay "" and null,
        // which later disables the nearby search.
        if (mAMapLocation != null) {
            mCity = mAMapLocation.getCity();
            mLatLonPoint = new LatLonPoint(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
        }

        // An empty level label falls back to city plus district from the location passed in, when
        // there is one.
        if (StringUtils.isTrimEmpty(addressLevel) && mAMapLocation != null) {
            tvSite.setText(mAMapLocation.getCity() + mAMapLocation.getDistrict());
        } else {
            tvSite.setText(addressLevel);
        }

        // initLock runs first so the controls reflect any saved lock. initHistory then fills
        // mNearbyList from the cache before the adapters exist, so the first draw shows the last
        // saved rows while the search runs.
        initLock();
        initHistory();

        mAdapter = new LocationPoiAdapter(mContext, mNearbyList, this);
        rvPoi.setLayoutManager(new LinearLayoutManager(mContext));
        rvPoi.setAdapter(mAdapter);

        // Same list object as mAdapter, so the lock panel lists exactly the nearby rows.
        lockAdapter = new LocationLockAdapter(mContext, mNearbyList, this);
        rvPoiLock.setLayoutManager(new LinearLayoutManager(mContext));
        rvPoiLock.setAdapter(lockAdapter);

        // Favourites are loaded before the first search so that onPoiSearched can match result ids
        // against them.
        mFreNearbyList = LitePal.findAll(LocationNearbyEntity.class);
        frequentlyAdapter = new LocationFrequentlyAdapter(mContext, mFreNearbyList, this);
        rvFrequently.setLayoutManager(new LinearLayoutManager(mContext));
        rvFrequently.setAdapter(frequentlyAdapter);

        // First nearby search; with an empty field it asks for places in mCity within 1000 m of
        // the location.
        doSearchQuery();

        tvSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is changed afterwards only through onLevelUpdate, not by this call.
                LocationLevelDialog.newInstance(mAMapLocation).show(getChildFragmentManager(), "level");
            }
        });

        etSearchSite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers a hardware Enter key. Blank text only redraws the current rows
                // and sends no query; returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearchSite.getText().toString().trim())) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        doSearchQuery();
                    }
                }
                return false;
            }
        });

        etSearchSite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On gaining focus the sheet is forced fully open, so the field and list are not
                // left half hidden while typing.
                if (hasFocus) {
                    if (getDialog() != null) {
                        View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                }
            }
        });

        // 延时搜索
        etSearchSite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending run and schedules a fresh one 1000 ms later, so
                // typing "abc" quickly sends one search, 1 s after the "c".
                mLoopHandle.removeCallbacks(loopRunnable);
                mLoopHandle.postDelayed(loopRunnable, 1000);
            }
        });

        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the spinner and hides the list with INVISIBLE, which keeps its layout
                // space. One second later refreshRunnable searches, and onPoiSearched or the
                // no-location branch shows the list again.
                avi.show();
                rvPoi.setVisibility(View.INVISIBLE);
                mRefreshHandle.removeCallbacks(refreshRunnable);
                mRefreshHandle.postDelayed(refreshRunnable, 1000);
            }
        });

        llLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps to the lock panel, which lists the same rows as the POI panel.
                llPoi.setVisibility(View.GONE);
                llLock.setVisibility(View.VISIBLE);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 means no lock row has been chosen, so confirm only returns to the POI
                // panel; otherwise a confirmation dialog is opened with this fragment passed in.
                if (mSelectType == 0) {
                    llPoi.setVisibility(View.VISIBLE);
                    llLock.setVisibility(View.GONE);
                } else {
                    LockConfirmDialog dialog = new LockConfirmDialog(mContext, LocationPoiDialog.this);
                    dialog.show();
                }
            }
        });

        llFrequentlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads favourites from the database each time the panel opens and hands the new
                // list to the adapter before showing it.
                mFreNearbyList.clear();
                mFreNearbyList = LitePal.findAll(LocationNearbyEntity.class);
                frequentlyAdapter.setData(mFreNearbyList);
                frequentlyAdapter.notifyDataSetChanged();
                llPoi.setVisibility(View.GONE);
                llFrequently.setVisibility(View.VISIBLE);
            }
        });

        tvFreCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llPoi.setVisibility(View.VISIBLE);
                llFrequently.setVisibility(View.GONE);
            }
        });

        llFlashlightAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each open builds a new adapter over the same mNearbySearchList and searches with
                // etSearch's text. Blank text gives a query for mCity with no distance bound.
                llFrequently.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);

                searchAdapter = new LocationSearchAdapter(mContext, mNearbySearchList, LocationPoiDialog.this);
                rvSearch.setLayoutManager(new LinearLayoutManager(mContext));
                rvSearch.setAdapter(searchAdapter);

                doSearchQuerySearch();
            }
        });

        // Same 1000 ms debounce as the site field, but it drives doSearchQuerySearch through
        // loopSearchRunnable.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mLoopSearchHandle.removeCallbacks(loopSearchRunnable);
                mLoopSearchHandle.postDelayed(loopSearchRunnable, 1000);
            }
        });

        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the search panel and returns to the frequent panel, not to the POI
                // list.
                llSearch.setVisibility(View.GONE);
                llFrequently.setVisibility(View.VISIBLE);
            }
        });

        // Relies on the dialog already existing at this point; tapping outside then closes it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * A non-empty saved POI id means a place is locked. Then the site search and the frequent and
     * lock buttons are disabled and their icons and text greyed; "" or null counts as unlocked.
     * Called on start and again by setLockCancel.
     */
    private void initLock() {
        String poiId = (String) SharedPreferencesUtils.getData("camera_location_poiid", "");
        if (poiId != null && !poiId.equals("")) {
            etSearchSite.setEnabled(false);
            llFrequentlyButton.setEnabled(false);
            llLockButton.setEnabled(false);
            ivFrequently.setImageResource(R.mipmap.location_frequently_lock);
            ivLock.setImageResource(R.mipmap.location_lock_lock);
            tvFrequently.setTextColor(getResources().getColor(R.color.text50));
            tvLock.setTextColor(getResources().getColor(R.color.text50));
        } else {
            etSearchSite.setEnabled(true);
            llFrequentlyButton.setEnabled(true);
            llLockButton.setEnabled(true);
            ivFrequently.setImageResource(R.mipmap.location_frequently);
            ivLock.setImageResource(R.mipmap.location_lock);
            tvFrequently.setTextColor(getResources().getColor(R.color.text));
            tvLock.setTextColor(getResources().getColor(R.color.text));
        }
    }

    private void initHistory() {
        // Reads the JSON that onStop wrote under search_level; an empty string adds nothing, and
        // parsed rows are appended to mNearbyList.
        String jsonData = (String) SharedPreferencesUtils.getData("search_level", "");
        if (!TextUtils.isEmpty(jsonData)) {
            List<LocationNearbyEntity> list = new Gson().fromJson(jsonData, new TypeToken<List<LocationNearbyEntity>>() {
            }.getType());
            mNearbyList.addAll(list);
        }
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery() {
        // Blank keyword: the query is limited to mCity. Non-empty keyword: the region is ""
        // (nationwide, per the constructor comment) but still bounded to 1000 m around the
        // location, so both cases stay near the user.
        String keyWord = OtherUtil.getContent(etSearchSite);
        String city;
        if (StringUtils.isTrimEmpty(keyWord)) {
            city = mCity;
        } else {
            city = "";
        }
        mQuery = new PoiSearch.Query(keyWord, "", city);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // Only page 1 of at most 30 items is ever requested, so no more than 30 nearby rows
        // appear.
        mQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        mQuery.setPageNum(1);//设置查询页码
        // With no location there is no centre point, so no search is sent and no callback arrives.
        // The list then shows again at once, with the rows it had.
        if (mLatLonPoint != null) {
            PoiSearch poiSearch = new PoiSearch(mContext, mQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(mLatLonPoint, 1000, true));//设置周边搜索的中心点以及半径
            poiSearch.searchPOIAsyn();
        } else {
            rvPoi.setVisibility(View.VISIBLE);
            avi.hide();
        }
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuerySearch() {
        // Same keyword and city rule as doSearchQuery but without a bound, so it is not limited to
        // the surroundings. It runs even with no location, in which case a blank keyword sends an
        // empty keyword and an empty city.
        String keyWord = OtherUtil.getContent(etSearch);
        String city;
        if (StringUtils.isTrimEmpty(keyWord)) {
            city = mCity;
        } else {
            city = "";
        }
        mQuerySearch = new PoiSearch.Query(keyWord, "", city);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        mQuerySearch.setPageSize(30);// 设置每页最多返回多少条poiitem
        mQuerySearch.setPageNum(1);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(mContext, mQuerySearch);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Any answer, with places or not, ends the wait that a refresh showed.
        rvPoi.setVisibility(View.VISIBLE);
        avi.hide();
        // Any code other than success is shown as its bare number in a toast, and the lists are
        // left untouched.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            // 搜索poi的结果
            if (poiResult != null && poiResult.getQuery() != null) {
                // Results are routed by query identity: mQuery goes to the nearby list,
                // mQuerySearch to the add panel. A result equal to neither changes nothing beyond
                // the spinner handled above.
                if (poiResult.getQuery().equals(mQuery)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        // A blank keyword means plain nearby browsing, the only case where the
                        // locked place is pinned; the keyword branch below keeps the result order
                        // as it is.
                        if (StringUtils.isTrimEmpty(mQuery.getQueryString())) {
                            mNearbyList.clear();
                            for (PoiItem poiItem : poiItems) {
                                // 搜索数据中匹配喜爱地址
                                LocationNearbyEntity freObject = null;
                                // Linear scan of favourites by POI id; if several rows share an
                                // id, the last one wins.
                                for (LocationNearbyEntity fre : mFreNearbyList) {
                                    if (poiItem.getPoiId().equals(fre.getPoiId())) {
                                        freObject = fre;
                                    }
                                }
                                // A non-empty stored id means a lock is active; it is re-read from
                                // preferences for every item.
                                String lockedPoiId = (String) SharedPreferencesUtils.getData("camera_location_poiid", "");
                                if (lockedPoiId != null && !lockedPoiId.equals("")) {
                                    // The locked place is inserted at index 0 and the others are
                                    // appended in result order, e.g. results A, B, C with B locked
                                    // give B, A, C.
                                    if (lockedPoiId.equals(poiItem.getPoiId())) {
                                        if (freObject != null) {
                                            // When a favourite matches, its database id and
                                            // frequent flag are carried into the new row;
                                            // otherwise the id-less constructor is used with the
                                            // flag false. Distance becomes text, e.g. 250 becomes
                                            // "250米".
                                            mNearbyList.add(0, new LocationNearbyEntity(freObject.getId(), poiItem.getPoiId(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getDistance() + "米", poiItem.getSnippet(), freObject.isFrequently()));
                                        } else {
                                            mNearbyList.add(0, new LocationNearbyEntity(poiItem.getPoiId(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getDistance() + "米", poiItem.getSnippet(), false));
                                        }
                                    } else {
                                        if (freObject != null) {
                                            mNearbyList.add(new LocationNearbyEntity(freObject.getId(), poiItem.getPoiId(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getDistance() + "米", poiItem.getSnippet(), freObject.isFrequently()));
                                        } else {
                                            mNearbyList.add(new LocationNearbyEntity(poiItem.getPoiId(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getDistance() + "米", poiItem.getSnippet(), false));
                                        }
                                    }
                                } else {
                                    if (freObject != null) {
                                        mNearbyList.add(new LocationNearbyEntity(freObject.getId(), poiItem.getPoiId(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getDistance() + "米", poiItem.getSnippet(), freObject.isFrequently()));
                                    } else {
                                        mNearbyList.add(new LocationNearbyEntity(poiItem.getPoiId(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getDistance() + "米", poiItem.getSnippet(), false));
                                    }
                                }
                            }
                        } else {
                            // Keyword search: the list is replaced in result order and favourites
                            // are matched the same way, with no lock pinning.
                            mNearbyList.clear();
                            for (PoiItem poiItem : poiItems) {
                                // 搜索数据中匹配喜爱地址
                                LocationNearbyEntity fre = null;
                                for (LocationNearbyEntity locationNearby : mFreNearbyList) {
                                    if (poiItem.getPoiId().equals(locationNearby.getPoiId())) {
                                        fre = locationNearby;
                                    }
                                }

                                if (fre != null) {
                                    mNearbyList.add(new LocationNearbyEntity(fre.getId(), poiItem.getPoiId(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getDistance() + "米", poiItem.getSnippet(), fre.isFrequently()));
                                } else {
                                    mNearbyList.add(new LocationNearbyEntity(poiItem.getPoiId(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getDistance() + "米", poiItem.getSnippet(), false));
                                }
                            }
                        }

                        // Only mAdapter is notified here, though lockAdapter shows the same list.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty result leaves mNearbyList as it was, because clearing only
                        // happens inside the non-empty branch.
                        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
                        toast.setText("没有搜索到相关地点");
                        toast.show();
                    }
                } else if (poiResult.getQuery().equals(mQuerySearch)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        // In both branches any result already among the favourites is skipped, so
                        // the add panel offers only places not yet saved.
                        if (StringUtils.isTrimEmpty(mQuerySearch.getQueryString())) {
                            mNearbySearchList.clear();
                            for (PoiItem poiItem : poiItems) {
                                // 搜索数据中匹配喜爱地址
                                LocationNearbyEntity fre = null;
                                for (LocationNearbyEntity locationNearby : mFreNearbyList) {
                                    if (poiItem.getPoiId().equals(locationNearby.getPoiId())) {
                                        fre = locationNearby;
                                    }
                                }

                                if (fre == null) {
                                    mNearbySearchList.add(new LocationNearbyEntity(poiItem.getPoiId(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getDistance() + "米", poiItem.getSnippet(), false));
                                }
                            }
                        } else {
                            mNearbySearchList.clear();

                            for (PoiItem poiItem : poiItems) {
                                // 搜索数据中匹配喜爱地址
                                LocationNearbyEntity fre = null;
                                for (LocationNearbyEntity locationNearby : mFreNearbyList) {
                                    if (poiItem.getPoiId().equals(locationNearby.getPoiId())) {
                                        fre = locationNearby;
                                    }
                                }

                                if (fre == null) {
                                    mNearbySearchList.add(new LocationNearbyEntity(poiItem.getPoiId(), poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getDistance() + "米", poiItem.getSnippet(), false));
                                }
                            }
                        }

                        searchAdapter.notifyDataSetChanged();
                    } else {
                        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
                        toast.setText("没有搜索到相关地点");
                        toast.show();
                    }
                }
            } else {
                // Reached when the result or its query is null.
                Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
                toast.setText("没有搜索到相关地点");
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
            toast.setText(String.valueOf(resultCode));
            toast.show();
        }
    }

    /**
     * Required by the listener interface; this class never asks for a single-item lookup, so the
     * body is empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 发送所选地址并关闭dialog
     */
    public void itemOnclick(int position) {
        // position indexes mNearbyList and must be valid for its current contents. The posted
        // string carries the "地址详情：" prefix, which onLevelUpdate ignores. dismissAllowingStateLoss
        // still closes the dialog if state was already saved.
        EventBusUtil.post("地址详情：" + mNearbyList.get(position).getPoiName());
        dismissAllowingStateLoss();
    }

    public void itemLockOnclick() {
        // Records only that a lock choice exists; the chosen index itself is read later from
        // lockAdapter.mSelectPos. The confirm button is restyled to show it is active.
        mSelectType = 1;
        tvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_lock_confirm_button));
        tvConfirm.setText(getResources().getString(R.string.main_confirm));
        tvConfirm.setTextColor(getResources().getColor(R.color.white));
    }

    public void setLockSite() {
        // Saves four fields of the selected row under the camera_location_* keys. The non-empty id
        // is what initLock and onPoiSearched treat as an active lock.
        LocationNearbyEntity lockEntity = mNearbyList.get(lockAdapter.mSelectPos);
        SharedPreferencesUtils.putData("camera_location_poiid", lockEntity.getPoiId());
        SharedPreferencesUtils.putData("camera_location_province", lockEntity.getPoiProvince());
        SharedPreferencesUtils.putData("camera_location_city", lockEntity.getPoiCity());
        SharedPreferencesUtils.putData("camera_location_poiname", lockEntity.getPoiName());

        // Announces the locked place in the same format as itemOnclick, then closes.
        EventBusUtil.post("地址详情：" + lockEntity.getPoiName());
        dismissAllowingStateLoss();
    }

    public void setLockCancel() {
        // Writing "" to all four keys is what initLock and onPoiSearched read as "no lock".
        SharedPreferencesUtils.putData("camera_location_poiid", "");
        SharedPreferencesUtils.putData("camera_location_province", "");
        SharedPreferencesUtils.putData("camera_location_city", "");
        SharedPreferencesUtils.putData("camera_location_poiname", "");

        // Re-enables the controls, then reruns the nearby search after 1 s so the former lock is
        // no longer pinned to the top.
        initLock();

        avi.show();
        rvPoi.setVisibility(View.INVISIBLE);
        mRefreshHandle.removeCallbacks(refreshRunnable);
        mRefreshHandle.postDelayed(refreshRunnable, 1000);
    }

    public void setFrequently() {
        // Reloads favourites so the delayed search can copy fresh ids and flags into the nearby
        // rows.
        mFreNearbyList = LitePal.findAll(LocationNearbyEntity.class);

        avi.show();
        rvPoi.setVisibility(View.INVISIBLE);
        mRefreshHandle.removeCallbacks(refreshRunnable);
        mRefreshHandle.postDelayed(refreshRunnable, 1000);
    }

    public void setFrequentlyCancel(int position) {
        // Only the frequent panel's data is reloaded; the nearby rows are not searched again.
        mFreNearbyList = LitePal.findAll(LocationNearbyEntity.class);
        frequentlyAdapter.setData(mFreNearbyList);
    }

    public void addFrequently(LocationNearbyEntity locationNearbyEntity) {
        // Marks the row as frequent and saves it through LitePal, then returns to the frequent
        // panel with the reloaded table.
        locationNearbyEntity.setFrequently(true);
        locationNearbyEntity.save();

        llSearch.setVisibility(View.GONE);
        llFrequently.setVisibility(View.VISIBLE);

        mFreNearbyList = LitePal.findAll(LocationNearbyEntity.class);
        frequentlyAdapter.setData(mFreNearbyList);
    }

    // 延时搜索
    private Handler mLoopHandle = new Handler();
    /**
     * These Handlers are built with the looper of the thread that constructs the fragment, so on
     * the UI thread the runnables run there too. A blank field only redraws the rows; other text
     * sends a nearby search.
     */
    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (StringUtils.isTrimEmpty(OtherUtil.getContent(etSearchSite))) {
                mAdapter.notifyDataSetChanged();
            } else {
                doSearchQuery();
            }
        }
    };

    // 延时刷新
    private Handler mRefreshHandle = new Handler();
    /**
     * Always searches again; shared by the refresh button, setLockCancel and setFrequently.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            doSearchQuery();
        }
    };

    // 延时搜索
    private Handler mLoopSearchHandle = new Handler();
    /**
     * Debounce target for etSearch: blank text redraws only, other text sends the add-panel
     * search.
     */
    private Runnable loopSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (StringUtils.isTrimEmpty(OtherUtil.getContent(etSearch))) {
                searchAdapter.notifyDataSetChanged();
            } else {
                doSearchQuerySearch();
            }
        }
    };

    /**
     * Receives every String posted on EventBus, on the main thread. Only strings with the level
     * prefix change the label, e.g. "地址显示级别：X" shows "X"; the "地址详情：" strings posted by this
     * dialog are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLevelUpdate(String str) {
        if (str.startsWith("地址显示级别：")) {
            tvSite.setText(str.replace("地址显示级别：", ""));
        }
    }

    @Override
    public void onStart() { // 重写onStart方法，设置Dialog在底部并宽度填充屏幕
        super.onStart();
        // The dialog window exists by onStart, so size and gravity are applied here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ScreenUtils.getScreenWidth();
        // Full screen height minus the status bar, e.g. 2340 − 80 = 2260 px, so the sheet never
        // covers the status bar.
        wl.height = ScreenUtils.getScreenHeight() - OtherUtil.getStatusBarHeight(getContext());
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onStop() {
        // Saves the current nearby rows, including a pinned lock row, as JSON so that initHistory
        // can show them at once the next time.
        SharedPreferencesUtils.putData("search_level", new Gson().toJson(mNearbyList));
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops EventBus delivery to views that are about to be released.
        EventBusUtil.unRegister(this);
        // Searches still waiting for their delay would run against the views that are gone.
        mLoopHandle.removeCallbacks(loopRunnable);
        mRefreshHandle.removeCallbacks(refreshRunnable);
        mLoopSearchHandle.removeCallbacks(loopSearchRunnable);
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Unregisters here as well, since a cancel can happen before onDestroyView.
        EventBusUtil.unRegister(this);
        super.onCancel(dialog);
    }

    // 创建实例的方法和需要传递的参数
    public static LocationPoiDialog newInstance(AMapLocation amapLocation, String addressLevel, int styleType) {
        // The location may be null; styleType is read in onCreate and the other two arguments in
        // onViewCreated.
        LocationPoiDialog dialog = new LocationPoiDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("amap_location", amapLocation);
        bundle.putString("address_level", addressLevel);
        bundle.putInt("styleType", styleType);
        dialog.setArguments(bundle);
        return dialog;
    }
}
