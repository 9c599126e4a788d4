/*
 * Image view that, once it holds a drawable, uses the width its parent offers and sets its height
 * so the view keeps the drawable's aspect ratio. With no drawable it measures like a plain image
 * view.
 */
package com.dalderen.watermarkcamera.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取显示的图片
        Drawable drawable = getDrawable();
        // For example, a 400×300 drawable in a 1080-wide spec is measured 1080 × 300 / 400 = 810
        // high. The height spec is ignored, and Math.ceil rounds any fraction up.
        if (drawable != null) {
            // 获取ImageView的宽度
            int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // 图片实际的宽度 / 图片实际的高度 = 显示的宽度 / 显示的高度
            float scaledHeight = (float) measuredWidth * drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth();
            // 设置测量的大小,根据测量的宽度,对高度进行缩放保持原图的缩放比例
            setMeasuredDimension(measuredWidth, (int) Math.ceil(scaledHeight));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
