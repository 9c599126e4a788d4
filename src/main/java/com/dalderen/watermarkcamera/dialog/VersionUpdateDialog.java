/*
 * Shows a new-version prompt built from a VersionVO and drives downloading and installing the APK.
 * The update button is a two-state control keyed on its own label. The first tap hides it, shows
 * the progress bar and starts DownloadUtil. Download callbacks hop to the main thread to update
 * progress, restore the button on failure, or keep apkFile, launch the installer and relabel the
 * button so that later taps reinstall. Android 7 and later install through a FileProvider content
 * URI, earlier versions through a file URI. A non-zero force value hides the close icon and makes
 * the dialog uncancellable.
 */
package com.dalderen.watermarkcamera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.VersionVO;
import com.dalderen.watermarkcamera.utils.DownloadUtil;
import com.dalderen.watermarkcamera.utils.FileUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class VersionUpdateDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version_description)
    TextView tvVersionDescription;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.pb_update)
    ProgressBar pbUpdate;
    @BindView(R.id.ll_update)
    RelativeLayout llUpdate;

    private Context mContext;
    private VersionVO versionVO;
    private String type;

    public VersionUpdateDialog(@NonNull Context context, VersionVO versionVO, String type) {
        super(context);
        this.mContext = context;
        this.versionVO = versionVO;
        this.type = type;
    }

    public VersionUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VersionUpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.dialog_version_update);
        ButterKnife.bind(this);
        initView();
        bindView();
    }

    private void initView() {
        // versionVO must be non-null here. replace turns each literal backslash-n pair into a real
        // line break, so "a\nb" written with a backslash shows as two lines.
        tvTitle.setText("发现新版本" + versionVO.getVersion());
        String data = versionVO.getUpdate_info().replace("\\n", "\n");
        tvVersionDescription.setText(data);
        // force 0 keeps the close icon and the default cancel behaviour. Any other value, such as
        // 1, hides the icon and blocks the back key and outside taps, so updating is the only way
        // forward.
        if (versionVO.getForce() == 0) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
    }

    private void bindView() {
        RxView.clicks(ivClose).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        dismiss();
                    }
                });
        RxView.clicks(tvUpdate).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The branch is chosen by the button's current text. After a successful
                        // download the label becomes "立即安装", so any later tap goes to the install
                        // branch with the stored apkFile.
                        if (tvUpdate.getText().toString().equals("立即更新")) {
                            tvUpdate.setVisibility(View.GONE);
                            llUpdate.setVisibility(View.VISIBLE);
                            downloadApk();
                        } else {
                            // Same version split as after download: content URI from Android 7 on,
                            // file URI before it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // android7特殊处理
                                installApk7(apkFile);
                            } else {
                                installApk6(apkFile);
                            }
                        }

                    }
                });
    }

    /**
     * Assigned on the main thread only after a successful download; the install branch of the
     * update button reads it.
     */
    private File apkFile;

    private void downloadApk() {
        // The file goes into FileUtils.APK_DOWNLOAD_PATH, named by FileUtils.getFileName plus
        // ".apk". Each callback posts its view work to the main looper, so views are touched on
        // the UI thread whichever thread DownloadUtil calls from.
        DownloadUtil.get().download(versionVO.getDown_url(), FileUtils.APK_DOWNLOAD_PATH, FileUtils.getFileName() + ".apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Kept before installing so that tapping the relabelled button can
                        // relaunch the installer on the same file.
                        apkFile = file;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // android7特殊处理
                            installApk7(file);
                        } else {
                            installApk6(file);
                        }
                        tvUpdate.setText("立即安装");
                        tvUpdate.setVisibility(View.VISIBLE);
                        llUpdate.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onDownloading(long bytesWritten, long totalSize, final int progress) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        // progress goes straight to the ProgressBar, so it has to fall within the
                        // bar's range, 0 to max, where max is 100 unless set otherwise.
                        pbUpdate.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        Toast mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
                        mToast.setText("更新失败，请重试");
                        mToast.show();
                        // The update button comes back, so the download can be tried again.
                        tvUpdate.setVisibility(View.VISIBLE);
                        // Hiding the progress row and showing the button with its label unchanged
                        // sends the next tap back into downloadApk.
                        llUpdate.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    private void installApk7(File file) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the content URI. The authority string must match
        // a FileProvider declared by the app, or getUriForFile throws IllegalArgumentException.
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri contentUri = FileProvider.getUriForFile(mContext, "com.dalderen.watermarkcamera.provider", file);
        i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }


    /**
     * Chosen only below Android 7. From Android 7 on, an app targeting that level gets
     * FileUriExposedException when it passes a file URI to another app, which is why installApk7
     * exists.
     */
    private void installApk6(File file) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri contentUri = Uri.fromFile(file);
        i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }
}
