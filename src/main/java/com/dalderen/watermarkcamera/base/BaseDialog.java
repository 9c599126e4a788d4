package com.dalderen.watermarkcamera.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Base of the app's dialogs: keeps the context, the view the subclass inflates (the subclass
 * calls setContentView itself) and the screen width that the bottom dialogs stretch to.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;
    protected View mCreateView;
    protected int mScreenWidth;

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
}
