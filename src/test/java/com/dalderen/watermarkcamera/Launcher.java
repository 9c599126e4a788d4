package com.dalderen.watermarkcamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import server.ApiServer;

/**
 * The app's start on this machine (README: `mvn -B test -Dtest=Launcher`; the name matches no test
 * pattern, so a plain `mvn -B test` leaves it out). Robolectric is the device: the launcher starts
 * the server replacement, launches the manifest's launcher activity and follows the app as its user
 * would (agree to the protocol, grant the permissions, page through the guide and open the app,
 * open the watermark sheet and choose a template), writing a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File screens = new File("target/screens");
    private int shots = 0;

    @Test
    public void launch() throws Exception {
        ApiServer.start(app.getString(R.string.base_url));
        screens.mkdirs();
        // the device's position, which the location stand-in reads
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.6587);
        fix.setLongitude(104.0650);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(intent);
        shot(splash, "protocol");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));

        // the app asks for its permissions; the user grants them all
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        idle();
        shot(splash, "splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Activity guide = start(shadowOf(splash).getNextStartedActivity());
        shot(guide, "guide_one");
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(1);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shot(guide, "guide_two");
        click(guide.findViewById(R.id.tv_open));

        Activity main = start(shadowOf(guide).getNextStartedActivity());
        Dialog update = ShadowDialog.getLatestDialog();
        shot(main, "main_update");
        update.dismiss();
        idle();
        shot(main, "main");

        click(main.findViewById(R.id.iv_watermark));
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("time_and_address");
        settle(1000); // the covers load on Glide's threads
        shot(main, "main_watermarks");
        Fragment page = sheet.getChildFragmentManager().getFragments().get(0);
        click(((RecyclerView) page.getView().findViewById(R.id.rv_watermark)).getChildAt(1));
        sheet.dismiss();
        settle(1000);
        shot(main, "main_template");

        click(main.findViewById(R.id.iv_filter));
        shot(main, "main_filters");
        ShadowDialog.getLatestDialog().dismiss();
        click(main.findViewById(R.id.iv_more));
        shot(main, "main_more");
        shadowOf(app).getLatestPopupWindow().dismiss();

        // a photo: the shutter, then the save on the app's worker thread
        click(main.findViewById(R.id.iv_pictures));
        settle(3000);
        shot(main, "main_photo_taken");
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    /** Lets the app's and the libraries' worker threads finish what they post to the main thread. */
    private void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            idle();
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity's window, then each dialog window showing over it, dimmed behind, at its gravity.
     */
    private void shot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.getOwnerActivity() != null && dialog.getOwnerActivity() != activity) {
                continue;
            }
            View window = dialog.getWindow().getDecorView();
            int gravity = dialog.getWindow().getAttributes().gravity;
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
                    (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                            ? screen.getHeight() - window.getHeight() : (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            View window = popup.getContentView().getRootView();
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) window.getLayoutParams();
            canvas.save();
            canvas.translate(at.x, at.y);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d_%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
