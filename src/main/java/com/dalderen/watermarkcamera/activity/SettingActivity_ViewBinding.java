/*
 * Connects SettingActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id in the source view and assigns the result to the matching field,
 * failing if a view is absent or of another type. unbind sets every field back to null and may run
 * only once per instance.
 */
package com.dalderen.watermarkcamera.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.view.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the text argument, so a missing or mistyped view reports
    // which field failed.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sbNotWatermark = Utils.findRequiredViewAsType(source, R.id.sb_not_watermark, "field 'sbNotWatermark'", SwitchButton.class);
    target.sbMirror = Utils.findRequiredViewAsType(source, R.id.sb_mirror, "field 'sbMirror'", SwitchButton.class);
    target.sbStabilization = Utils.findRequiredViewAsType(source, R.id.sb_stabilization, "field 'sbStabilization'", SwitchButton.class);
    target.sbPositioning = Utils.findRequiredViewAsType(source, R.id.sb_positioning, "field 'sbPositioning'", SwitchButton.class);
    target.sbVoice = Utils.findRequiredViewAsType(source, R.id.sb_voice, "field 'sbVoice'", SwitchButton.class);
    target.sbOfficial = Utils.findRequiredViewAsType(source, R.id.sb_official, "field 'sbOfficial'", SwitchButton.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.llOfficialWatermark = Utils.findRequiredViewAsType(source, R.id.ll_official_watermark, "field 'llOfficialWatermark'", LinearLayout.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.llPolicy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the fields can still be cleared after the instance reference is
    // dropped.
    SettingActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the views, so the activity no longer holds them
    // after unbinding.
    target.llBack = null;
    target.tvTitle = null;
    target.sbNotWatermark = null;
    target.sbMirror = null;
    target.sbStabilization = null;
    target.sbPositioning = null;
    target.sbVoice = null;
    target.sbOfficial = null;
    target.llShare = null;
    target.llContact = null;
    target.llOfficialWatermark = null;
    target.llUpdate = null;
    target.tvVersion = null;
    target.llAgreement = null;
    target.llPolicy = null;
  }
}
