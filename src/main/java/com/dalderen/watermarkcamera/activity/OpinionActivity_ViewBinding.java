/*
 * Connects the feedback screen's six view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity's decor view; unbind nulls every field and may be
 * called only once.
 */
package com.dalderen.watermarkcamera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // Uses the window's decor view, so all ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or its view is not of the given class, naming
    // the field in the message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.gvOpinionPhoto = Utils.findRequiredViewAsType(source, R.id.gv_opinion_photo, "field 'gvOpinionPhoto'", GridView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.llBack = null;
    target.tvTitle = null;
    target.etOpinion = null;
    target.gvOpinionPhoto = null;
    target.etContact = null;
    target.tvSubmit = null;
  }
}
