/*
 * Exercises LocationPoiDialog, the place picker, hosted in a WebViewActivity started with an empty
 * title and address. Before each test, both location permissions are granted and a Posts
 * subscriber joins the event bus; tearDown removes it. locate() sets a last known GPS location on
 * the shadow LocationManager and returns what an AMapLocationClient's listener receives. show()
 * opens the dialog, and row() lays a RecyclerView out so its view holders exist. The tests cover
 * nearby and keyword search, the address level dialog, locking a place in SharedPreferences,
 * opening with no location, and frequent places stored through LitePal.
 */
package com.dalderen.watermarkcamera.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.WebViewActivity;
import com.dalderen.watermarkcamera.bean.LocationNearbyEntity;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationPoiDialogTest {

    /** What the place dialog and its dialogs post, as the main screen receives it. */
    public static class Posts {
        /**
         * Every String posted while registered, in order. The tests compare its toString, so "[x]"
         * means exactly one post was made.
         */
        final List<String> texts = new ArrayList<>();

        @Subscribe
        public void on(String text) {
            texts.add(text);
        }
    }

    /**
     * JUnit builds a new test instance for each test method, so texts starts empty in every test.
     */
    private final Posts posts = new Posts();
    /**
     * Only serves as the host for the dialog's fragment manager; its title and address are empty
     * strings.
     */
    private WebViewActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(caller, "", "");
        Intent launched = shadowOf(caller).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show dialogs.
        activity = Robolectric.buildActivity(WebViewActivity.class, launched).setup().get();
        EventBusUtil.register(posts);
    }

    @After
    public void tearDown() {
        EventBusUtil.unRegister(posts);
    }

    /** A fix at this point, through the location client as the main screen starts it. */
    private AMapLocation locate(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // A one-element array lets the anonymous listener hand its result back to the enclosing
        // method.
        final AMapLocation[] got = new AMapLocation[1];
        final AMapLocationClient client = new AMapLocationClient(activity);
        client.setLocationOption(new AMapLocationClientOption());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                got[0] = location;
                // Stops after the first result, so one call to locate() yields a single location.
                client.stopLocation();
            }
        });
        client.startLocation();
        // Results arrive only while the main looper runs. If none arrived, null is returned, and
        // show(null, ...) covers that case.
        idle();
        return got[0];
    }

    private LocationPoiDialog show(AMapLocation location, String level) {
        // The dialog is shown on the activity's fragment manager and idled, so its view and first
        // list exist before it is returned.
        LocationPoiDialog dialog = LocationPoiDialog.newInstance(location, level, 0);
        dialog.show(activity.getSupportFragmentManager(), "location");
        idle();
        return dialog;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static RecyclerView list(LocationPoiDialog dialog, int id) {
        return dialog.getView().findViewById(id);
    }

    /**
     * Measures the list 1080 px wide and at most 4000 px tall, then lays it out so RecyclerView
     * builds holders for the rows that fit. A row outside that height has no holder, and itemView
     * would then throw. Calling this again after data changes rebinds the shown rows.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNearbyPlacesBySearchesAKeywordAndPostsThePickedPlace() {
        LocationPoiDialog dialog = show(locate(30.2600, 120.1500), "");
        assertEquals("杭州市西湖区", ((TextView) dialog.getView().findViewById(R.id.tv_site)).getText().toString());
        RecyclerView poi = list(dialog, R.id.rv_poi);
        assertEquals(20, poi.getAdapter().getItemCount()); // the places within 1000 m
        assertEquals("湖光茶舍", text(row(poi, 0), R.id.tv_poi_name));
        // The distance column is the place's distance followed by the metre unit, 53 for the first
        // row.
        assertEquals("53米", text(row(poi, 0), R.id.tv_poi_distance));
        assertEquals("湖光美术馆", text(row(poi, 1), R.id.tv_poi_name));

        TextView search = dialog.getView().findViewById(R.id.et_search_site);
        search.setText("咖啡");
        // The IME search action starts the keyword search, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("青枫咖啡馆", text(row(poi, 0), R.id.tv_poi_name));
        search.setText("无此地");
        // Refreshing with a keyword that matches nothing must still bring the list back once a
        // second of looper time has passed.
        dialog.getView().findViewById(R.id.ll_refresh).performClick();
        idleFor(1000);
        assertEquals(View.VISIBLE, poi.getVisibility()); // nothing found ends the wait too
        // Typing alone, with no search action, also searches. idleFor moves the looper clock on a
        // second so the delayed work runs, and one place matches.
        search.setText("书院");
        idleFor(1000);
        assertEquals(1, poi.getAdapter().getItemCount());
        // Tapping the only result posts its name after a prefix and dismisses the dialog.
        row(poi, 0).performClick();
        idle();
        assertEquals("[地址详情：柳浪书院]", posts.texts.toString());
        // After dismissal the fragment's dialog is either released or no longer showing.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void theLevelDialogOffersTheLocationsLevelsAndThePickedOneIsShown() {
        LocationPoiDialog dialog = show(locate(30.2600, 120.1500), "杭州市西湖区");
        TextView site = dialog.getView().findViewById(R.id.tv_site);
        site.performClick();
        idle();
        // The level picker is a child fragment of the place dialog, tagged "level".
        LocationLevelDialog level = (LocationLevelDialog) dialog.getChildFragmentManager().findFragmentByTag("level");
        RecyclerView levels = level.getView().findViewById(R.id.rv_level);
        // This location offers four levels; the last one is the district alone.
        assertEquals(4, levels.getAdapter().getItemCount());
        assertEquals("西湖区", text(row(levels, 3), R.id.tv_address));
        // Picking the first level posts it, writes it into tv_site and removes the level dialog.
        row(levels, 0).performClick();
        idle();
        assertEquals("[地址显示级别：浙江省杭州市西湖区]", posts.texts.toString());
        assertEquals("浙江省杭州市西湖区", site.getText().toString());
        assertFalse(level.isAdded());
    }

    @Test
    public void aLockedPlaceIsStoredAndKeptFirstUntilUnlocked() {
        // Kept so the second dialog opens at the same spot.
        AMapLocation here = locate(30.2600, 120.1500);
        LocationPoiDialog dialog = show(here, "");
        View view = dialog.getView();
        // The lock button reveals the ll_lock panel, which has its own list, rv_poi_lock.
        view.findViewById(R.id.ll_lock_button).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_lock).getVisibility());
        row(list(dialog, R.id.rv_poi_lock), 2).performClick();
        TextView confirm = view.findViewById(R.id.tv_confirm);
        assertEquals("确定", confirm.getText().toString());
        // Confirm opens a second confirmation dialog, and its own tv_confirm completes the lock.
        confirm.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        // The lock stores the place's id, province, city and name under camera_location_* keys,
        // and posts the name like a normal pick.
        assertEquals("HZ002", SharedPreferencesUtils.getData("camera_location_poiid", ""));
        assertEquals("浙江省", SharedPreferencesUtils.getData("camera_location_province", ""));
        assertEquals("杭州市", SharedPreferencesUtils.getData("camera_location_city", ""));
        assertEquals("桂雨便利店", SharedPreferencesUtils.getData("camera_location_poiname", ""));
        assertEquals("[地址详情：桂雨便利店]", posts.texts.toString());

        // A new dialog reads the stored lock: the locked place comes first with its lock icon
        // shown, and search is disabled.
        LocationPoiDialog again = show(here, "");
        RecyclerView poi = list(again, R.id.rv_poi);
        assertEquals("桂雨便利店", text(row(poi, 0), R.id.tv_poi_name));
        assertEquals(View.VISIBLE, row(poi, 0).findViewById(R.id.iv_lock).getVisibility());
        assertFalse(again.getView().findViewById(R.id.et_search_site).isEnabled());
        poi.getRecycledViewPool().setMaxRecycledViews(0, 30); // each row's view comes back, as a phone's few do
        // Tapping the locked row and confirming unlocks it. Once a second of looper time has
        // passed, the stored id and name are empty, the normal first row returns, the lock icon is
        // gone and search is enabled again.
        row(poi, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleFor(1000);
        assertEquals("", SharedPreferencesUtils.getData("camera_location_poiid", ""));
        assertEquals("", SharedPreferencesUtils.getData("camera_location_poiname", ""));
        assertEquals("湖光茶舍", text(row(poi, 0), R.id.tv_poi_name));
        assertEquals(View.GONE, row(poi, 0).findViewById(R.id.iv_lock).getVisibility());
        assertTrue(again.getView().findViewById(R.id.et_search_site).isEnabled());
    }

    @Test
    public void withNoLocationTheDialogOpensAndARefreshEndsItsWait() {
        // A null location is accepted, and the dialog still opens.
        View view = show(null, "").getView();
        view.findViewById(R.id.ll_refresh).performClick();
        idleFor(1000);
        assertEquals(View.VISIBLE, view.findViewById(R.id.rv_poi).getVisibility());
        // Refreshing with nothing to search for must still leave the list shown and the avi view
        // hidden.
        assertEquals(View.GONE, view.findViewById(R.id.avi).getVisibility());
    }

    @Test
    public void frequentPlacesAreMarkedUnmarkedAddedBySearchAndDeleted() {
        LocationPoiDialog dialog = show(locate(30.2600, 120.1500), "");
        View view = dialog.getView();
        RecyclerView poi = list(dialog, R.id.rv_poi);
        // iv_more opens a menu dialog; its tv_set_frequently toggles the row as a frequent place.
        row(poi, 0).findViewById(R.id.iv_more).performClick();
        TextView set = ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_frequently);
        assertEquals("设为常用地点", set.getText().toString());
        set.performClick();
        idleFor(1000);
        // Marking stores one LocationNearbyEntity through LitePal and shows the tv_frequently
        // marker on the row. The same menu then offers deletion, which empties the table and hides
        // the marker.
        List<LocationNearbyEntity> saved = LitePal.findAll(LocationNearbyEntity.class);
        assertEquals(1, saved.size());
        assertEquals("湖光茶舍", saved.get(0).getPoiName());
        assertEquals(View.VISIBLE, row(poi, 0).findViewById(R.id.tv_frequently).getVisibility());
        row(poi, 0).findViewById(R.id.iv_more).performClick();
        set = ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_frequently);
        assertEquals("删除常用地点", set.getText().toString());
        set.performClick();
        idleFor(1000);
        assertTrue(LitePal.findAll(LocationNearbyEntity.class).isEmpty());
        assertEquals(View.GONE, row(poi, 0).findViewById(R.id.tv_frequently).getVisibility());

        // The frequent panel's add button opens the rv_search list, which holds all 30 of the
        // city's places before anything is typed.
        view.findViewById(R.id.ll_frequently_button).performClick();
        view.findViewById(R.id.ll_flashlight_add).performClick();
        idle();
        RecyclerView found = list(dialog, R.id.rv_search);
        assertEquals(30, found.getAdapter().getItemCount()); // the city's places
        ((TextView) view.findViewById(R.id.et_search)).setText("药房");
        idleFor(1000);
        assertEquals(1, found.getAdapter().getItemCount());
        // Picking a search result stores it, adds it to rv_frequently and leaves the frequent
        // panel shown.
        row(found, 0).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_frequently).getVisibility());
        RecyclerView frequent = list(dialog, R.id.rv_frequently);
        assertEquals("荷风路药房", text(row(frequent, 0), R.id.tv_poi_name));
        assertEquals(1, LitePal.findAll(LocationNearbyEntity.class).size());

        // rl_delete opens a dialog whose tv_set_frequently confirms the deletion. The test does no
        // idling, so the table and the adapter are emptied at once.
        row(frequent, 0).findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_frequently).performClick();
        assertTrue(LitePal.findAll(LocationNearbyEntity.class).isEmpty());
        assertEquals(0, frequent.getAdapter().getItemCount());
    }
}
