package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.utils.FileUtils;
import com.dalderen.watermarkcamera.utils.TestServer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {

    private OpinionActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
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
        opinion.setText("x");
        opinion.setText("");
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());

        grid.getChildAt(0).findViewById(R.id.rl_add_img).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(image(i == 0 ? 1200 : 40).getPath());
            picked.add(media);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ListAdapter photos = grid.getAdapter();
        TestServer.idleUntil(() -> photos.getCount() == 4 && photos.getItem(3) != null);
        // the large photo was compressed into its folder, the small ones go as they are
        long compressed = Arrays.stream(new File(FileUtils.IMG_PATH_COMPRESS).listFiles()).count();
        assertEquals(1, compressed);

        grid.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, photos.getCount());
        assertNull(photos.getItem(3));

        opinion.setText("定位不准");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800000000");
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("感谢您的意见反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        File stored = Arrays.stream(ApiServer.FEEDBACK_DIR.listFiles()).max(Comparator.comparingLong(File::lastModified)).get();
        String text = new String(Files.readAllBytes(new File(stored, "feedback.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("desc: 定位不准\nphone: 13800000000"));
        assertEquals(4, stored.list().length);
    }

    @Test
    public void aServerErrorShowsItsMessage() {
        ((EditText) activity.findViewById(R.id.et_opinion)).setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写问题或意见描述", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** A JPEG of noise: large enough to be compressed when wide. */
    private static File image(int side) throws Exception {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = File.createTempFile("pick", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
