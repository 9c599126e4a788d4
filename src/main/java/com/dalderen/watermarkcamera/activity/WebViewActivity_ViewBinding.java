/*
 * Butter Knife view binder for WebViewActivity. It finds the back row, title, WebView and progress
 * bar by id in the given root, or in the window's decor view for the one-argument constructor. It
 * assigns them to the activity's fields and fails on a missing or mistyped view. unbind clears
 * them once, and a second call throws.
 */
package com.dalderen.watermarkcamera.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvLink = Utils.findRequiredViewAsType(source, R.id.wv_link, "field 'wvLink'", WebView.class);
    target.pbLink = Utils.findRequiredViewAsType(source, R.id.pb_link, "field 'pbLink'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.wvLink = null;
    target.pbLink = null;
  }
}
