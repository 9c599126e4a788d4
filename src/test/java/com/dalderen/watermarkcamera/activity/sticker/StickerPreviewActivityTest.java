/*
 * Drives the text-sticker preview screen through its own start() intent. The test checks the
 * default preview text, types new text and taps complete. It then checks four results of complete:
 * the sticker posted on the event bus, the saved file, the text history kept by UserOperateUtil,
 * and the activity finishing. The main looper is idled after each step because the preview updates
 * and the post arrive through queued main-thread work.
 */
package com.dalderen.watermarkcamera.activity.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.sticker.bean.OnlineMarksEntity;
import com.dalderen.watermarkcamera.activity.sticker.view.StrokeTextView;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.utils.UserOperateUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerPreviewActivityTest {

    public static class Receiver {
        OnlineMarksEntity received;

        @Subscribe
        public void onSticker(OnlineMarksEntity entity) {
            received = entity;
        }
    }

    /**
     * Depth-first search of the view tree that returns the first StrokeTextView found, or null
     * when there is none. The test therefore does not depend on how deep the text sits inside the
     * preview's rows.
     */
    private static StrokeTextView findText(View view) {
        if (view instanceof StrokeTextView) {
            return (StrokeTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StrokeTextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void typingChangesThePreviewAndCompleteSavesRecordsAndPostsTheSticker() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StickerPreviewActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        StickerPreviewActivity activity = Robolectric.buildActivity(StickerPreviewActivity.class, intent).setup().get();
        // Idling lets the preview list bind its rows before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View preview = activity.findViewById(R.id.mStickerPreviewRv);
        assertEquals("第一步 抢优惠券", findText(preview).getText().toString());

        ((EditText) activity.findViewById(R.id.et_contact)).setText("新年快乐");
        // The preview picks up the edit through queued main-thread work, so the looper is run
        // before the text is read again.
        shadowOf(Looper.getMainLooper()).idle();
        StrokeTextView text = findText(preview);
        assertEquals("新年快乐", text.getText().toString());
        // Alpha above zero means the typed text is actually visible, not just set.
        assertTrue(text.getAlpha() > 0);

        Receiver receiver = new Receiver();
        EventBusUtil.register(receiver);
        // try/finally removes the receiver even if the click throws, so a leftover subscriber
        // cannot catch posts meant for later tests.
        try {
            activity.findViewById(R.id.btn_complete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBusUtil.unRegister(receiver);
        }
        OnlineMarksEntity posted = receiver.received;
        // The posted sticker carries id 16 and names a non-empty image file that complete wrote.
        assertEquals(16, posted.id);
        assertTrue(new File(posted.stickerFilePath).length() > 0);
        // Exactly one history entry, with the same file and the typed text in its first config
        // item, shows that complete stores both the picture and its source text.
        List<OnlineMarksEntity> history = UserOperateUtil.getTextHistory();
        assertEquals(1, history.size());
        assertEquals(posted.stickerFilePath, history.get(0).stickerFilePath);
        assertEquals("新年快乐", history.get(0).config_json.data.get(0).content);
        assertTrue(activity.isFinishing());
    }
}
