/*
 * Shows one web page under a title bar. start passes the title and URL as extras; initView reads
 * them, enables JavaScript, DOM storage and app cache, and loads the page. MyWebViewClient keeps
 * http and https links inside the WebView and hands other schemes to the system, while
 * MyWebChromeClient drives the progress bar. Both the back row and the hardware back key step back
 * through the page history before closing the screen.
 */
package com.dalderen.watermarkcamera.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WebViewActivity extends BaseMvpActivity {
    private Context mContext = this;
    private String title;
    private String url;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_link)
    WebView wvLink;
    @BindView(R.id.pb_link)
    ProgressBar pbLink;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        // Keys must match those set in start().
        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");
        tvTitle.setText(title);
        WebSettings webSettings = wvLink.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Overview mode starts the page zoomed out so its width fits the view.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        wvLink.setWebViewClient(new MyWebViewClient());
        wvLink.setWebChromeClient(new MyWebChromeClient());
        wvLink.loadUrl(url);
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindView() {
        RxView.clicks(llBack)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Back steps through page history first and closes the screen only from
                        // the first page.
                        if(wvLink.canGoBack()){
                            wvLink.goBack();
                        }else{
                            finish();
                        }
                    }
                });
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    // 非网页链接交给系统处理
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception ex) {
                return false;
            }
            // http and https links load in this same WebView instead of an external browser.
            view.loadUrl(url);
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // 100 means loading finished, so the bar is hidden; a later load shows it again
            // through the else branch.
            if (newProgress == 100) {
                pbLink.setVisibility(View.GONE);
            } else {
                if (pbLink.getVisibility() == View.GONE)
                    pbLink.setVisibility(View.VISIBLE);
                pbLink.setProgress(newProgress);
            }
        }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键的时候要先判断webview是否能返回，如果能返回就执行返回操作，否则就直接finish()
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same history-first rule as the back row; super is skipped for the back key so its
            // own back handling is not invoked here.
            if(wvLink.canGoBack()){
                wvLink.goBack();
            }else{
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the title and link in a bundle under the keys initView reads.
     */
    public static void start(Context context,String title,String link){
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE",title);
        bundle.putString("URL",link);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
