/*
 * Draws an arrow sticker on rlImage that can be dragged by its body, stretched and rotated by its
 * pull handle, and removed with its close button. The constructor inflates the layout, picks an
 * arrow bitmap by color index and wires the handle and close listeners. onTouchEvent moves the
 * view and shows its frame after hiding the frames of its MyRectView, MyRoundView and MyArrowView
 * siblings. onMeasure and ACTION_UP both write mCenterPoint, which the handle listener rotates
 * around, and rotation adds up in mDegree across drags.
 */
package com.dalderen.watermarkcamera.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalderen.watermarkcamera.R;

// 旋转中心点不是View中心点，而是输入的
public class MyArrowView extends ConstraintLayout {

    FrameLayout vBg;
    ImageView vArrow;
    ImageView ivClose;
    ImageView ivPull;
    RelativeLayout rlPull;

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

    /**
     * Previous and current handle touch points in rlImage coordinates; each ACTION_MOVE measures
     * the angle between them, then copies the current point into the previous one.
     */
    private PointF mPreMovePointF = new PointF();
    private PointF mCurMovePointF = new PointF();
    private PointF mCenterPoint = new PointF(); // 容器中心坐标
    /**
     * Sum of every signed angle step since construction, in degrees; it is never wrapped, so it
     * can pass 360 or -360.
     */
    private float mDegree = 0; // 旋转角度

    public MyArrowView(Context context) {
        super(context);
    }

    public MyArrowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * screenWidth and screenHeight are read once here, so both are 0 if rlImage has not been laid
     * out yet. Color indexes 0 to 6 pick an arrow bitmap; any other value leaves the background
     * that the layout gives vArrow.
     */
    public MyArrowView(Context context, AttributeSet attrs, RelativeLayout rlImage, int color) {
        super(context, attrs);
        this.rlImage = rlImage;
        screenWidth = rlImage.getWidth();
        screenHeight = rlImage.getHeight();
        LayoutInflater.from(context).inflate(R.layout.include_arrow, this, true);
        vBg = findViewById(R.id.v_bg);
        vArrow = findViewById(R.id.v_arrow);
        ivClose = findViewById(R.id.iv_close);
        ivPull = findViewById(R.id.iv_pull);
        rlPull = findViewById(R.id.rl_pull);
        switch (color) {
            case 0: // 白
                vArrow.setBackgroundResource(R.mipmap.arrow_white);
                break;
            case 1: // 黑
                vArrow.setBackgroundResource(R.mipmap.arrow_black);
                break;
            case 2: // 红
                vArrow.setBackgroundResource(R.mipmap.arrow_red);
                break;
            case 3: // 黄
                vArrow.setBackgroundResource(R.mipmap.arrow_yellow);
                break;
            case 4: // 绿
                vArrow.setBackgroundResource(R.mipmap.arrow_green);
                break;
            case 5: // 蓝
                vArrow.setBackgroundResource(R.mipmap.arrow_blue);
                break;
            case 6: // 紫
                vArrow.setBackgroundResource(R.mipmap.arrow_purple);
                break;
        }

        // Dragging the pull handle both stretches the arrow and rotates the whole view around
        // mCenterPoint. Raw screen coordinates are used because event x/y are relative to this
        // view, which turns under the finger. The angle takes them relative to rlImage, as
        // mCenterPoint is.
        rlPull.setOnTouchListener((v, event) -> {
            int[] origin = new int[2];
            rlImage.getLocationOnScreen(origin);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获取触摸点坐标
                    mPreMovePointF.set(event.getRawX() - origin[0], event.getRawY() - origin[1]);
                    //获取控件的宽度和高度
                    pw = vArrow.getWidth();
                    ph = vArrow.getHeight();
                    lastY = (int) event.getRawY();
                    lastX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurMovePointF.set(event.getRawX() - origin[0], event.getRawY() - origin[1]);
                    int xd = (int) event.getRawX() - lastX;
                    int yd = (int) event.getRawY() - lastY;
                    // lastX is refreshed after every move, so xd is the step since the last event,
                    // not since the press; it is the raw screen step even when the view is
                    // rotated.
                    pw = vArrow.getWidth() + xd;//宽度
                    ph = vArrow.getHeight() + yd;//高度
                    //拖动改变自定义控件的大小
                    RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) vArrow.getLayoutParams();
                    if (pw >= 120) {
                        pa.width = pw;
                    }
                    vArrow.setLayoutParams(pa);

                    // Law of cosines on the triangle center, pre, cur, where a and c are radii and
                    // b is the step. Example: center (0,0), pre (100,0), cur (100,100) gives
                    // a=100, b=100, c≈141.4, cos≈0.707, so 45 degrees.
                    double a = distance4PointF(mCenterPoint, mPreMovePointF);
                    double b = distance4PointF(mPreMovePointF, mCurMovePointF);
                    double c = distance4PointF(mCenterPoint, mCurMovePointF);
                    double cosb = (a * a + c * c - b * b) / (2 * a * c);
                    // Rounding can push the ratio slightly above 1, where Math.acos returns NaN;
                    // clamping turns that into 0 degrees.
                    if (cosb >= 1) {
                        cosb = 1f;
                    }
                    double radian = Math.acos(cosb);
                    float newDegree = (float) radianToDegree(radian);

                    // center -> pre
                    PointF centerToPreVector = new PointF(mPreMovePointF.x - mCenterPoint.x, mPreMovePointF.y - mCenterPoint.y);
                    // center -> cur
                    PointF centerToCurVector = new PointF(mCurMovePointF.x - mCenterPoint.x, mCurMovePointF.y - mCenterPoint.y);
                    // 向量叉乘结果, 用于判断旋转方向
                    float result = centerToPreVector.x * centerToCurVector.y - centerToPreVector.y * centerToCurVector.x;
                    // acos only yields 0 to 180, so the cross product gives the sign. With y
                    // pointing down, center (0,0), pre (10,0), cur (10,1) gives 10, a positive
                    // angle, which setRotation shows as clockwise.
                    if (result < 0) {
                        newDegree = -newDegree;
                    }
                    mDegree = mDegree + newDegree;

                    // Inside the lambda, this is the MyArrowView, so the whole view turns, handles
                    // included. Java's % keeps the sign, so -370 becomes -10.
                    this.setRotation(mDegree % 360);

                    lastY = (int) event.getRawY();
                    lastX = (int) event.getRawX();
                    mPreMovePointF.set(mCurMovePointF);
                    break;
            }
            // Consuming the handle's events keeps this view's onTouchEvent from dragging it during
            // a resize.
            return true;
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rlImage.removeView(MyArrowView.this);
            }
        });

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            int parentW = parent.getWidth();
            int parentH = parent.getHeight();
            mCenterPoint.set(parentW / 2, parentH / 2);
        }
    }

    /**
     * 两点之间的距离
     */
    private float distance4PointF(PointF pf1, PointF pf2) {
        float disX = pf2.x - pf1.x;
        float disY = pf2.y - pf1.y;
        return (float) Math.sqrt(disX * disX + disY * disY);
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

            case MotionEvent.ACTION_UP:
                // mCenterPoint takes the same x and y that the last ACTION_MOVE passed to setX and
                // setY.
                mCenterPoint.set(mOriginalX + event.getRawX() - mOriginalRawX, mOriginalY + event.getRawY() - mOriginalRawY);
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

    /**
     * 弧度转角度
     */
    public static double radianToDegree(double radian) {
        // Example: Math.PI / 4 gives 45.
        return radian * 180 / Math.PI;
    }
}
