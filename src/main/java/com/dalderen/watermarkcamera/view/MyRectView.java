/*
 * Draws a rectangle sticker on rlImage that can be dragged by its body, resized in width and
 * height by its pull handle, and removed with its close button. The constructor inflates the
 * layout, sets a color drawable by index and wires the handle and close listeners. On a press,
 * onTouchEvent hides the frames of the sibling stickers before showing its own, then moves the
 * view with the finger. No rotation is kept, so raw screen deltas map straight onto width and
 * height.
 */
package com.dalderen.watermarkcamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalderen.watermarkcamera.R;

public class MyRectView extends ConstraintLayout {

    FrameLayout vBg;
    FrameLayout vRectangle;
    ImageView ivClose;
    ImageView ivPull;

    protected int lastX;
    protected int lastY;
    protected int screenWidth;
    protected int screenHeight;
    private int pw, ph;


    private float mOriginalX, mOriginalY;
    private float mOriginalRawX, mOriginalRawY;

    private RelativeLayout rlImage;
    private int offset = 0; //边框重叠距离（绑定屏幕的时候）
    private int oriLeft;
    private int oriTop;
    private int oriRight;
    private int oriBottom;

    public MyRectView(Context context) {
        super(context);
    }

    public MyRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyRectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * screenWidth and screenHeight are read once here, so both are 0 if rlImage has not been laid
     * out yet. Color indexes 0 to 6 choose a drawable; any other value keeps the layout's own
     * background.
     */
    public MyRectView(Context context, AttributeSet attrs, RelativeLayout rlImage, int color) {
        super(context, attrs);
        this.rlImage = rlImage;
        screenWidth = rlImage.getWidth();
        screenHeight = rlImage.getHeight();
        LayoutInflater.from(context).inflate(R.layout.include_rectangular, this, true);
        vBg = findViewById(R.id.v_bg);
        vRectangle = findViewById(R.id.v_rectangle);
        ivClose = findViewById(R.id.iv_close);
        ivPull = findViewById(R.id.iv_pull);
        switch (color) {
            case 0: // 白
                vRectangle.setBackground(context.getResources().getDrawable(R.drawable.rectangular_white));
                break;
            case 1: // 黑
                vRectangle.setBackground(context.getResources().getDrawable(R.drawable.rectangular_black));
                break;
            case 2: // 红
                vRectangle.setBackground(context.getResources().getDrawable(R.drawable.rectangular_red));
                break;
            case 3: // 黄
                vRectangle.setBackground(context.getResources().getDrawable(R.drawable.rectangular_yellow));
                break;
            case 4: // 绿
                vRectangle.setBackground(context.getResources().getDrawable(R.drawable.rectangular_green));
                break;
            case 5: // 蓝
                vRectangle.setBackground(context.getResources().getDrawable(R.drawable.rectangular_blue));
                break;
            case 6: // 紫
                vRectangle.setBackground(context.getResources().getDrawable(R.drawable.rectangular_purple));
                break;
        }

        // Each move adds the raw step since the previous event to vRectangle's current size, then
        // resets lastX and lastY so the next step starts from here and no distance is counted
        // twice.
        ivPull.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pw = vRectangle.getWidth();
                    ph = vRectangle.getHeight();
                    lastY = (int) event.getRawY();
                    lastX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int xd = (int) event.getRawX() - lastX;
                    int yd = (int) event.getRawY() - lastY;
                    pw = vRectangle.getWidth() + xd;//宽度
                    ph = vRectangle.getHeight() + yd;//高度
                    //拖动改变自定义控件的大小
                    RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) vRectangle.getLayoutParams();
                    if (pw >= 120)
                        pa.width = pw;
                    if (ph >= 120)
                        pa.height = ph;
                    vRectangle.setLayoutParams(pa);
                    lastY = (int) event.getRawY();
                    lastX = (int) event.getRawX();
                    break;
            }
            // Consuming the handle's events keeps this view's onTouchEvent from dragging it during
            // a resize.
            return true;
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rlImage.removeView(MyRectView.this);
            }
        });

    }

    /**
     * Adds mRight, caps the edge at screenWidth + offset, then raises it to at least 200 px plus
     * two offsets past oriLeft; the minimum runs last, so it wins. Example with offset 0, oriLeft
     * 0, screenWidth 1080: 150 plus 20 gives 170, which is raised to 200.
     */
    private void right(int mRight) { //右
        oriRight += mRight;
        if (oriRight > screenWidth + offset)
            oriRight = screenWidth + offset;
        if (oriRight - oriLeft - offset * 2 < 200)
            oriRight = oriLeft + offset * 2 + 200;
    }

    /**
     * Same clamping as right, on the vertical axis with screenHeight and oriTop.
     */
    private void bottom(int mBottom) { //下
        oriBottom += mBottom;
        if (oriBottom > screenHeight + offset)
            oriBottom = screenHeight + offset;
        if (oriBottom - oriTop - offset * 2 < 200)
            oriBottom = oriTop + 200 + offset * 2;
    }

    /**
     * Length of the vector (x, y); (3, 4) gives 5.
     */
    private float spacing(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Runs only when this frame is hidden. It hides every sibling sticker's frame,
                // then shows this one, so one sticker at a time shows its handles.
                if (vBg.getVisibility() == INVISIBLE) {
                    for (int i = 0; i < rlImage.getChildCount(); i++) { //所有的View都隐藏边框
                        View view = rlImage.getChildAt(i);
                        if (view instanceof MyRectView) {
                            ((MyRectView) view).hide();
                        } else if (view instanceof MyRoundView) {
                            ((MyRoundView) view).hide();
                        } else if (view instanceof MyArrowView) {
                            ((MyArrowView) view).hide();
                        }
                    }
                    vBg.setVisibility(VISIBLE); //显示删除框
                    ivClose.setVisibility(VISIBLE);
                    ivPull.setVisibility(VISIBLE);
                }

                mOriginalX = getX();
                mOriginalY = getY();
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                setX(mOriginalX + event.getRawX() - mOriginalRawX);
                setY(mOriginalY + event.getRawY() - mOriginalRawY);
                break;

        }
        return true;
    }

    /**
     * Called from each sticker's ACTION_DOWN; a frame that is already hidden is left alone.
     */
    public void hide() { //隐藏边框
        if (vBg.getVisibility() == VISIBLE) {
            vBg.setVisibility(INVISIBLE);
            ivClose.setVisibility(INVISIBLE);
            ivPull.setVisibility(INVISIBLE);
        }
    }
}
