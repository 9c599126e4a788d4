/*
 * Checks under Robolectric that a justified JustifyTextView, laid out 300 pixels wide, draws its
 * text one character at a time. The first character must sit at the left edge and the suffix flush
 * at the right edge. The suffix, which is already part of the text, must be drawn only once.
 */
package com.dalderen.watermarkcamera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JustifyTextViewTest {

    @Test
    public void spreadsTheLabelOverItsWidthAndDrawsTheSuffixInTheTextOnceAtTheEnd() {
        JustifyTextView view = new JustifyTextView(RuntimeEnvironment.getApplication());
        // as the main screen fills a justified row label: the suffix is already in the text
        view.setText("地点：");
        view.setSuffix("：");
        view.setJustify(true);
        // The width is fixed at 300 so the expected positions follow from it, while the height is
        // left to the view and reused by layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 300, view.getMeasuredHeight());

        final List<String> words = new ArrayList<>();
        final List<Float> xs = new ArrayList<>();
        // Records the text and x of every drawText(String, float, float, Paint) call; other
        // drawText overloads would go unrecorded.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                words.add(text);
                xs.add(x);
            }
        });
        assertEquals("[地, 点, ：]", words.toString());
        float suffixWidth = view.getPaint().measureText("：");
        assertEquals(0f, xs.get(0), 0.01f);
        assertEquals(300f - suffixWidth, xs.get(2), 0.01f);
        // the label's second word is pushed right, close up to the suffix
        assertEquals(300f - suffixWidth - view.getPaint().measureText("点"), xs.get(1), 0.01f);
        // The 1-pixel margin proves a real gap opened after the first character, rather than the
        // text staying packed at the left.
        assertTrue(xs.get(1) > view.getPaint().measureText("地") + 1);
    }
}
