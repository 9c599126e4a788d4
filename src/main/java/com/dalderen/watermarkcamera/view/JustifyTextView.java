/*
 * Draws a single-line label with its characters spread evenly across the view's width, and the
 * suffix pinned to the right edge. The view falls back to normal TextView drawing when
 * justification is off, the text is empty, or it has a line break.
 */
package com.dalderen.watermarkcamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的标签：单行文字的各个字均匀铺满控件宽度，后缀（如 "："）靠右。
 * 后缀已包含在 setText 的文字末尾，这里不再追加，只把它从铺开的部分里分出来。
 */
public class JustifyTextView extends AppCompatTextView {

    /**
     * The empty default makes endsWith true, so without a suffix the whole text is the label.
     */
    private String mSuffix = "";
    /**
     * Off by default, so the view draws like a normal TextView until setJustify(true) is called.
     */
    private boolean isJustify;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSuffix(String suffix) {
        mSuffix = suffix == null ? "" : suffix;
        invalidate();
    }

    public void setJustify(boolean justify) {
        isJustify = justify;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        // 多行或不对齐时按普通 TextView 绘制
        if (!isJustify || text.length() == 0 || text.contains("\n")) {
            super.onDraw(canvas);
            return;
        }
        // The suffix is split off only when the text really ends with it. Otherwise every
        // character is spread.
        String suffix = text.endsWith(mSuffix) ? mSuffix : "";
        String label = text.substring(0, text.length() - suffix.length());

        TextPaint paint = getPaint();
        // Drawing by hand skips TextView's own colour setup, so the current state's text colour is
        // applied here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float baseline = getBaseline();
        float suffixWidth = paint.measureText(suffix);
        float labelWidth = paint.measureText(label);
        // 字与字之间平分剩余宽度，只有一个字或放不下时不留间隔
        float gap = 0;
        if (label.length() > 1) {
            // Example: 100 px of content, label 姓名 at 28 px, suffix 14 px. The single gap between
            // the two characters is 100 - 14 - 28 = 58. A negative result becomes 0.
            gap = Math.max(0, (right - left - suffixWidth - labelWidth) / (label.length() - 1));
        }
        float x = left;
        for (int i = 0; i < label.length(); i++) {
            String word = label.substring(i, i + 1);
            canvas.drawText(word, x, baseline, paint);
            x += paint.measureText(word) + gap;
        }
        // The suffix sits at the right edge, but never further left than the end of the unspaced
        // label.
        canvas.drawText(suffix, Math.max(right - suffixWidth, left + labelWidth), baseline, paint);
    }
}
