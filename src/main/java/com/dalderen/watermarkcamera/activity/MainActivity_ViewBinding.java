/*
 * Fills MainActivity's view fields by id under a root view. On unbind it clears target and then
 * each of the same fields, so the activity keeps no reference to the view tree after teardown. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. Every lookup is required: a missing id, or a view of another class, throws with
 * a message that names the field.
 */
package com.dalderen.watermarkcamera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.view.MyTabLayout;

/**
 * Butter Knife binding for the main camera screen's 25 views.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;
    // tlMenu is the app's own MyTabLayout, and the lookup checks for that class, so the layout
    // must use it at tl_menu.
    target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", MyTabLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivPauseStart = Utils.findRequiredViewAsType(source, R.id.iv_pause_start, "field 'ivPauseStart'", ImageView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tvFilterName'", TextView.class);
    target.rlSticker = Utils.findRequiredViewAsType(source, R.id.rl_sticker, "field 'rlSticker'", RelativeLayout.class);
    // The lookup checks for the otaliastudios CameraView class, so cv_camera must be that view in
    // the layout.
    target.cvCamera = Utils.findRequiredViewAsType(source, R.id.cv_camera, "field 'cvCamera'", CameraView.class);
    target.rlFlicker = Utils.findRequiredViewAsType(source, R.id.rl_flicker, "field 'rlFlicker'", RelativeLayout.class);
    target.ivProportion = Utils.findRequiredViewAsType(source, R.id.iv_proportion, "field 'ivProportion'", ImageView.class);
    target.llPuzzle = Utils.findRequiredViewAsType(source, R.id.ll_puzzle, "field 'llPuzzle'", LinearLayout.class);
    target.ivPuzzleEnd = Utils.findRequiredViewAsType(source, R.id.iv_puzzle_end, "field 'ivPuzzleEnd'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rlDrawView = Utils.findRequiredViewAsType(source, R.id.rl_draw_view, "field 'rlDrawView'", RelativeLayout.class);
    // viewMask is the only field looked up without a class check, so any View type at view_mask
    // fits it.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    // This id is written sDrawLayout, not in the snake case used by the other ids, so the name
    // here must match the layout exactly.
    target.sDrawLayout = Utils.findRequiredViewAsType(source, R.id.sDrawLayout, "field 'sDrawLayout'", RelativeLayout.class);
    // cl_main must be a ConstraintLayout, or this lookup throws.
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", RelativeLayout.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.ivPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.iv_photo_album, "field 'ivPhotoAlbum'", ImageView.class);
    target.ivPictures = Utils.findRequiredViewAsType(source, R.id.iv_pictures, "field 'ivPictures'", ImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.ivWatermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'ivWatermark'", ImageView.class);
    target.ivReverse = Utils.findRequiredViewAsType(source, R.id.iv_reverse, "field 'ivReverse'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.ivWater = Utils.findRequiredViewAsType(source, R.id.iv_water, "field 'ivWater'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is read and nulled first, so a second unbind throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they are bound. Keep the two lists in step when a view
    // is added or removed, because a field left out here stays set after unbind.
    target.tlMenu = null;
    target.ivMore = null;
    target.ivPauseStart = null;
    target.tvRecordTime = null;
    target.tvFilterName = null;
    target.rlSticker = null;
    target.cvCamera = null;
    target.rlFlicker = null;
    target.ivProportion = null;
    target.llPuzzle = null;
    target.ivPuzzleEnd = null;
    target.tvCount = null;
    target.rlDrawView = null;
    target.viewMask = null;
    target.sDrawLayout = null;
    target.clMain = null;
    target.rlOperation = null;
    target.ivFilter = null;
    target.ivPhotoAlbum = null;
    target.ivPictures = null;
    target.llVideo = null;
    target.ivWatermark = null;
    target.ivReverse = null;
    target.tvCountDown = null;
    target.ivWater = null;
  }
}
