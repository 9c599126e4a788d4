/*
 * The constructor takes the style view, finds its tv_text and inflates the dialog layout. onCreate
 * sets that layout as content and binds the fields, and only then calls initView, bindView and
 * setLayout, which all use the bound views. On confirm the style view moves from the preview frame
 * to the activity; cancel just dismisses the dialog with the view still in the preview.
 */
package com.dalderen.watermarkcamera.activity.sticker.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.CompileActivity;
import com.dalderen.watermarkcamera.base.BaseDialog;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Previews one text style (an include_text_* view holding tv_text). What is typed shows in the
 * preview at once; confirm hands the styled view to the owning CompileActivity's picture.
 */
public class TextPreviewDialog extends BaseDialog {
    @BindView(R.id.fl_preview)
    FrameLayout flPreview;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private View mStyleView;
    private TextView mTextView;

    /**
     * view must contain a TextView with id tv_text; otherwise mTextView is null, and initView
     * fails on its first read.
     */
    public TextPreviewDialog(Context context, View view) {
        super(context);
        mStyleView = view;
        mTextView = view.findViewById(R.id.tv_text);
        // Inflated without a parent, so the root's layout params are dropped; setLayout sizes the
        // window instead.
        mCreateView = LayoutInflater.from(mContext).inflate(R.layout.dialog_text_preview, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which comes two lines later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background replaces the dialog's default one, so only the layout's
        // own drawing is seen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(mCreateView);
        ButterKnife.bind(this);
        initView();
        bindView();
        setLayout();
    }

    private void initView() {
        // addView needs mStyleView to have no parent yet. This is the same object later handed to
        // the activity, not a copy.
        flPreview.addView(mStyleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Seeds the field with the style's current text and puts the cursor at its end.
        etText.setText(mTextView.getText());
        etText.setSelection(etText.length());
    }

    private void bindView() {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is copied after each change, so the preview and the finished
                // label match what was typed.
                mTextView.setText(s.toString());
            }
        });
        RxView.clicks(tvCancel).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        dismiss();
                    }
                });
        // Confirm casts mContext to CompileActivity, so this dialog works only when opened with
        // that activity as its context.
        RxView.clicks(tvConfirm).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        // The view leaves the preview before it joins the picture: a view has one parent.
                        flPreview.removeView(mStyleView);
                        ((CompileActivity) mContext).addTextLabel(mStyleView);
                        dismiss();
                    }
                });
    }

    /**
     * Full width at the bottom, like the style dialog that opens it.
     */
    private void setLayout() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // mScreenWidth is inherited from BaseDialog; setting it on the window after setContentView
        // makes the dialog span the screen.
        attrs.width = mScreenWidth;
        attrs.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getWindow().setAttributes(attrs);
    }
}
