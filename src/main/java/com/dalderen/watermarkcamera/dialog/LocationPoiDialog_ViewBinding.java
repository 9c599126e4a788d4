/*
 * Wires LocationPoiDialog's view fields from the inflated layout. The constructor looks up each id
 * under source and assigns the view directly to the target's field. unbind sets the same fields
 * back to null and drops the target reference. Because of this direct assignment, the dialog's
 * fields must stay non-private and this class must stay in the same package. Each field is null
 * before binding and again after unbind. A new bound view needs both a lookup in the constructor
 * and a matching null in unbind.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the place dialog's 23 views from the layout inflated in onCreateView and clears them on
 * unbind.
 */
public class LocationPoiDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; it becomes null once unbind has run, and the second-unbind check
   * relies on that.
   */
  private LocationPoiDialog target;

  /**
   * It touches views, so it must be built on the main thread after the layout is inflated.
   */
  @UiThread
  public LocationPoiDialog_ViewBinding(LocationPoiDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs.
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.etSearchSite = Utils.findRequiredViewAsType(source, R.id.et_search_site, "field 'etSearchSite'", EditText.class);
    target.llFlashlightAdd = Utils.findRequiredViewAsType(source, R.id.ll_flashlight_add, "field 'llFlashlightAdd'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.rvPoi = Utils.findRequiredViewAsType(source, R.id.rv_poi, "field 'rvPoi'", RecyclerView.class);
    target.rvPoiLock = Utils.findRequiredViewAsType(source, R.id.rv_poi_lock, "field 'rvPoiLock'", RecyclerView.class);
    target.rvFrequently = Utils.findRequiredViewAsType(source, R.id.rv_frequently, "field 'rvFrequently'", RecyclerView.class);
    // The view at this id must be the loading indicator library's view type; a plain view here
    // throws.
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.llPoi = Utils.findRequiredViewAsType(source, R.id.ll_poi, "field 'llPoi'", LinearLayout.class);
    target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
    target.llFrequently = Utils.findRequiredViewAsType(source, R.id.ll_frequently, "field 'llFrequently'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    target.llLockButton = Utils.findRequiredViewAsType(source, R.id.ll_lock_button, "field 'llLockButton'", LinearLayout.class);
    target.llFrequentlyButton = Utils.findRequiredViewAsType(source, R.id.ll_frequently_button, "field 'llFrequentlyButton'", LinearLayout.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivFrequently = Utils.findRequiredViewAsType(source, R.id.iv_frequently, "field 'ivFrequently'", ImageView.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    target.tvFrequently = Utils.findRequiredViewAsType(source, R.id.tv_frequently, "field 'tvFrequently'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    target.tvFreCancel = Utils.findRequiredViewAsType(source, R.id.tv_fre_cancel, "field 'tvFreCancel'", TextView.class);
    // Lookups run in order and stop at the first failure. A missing id therefore leaves that field
    // and every later one unassigned, while the earlier ones are already set.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared through it after the member reference is nulled.
    LocationPoiDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments mirror the constructor's lookups one for one. A field bound but not
    // cleared here would keep its view referenced after unbind.
    target.tvSite = null;
    target.etSearchSite = null;
    target.llFlashlightAdd = null;
    target.rvSearch = null;
    target.rvPoi = null;
    target.rvPoiLock = null;
    target.rvFrequently = null;
    target.avi = null;
    target.llPoi = null;
    target.llLock = null;
    target.llFrequently = null;
    target.llSearch = null;
    target.llRefresh = null;
    target.llLockButton = null;
    target.llFrequentlyButton = null;
    target.ivLock = null;
    target.ivFrequently = null;
    target.tvLock = null;
    target.tvFrequently = null;
    target.etSearch = null;
    target.tvSearchCancel = null;
    target.tvFreCancel = null;
    target.tvConfirm = null;
  }
}
