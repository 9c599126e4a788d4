/*
 * Sets the camera ratio and current resolution in SharedPreferences, then opens the size list
 * through SettingSizeActivity.start. It checks that the five sizes of that ratio are listed in
 * order with the check mark only on the current one, taps the last row, and checks that its width
 * is stored once the screen is paused.
 */
package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingSizeActivityTest {

    @Test
    public void listsTheFiveSizesOfTheRatioWithTheCurrentOneAndStoresANewChoice() {
        // Ratio 1 selects the listed set of sizes; 2560 matches the width of row 3 (2560x1440), so
        // only that row shows the check.
        SharedPreferencesUtils.putData("camera_scale", 1);
        SharedPreferencesUtils.putData("camera_pic_resolution", 2560);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingSizeActivity.start(caller);
        ActivityController<SettingSizeActivity> controller =
                Robolectric.buildActivity(SettingSizeActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.rv_quality);

        String[] sizes = {"2592x1458", "640x360", "1600x900", "2560x1440", "4160x2340"};
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            View row = list.getChildAt(i);
            assertEquals(sizes[i], ((TextView) row.findViewById(R.id.tv_quality)).getText().toString());
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_check).getVisibility());
        }

        list.getChildAt(4).performClick();
        // The activity is paused before the stored width is read back, so the choice is checked
        // after the screen leaves the foreground.
        controller.pause();
        // The tapped row is 4160x2340, and its width is what gets stored.
        assertEquals(4160, SharedPreferencesUtils.getData("camera_pic_resolution", 0));
    }
}
