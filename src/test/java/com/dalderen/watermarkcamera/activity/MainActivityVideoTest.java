/*
 * Drives the main screen's video mode under Robolectric, clicking the record and pause buttons and
 * advancing the main looper's clock to let recording time pass. Each test starts in video mode,
 * with Rx computation work redirected to the main thread so timers and the click throttle follow
 * the looper. Results are checked through the latest toast and the VID_ files in the public Movies
 * folder's WatermarkCamera directory, and clip lengths are read from each MP4's movie header.
 */
package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.view.MyTabLayout;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Mode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Video on the main screen (tab 1): sessions of segments up to 30 s, joined and saved. The
 * buttons' 2 s click throttle runs on the main looper here, so it follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityVideoTest {

    /**
     * Both fields are set in startInVideoMode, the camera after the activity's views exist.
     */
    private MainActivity activity;
    private CameraView camera;

    @Before
    public void startInVideoMode() {
        // This is set before the activity is built, so any computation scheduler it obtains during
        // setup already resolves to the main thread, which idleFor can advance.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        // MainActivity is launched through its start helper from a plain activity, and the intent
        // that helper started is used to build it, so the activity gets whatever start puts in
        // that intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(caller);
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        idle();
        camera = activity.findViewById(R.id.cv_camera);
        ((MyTabLayout) activity.findViewById(R.id.tl_menu)).getTabAt(1).select();
        idle();
        assertEquals(Mode.VIDEO, camera.getMode());
    }

    @After
    public void resetRx() {
        // This clears the scheduler override so that it does not carry into other test classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void oneSegmentStartedAndFinishedIsSavedAndNamed() throws Exception {
        // In video mode iv_pictures starts a session and, clicked again, finishes it. A single
        // record(3) already outlasts the 2 s throttle before that second click.
        click(R.id.iv_pictures);
        assertTrue(camera.isTakingVideo());
        record(3);
        click(R.id.iv_pictures);
        File saved = savedFile();
        assertFalse(camera.isTakingVideo());
        // With one segment there is nothing to join, so the toast names the segment file itself.
        assertEquals(1, segments().length);
        assertEquals(segments()[0].getPath(), saved.getPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tl_menu).getVisibility());
    }

    @Test
    public void pausedAndResumedSegmentsAreJoinedInOneSavedClip() throws Exception {
        click(R.id.iv_pictures);
        record(3);
        click(R.id.iv_pause_start);
        assertFalse(camera.isTakingVideo());
        // This waits out the 2 s click throttle, so the resume click on the same button is not
        // dropped.
        idleFor(2);
        click(R.id.iv_pause_start);
        assertTrue(camera.isTakingVideo());
        record(3);
        click(R.id.iv_pause_start);
        click(R.id.iv_pictures);
        File saved = savedFile();
        File[] segments = segments();
        assertEquals(2, segments.length);
        // The joined clip is written under a name without the VID_ prefix, so it is separate from
        // the two segments. Its length must equal their sum, for example 3.0 + 3.0 = 6.0 within
        // 0.01 s.
        assertFalse(saved.getName().startsWith("VID_"));
        assertEquals(seconds(segments[0]) + seconds(segments[1]), seconds(saved), 0.01);
    }

    @Test
    public void aSessionReaching30SecondsEndsAndIsSaved() throws Exception {
        click(R.id.iv_pictures);
        record(35); // 30 s by the app's 100 ms tick, which the host's frames stretch to 115 ms
        // The cap ends the recording without any click.
        assertFalse(camera.isTakingVideo());
        File saved = savedFile();
        assertEquals(segments()[0].getPath(), saved.getPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tl_menu).getVisibility());
        // the screen is ready for the next session
        click(R.id.iv_pictures);
        assertTrue(camera.isTakingVideo());
    }

    @Test
    public void modeStaysWhileRecordingAndFinishingWithNothingRecordedSaysSo() throws Exception {
        // the storage can't take the clip: a file stands where the app's video folder goes
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "WatermarkCamera");
        // Creating the Movies folder lets createNewFile put a plain file at the directory's path,
        // and the assertion proves the path was free.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        click(R.id.iv_pictures);
        record(3);
        ((MyTabLayout) activity.findViewById(R.id.tl_menu)).getTabAt(0).select();
        idle();
        assertEquals(Mode.VIDEO, camera.getMode());
        assertTrue(camera.isTakingVideo());
        // The session is paused and then finished. With no folder to write to, there is no clip,
        // and the toast starting with 没有 is expected instead of a save.
        click(R.id.iv_pause_start);
        click(R.id.iv_pictures);
        assertEquals("没有录制视频", awaitToast("没有"));
    }

    @Test
    public void theRecordingTimeShowsInVideoModeAndANewSessionCountsFromZero() throws Exception {
        TextView time = activity.findViewById(R.id.tv_record_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        click(R.id.iv_pictures);
        record(2);
        assertEquals("00:01", time.getText().toString()); // the tick runs slow on the host
        click(R.id.iv_pictures); // ended under 2 s: kept, so that recording can resume
        idleFor(2);
        click(R.id.iv_pictures); // a new session instead
        record(2);
        assertEquals("00:01", time.getText().toString());
    }

    /**
     * Idling after the click lets the work the click posted run before the next assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void record(int seconds) {
        idleFor(seconds);
    }

    private void idle() {
        // idle runs only the tasks already due, while idleFor moves the clock forward and runs the
        // delayed tasks that fall within it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for the app's worker threads to join and save; the toast names the saved file. */
    private File savedFile() throws InterruptedException {
        String text = awaitToast("保存");
        assertTrue(text, text.startsWith("保存成功"));
        // Everything after the 保存成功 prefix is taken as the saved file's path.
        File file = new File(text.substring("保存成功".length()));
        assertTrue(file.isFile());
        return file;
    }

    /**
     * This polls up to 100 times with 50 ms sleeps, about 5 s of wall time, and idles between
     * polls so that results posted back from worker threads reach the toast. It returns the latest
     * text even when the prefix never matched, so the caller's assertion shows what appeared.
     * String.valueOf turns a missing toast into "null" instead of throwing.
     */
    private String awaitToast(String prefix) throws InterruptedException {
        for (int i = 0; i < 100 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix); i++) {
            Thread.sleep(50);
            idle();
        }
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private File[] segments() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "WatermarkCamera");
        // Only VID_ files are counted, so the joined clip, which lacks that prefix, is left out.
        File[] files = dir.listFiles((d, name) -> name.startsWith("VID_"));
        // Sorting by path gives a fixed order, so index 0 is the same file on every call.
        Arrays.sort(files);
        return files;
    }

    private static double seconds(File mp4) throws Exception {
        try (IsoFile iso = new IsoFile(mp4.getPath())) {
            MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
            // The duration is in timescale units, so 3000 at a timescale of 1000 gives 3.0 s.
            return (double) header.getDuration() / header.getTimescale();
        }
    }
}
