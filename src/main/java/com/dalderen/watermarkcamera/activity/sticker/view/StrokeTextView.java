/*
 * Draws outlined text by running the TextView's own drawing twice. onDraw first paints the text
 * with a stroke-style paint in the border colour, then restores the fill style and the saved
 * colours and paints the text again on top. The setters only store the stroke settings and redraw.
 * invalidate() is blocked during the outline pass because setTextColor would otherwise schedule
 * another frame.
 */
package com.dalderen.watermarkcamera.activity.sticker.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描边文字：开启描边时先用边框颜色画一遍文字轮廓，再在上面画文字本身
 */
public class StrokeTextView extends AppCompatTextView {

    private boolean mHasStroke = false;
    private int mStrokeWidth;
    private int mBorderColor = Color.BLACK;
    private int mBorderAlpha = 255;
    /**
     * True while onDraw swaps the text colour, so that swap schedules no new frame.
     */
    private boolean mDrawing = false;

    public StrokeTextView(Context context) {
        super(context);
    }

    public void setHasStroke(boolean hasStroke, int strokeWidth) {
        mHasStroke = hasStroke;
        mStrokeWidth = strokeWidth;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    /**
     * 0 to 255; replaces the alpha of the border colour.
     */
    public void setBorderAlpha(int alpha) {
        mBorderAlpha = alpha;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no stroke, or a width of 0 or less, only the single normal pass runs.
        if (mHasStroke && mStrokeWidth > 0) {
            mDrawing = true;
            // Saved first so that the full colour state list is put back after the outline pass,
            // not just the current colour.
            ColorStateList textColors = getTextColors();
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(mStrokeWidth);
            // Keeps the border colour's RGB and puts mBorderAlpha in the top byte; for example,
            // alpha 128 with 0xFF0000 gives 0x80FF0000. Only the low 8 bits of the alpha survive
            // the shift.
            setTextColor((mBorderAlpha << 24) | (mBorderColor & 0x00FFFFFF));
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            mDrawing = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!mDrawing) {
            super.invalidate();
        }
    }
}
