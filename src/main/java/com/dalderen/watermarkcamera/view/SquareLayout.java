/*
 * Measures as a square by passing the width spec as the height spec too, so the height always
 * follows the width.
 */
package com.dalderen.watermarkcamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形布局：高度跟随宽度
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Using widthMeasureSpec twice gives the children and the layout the same limit on both
        // sides. The height from the layout XML is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
