/*
 * Shows a QR image in a dialog and lets the user share it as an image to QQ, WeChat friends or
 * WeChat Moments, or save it to storage. onCreate inflates the layout, binds the views, loads the
 * image and then wires one throttled click stream per action. The three share methods build the
 * same image ShareParams and differ only in the platform they fetch. The image URL comes from the
 * ShareVO given to the first constructor, with a fixed fallback URL, and saving reads the bitmap
 * back out of the ImageView rather than fetching it again.
 */
package com.dalderen.watermarkcamera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.SettingActivity;
import com.dalderen.watermarkcamera.bean.ShareVO;
import com.dalderen.watermarkcamera.utils.BitmapUtil;
import com.dalderen.watermarkcamera.utils.GlideUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ShareQcodeDialog extends Dialog {

    @BindView(R.id.iv_qcode)
    ImageView ivQcode;
    @BindView(R.id.ll_qq)
    LinearLayout llQQ;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_moments)
    LinearLayout llMoments;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;

    /**
     * Typed as SettingActivity rather than Context because saveQrCode calls its toast method; only
     * the first constructor assigns it, so the other two leave it null.
     */
    private SettingActivity mContext;
    /**
     * May be null; initView and each share method test it before reading its URL.
     */
    private ShareVO shareVO;



    /**
     * The only constructor that fills mContext and shareVO, which initView, the share methods and
     * saveQrCode all read.
     */
    public ShareQcodeDialog(@NonNull SettingActivity context, ShareVO shareVO) {
        super(context);
        this.mContext = context;
        this.shareVO = shareVO;
    }

    public ShareQcodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareQcodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws once content
        // has been added. The transparent background removes the default dialog frame so only the
        // layout's own drawing shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.dialog_share_qcode);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view; initView and bindView both dereference the bound fields, so they must come after
        // it.
        ButterKnife.bind(this);
        initView();
        bindView();
    }

    private void initView() {
        if(shareVO != null){
            // GlideUtil loads the image into ivQcode; saveQrCode later takes its bitmap from this
            // same view.
            GlideUtil.display(mContext,shareVO.getUrl(),ivQcode);
        }else{
            GlideUtil.display(mContext,"https://camera.example/share_qrcode.png",ivQcode);
        }
    }

    private void bindView() {
        // Each button gets its own click stream. throttleFirst passes a click and drops any others
        // within the next two seconds: taps at 0 s, 1 s and 2.5 s start the action at 0 s and 2.5
        // s only, so a double tap cannot start two shares.
        RxView.clicks(llQQ).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        shareQQ();
                    }
                });
        RxView.clicks(llWechat).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        shareWeChat();
                    }
                });
        RxView.clicks(llMoments).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        shareWechatMoments();
                    }
                });
        RxView.clicks(llDownload).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        saveQrCode();
                    }
                });
    }

    /**
     * Builds an image-type share request. The ShareVO URL is used only when it is non-null and
     * non-empty, otherwise the same fixed URL that initView falls back to.
     */
    public void shareQQ() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        if(shareVO != null && shareVO.getUrl() != null && !shareVO.getUrl().equals("")){
            shareParams.setImageUrl(shareVO.getUrl());
        }else{
            shareParams.setImageUrl("https://camera.example/share_qrcode.png");
        }
        // The listener set here has empty bodies for all three outcomes, so completion, error and
        // cancel from QQ produce no feedback in this dialog.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 执行图片分享
        qq.share(shareParams);
    }

    /**
     * Same steps as shareQQ, with the same URL choice; only the platform fetched from ShareSDK
     * differs, here WeChat friends.
     */
    public void shareWeChat() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        if(shareVO != null && shareVO.getUrl() != null && !shareVO.getUrl().equals("")){
            shareParams.setImageUrl(shareVO.getUrl());
        }else{
            shareParams.setImageUrl("https://camera.example/share_qrcode.png");
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 执行图片分享
        wechat.share(shareParams);
    }

    /**
     * Same steps as shareQQ and shareWeChat, aimed at the WeChat Moments platform.
     */
    public void shareWechatMoments() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        if(shareVO != null && shareVO.getUrl() != null && !shareVO.getUrl().equals("")){
            shareParams.setImageUrl(shareVO.getUrl());
        }else{
            shareParams.setImageUrl("https://camera.example/share_qrcode.png");
        }
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 执行图片分享
        wechatMoments.share(shareParams);
    }

    /**
     * Saves exactly what the dialog shows by reusing the bitmap already decoded into ivQcode, then
     * shows the success toast through the SettingActivity held in mContext.
     */
    private void saveQrCode() {
        // Nothing is saved while the image has not loaded.
        if (!(ivQcode.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) ivQcode.getDrawable()).getBitmap();
        BitmapUtil.saveBitmap3File(mContext, bitmap);
        mContext.toast("保存成功");
    }
}
