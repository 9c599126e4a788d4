/*
 * Shows a dialog docked at the bottom of the screen where the user picks a label shape and colour
 * for the CompileActivity that opened it. A colour index is restored from SharedPreferences when
 * the dialog is created and kept in colorId as the radio group changes. Tapping one of the three
 * shape tiles passes the index to addArrowLabel, addRectangleLabel or addRoundLabel, saves it
 * back, and closes the dialog. The cancel and confirm icons only dismiss.
 */
package com.dalderen.watermarkcamera.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.CompileActivity;
import com.dalderen.watermarkcamera.base.BaseDialog;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;
import com.dalderen.watermarkcamera.view.SquareLayout;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class AddLabelDialog extends BaseDialog {
    @BindView(R.id.sl_style_arrows)
    SquareLayout slStyleArrows;
    @BindView(R.id.sl_style_rectangle)
    SquareLayout slStyleRectangle;
    @BindView(R.id.sl_style_circle)
    SquareLayout slStyleCircle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.rg_color)
    RadioGroup rgColor;

    /**
     * Cast from the constructor's Context, so the dialog must be built with a CompileActivity; any
     * other Context throws ClassCastException.
     */
    private CompileActivity activity;
    /**
     * Index into the colour radio group, 0 to 6 as assigned by the checked-change listener; 2
     * matches the stored default and rb_red.
     */
    private int colorId = 2;

    public AddLabelDialog(Context context) {
        super(context);
        activity = ((CompileActivity) context);
        // The layout is inflated here, before onCreate, with no parent; onCreate later installs it
        // as the content view.
        mCreateView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_label, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, and ButterKnife can only
        // find the views after the content view is set. initView, bindView and setLayout therefore
        // depend on this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(mCreateView);
        ButterKnife.bind(this);
        initView();
        bindView();
        setLayout();
    }

    private void initView() {
        // Restores the last saved colour index, falling back to 2; the cast assumes the stored
        // value is an Integer.
        int id = (int) SharedPreferencesUtils.getData("compile_label_color", 2);
        this.colorId = id;
        ((RadioButton) rgColor.getChildAt(id)).setChecked(true);
    }

    private void bindView() {
        // throttleFirst lets the first click through and drops further clicks on the same tile for
        // two seconds, so a double tap adds only one label.
        RxView.clicks(slStyleArrows).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        activity.addArrowLabel(colorId);
                        // Saved only after a shape is chosen, so a colour changed and then
                        // cancelled is not remembered.
                        SharedPreferencesUtils.putData("compile_label_color", colorId);
                        dismiss();
                    }
                });
        RxView.clicks(slStyleRectangle).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        activity.addRectangleLabel(colorId);
                        SharedPreferencesUtils.putData("compile_label_color", colorId);
                        dismiss();
                    }
                });
        RxView.clicks(slStyleCircle).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        activity.addRoundLabel(colorId);
                        SharedPreferencesUtils.putData("compile_label_color", colorId);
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
        RxView.clicks(ivConfirm).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        dismiss();
                    }
                });
        // Maps each button id to the index that initView later uses as a child position. An
        // unlisted id leaves colorId unchanged. For example, checking rb_yellow sets 3, which is
        // saved on the next shape tap and restores child 3 on the next open.
        rgColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_white:
                        colorId = 0;
                        break;
                    case R.id.rb_black:
                        colorId = 1;
                        break;
                    case R.id.rb_red:
                        colorId = 2;
                        break;
                    case R.id.rb_yellow:
                        colorId = 3;
                        break;
                    case R.id.rb_green:
                        colorId = 4;
                        break;
                    case R.id.rb_blue:
                        colorId = 5;
                        break;
                    case R.id.rb_purple:
                        colorId = 6;
                        break;
                }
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
