/*
 * Robolectric tests for the settings screen, run against TestServer. They cover the switches
 * persisting to SharedPreferences, the version check with its update dialog that downloads and
 * installs, the QR share dialog that shares and saves, and the agreement and policy pages. Each
 * test enters the screen through open(), which launches it the way another activity would.
 * tearDown stops the server and resets RxJavaPlugins, so a scheduler override set by one test does
 * not reach the next.
 */
package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.VersionVO;
import com.dalderen.watermarkcamera.dialog.ShareQcodeDialog;
import com.dalderen.watermarkcamera.dialog.VersionUpdateDialog;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;
import com.dalderen.watermarkcamera.utils.TestServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The application context, used for its package manager, string resources and the activities
     * started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
        // Needed because the QR test swaps the computation scheduler for a TestScheduler.
        RxJavaPlugins.reset();
    }

    /**
     * Starts the screen through SettingActivity.start from a plain caller, so the intent under
     * test is the one start builds; the idle lets the screen's first queued work finish.
     */
    private SettingActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(caller);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachSwitchShowsItsStoredValueAndATapStoresTheOtherAndTheVersionNameShows() {
        // Only two keys are preset; the other four switches show whatever the screen uses for a
        // missing key, and shown[] records what each is expected to show.
        SharedPreferencesUtils.putData("camera_pic_mirror", false);
        SharedPreferencesUtils.putData("camera_pic_photo_sound", true);
        SettingActivity activity = open();
        int[] ids = {R.id.sb_not_watermark, R.id.sb_mirror, R.id.sb_stabilization, R.id.sb_positioning, R.id.sb_voice, R.id.sb_official};
        String[] keys = {"camera_pic_no_water_mask", "camera_pic_mirror", "camera_pic_shake", "camera_pic_position", "camera_pic_photo_sound", "camera_pic_official_water"};
        boolean[] shown = {false, false, true, true, true, true};
        for (int i = 0; i < ids.length; i++) {
            // a tap turns what the switch shows into its opposite, and that is what is stored
            activity.findViewById(ids[i]).performClick();
            // The default passed to getData is the value that must not come back, so a key that
            // was never written fails too; for the mirror switch (shown false) the first tap must
            // store true.
            assertEquals(keys[i], !shown[i], SharedPreferencesUtils.getData(keys[i], shown[i]));
            activity.findViewById(ids[i]).performClick();
            // The second tap must store the original value again, and the default is again its
            // opposite.
            assertEquals(keys[i], shown[i], SharedPreferencesUtils.getData(keys[i], !shown[i]));
        }
        assertEquals("版本v1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void aNewerVersionOpensTheDialogWhichDownloadsItWithProgressAndStartsTheInstall() throws Exception {
        SettingActivity activity = open();
        // The server reports version 1.1.0, which the asserts below expect to be newer than the
        // installed app, so the update dialog opens.
        activity.findViewById(R.id.ll_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionUpdateDialog);
        assertEquals("发现新版本1.1.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1. 新增水印模板\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_version_description)).getText().toString());

        TextView update = dialog.findViewById(R.id.tv_update);
        update.performClick();
        // idleUntil keeps running work until the button's label turns to the install text, which
        // is the sign that the download has finished.
        TestServer.idleUntil(() -> "立即安装".equals(update.getText().toString()));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_update)).getProgress());
        // The install is an ACTION_VIEW intent with the APK MIME type; its content URI is opened
        // through the resolver to check that the file holds what the server sent.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        InputStream apk = activity.getContentResolver().openInputStream(install.getData());
        // The \A delimiter makes Scanner return the whole stream as one token.
        assertTrue(new Scanner(apk, "UTF-8").useDelimiter("\\A").next().startsWith("Update package"));
    }

    @Test
    public void nothingOpensWhenUpToDateAndAFailedDownloadSaysSo() throws Exception {
        // Raising the installed versionCode to 2 makes the server's version not count as newer, so
        // the tap must open no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        SettingActivity activity = open();
        activity.findViewById(R.id.ll_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Gson's lenient parsing accepts the unquoted keys and single quotes; force is 1 and
        // down_url points at a file the server does not serve, so the download must fail.
        VersionVO gone = new Gson().fromJson("{version:'9.0', version_code:9, update_info:'x', force:1,"
                + " down_url:'" + app.getString(R.string.base_url) + "download/none.apk'}", VersionVO.class);
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity, gone, "1");
        dialog.show();
        // With force set, the close button is hidden.
        assertEquals(ImageView.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.findViewById(R.id.tv_update).performClick();
        // Waits until the failure toast has been shown.
        TestServer.idleUntil(() -> "更新失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The update button stays visible so the user can try again, and no install intent is
        // started.
        assertEquals(TextView.VISIBLE, dialog.findViewById(R.id.tv_update).getVisibility()); // to try again
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theServersQrImageIsSharedAndSaved() throws Exception {
        // With the TestScheduler in place, throttled clicks see time pass only when the test
        // advances the clock.
        TestScheduler clock = new TestScheduler(); // the buttons' 2 s throttle
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SettingActivity activity = open();
        activity.findViewById(R.id.ll_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareQcodeDialog);
        // This early tap saves nothing; the single file counted at the end proves it.
        dialog.findViewById(R.id.ll_download).performClick(); // before the image has come: nothing to save
        ImageView qr = dialog.findViewById(R.id.iv_qcode);
        TestServer.idleUntil(() -> qr.getDrawable() != null);

        for (int id : new int[]{R.id.ll_qq, R.id.ll_wechat, R.id.ll_moments}) {
            dialog.findViewById(id).performClick();
            // The chooser is started from the application context, so it is read from the app's
            // shadow and not the activity's.
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // All three buttons share the same text: the URL of the QR image on the server.
            assertEquals(app.getString(R.string.base_url) + "share_qrcode.png", send.getStringExtra(Intent.EXTRA_TEXT));
        }

        // Three seconds pass the 2 s throttle started by the earlier download tap, so this tap is
        // accepted.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        dialog.findViewById(R.id.ll_download).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file in Pictures means only the second tap saved anything.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void theAgreementAndPolicyPagesAreServed() throws Exception {
        SettingActivity activity = open();
        int[] rows = {R.id.ll_agreement, R.id.ll_policy};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Each row opens WebViewActivity with a "URL" extra; the test fetches that URL itself
            // and checks the page's heading.
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            String page = new String(readAll(new URL(web.getStringExtra("URL")).openStream()), StandardCharsets.UTF_8);
            assertTrue(page.contains("<h1>" + titles[i] + "</h1>"));
        }
        assertNotNull(activity);
    }

    /**
     * try-with-resources closes the stream even if reading throws.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
