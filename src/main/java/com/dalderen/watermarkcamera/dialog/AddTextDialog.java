/*
 * Shows a dialog docked at the bottom of the screen that offers four text styles. Tapping a style
 * tile inflates that style's layout and hands it to a new TextPreviewDialog, which is shown before
 * this dialog dismisses itself. Cancel and confirm only dismiss. Clicks on each button are
 * throttled to one per two seconds.
 */
package com.dalderen.watermarkcamera.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.sticker.dialog.TextPreviewDialog;
import com.dalderen.watermarkcamera.base.BaseDialog;
import com.dalderen.watermarkcamera.view.SquareLayout;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class AddTextDialog extends BaseDialog {
    @BindView(R.id.sl_style_one)
    SquareLayout slStyleOne;
    @BindView(R.id.sl_style_two)
    SquareLayout slStyleTwo;
    @BindView(R.id.sl_style_three)
    SquareLayout slStyleThree;
    @BindView(R.id.sl_style_four)
    SquareLayout slStyleFour;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;

    public AddTextDialog(Context context) {
        super(context);
        // Inflated with no parent before onCreate, which later installs it as the content view;
        // any Context is accepted.
        mCreateView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_text, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, and ButterKnife can bind the
        // fields only after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(mCreateView);
        ButterKnife.bind(this);
        initView();
        bindView();
        setLayout();
    }

    private void initView() {
    }


    private void bindView() {
        // throttleFirst passes the first tap and ignores repeats for two seconds, so a quick
        // double tap opens only one preview.
        RxView.clicks(slStyleOne).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        // A fresh view is inflated on each tap, so each preview gets its own
                        // unattached instance rather than sharing one.
                        View view = LayoutInflater.from(mContext)
                                .inflate(R.layout.include_text_one, null);
                        // The preview is built from mContext rather than from this dialog, and it
                        // is shown before this dialog dismisses, so it stays open on its own.
                        new TextPreviewDialog(mContext, view).show();
                        dismiss();
                    }
                });
        RxView.clicks(slStyleTwo).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        View view = LayoutInflater.from(mContext)
                                .inflate(R.layout.include_text_two, null);
                        new TextPreviewDialog(mContext, view).show();
                        dismiss();
                    }
                });
        RxView.clicks(slStyleThree).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        View view = LayoutInflater.from(mContext)
                                .inflate(R.layout.include_text_three, null);
                        new TextPreviewDialog(mContext, view).show();
                        dismiss();
                    }
                });
        RxView.clicks(slStyleFour).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        View view = LayoutInflater.from(mContext)
                                .inflate(R.layout.include_text_four, null);
                        new TextPreviewDialog(mContext, view).show();
                        dismiss();
                    }
                });
        RxView.clicks(ivCancel).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        dismiss();
                    }
                });
        // Confirm, like cancel, only closes the dialog and passes nothing back.
        RxView.clicks(ivConfirm).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        dismiss();
                    }
                });
    }


    private void setLayout() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Spans mScreenWidth and sits at the bottom centre of the screen.
        attrs.width = mScreenWidth;
        attrs.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getWindow().setAttributes(attrs);
    }
}
