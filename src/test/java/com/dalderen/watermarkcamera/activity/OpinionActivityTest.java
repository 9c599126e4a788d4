/*
 * Opens the feedback screen from the contact screen, with a local TestServer started before each
 * test and stopped after it. The first test picks photos through the Gallery test helper, checks
 * that one was compressed, deletes one, refills the freed slot, and submits. It then reads what
 * ApiServer stored in its newest feedback folder. The second test submits a whitespace-only
 * description and expects a toast while the screen stays open.
 */
package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.utils.FileUtils;
import com.dalderen.watermarkcamera.utils.Gallery;
import com.dalderen.watermarkcamera.utils.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {

    private OpinionActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // OpinionActivity is reached by clicking ll_opinion on ContactActivity and building it
        // from the intent that click started.
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contact.findViewById(R.id.ll_opinion).performClick();
        activity = Robolectric.buildActivity(OpinionActivity.class, shadowOf(contact).getNextStartedActivity()).setup().get();
        grid = activity.findViewById(R.id.gv_opinion_photo);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void picksCompressesShowsDeletesAndSendsPhotosWhichTheServerStores() throws Exception {
        EditText opinion = activity.findViewById(R.id.et_opinion);
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());
        // Typing and then clearing the text must leave submit disabled, so enabling follows the
        // current text and not just any edit.
        opinion.setText("x");
        opinion.setText("");
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());

        Gallery.hold(1200, 40, 40, 40);
        // In an empty grid, child 0 is the add slot.
        grid.getChildAt(0).findViewById(R.id.rl_add_img).performClick();
        Gallery.pick(activity, 0, 1, 2, 3);
        ListAdapter photos = grid.getAdapter();
        // The grid holds at most four entries, and a null item marks the add slot. Four photos
        // with a non-null item 3 therefore means that all four picks have arrived.
        TestServer.idleUntil(() -> photos.getCount() == 4 && photos.getItem(3) != null);
        // the large photo was compressed into its folder, the small ones go as they are
        long compressed = Arrays.stream(new File(FileUtils.IMG_PATH_COMPRESS).listFiles()).count();
        assertEquals(1, compressed);

        grid.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the second photo keeps the count at four, because the add slot comes back as a
        // null last item.
        assertEquals(4, photos.getCount());
        assertNull(photos.getItem(3));
        // three photos leave room for one: of two ticked, the gallery gives back the first
        Thread.sleep(800); // the gallery ignores an opening within 0.8 s (by the wall clock) of the last
        photos.getView(3, null, grid).findViewById(R.id.rl_add_img).performClick();
        Gallery.pick(activity, 1, 2);
        TestServer.idleUntil(() -> photos.getItem(3) != null);

        opinion.setText("定位不准");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800000000");
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("感谢您的意见反馈", ShadowToast.getTextOfLatestToast());
        // A successful send shows the thanks toast and closes the screen.
        assertTrue(activity.isFinishing());

        // The most recently modified folder under FEEDBACK_DIR is taken to be this submission.
        File stored = Arrays.stream(ApiServer.FEEDBACK_DIR.listFiles()).max(Comparator.comparingLong(File::lastModified)).get();
        String text = new String(Files.readAllBytes(new File(stored, "feedback.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("desc: 定位不准\nphone: 13800000000"));
        // Five entries are expected: feedback.txt plus the four photos that were sent.
        assertEquals(5, stored.list().length);
    }

    @Test
    public void aServerErrorShowsItsMessage() {
        ((EditText) activity.findViewById(R.id.et_opinion)).setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写问题或意见描述", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
