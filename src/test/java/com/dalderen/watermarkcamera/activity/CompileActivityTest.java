/*
 * Drives the photo editor screen under Robolectric with native graphics. setUp writes a 200 × 100
 * grey PNG into the cache directory and opens CompileActivity on its path through the same start
 * helper a caller uses. Every click goes through click(), which moves a TestScheduler, installed
 * as RxJava's computation scheduler before the screen opens, past the 2 s throttle and then drains
 * the main looper. The tests cover filter taps, label dialogs with a remembered colour, dragging,
 * rotating and closing labels, text style previews, and saving, where the written file is decoded
 * and its pixels are counted. tearDown resets the RxJava plugins so this clock does not carry over
 * into other tests.
 */
package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.sticker.dialog.TextPreviewDialog;
import com.dalderen.watermarkcamera.dialog.AddLabelDialog;
import com.dalderen.watermarkcamera.dialog.AddTextDialog;
import com.dalderen.watermarkcamera.utils.BitmapUtil;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;
import com.dalderen.watermarkcamera.view.MyArrowView;
import com.dalderen.watermarkcamera.view.MyRectView;
import com.dalderen.watermarkcamera.view.MyRoundView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompileActivityTest {

    /**
     * Mid grey fills the whole test picture. The pixel checks for loading, filtering and saving
     * compare against this value.
     */
    private static final int GREY = Color.rgb(128, 128, 128);
    /**
     * One clock per test instance. setUp hands it to RxJava, and click() moves it forward.
     */
    private final TestScheduler clock = new TestScheduler();
    private CompileActivity activity;
    /**
     * rl_image holds one child before any label is added, so the first label becomes child 1, the
     * next child 2, and so on. The tests index labels by that order.
     */
    private ViewGroup rlImage;

    @Before
    public void setUp() throws Exception {
        // the clicks' 2 s throttle runs on this clock, so one view can be clicked again
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREY);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG at quality 100 is lossless, so the exact grey survives for the pixel check at
            // load time.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The RxJava handler is set on the line above, before this call, so any throttle built
        // while the screen is created already runs on the test clock.
        activity = open(picture.getPath());
        rlImage = activity.findViewById(R.id.rl_image);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Uses a throwaway caller so that CompileActivity receives whatever extras start() puts into
     * its intent. setup() runs create, start and resume, and idle() then lets posted work such as
     * loading the picture finish.
     */
    private CompileActivity open(String path) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CompileActivity.start(caller, path);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CompileActivity compile = Robolectric.buildActivity(CompileActivity.class, intent).setup().get();
        idle();
        return compile;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // 3 s is more than the 2 s throttle window, so a second tap on the same view is not
        // swallowed.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Assumes iv_image holds a BitmapDrawable. The cast fails if the screen shows anything else.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
    }

    private void assertDrawable(int resId, Drawable drawable) {
        // Compares constant states rather than pixels. The test relies on drawables loaded from
        // one resource sharing a constant state.
        assertSame(activity.getDrawable(resId).getConstantState(), drawable.getConstantState());
    }

    @Test
    public void opensThePictureAndAppliesTheTappedFilter() {
        assertEquals(200, shown().getWidth());
        assertEquals(100, shown().getHeight());
        assertEquals(GREY, shown().getPixel(10, 10));

        RecyclerView rvFilter = activity.findViewById(R.id.rv_filter);
        // Six filters are expected in the strip. Position 3 is the one tapped below.
        assertEquals(6, rvFilter.getAdapter().getItemCount());
        Bitmap original = shown();
        rvFilter.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        // The selection marker moves to the tapped item, and the other items hide theirs (item 1
        // is checked as a sample).
        assertEquals(View.VISIBLE, rvFilter.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.view_selected).getVisibility());
        assertEquals(View.GONE, rvFilter.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_selected).getVisibility());
        // Filtering yields a new bitmap instead of changing the original in place. At (10, 10) the
        // test expects the mid grey to be unchanged by this filter.
        assertNotSame(original, shown());
        assertEquals(GREY, shown().getPixel(10, 10));

        // a path that holds no picture: said, and the editor closes
        CompileActivity broken = open(new File(activity.getCacheDir(), "none.jpg").getPath());
        // The failure toast and finish() are expected to happen during open(), which already
        // drains the looper.
        assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
    }

    /**
     * Opens the label dialog and taps a colour radio button unless colorButton is 0, in which case
     * the remembered colour stays. It then taps a shape, which must add the label and also close
     * the dialog.
     */
    private AddLabelDialog pickLabel(int colorButton, int shape) {
        click(R.id.ll_label);
        AddLabelDialog dialog = (AddLabelDialog) ShadowDialog.getLatestDialog();
        if (colorButton != 0) {
            dialog.findViewById(colorButton).performClick();
        }
        dialog.findViewById(shape).performClick();
        idle();
        assertTrue(!dialog.isShowing());
        return dialog;
    }

    @Test
    public void labelsTakeTheRememberedColourAndMoveAndClose() {
        click(R.id.ll_label);
        Dialog first = ShadowDialog.getLatestDialog();
        // With nothing stored yet, the red button starts checked. The dialog is dismissed without
        // a shape, so no label is added.
        assertTrue(((RadioButton) first.findViewById(R.id.rb_red)).isChecked());
        first.dismiss();

        pickLabel(R.id.rb_blue, R.id.sl_style_rectangle);
        MyRectView rect = (MyRectView) rlImage.getChildAt(1);
        assertDrawable(R.drawable.rectangular_blue, rect.findViewById(R.id.v_rectangle).getBackground());
        // Blue is stored as 5 under compile_label_color. The default argument 2 would come back
        // only if nothing were stored.
        assertEquals(5, SharedPreferencesUtils.getData("compile_label_color", 2));

        // the colour is remembered: no colour picked this time
        pickLabel(0, R.id.sl_style_arrows);
        // The reopened dialog shows blue checked even though no colour was tapped.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_blue)).isChecked());
        MyArrowView arrow = (MyArrowView) rlImage.getChildAt(2);
        assertDrawable(R.mipmap.arrow_blue, arrow.findViewById(R.id.v_arrow).getBackground());
        // only the newest label shows its frame
        assertEquals(View.INVISIBLE, rect.findViewById(R.id.v_bg).getVisibility());
        assertEquals(View.VISIBLE, arrow.findViewById(R.id.v_bg).getVisibility());
        // its handle dragged a quarter turn round the picture's centre turns it a quarter turn
        int[] at = new int[2];
        rlImage.getLocationOnScreen(at);
        float cx = at[0] + rlImage.getWidth() / 2f;
        float cy = at[1] + rlImage.getHeight() / 2f;
        View pull = arrow.findViewById(R.id.rl_pull);
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx + 100, cy, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, cx, cy + 100, 0));
        assertEquals(90, arrow.getRotation(), 0.5);

        pickLabel(R.id.rb_green, R.id.sl_style_circle);
        MyRoundView round = (MyRoundView) rlImage.getChildAt(3);
        assertDrawable(R.drawable.round_green, round.findViewById(R.id.v_round).getBackground());

        float x = round.getX();
        float y = round.getY();
        long now = SystemClock.uptimeMillis();
        // The finger moves from (60, 60) to (90, 80), a step of +30 in x and +20 in y, and the
        // view is expected to move by exactly that step.
        round.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 60, 0));
        round.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 90, 80, 0));
        round.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 90, 80, 0));
        assertEquals(x + 30, round.getX(), 0.01);
        assertEquals(y + 20, round.getY(), 0.01);

        // The close button removes only its own label: the image plus three labels, 4 children in
        // all, become 3.
        rect.findViewById(R.id.iv_close).performClick();
        assertEquals(3, rlImage.getChildCount());
        assertEquals(-1, rlImage.indexOfChild(rect));
    }

    @Test
    public void eachTextStyleIsPreviewedAndTheTypedTextGoesOnThePicture() {
        // Each pass adds one text view, so after the four styles rl_image holds 1 + 4 = 5
        // children.
        int[] styles = {R.id.sl_style_one, R.id.sl_style_two, R.id.sl_style_three, R.id.sl_style_four};
        for (int i = 0; i < styles.length; i++) {
            click(R.id.ll_text);
            AddTextDialog chooser = (AddTextDialog) ShadowDialog.getLatestDialog();
            chooser.findViewById(styles[i]).performClick();
            idle();
            TextPreviewDialog preview = (TextPreviewDialog) ShadowDialog.getLatestDialog();
            // Choosing a style closes the chooser and opens a preview dialog in its place.
            assertTrue(!chooser.isShowing());

            ((EditText) preview.findViewById(R.id.et_text)).setText("文字" + i);
            // The preview's TextView follows the typed text as it changes.
            TextView previewed = preview.findViewById(R.id.fl_preview).findViewById(R.id.tv_text);
            assertEquals("文字" + i, previewed.getText().toString());

            preview.findViewById(R.id.tv_confirm).performClick();
            idle();
            assertTrue(!preview.isShowing());
            View placed = rlImage.getChildAt(rlImage.getChildCount() - 1);
            // assertSame requires the very TextView from the preview to be placed on the picture,
            // not a copy of it.
            assertSame(previewed, placed.findViewById(R.id.tv_text));
        }
        assertEquals(5, rlImage.getChildCount());
    }

    @Test
    public void saveWritesTheEditedPictureWithItsLabelsAndText() {
        // Adds a label and a text directly, without the dialogs. The red pixel count below expects
        // colour code 2 to draw red lines.
        activity.addRectangleLabel(2);
        View text = LayoutInflater.from(activity).inflate(R.layout.include_text_two, null);
        activity.addTextLabel(text);
        idle();

        click(R.id.tv_save);
        String said = ShadowToast.getTextOfLatestToast();
        // The toast carries the saved file's path after the prefix. The toast text is also the
        // failure message.
        assertTrue(said, said.startsWith("已保存到 "));
        File file = new File(said.substring("已保存到 ".length()));
        assertEquals(BitmapUtil.pictureDir(), file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved file keeps the picture's own 200 × 100 pixel size, whatever size the view has
        // on screen.
        assertEquals(200, saved.getWidth());
        assertEquals(100, saved.getHeight());
        // The corner is untouched by the label and the text, so it stays grey within the JPEG
        // tolerance of near().
        assertTrue(near(GREY, saved.getPixel(2, 2)));
        int red = 0;
        int white = 0;
        int frame = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                int pixel = saved.getPixel(x, y);
                // A pixel counts as red when its red channel exceeds its green channel by more
                // than 60.
                red += Color.red(pixel) - Color.green(pixel) > 60 ? 1 : 0; // the label's thin red lines, blurred
                white += near(Color.WHITE, pixel) ? 1 : 0;
                // #E0E0E0 is counted as the colour of the controls, limited by the check below.
                frame += near(Color.parseColor("#E0E0E0"), pixel) ? 1 : 0;
            }
        }
        assertTrue("label", red > 100);
        assertTrue("text", white > 100);
        // the label's close and pull controls are not part of the picture (about 40 text edge pixels match, the controls about 150)
        assertTrue("controls", frame < 80);
    }

    /** The saved photo is a JPEG: its colours are off by a few steps. */
    private static boolean near(int color, int pixel) {
        // Sums the three channel differences and needs a total under 24. For example, (130, 127,
        // 128) against grey 128 gives 2 + 1 + 0 = 3, which counts as near.
        return Math.abs(Color.red(color) - Color.red(pixel)) + Math.abs(Color.green(color) - Color.green(pixel)) + Math.abs(Color.blue(color) - Color.blue(pixel)) < 24;
    }
}
