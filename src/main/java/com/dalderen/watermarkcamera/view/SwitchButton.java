package com.dalderen.watermarkcamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with a white knob on the
 * on (right) or off (left) side. setDefOff(true) shows it on. A tap flips it, then calls the
 * CheckBoxCall and the click listener.
 */
public class SwitchButton extends View {

    private static final int COLOR_ON = Color.parseColor("#34C759");
    private static final int COLOR_OFF = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean isOpen;
    private CheckBoxCall checkBoxCall;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Shows the switch on (true) or off (false), without calling back.
     */
    public void setDefOff(boolean open) {
        isOpen = open;
        invalidate();
    }

    public void setCheckBoxCall(CheckBoxCall checkBoxCall) {
        this.checkBoxCall = checkBoxCall;
    }

    @Override
    public boolean performClick() {
        isOpen = !isOpen;
        invalidate();
        if (checkBoxCall != null) {
            checkBoxCall.check(!isOpen);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(isOpen ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knob = radius - height / 12;
        canvas.drawCircle(isOpen ? getWidth() - radius : radius, radius, knob, paint);
    }

    /**
     * Told of a user's tap: isCheck is true when the tap turned the switch off, false when it
     * turned it on.
     */
    public interface CheckBoxCall {
        void check(boolean isCheck);
    }
}
