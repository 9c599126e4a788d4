/*
 * Shared base for the app's activities. onCreate locks the screen to portrait, drops the title
 * bar, inflates the subclass layout and binds its views with ButterKnife. It then registers the
 * activity with AppManager, starts the LanSong SDK if no activity has done so yet, styles the
 * status bar and calls initView followed by bindView. Subclasses supply those three hooks and can
 * call the window helpers afterwards. onDestroy removes the EventBus and AppManager registrations.
 */
package com.dalderen.watermarkcamera.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import com.lansosdk.videoeditor.LanSoEditor;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.utils.OtherUtil;
import com.dalderen.watermarkcamera.utils.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * setStatus reads this during onCreate. When it is false, the translucent status bar with dark
     * content is skipped, so a subclass must clear it before setStatus runs.
     */
    public boolean isStatus = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features can't be requested once content is set, so this call has to come before
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // Binding looks up views in the layout that setContentView just inflated, so it must come
        // after that call.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);

        // The static flag is shared by every activity. LanSoEditor.initSDK runs only in the first
        // onCreate that finds the flag false.
        if (!OtherUtil.LansongSdkInited) {
            LanSoEditor.initSDK(this, null);
            OtherUtil.LansongSdkInited = true;
        }

        // Status styling and the two hooks run last, after binding, so initView and bindView can
        // use the bound views.
        setStatus();
        initView();
        bindView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void bindView();

    /**
     * The root view is always set to fit system windows. The translucent status bar and dark
     * content are applied only when isStatus is true. If setStatusBarDarkTheme returns false, a
     * white status bar is set instead.
     */
    public void setStatus() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        if (isStatus) {
            StatusBarUtil.setTranslucentStatus(this);
            if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                StatusBarUtil.setStatusBarColor(this, R.color.white);
            }
        }
    }

    /**
     * Works like setStatus but ignores isStatus and falls back to black instead of white.
     */
    public void setStatusBlack() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, R.color.black);
        }
    }

    /**
     * Does nothing below API 21. Otherwise the listener lets the decor view compute its default
     * insets, then zeroes only the top system-window inset. Left, right and bottom are kept, so
     * content reaches the top edge while the side and bottom insets still apply.
     */
    public void setLayoutStatus() {
        //布局内容扩展到状态栏，并且覆盖状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Forces the insets to be dispatched again, so the new listener takes effect without
            // waiting for the next layout pass.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    /**
     * 状态栏取消深色主题，失败时设置白色背景
     */
    public void setStatusFont() {
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
    }

    /**
     * 设置该界面是否全屏显示，true为全屏显示，false为非全屏显示
     *
     * @param mFullScreen
     */
    public void setFullScreen(boolean mFullScreen) {
        // The true branch sets FLAG_FULLSCREEN through the layout attributes and adds
        // FLAG_LAYOUT_IN_SCREEN. The false branch clears both, so repeated calls can switch the
        // mode back and forth.
        if (mFullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
    }

    public void toast(String msg) {
        final Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    /**
     * 显示没有网络的吐司
     */
    public void toastNoNetwork() {
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setText("当前网络不可用，请检查网络情况");
        toast.show();
    }

    /**
     * Subclasses that receive events call this themselves. onDestroy unregisters whether or not it
     * was called.
     */
    protected void registerEventBus() {
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the normal and the sticky registrations are removed, and then killActivity removes
        // the activity from AppManager.
        EventBusUtil.unRegister(this);
        EventBusUtil.unRegisterSticky(this);
        AppManager.getInstance().killActivity(this);
    }
}
