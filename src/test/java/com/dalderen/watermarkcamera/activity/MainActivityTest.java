/*
 * Exercises the camera main screen end to end under Robolectric with native graphics and a fixed
 * 360 × 640 dp xhdpi screen, with network calls answered by TestServer. Each test opens
 * MainActivity through its start helper and keeps the controller, so restart() and tearDown can
 * take the screen through pause, stop and destroy. The camera's view is a frame file named in a
 * CameraView system property. Shots are saved into BitmapUtil.pictureDir() and read back sorted by
 * name, and shoot() waits with TestServer.idleUntil until a given condition holds. Settings are
 * written with SharedPreferencesUtils before open(), and templates are loaded from LitePal and
 * posted on the event bus.
 */
package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalderen.watermarkcamera.dialog.LocationPoiDialog;
import com.dalderen.watermarkcamera.dialog.MainFilterDialog;
import com.dalderen.watermarkcamera.dialog.MainWatermarkDialog;
import com.dalderen.watermarkcamera.dialog.VersionUpdateDialog;
import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.sticker.StickerPreviewActivity;
import com.dalderen.watermarkcamera.activity.sticker.bean.OnlineMarksEntity;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;
import com.dalderen.watermarkcamera.utils.BitmapUtil;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.utils.Gallery;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;
import com.dalderen.watermarkcamera.utils.TestServer;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The clicks' 2 s throttle runs on this clock; each click moves it on 3 s. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Installed before any screen opens, so the throttles built during setup use the test
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SharedPreferencesUtils.putData("camera_pic_resolution", 640); // 480 x 640 photos
    }

    @After
    public void tearDown() {
        // Assumes open() ran in every test; the controller is otherwise null.
        controller.pause().stop().destroy(); // off the event bus, which outlives the test
        TestServer.stop();
        // Clearing the property keeps later tests from seeing this test's frame file.
        System.clearProperty(CameraView.FRAME_PROPERTY);
    }

    /**
     * Holds only the latest screen; open() replaces it, and restart() and tearDown act on it.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(caller);
        // Keeps the controller rather than just the activity so that lifecycle steps and
        // recreate() can be driven later.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private MainActivity restart() {
        // The old screen is destroyed first so it leaves the event bus before the new one
        // registers.
        controller.pause().stop().destroy();
        return open();
    }

    private View popup(int id) {
        // Looks the id up inside the latest popup window the app showed, which is the one the
        // previous click opened.
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private void click(View view) {
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File[] photos() {
        File[] files = BitmapUtil.pictureDir().listFiles();
        // listFiles returns null when the directory does not exist yet, which here means no
        // photos.
        files = files == null ? new File[0] : files;
        // Name order is the order the tests rely on: the plain copy sorts before the marked copy,
        // and the stitched picture sorts after its shots.
        Arrays.sort(files);
        return files;
    }

    /** The shutter (or another view that takes photos), then the save on the app's worker threads. */
    private void shoot(View shutter, BooleanSupplier done) throws Exception {
        // Clicks go through click(), so the shutter is never throttled. idleUntil then runs the
        // saving work until done holds.
        click(shutter);
        TestServer.idleUntil(done);
    }

    private BooleanSupplier albumShowsANewPhoto(MainActivity activity, int photos) {
        ImageView album = activity.findViewById(R.id.iv_photo_album);
        // The thumbnail is captured before the shot, so the check passes only once a different
        // drawable replaces it and the file count matches.
        Drawable before = album.getDrawable();
        return () -> photos().length == photos && album.getDrawable() != before;
    }

    /** What the camera sees: red on the left, blue on the right. */
    private static void cameraSeesRedLeftBlueRight() throws Exception {
        // 40 × 40 with the left 20 columns red and the rest blue. Scaled to a 480 × 640 photo, x
        // below 240 is red and the rest is blue unless the photo is mirrored, so (20, 320) reads
        // red unflipped and blue flipped.
        Bitmap frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 20, 40);
        canvas.drawColor(Color.RED);
        File file = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // CameraView reads this property as the frame it sees.
        System.setProperty(CameraView.FRAME_PROPERTY, file.getPath());
    }

    private static TimeAndAddressTemplateEntity stored(int classifyId, int templateId) {
        // Looks up the row id for the pair, then reloads the row eagerly so configLists is filled.
        // get(0) throws if no such template is stored.
        long id = LitePal.where("classifyId = ? and templateId = ?", String.valueOf(classifyId), String.valueOf(templateId))
                .find(TimeAndAddressTemplateEntity.class).get(0).getId();
        return LitePal.find(TimeAndAddressTemplateEntity.class, id, true);
    }

    private static boolean near(int color, int expected) {
        // Each channel must be within 40 on its own, which is looser than a JPEG colour shift.
        return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    @Test
    public void theShutterSavesTheTemplateStickerAndLogoOnAMirroredPhotoBesideAPlainCopyAfterTheTimer() throws Exception {
        cameraSeesRedLeftBlueRight();
        // With mirror off, a front camera shot is flipped, as the mirrored checks below expect.
        SharedPreferencesUtils.putData("camera_pic_mirror", false);
        // This setting makes each shot save a plain copy next to the marked photo, so one shot
        // yields two files.
        SharedPreferencesUtils.putData("camera_pic_no_water_mask", true);
        MainActivity activity = open();
        // Template 0 of classification 0 is posted and drawn over the preview, and the saved photo
        // carries it too.
        EventBusUtil.post(stored(0, 0));
        Bitmap green = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        OnlineMarksEntity sticker = new OnlineMarksEntity();
        // A 60 × 60 green sticker saved to a file; on the marked photo it covers the top-left
        // corner at (10, 10).
        sticker.stickerFilePath = BitmapUtil.saveBitmap2File(app, green);
        EventBusUtil.post(sticker);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.rl_sticker)).getChildCount());
        click(activity.findViewById(R.id.iv_reverse)); // front camera
        // A one-element array so the anonymous listener can record the time the picture was taken.
        long[] takenAt = {0};
        ((CameraView) activity.findViewById(R.id.cv_camera)).addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                takenAt[0] = SystemClock.uptimeMillis();
            }
        });

        // The first shot is expected to leave two files: photos()[0] is the plain copy and
        // photos()[1] the marked one.
        shoot(activity.findViewById(R.id.iv_pictures), albumShowsANewPhoto(activity, 2));
        assertTrue(takenAt[0] > 0);
        Bitmap plain = BitmapFactory.decodeFile(photos()[0].getPath());
        Bitmap marked = BitmapFactory.decodeFile(photos()[1].getPath());
        assertEquals(480, marked.getWidth());
        assertEquals(640, marked.getHeight());
        assertTrue(near(plain.getPixel(20, 320), Color.BLUE)); // mirrored
        assertTrue(near(plain.getPixel(460, 320), Color.RED));
        assertTrue(near(marked.getPixel(20, 320), Color.BLUE));
        assertTrue(near(marked.getPixel(10, 10), Color.GREEN)); // the sticker
        assertTrue(near(plain.getPixel(10, 10), Color.BLUE));
        // At (200, 320) the template changes the marked photo, so that pixel must differ from the
        // plain copy.
        assertTrue(!near(marked.getPixel(200, 320), plain.getPixel(200, 320))); // the template
        // After mirroring, the bottom right of the frame is red. The logo covers (380, 620) on the
        // marked photo, while the plain copy keeps red there.
        assertTrue(!near(marked.getPixel(380, 620), Color.RED)); // the logo
        assertTrue(near(plain.getPixel(380, 620), Color.RED));

        // the 5 s timer
        click(activity.findViewById(R.id.iv_more));
        // A single tap sets the 5 s delay, which the restart test later reads back as
        // main_time_delay_5.
        popup(R.id.ll_time_delay).performClick();
        long clicked = SystemClock.uptimeMillis();
        shoot(activity.findViewById(R.id.iv_pictures), albumShowsANewPhoto(activity, 4));
        // The shot is expected at least 5000 ms of looper time after the tap; 4 files means two
        // per shot again.
        assertTrue(takenAt[0] - clicked >= 5000);
    }
    @Test
    public void shootAndStitchCountsTheShotsAndEndingOrTheEighthSavesThemStackedAndTheScreenReturns() throws Exception {
        MainActivity activity = open();
        ((TabLayout) activity.findViewById(R.id.tl_menu)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Stitch mode is tab 2. It hides the ratio button because the frame size is fixed here.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_proportion).getVisibility());
        TextView count = activity.findViewById(R.id.tv_count);
        View shutter = activity.findViewById(R.id.iv_pictures);
        // tv_count shows how many shots have been taken. After the first one, the stitch controls
        // appear and the tab strip is hidden.
        shoot(shutter, () -> "1".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_puzzle).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tl_menu).getVisibility());
        shoot(shutter, () -> "2".equals(count.getText().toString()));
        View controls = activity.findViewById(R.id.ll_puzzle);
        // Ending after two shots leaves 3 files: the two shots and the stitched picture, which
        // sorts last.
        shoot(activity.findViewById(R.id.iv_puzzle_end), () -> controls.getVisibility() == View.INVISIBLE && photos().length == 3);
        Bitmap stitched = BitmapFactory.decodeFile(photos()[2].getPath());
        assertEquals(480, stitched.getWidth());
        // Two 480 × 640 shots stacked vertically make 480 × 1280.
        assertEquals(1280, stitched.getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tl_menu).getVisibility());

        // Shots 1 to 7 only raise the count. The eighth shot, below, ends the run without
        // iv_puzzle_end.
        for (int shot = 1; shot < 8; shot++) {
            String shown = String.valueOf(shot);
            shoot(shutter, () -> shown.equals(count.getText().toString()));
        }
        // 3 earlier files plus 8 shots plus 1 stitched picture make 12, and the stitched one is 8
        // × 640 = 5120 pixels high.
        shoot(shutter, () -> controls.getVisibility() == View.INVISIBLE && photos().length == 12);
        assertEquals(8 * 640, BitmapFactory.decodeFile(photos()[11].getPath()).getHeight());
    }

    @Test
    public void modesFacingFlashTimerAndRatioApplyAndAreKeptAcrossARestart() {
        MainActivity activity = open();
        CameraView camera = activity.findViewById(R.id.cv_camera);
        TabLayout tabs = activity.findViewById(R.id.tl_menu);
        tabs.getTabAt(1).select();
        assertEquals(Mode.VIDEO, camera.getMode());
        // The screen is 360 dp wide at xhdpi, which is 720 px. Video fills the height, so the
        // layout height is MATCH_PARENT.
        assertEquals(ConstraintLayout.LayoutParams.MATCH_PARENT, camera.getLayoutParams().height); // video is 9:16
        tabs.getTabAt(0).select();
        assertEquals(Mode.PICTURE, camera.getMode());
        // The 4:3 photo ratio on a 720 px width gives 720 × 4 / 3 = 960 px.
        assertEquals(960, camera.getLayoutParams().height); // back to the photo ratio, 4:3
        click(activity.findViewById(R.id.iv_reverse));
        assertEquals(Facing.FRONT, camera.getFacing());
        click(activity.findViewById(R.id.iv_more));
        popup(R.id.ll_flashlight).performClick();
        assertEquals(Flash.ON, camera.getFlash());
        click(activity.findViewById(R.id.iv_more));
        // Taps the timer once so the restart check below can find the 5 s icon.
        popup(R.id.ll_time_delay).performClick();

        click(activity.findViewById(R.id.iv_proportion));
        popup(R.id.ll_proportion_nine).performClick();
        assertEquals(ConstraintLayout.LayoutParams.MATCH_PARENT, camera.getLayoutParams().height);
        // At 9:16 the camera fills the height and view_mask is shown. At 1:1 the height is 720 px
        // and the mask is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_mask).getVisibility());
        click(activity.findViewById(R.id.iv_proportion));
        popup(R.id.ll_proportion_one).performClick();
        assertEquals(720, camera.getLayoutParams().height);
        assertEquals(View.GONE, activity.findViewById(R.id.view_mask).getVisibility());

        // After a destroy and a fresh open, the 1:1 height and the 5 s timer must both come back
        // from storage.
        activity = restart();
        assertEquals(720, activity.findViewById(R.id.cv_camera).getLayoutParams().height);
        click(activity.findViewById(R.id.iv_more));
        assertEquals(R.mipmap.main_time_delay_5, shadowOf(((ImageView) popup(R.id.iv_time_delay)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Down, move, up at y 400, all at fixed event times. A move from left to right is a swipe to
     * the right.
     */
    private static void swipe(View view, float fromX, float toX) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 400, 0));
    }

    @Test
    public void swipesStepThroughTheTwelveFiltersAndTheFilterDialogScrollsPicksAndShoots() throws Exception {
        MainActivity activity = open();
        CameraView camera = activity.findViewById(R.id.cv_camera);
        TextView name = activity.findViewById(R.id.tv_filter_name);
        // A swipe to the right on the first filter has nowhere to go, so the screen shows the end
        // toast.
        swipe(camera, 100, 600);
        assertEquals("没有更多滤镜了", ShadowToast.getTextOfLatestToast());
        swipe(camera, 600, 100);
        assertEquals("推荐1", name.getText().toString());
        // One swipe to the left moves to the next filter. The camera's filter name must match the
        // shown label.
        assertEquals("CONTRAST", camera.getFilter().toString());
        camera.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
        camera.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 400, 0));
        assertEquals("CONTRAST", camera.getFilter().toString()); // a tap is no swipe
        // 1 + 10 swipes to the left go from the first of the twelve filters to the last one,
        // SHARPNESS.
        for (int i = 0; i < 10; i++) {
            swipe(camera, 600, 100);
        }
        assertEquals("锐利", name.getText().toString());
        assertEquals("SHARPNESS", camera.getFilter().toString());
        // Clears the earlier end toast so the assertion below can only pass on a new one.
        ShadowToast.reset();
        swipe(camera, 600, 100);
        assertEquals("没有更多滤镜了", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.iv_filter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MainFilterDialog);
        RecyclerView list = dialog.findViewById(R.id.rv_filter);
        ((TabLayout) dialog.findViewById(R.id.tl_type)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 2 scrolls the list so its first visible item is 7, and tab 0 scrolls it back to item
        // 1.
        assertEquals(7, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        ((TabLayout) dialog.findViewById(R.id.tl_type)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Tapping an item sets the camera filter right away, before any shot.
        assertEquals("LOMOISH", camera.getFilter().toString());
        // The dialog has its own shutter. The shot saves a photo and closes the dialog.
        shoot(dialog.findViewById(R.id.iv_pictures), albumShowsANewPhoto(activity, 1));
        assertFalse(dialog.isShowing());
    }

    private static RecyclerView templates(MainWatermarkDialog sheet, int classifyId) {
        // Matches pages by their classify_id argument instead of their position, and fails with
        // AssertionError if no page has that id.
        for (Fragment page : sheet.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("classify_id") == classifyId) {
                return page.getView().findViewById(R.id.rv_watermark);
            }
        }
        throw new AssertionError("no page " + classifyId);
    }

    private MainWatermarkDialog openWatermarks(MainActivity activity) {
        click(activity.findViewById(R.id.iv_watermark));
        // The sheet is a fragment found by its tag, not a Dialog from ShadowDialog.
        return (MainWatermarkDialog) activity.getSupportFragmentManager().findFragmentByTag("time_and_address");
    }

    @Test
    public void theWatermarkSheetListsTheTemplatesAndTheChosenOneIsDrawnStoredDraggedRemovedAndRestored() throws Exception {
        MainActivity activity = open();
        MainWatermarkDialog sheet = openWatermarks(activity);
        TabLayout tabs = sheet.getView().findViewById(R.id.tl_type);
        assertEquals("生活", tabs.getTabAt(2).getText().toString());
        RecyclerView list = templates(sheet, 0);
        // Classification 0 lists six templates, the same count that StartUpTest stores.
        assertEquals(6, list.getAdapter().getItemCount());
        ImageView cover = list.getChildAt(1).findViewById(R.id.iv_watermark);
        // The cover images are loaded from the server, so the click waits until the cover at
        // position 1 has one.
        TestServer.idleUntil(() -> cover.getDrawable() != null);

        list.getChildAt(1).performClick(); // 时间天气
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout layer = activity.findViewById(R.id.sDrawLayout);
        // Choosing a template draws exactly one view into the layer.
        assertEquals(1, layer.getChildCount());
        TextView date = layer.findViewById(R.id.tv_time_1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8")); // the labels' zone
        assertEquals(day.format(new Date()), date.getText().toString());
        // The choice is saved: the stored row is marked as checked.
        assertTrue(stored(0, 1).isChecked());
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        float y = layer.getTranslationY();
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 150, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 150, 0));
        // The drag goes 100 px down, so translationY must change by more than the 1 px tolerance.
        assertNotEquals(y, layer.getTranslationY(), 1f);

        activity = restart();
        RelativeLayout restored = activity.findViewById(R.id.sDrawLayout);
        // After a restart, the checked template is restored from storage. tv_temperature shows
        // that it is the same template.
        TestServer.idleUntil(() -> restored.getChildCount() == 1);
        assertNotNull(restored.findViewById(R.id.tv_temperature));

        openWatermarks(activity);
        // recreate() rebuilds the activity with its saved state, so the open sheet is expected
        // back under the same tag.
        controller.recreate(); // the open sheet comes back with the screen, as after a rotation
        activity = controller.get();
        RelativeLayout recreated = activity.findViewById(R.id.sDrawLayout);
        TestServer.idleUntil(() -> recreated.getChildCount() == 1);
        MainWatermarkDialog back = (MainWatermarkDialog) activity.getSupportFragmentManager().findFragmentByTag("time_and_address");
        back.getView().findViewById(R.id.iv_no_watermark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The no-watermark button empties the layer and clears the checked flag in storage.
        assertEquals(0, recreated.getChildCount());
        assertFalse(stored(0, 1).isChecked());
    }

    @Test
    public void theAlbumButtonOpensTheGalleryAndThePickedPictureOpensInTheEditor() throws Exception {
        Gallery.hold(30);
        MainActivity activity = open();
        click(activity.findViewById(R.id.iv_photo_album));
        Gallery.pick(activity, 0);
        CompileActivity editor = Robolectric.buildActivity(CompileActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertFalse(editor.isFinishing());
        // The editor's picture width must equal the 30 given to Gallery.hold.
        assertEquals(30, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_image)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aNewerServerVersionOpensTheUpdateDialogAndTheMorePopupOpensSizeAndSettings() {
        MainActivity activity = open();
        // The first open shows the update dialog, because the server reports a version above the
        // installed one.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof VersionUpdateDialog);
        assertTrue(update.isShowing());
        click(activity.findViewById(R.id.iv_more));
        popup(R.id.ll_size).performClick();
        assertEquals(SettingSizeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        popup(R.id.ll_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Raising the installed versionCode to 2 is expected to make the app count as up to date.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        // Clears recorded dialogs so getLatestDialog cannot return the one from the first open.
        ShadowDialog.reset();
        restart();
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog); // up to date
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = open();
        // No time passes between the two presses, so they fall inside the two-second window.
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
    /** The device gets a fix, later than the app started. */
    private void fixArrives() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.6587);
        fix.setLongitude(104.0650);
        fix.setAltitude(500);
        // The fix is stamped with the current time, so it is newer than anything the screen
        // already has.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Two seconds of looper time let the fix and the place and weather lookups it starts reach
        // the labels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aFixArrivingAfterTheTemplateIsDrawnFillsItsPlaceAndWeatherLabels() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = open();
        EventBusUtil.post(stored(0, 1)); // 时间天气
        shadowOf(Looper.getMainLooper()).idle();
        // Before a fix, the weather labels are blank.
        assertEquals("", text(activity, R.id.tv_temperature));
        fixArrives();
        assertEquals("成都市锦江区 • 芙蓉亭", text(activity, R.id.tv_address));
        assertEquals("阴", text(activity, R.id.tv_weather));
        assertEquals("21°", text(activity, R.id.tv_temperature));

        controller.pause().stop().destroy();
        // Clears the last known location so the second screen starts without a fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        activity = open();
        EventBusUtil.post(stored(2, 0)); // 天气海拔经纬
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(activity, R.id.time_lat_lon));
        assertEquals("", text(activity, R.id.time_altitude));
        fixArrives();
        // The latitude 30.6587 shows up in the text, and the altitude of 500 is printed as
        // "500.0…".
        assertTrue(text(activity, R.id.time_lat_lon).contains("30"));
        assertTrue(text(activity, R.id.time_altitude).startsWith("500.0"));
    }
    @Test
    public void withoutALocationPermissionOrWeatherForTheCityTheScreenSaysSo() {
        open();
        // Without the location permission, opening the screen reports a location failure.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("定位失败  "));

        controller.pause().stop().destroy();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location lhasa = new Location(LocationManager.GPS_PROVIDER);
        lhasa.setLatitude(29.6521);
        lhasa.setLongitude(91.1321);
        lhasa.setTime(System.currentTimeMillis());
        // This time the permission is granted and a last known fix exists, but the server has no
        // weather for that place, so the weather query fails.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, lhasa);
        open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("实时天气查询失败 "));
    }

    @Test
    public void onlyTheFrontCameraWithMirrorOffFlipsAndTheLogoAndPlainCopyFollowTheirSettings() throws Exception {
        cameraSeesRedLeftBlueRight();
        // Mirror off, like the first shooting test, but here the back camera shoots first.
        SharedPreferencesUtils.putData("camera_pic_mirror", false);
        // Logo off, so (380, 620) keeps the frame's colour.
        SharedPreferencesUtils.putData("camera_pic_official_water", false);
        MainActivity activity = open();
        shoot(activity.findViewById(R.id.iv_pictures), albumShowsANewPhoto(activity, 1)); // back camera
        SharedPreferencesUtils.putData("camera_pic_mirror", true);
        click(activity.findViewById(R.id.iv_reverse));
        // The front camera with mirror on keeps the frame as seen, so both photos read red on the
        // left.
        shoot(activity.findViewById(R.id.iv_pictures), albumShowsANewPhoto(activity, 2)); // front, mirror on
        for (File file : photos()) {
            Bitmap photo = BitmapFactory.decodeFile(file.getPath());
            assertTrue(near(photo.getPixel(20, 320), Color.RED));
            assertTrue(near(photo.getPixel(380, 620), Color.BLUE)); // no logo
        }
    }

    @Test
    public void choosingTheShownTemplateAgainEditsItsPlaceOrItsFieldsOrSaysItCannotBeEdited() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A fix before the screen opens lets the place-only editing path find a location.
        fixArrives();
        MainActivity activity = open();
        MainWatermarkDialog sheet = openWatermarks(activity);
        RecyclerView list = templates(sheet, 0);
        list.getChildAt(4).performClick(); // 纯日期水印
        shadowOf(Looper.getMainLooper()).idle();
        View layer = activity.findViewById(R.id.sDrawLayout); // a tap on the shown template edits it too
        // Down and up at the same point, 50 ms apart, is a tap rather than a drag.
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // One second of looper time lets the delayed reaction to the tap show its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("此水印不可编辑", ShadowToast.getTextOfLatestToast());
        // The first tap chooses the template, and the second tap on the shown template edits it.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(0).performClick(); // 日期地点水印: its place only
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("location") instanceof LocationPoiDialog);
        // Opening the location dialog also closes the template sheet.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("time_and_address"));

        list = templates(openWatermarks(activity), 1);
        for (int i = 0; i < 2; i++) {
            list.getChildAt(0).performClick(); // 工程水印
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Tapping the shown classification 1 template a second time opens the field editor
        // activity.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateEditActivity.class.getName(), editor.getComponent().getClassName());
    }

    /** More-popup → 设置, a tap on one switch there, and back. */
    private void tapSetting(MainActivity activity, int id) {
        click(activity.findViewById(R.id.iv_more));
        popup(R.id.ll_setting).performClick();
        // Builds SettingActivity from the intent the popup row started, taps one switch and
        // destroys the screen. The setting is read again by the code that uses it.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        settings.get().findViewById(id).performClick();
        settings.pause().stop().destroy();
    }

    @Test
    public void withPhotoSoundTurnedOnInTheSettingsAPhotoPlaysTheShutterSound() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer created, so the test can count shutter sounds.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Gives every source a 60000 ms duration, so players can be prepared and started in
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity activity = open();
        shoot(activity.findViewById(R.id.iv_pictures), albumShowsANewPhoto(activity, 1)); // off at first
        assertTrue(players.isEmpty());
        tapSetting(activity, R.id.sb_voice);
        shoot(activity.findViewById(R.id.iv_pictures), albumShowsANewPhoto(activity, 2));
        assertEquals(1, players.size());
        // One player, in the started state, means one shutter sound for one photo.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void withPositioningTurnedOffInTheSettingsANewMainScreenAsksForNoLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Turning positioning off applies to the next main screen, which restart() opens.
        tapSetting(open(), R.id.sb_positioning);
        MainActivity activity = restart();
        EventBusUtil.post(stored(0, 1)); // 时间天气
        fixArrives();
        // No location listener is registered even though a fix arrives.
        assertTrue(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
        assertEquals(" • ", text(activity, R.id.tv_address)); // no place on either side
    }

    @Test
    public void theMorePopupsStickerRowOpensTheStickerScreenWhoseTextLandsOnTheNextPhoto() throws Exception {
        cameraSeesRedLeftBlueRight();
        MainActivity activity = open();
        click(activity.findViewById(R.id.iv_more));
        popup(R.id.ll_sticker).performClick();
        // Tapping the sticker row also closes the popup.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        StickerPreviewActivity sticker = Robolectric.buildActivity(StickerPreviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) sticker.findViewById(R.id.et_contact)).setText("新年快乐");
        sticker.findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.rl_sticker)).getChildCount());

        shoot(activity.findViewById(R.id.iv_pictures), albumShowsANewPhoto(activity, 1));
        Bitmap photo = BitmapFactory.decodeFile(photos()[0].getPath());
        int marked = 0;
        // The 240 × 160 top-left area would be all red from the frame. More than 100 pixels that
        // are not red there show the text sticker was drawn.
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 160; y++) {
                marked += near(photo.getPixel(x, y), Color.RED) ? 0 : 1;
            }
        }
        assertTrue(marked > 100); // the sticker over the red the camera sees
    }

    /** The main screen's clock reads this time in its zone (GMT+8), until its next tick. */
    private static void clockReads(MainActivity activity, int year, int month, int day, int hour, int minute) throws Exception {
        // Calendar months start at 0, hence month - 1. Minutes are set, and seconds are left at
        // the current value.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.set(year, month - 1, day, hour, minute);
        // Reads the private mCalendar by name, so renaming that field breaks these tests.
        Field clock = MainActivity.class.getDeclaredField("mCalendar");
        clock.setAccessible(true);
        clock.set(activity, calendar);
    }

    @Test
    public void theLunarTemplateNamesTheLunarYearBeforeTheLunarNewYear() throws Exception {
        MainActivity activity = open();
        clockReads(activity, 2025, 1, 20, 12, 0); // the lunar new year fell on 29 January
        EventBusUtil.post(stored(2, 2)); // 农历水印
        // 20 January 2025 falls before the lunar new year, so the lunar year is still the previous
        // one.
        assertEquals("甲辰龙年", text(activity, R.id.time_time_1).replace("\n", "")); // two words a line
        assertEquals("腊月廿一", text(activity, R.id.time_time_2));
    }

    @Test
    public void onADeviceOutsideGmt8TheDateTimeAndAmPmReadTheWeekdaysZone() throws Exception {
        TimeZone device = TimeZone.getDefault();
        // Changes the JVM default zone for this test only; the finally block restores it for other
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            MainActivity activity = open();
            // 00:30 on 17 February in GMT+8 is 16:30 on 16 February in UTC. The labels must show
            // the GMT+8 values.
            clockReads(activity, 2026, 2, 17, 0, 30); // a Tuesday; Monday 16:30 on the device
            EventBusUtil.post(stored(2, 5)); // MM/dd, yyyy, hh:mm, AM/PM and the weekday picture
            assertEquals("02/17", text(activity, R.id.tv_time_1));
            // hh formats hour 0 as 12, so half past midnight reads 12:30 with AM.
            assertEquals("12:30", text(activity, R.id.tv_time_3));
            assertEquals("AM", text(activity, R.id.tv_ampm));
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
