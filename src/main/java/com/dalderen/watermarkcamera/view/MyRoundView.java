/*
 * Draws a round sticker on rlImage that can be dragged by its body, resized by its pull handle and
 * removed with its close button. The constructor inflates include_round, sets a color drawable by
 * index and wires the handle and close listeners. On a press, onTouchEvent hides the frames of the
 * sibling stickers before showing its own, then moves the view with the finger.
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

public class MyRoundView extends ConstraintLayout {

    FrameLayout vBg;
    FrameLayout vRound;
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
    private int oriRight;
    private int oriBottom;

    public MyRoundView(Context context) {
        super(context);
    }

    public MyRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyRoundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * screenWidth and screenHeight are read once here, so both are 0 if rlImage has not been laid
     * out yet. Color indexes 0 to 6 choose a drawable; any other value keeps the layout's own
     * background.
     */
    public MyRoundView(Context context, AttributeSet attrs, RelativeLayout rlImage, int color) {
        super(context, attrs);
        this.rlImage = rlImage;
        screenWidth = rlImage.getWidth();
        screenHeight = rlImage.getHeight();
        LayoutInflater.from(context).inflate(R.layout.include_round, this, true);
        vBg = findViewById(R.id.v_bg);
        vRound = findViewById(R.id.v_round);
        ivClose = findViewById(R.id.iv_close);
        ivPull = findViewById(R.id.iv_pull);
        switch (color) {
            case 0: // 白
                vRound.setBackground(context.getResources().getDrawable(R.drawable.round_white));
                break;
            case 1: // 黑
                vRound.setBackground(context.getResources().getDrawable(R.drawable.round_black));
                break;
            case 2: // 红
                vRound.setBackground(context.getResources().getDrawable(R.drawable.round_red));
                break;
            case 3: // 黄
                vRound.setBackground(context.getResources().getDrawable(R.drawable.round_yellow));
                break;
            case 4: // 绿
                vRound.setBackground(context.getResources().getDrawable(R.drawable.round_green));
                break;
            case 5: // 蓝
                vRound.setBackground(context.getResources().getDrawable(R.drawable.round_blue));
                break;
            case 6: // 紫
                vRound.setBackground(context.getResources().getDrawable(R.drawable.round_purple));
                break;
        }

        // Each move adds the raw step since the previous event to vRound's current size, then
        // resets lastX and lastY so the next step starts from here. Width and height change on
        // their own, so a drag along one axis changes only that side.
        ivPull.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获取控件的宽度和高度
                    pw = vRound.getWidth();
                    ph = vRound.getHeight();
                    lastY = (int) event.getRawY();
                    lastX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int xd = (int) event.getRawX() - lastX;
                    int yd = (int) event.getRawY() - lastY;
                    pw = vRound.getWidth() + xd;//宽度
                    ph = vRound.getHeight() + yd;//高度
                    //拖动改变自定义控件的大小
                    RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) vRound.getLayoutParams();
                    if (pw >= 120)
                        pa.width = pw;
                    if (ph >= 120)
                        pa.height = ph;
                    vRound.setLayoutParams(pa);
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
                rlImage.removeView(MyRoundView.this);
            }
        });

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

                // Each ACTION_MOVE offsets from these saved values, not from the previous move, so
                // small errors do not build up across events.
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
