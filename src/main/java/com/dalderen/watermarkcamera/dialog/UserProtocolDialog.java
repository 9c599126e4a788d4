/*
 * Shows the user agreement prompt: the hint text gets two clickable ranges that open
 * WebViewActivity pages, plus agree and disagree buttons. Agreeing stores the isUserProtocol flag,
 * dismisses the dialog and calls SplashActivity.agreeProtocol. Disagreeing only calls
 * disArgeeProtocol and leaves the dialog open. mContext is cast to SplashActivity, so the dialog
 * must be built through the one-argument constructor with a SplashActivity.
 */
package com.dalderen.watermarkcamera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.SplashActivity;
import com.dalderen.watermarkcamera.activity.WebViewActivity;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UserProtocolDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_dont_agree)
    TextView tvDontAgree;

    /**
     * Set only by the one-argument constructor; the span clicks and both buttons read it.
     */
    private Context mContext;

    public UserProtocolDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public UserProtocolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UserProtocolDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.dialog_user_protocol);
        ButterKnife.bind(this);
        initView();
        bindView();
    }

    private void initView() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The span offsets below are fixed character indices into this string, so they must be
        // kept in step with protocol_hint's text. 19 to 25 covers six characters, because the end
        // index is exclusive.
        ssb.append(mContext.getResources().getString(R.string.protocol_hint));

        // EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted right at its
        // edges.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.start(mContext,mContext.getResources().getString(R.string.main_agreement),mContext.getResources().getString(R.string.setting_agreement));
            }
        },19,25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(ssb);
        // The colour span covers the same 19 to 25 range, so the clickable text is also the
        // coloured text.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#5A575A")), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        tvContent.setText(ssb);
        tvContent.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮

        // The second link covers indices 26 to 31 and opens the policy page; the single character
        // at index 25 between the two links stays plain.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.start(mContext,mContext.getResources().getString(R.string.main_policy),mContext.getResources().getString(R.string.setting_policy));
            }
        },26,32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText runs again after each span change because TextView keeps its own copy of the
        // text, so spans added to ssb afterwards appear only once it is set again.
        tvContent.setText(ssb);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#5A575A")), 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        tvContent.setText(ssb);
        tvContent.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
    }

    private void bindView() {
        RxView.clicks(tvAgree).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Records agreement before dismissing, so the stored flag does not depend
                        // on what agreeProtocol then does.
                        SharedPreferencesUtils.putData("isUserProtocol",true);
                        dismiss();
                        ((SplashActivity)mContext).agreeProtocol();
                    }
                });

        // Does not dismiss; what happens after refusal is left to SplashActivity.disArgeeProtocol.
        RxView.clicks(tvDontAgree).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ((SplashActivity)mContext).disArgeeProtocol();
                    }
                });
    }
}
