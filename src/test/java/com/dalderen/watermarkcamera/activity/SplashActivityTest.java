/*
 * Robolectric tests for the start-up flow: the user protocol dialog, the permission request, the
 * countdown to the guide, and the guide opening the main screen. They also cover declining the
 * protocol and the two kinds of permission denial. launch() builds the splash screen and runs its
 * queued work, and answer() plays the user's reply to the permission request. SharedPreferences
 * written during a test carry into later launches in the same test, which is how the second launch
 * skips the dialog and the request.
 */
package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.dialog.PermissionHintDialog;
import com.dalderen.watermarkcamera.dialog.UserProtocolDialog;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The application context, used for its package manager and for activities started outside the
     * splash screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** The user answers the app's permission request: all granted, or all denied. */
    private static void answer(SplashActivity splash, boolean grant) {
        // Expects the splash screen to have just issued the system request for five permissions;
        // the reply is then delivered with the request's own code.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(5, asked.requestedPermissions.length);
        if (grant) {
            // The granted state must be set on the application too; the result array alone does
            // not change what later permission checks return.
            shadowOf(splash.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAgreesGrantsCountsDownToTheGuideWhichOpensTheMainScreenAndTheNextStartGoesStraightThere() {
        SplashActivity splash = launch();
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol instanceof UserProtocolDialog);
        protocol.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing stores isUserProtocol as true, and the second launch below depends on that
        // value.
        assertEquals(true, SharedPreferencesUtils.getData("isUserProtocol", false));
        answer(splash, true);
        // Right after the grant the countdown shows 1 s and nothing has started yet; after 1 s of
        // looper time the guide is started and the splash screen finishes.
        assertEquals("跳过 1s", ((TextView) splash.findViewById(R.id.tv_skip)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toGuide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(1);
        // Page two's image starts INVISIBLE and becomes VISIBLE once 2 s of looper time have run
        // its animation.
        View second = guide.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.iv_xiu_two);
        assertEquals(View.INVISIBLE, second.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, second.getVisibility()); // page two's animation ran
        guide.findViewById(R.id.tv_open).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // next start: no dialog, no request, and skip goes straight to the main screen
        ShadowDialog.reset();
        // The dialog record was reset just before, so a null latest dialog means this launch
        // showed none.
        SplashActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        again.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void declineExitsAPlainDenialClosesAndAPermanentOneShowsTheHint() {
        // Disagreeing finishes the screen and kills the process; the kill record and the dialogs
        // are cleared so the later checks see only what happens afterwards.
        SplashActivity declined = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dont_agree).performClick();
        assertTrue(declined.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();
        ShadowDialog.reset();

        // With the agreement already stored, each launch goes straight to the permission request.
        SharedPreferencesUtils.putData("isUserProtocol", true);
        // When a rationale should be shown for CAMERA, the denial counts as plain: the screen
        // finishes and shows no hint.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        SplashActivity plain = launch();
        answer(plain, false);
        assertTrue(plain.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // With no rationale, the denial is handled as permanent: the screen stays open and shows
        // the hint dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        SplashActivity permanent = launch();
        answer(permanent, false);
        assertFalse(permanent.isFinishing());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof PermissionHintDialog);
        // Confirm opens the app's details page in system settings for this package and leaves the
        // hint showing; only cancel finishes the screen and kills the process.
        hint.findViewById(R.id.tv_confirm).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.tv_cancel).performClick();
        assertTrue(permanent.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
