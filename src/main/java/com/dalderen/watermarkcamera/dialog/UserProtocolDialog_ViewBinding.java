/*
 * Implements ButterKnife's Unbinder for UserProtocolDialog. It looks up the content text and both
 * buttons in the dialog's view tree and assigns them to its fields, failing on a missing or
 * mistyped view. unbind clears the fields once.
 */
package com.dalderen.watermarkcamera.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class UserProtocolDialog_ViewBinding implements Unbinder {
  private UserProtocolDialog target;

  public UserProtocolDialog_ViewBinding(UserProtocolDialog target) {
    // Uses the decor view as the search root, so it only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolDialog_ViewBinding(UserProtocolDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvDontAgree = Utils.findRequiredViewAsType(source, R.id.tv_dont_agree, "field 'tvDontAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProtocolDialog target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvAgree = null;
    target.tvDontAgree = null;
  }
}
