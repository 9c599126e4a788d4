/*
 * Drags a target view inside its parent by setting its translation, keeping it within the margins
 * between the target's laid-out edges and the parent's edges. The four margins are measured in
 * runnables posted to the target view, so they are read after layout. Every move goes through the
 * two clamping methods. The vertical offset is kept in distanceYTemp so restorePosition can
 * reapply it, and single taps are forwarded to the listener given at construction.
 */
package com.dalderen.watermarkcamera.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;

// 自定义布局手势操作类
public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    private float distanceXTemp;
    private float distanceYTemp;

    private View targetView;             // 目标View
    private ViewGroup viewGroup;         // 父容器

    private OnSingleTapConfirmedListener onSingleTapListener;    // 单击监听

    private float maxTranslationLeft;    // 可以偏移的范围，左边
    private float maxTranslationTop;     // 可以偏移的范围，顶部
    private float maxTranslationRight;   // 可以偏移的范围，右边
    private float maxTranslationBottom;  // 可以偏移的范围，底部
    private int targetViewBottom;

    public ScrollGestureListener(View targetView, ViewGroup viewGroup, OnSingleTapConfirmedListener onSingleTapListener) {
        distanceXTemp = 0;
        distanceYTemp = 0;

        maxTranslationLeft = 0;
        maxTranslationTop = 0;
        maxTranslationRight = 0;
        maxTranslationBottom = 0;
        targetViewBottom = 0;
        this.targetView = targetView;
        this.viewGroup = viewGroup;
        this.onSingleTapListener = onSingleTapListener;

        setCalculate();
    }

    public void setCalculate() {
        // Posted so the view's edges and the parent's size are read after layout. Until it runs
        // every margin is 0, and clamping turns any non-zero offset into 0.
        targetView.post(() -> {
            // 计算可以触摸滑动的范围
            maxTranslationLeft = targetView.getLeft();    // 距父容器左边的距离
            maxTranslationTop = targetView.getTop();      // 距父容器顶部的距离
            maxTranslationRight = viewGroup.getWidth() - targetView.getRight();      // 距父容器右边的距离
            maxTranslationBottom = viewGroup.getHeight() - targetView.getBottom();
        });
    }

    public void setCalculateAndReset() {
        // The reset runs in the same runnable so it uses the freshly measured margins.
        targetView.post(() -> {
            // 计算可以触摸滑动的范围
            maxTranslationLeft = targetView.getLeft();    // 距父容器左边的距离
            maxTranslationTop = targetView.getTop();      // 距父容器顶部的距离
            maxTranslationRight = viewGroup.getWidth() - targetView.getRight();      // 距父容器右边的距离
            maxTranslationBottom = viewGroup.getHeight() - targetView.getBottom();
            // 复位
            resetLocation();
        });
    }

    public void resetLocation() {
        // 移动到父容器左下角
        targetView.setTranslationX(-maxTranslationLeft);
        // The negative left margin and the positive bottom margin together put the view at the
        // parent's bottom-left corner. Y is recorded for restorePosition.
        targetView.setTranslationY(maxTranslationBottom);

        distanceYTemp = targetView.getTranslationY();
    }

    public void setViewBottom(int bottom) {
        // A positive bottom lifts the view that many pixels above its laid-out position, limited
        // by the top margin.
        distanceYTemp = -bottom;
        targetView.setTranslationX(-maxTranslationLeft);
        translationYOnScrollEvent(distanceYTemp);
    }

    public void setDistanceYTemp(int top) {
        distanceYTemp = -top;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the down event, so the detector goes on to report this gesture's
        // scroll and tap.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 计算当前移动距离
        distanceXTemp = targetView.getTranslationX() + e2.getX() - e1.getX();
        // Adds the pointer's offset from the gesture's down event to the current translation, then
        // clamps each axis.
        distanceYTemp = targetView.getTranslationY() + e2.getY() - e1.getY();

        // 在范围内移动目标View
        translationXOnScrollEvent(distanceXTemp);
        translationYOnScrollEvent(distanceYTemp);
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    public void translationXOnScrollEvent(float distanceX) {
        // Offsets strictly inside the margins are applied as they are, and those beyond are
        // clamped to the edge. With left 40 and right 200, -60 becomes -40, 150 stays 150 and 250
        // becomes 200.
        if (distanceX < 0 && Math.abs(distanceX) < maxTranslationLeft || distanceX > 0 && distanceX < maxTranslationRight) {
            targetView.setTranslationX(distanceX);
        } else {
            if (distanceX < 0 && Math.abs(distanceX) > maxTranslationLeft) {
                targetView.setTranslationX(-maxTranslationLeft);
            }
            if (distanceX > 0 && distanceX > maxTranslationRight) {
                targetView.setTranslationX(maxTranslationRight);
            }
        }
    }


    public void translationYOnScrollEvent(float distanceY) {
        // Here a zero offset is also applied, returning the view to its laid-out vertical
        // position.
        if (distanceY < 0 && Math.abs(distanceY) < maxTranslationTop || distanceY > 0 && distanceY < maxTranslationBottom
                || distanceY == 0) {
            targetView.setTranslationY(distanceY);
        } else {
            if (distanceY < 0 && Math.abs(distanceY) > maxTranslationTop) {
                targetView.setTranslationY(-maxTranslationTop);
            }
            if (distanceY > 0 && distanceY > maxTranslationBottom) {
                targetView.setTranslationY(maxTranslationBottom);
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The listener is called without a null check, so the one passed to the constructor must
        // not be null.
        onSingleTapListener.onSingleTap();
        return super.onSingleTapConfirmed(e);
    }

    public void showTimeAddressAbove() {
        targetView.post(() -> {
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);

            // This is the gap between the view's bottom and the screen's bottom. With a screen
            // 2000 high, view top 1500 and height 300, it is 200, under half the screen (1000), so
            // the view moves up by 800, bounded by the top margin.
            int marginBottom = ScreenUtils.getScreenHeight() - location[1] - targetView.getHeight();

            if (marginBottom < ScreenUtils.getScreenHeight() / 2) {
                translationYOnScrollEvent(targetView.getTranslationY() + marginBottom - ScreenUtils.getScreenHeight() / 2);
            }
        });
    }

    public void restorePositionForProportion(int bottom) {
        targetView.post(() -> {
            maxTranslationLeft = targetView.getLeft();    // 距父容器左边的距离
            maxTranslationTop = targetView.getTop();      // 距父容器顶部的距离
            maxTranslationRight = viewGroup.getWidth() - targetView.getRight();      // 距父容器右边的距离
            maxTranslationBottom = viewGroup.getHeight() - targetView.getBottom();
            // The margins are re-read first so setViewBottom clamps against the current layout.
            setViewBottom(bottom);
        });
    }

    public void restorePosition() {
        // 恢复纵向位置
        translationYOnScrollEvent(distanceYTemp);
    }

    public interface OnSingleTapConfirmedListener {
        void onSingleTap();
    }
}
