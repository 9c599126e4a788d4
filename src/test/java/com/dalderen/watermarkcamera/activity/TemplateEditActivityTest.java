/*
 * Robolectric tests for the template editor, using the template stored in LitePal with classifyId
 * 1 and templateId 0. setUp routes RxJava computation work to a TestScheduler and registers this
 * class on EventBus so posted templates are collected. It also obtains a location and the live
 * weather through the location and weather clients, then starts the editor with them. row() forces
 * a layout so any list position has a bound view, pick() chooses an entry from a bottom list
 * dialog found by its fragment tag, and done() taps finish and advances the virtual clock past the
 * click throttle. One test edits rows and checks what is stored and posted; the other checks the
 * refusal messages.
 */
package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.TextViewConfig;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;
import com.dalderen.watermarkcamera.utils.EventBusUtil;
import com.dalderen.watermarkcamera.utils.Gallery;
import com.dalderen.watermarkcamera.utils.TestServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class TemplateEditActivityTest {

    // rows of the 工程水印 template (classify 1, template 0) as the editor lists them
    private static final int IMAGE = 0, NAME = 1, NUMBER = 2, AREA = 3, TIME = 7, WEATHER = 8, PLACE = 9, ALTITUDE = 10, LAT_LON = 11;

    /**
     * Filled by on(): a successful done must post exactly one template, and a refused one must
     * post none.
     */
    private final List<TimeAndAddressTemplateEntity> posted = new ArrayList<>();
    /**
     * Installed as the computation scheduler in setUp, so throttled clicks go through only when
     * the tests advance it.
     */
    private final TestScheduler clock = new TestScheduler();
    private ActivityController<TemplateEditActivity> controller;
    private TemplateEditActivity activity;
    /**
     * Database id of the template, used to reload it after saving.
     */
    private long templateId;

    /**
     * EventBus calls this for each posted template while the test is registered in setUp.
     */
    @Subscribe
    public void on(TimeAndAddressTemplateEntity entity) {
        posted.add(entity);
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        EventBusUtil.register(this);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // LitePal's where takes its arguments as strings; get(0) requires the template to be
        // present in the database.
        templateId = LitePal.where("classifyId = ? and templateId = ?", "1", "0").find(TimeAndAddressTemplateEntity.class).get(0).getId();
        // Passing true loads the template's associated configs eagerly, so they travel with the
        // entity into the editor.
        TimeAndAddressTemplateEntity entity = LitePal.find(TimeAndAddressTemplateEntity.class, templateId, true);
        // A text color set before the start; the first test checks that it survives saving.
        entity.setTextColor("#FF0000");
        TemplateEditActivity.start(caller, entity, locate(caller), weather());
        controller = Robolectric.buildActivity(TemplateEditActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The activity is destroyed before unregistering and resetting RxJava, so nothing it does
        // while closing uses a scheduler that has already been reset.
        controller.destroy();
        EventBusUtil.unRegister(this);
        RxJavaPlugins.reset();
    }

    /** A fix in Hangzhou through the location client, as the main screen gets it. */
    private static AMapLocation locate(Activity caller) {
        // Fine location is granted and a GPS last-known location is set, so the client has a
        // position to report; the listener keeps the first location and stops the client, and null
        // is returned if none arrives during the idle.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.26);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) caller.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Single-element arrays let the callbacks hand back a value, since a lambda can only
        // capture effectively final locals.
        AMapLocation[] got = new AMapLocation[1];
        AMapLocationClient client = new AMapLocationClient(caller);
        client.setLocationOption(new AMapLocationClientOption());
        client.setLocationListener(location -> {
            got[0] = location;
            client.stopLocation();
        });
        client.startLocation();
        idle();
        return got[0];
    }

    /** The live weather of the located city, searched as the main screen does. */
    private static LocalWeatherLive weather() {
        LocalWeatherLive[] got = new LocalWeatherLive[1];
        WeatherSearch search = new WeatherSearch(RuntimeEnvironment.getApplication());
        search.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult result, int code) {
                // Only the live callback keeps a result; the forecast callback is ignored.
                got[0] = result.getLiveResult();
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult result, int code) {
            }
        });
        search.setQuery(new WeatherSearchQuery("杭州市", 1));
        search.searchWeatherAsyn();
        idle();
        return got[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric gives the list no real size, so it is measured 1080 wide and up to 10000 tall
     * and then laid out, binding holders even for far rows such as position 11 of 18;
     * findViewHolderForAdapterPosition would return null for an unbound position.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(int position) {
        return row(activity.findViewById(R.id.rv_template), position);
    }

    private String content(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_template_content)).getText().toString();
    }

    /** Picks a row of the bottom list with this tag and returns its text. */
    private String pick(String tag, int position) {
        // Runs pending work so the dialog fragment is committed before it is looked up by tag;
        // each entry of its list is itself a TextView.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        View picked = row(dialog.getView().findViewById(R.id.rv_common), position);
        String text = ((TextView) picked).getText().toString();
        picked.performClick();
        idle();
        return text;
    }

    private void done() {
        activity.tvAccomplish.performClick(); // the rows hold buttons of the same id
        // Three seconds of virtual time pass the click throttle, and the idle then runs the result
        // on the main thread.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
    }

    /**
     * Finds the stored config by view id; an AssertionError carrying the id means the config is
     * missing.
     */
    private static TextViewConfig stored(List<TextViewConfig> configs, String viewId) {
        for (TextViewConfig config : configs) {
            if (config.getViewId().equals(viewId)) {
                return config;
            }
        }
        throw new AssertionError(viewId);
    }

    @Test
    public void editsTheRowsAndStoresAndPostsTheTemplate() throws Exception {
        assertEquals("工程水印", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(18, ((RecyclerView) activity.findViewById(R.id.rv_template)).getAdapter().getItemCount());
        assertEquals("工程记录", content(NAME));
        assertEquals("已隐藏", content(AREA));

        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-16:00")); // a device a day behind Beijing
        String time;
        // The date row is picked while the default zone is GMT-16:00, and the finally block
        // restores the device zone even if the pick fails.
        try {
            row(TIME).findViewById(R.id.ll_content).performClick();
            time = pick("time", 1);
        } finally {
            TimeZone.setDefault(deviceZone);
        }
        // Expects a date, two spaces, then a weekday character.
        assertTrue(time, time.matches("\\d{4}\\.\\d\\d\\.\\d\\d  星期[一二三四五六日]"));
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(time.substring(0, 10)));
        // Calendar numbers Sunday as 1, so DAY_OF_WEEK - 1 indexes a string that begins with
        // Sunday's character; a Monday (2) takes the character at index 1.
        assertTrue(time, time.endsWith("日一二三四五六".substring(day.get(Calendar.DAY_OF_WEEK) - 1, day.get(Calendar.DAY_OF_WEEK))));
        assertEquals(time, content(TIME));
        row(WEATHER).findViewById(R.id.ll_content).performClick();
        // The second weather entry combines the live weather obtained in setUp into one line.
        assertEquals("多云  24℃  东南风≤3级  湿度68%", pick("weather", 1));
        assertEquals("多云  24℃  东南风≤3级  湿度68%", content(WEATHER));
        // a hidden row shown with no text opens its list at once
        row(LAT_LON).findViewById(R.id.sb_template).performClick();
        // The third latitude/longitude entry gives degrees and minutes of the location obtained in
        // setUp.
        assertEquals("北纬30°15'，东经120°9'", pick("lat", 2));
        assertEquals("北纬30°15'，东经120°9'", content(LAT_LON));
        // Tapping the altitude switch hides that row.
        row(ALTITUDE).findViewById(R.id.sb_template).performClick();
        assertEquals("已隐藏", content(ALTITUDE));

        // a hidden text row shown by its switch opens its inline editor
        row(AREA).findViewById(R.id.sb_template).performClick();
        View area = row(AREA);
        assertEquals(View.VISIBLE, area.findViewById(R.id.ll_edit_content).getVisibility());
        EditText title = area.findViewById(R.id.et_title);
        assertEquals("施工区域", title.getText().toString());
        // A title made only of a space is refused just like an empty one, and an empty content is
        // refused next.
        title.setText(" ");
        area.findViewById(R.id.tv_accomplish).performClick();
        assertEquals("标题不可为空", ShadowToast.getTextOfLatestToast());
        title.setText("区域");
        area.findViewById(R.id.tv_accomplish).performClick();
        assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) area.findViewById(R.id.et_content)).setText("A区");
        area.findViewById(R.id.tv_accomplish).performClick();
        assertEquals("A区", content(AREA));
        assertEquals("区域", ((TextView) row(AREA).findViewById(R.id.tv_template_name)).getText().toString());

        row(IMAGE).findViewById(R.id.sb_template).performClick();
        Gallery.hold(30);
        row(IMAGE).findViewById(R.id.ll_content).performClick();
        Gallery.pick(activity, 0);
        // Waits until the picked picture has been loaded into the image row.
        TestServer.idleUntil(() -> ((ImageView) row(IMAGE).findViewById(R.id.iv_image)).getDrawable() != null); // the picture shows

        // the place dialog: its level, then a place
        row(PLACE).findViewById(R.id.ll_content).performClick();
        idle();
        // The place dialog is found by its tag; the level dialog it opens lives in its own child
        // fragment manager.
        DialogFragment place = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("location");
        place.getView().findViewById(R.id.tv_site).performClick();
        idle();
        DialogFragment level = (DialogFragment) place.getChildFragmentManager().findFragmentByTag("level");
        // Choosing the first level and then the first nearby place sets the row to the region
        // followed by the place's name.
        row(level.getView().findViewById(R.id.rv_level), 0).performClick();
        row(place.getView().findViewById(R.id.rv_poi), 0).performClick();
        idle();
        assertEquals("浙江省杭州市西湖区 • 湖光茶舍", content(PLACE));

        done();
        assertTrue(activity.isFinishing());
        assertEquals(1, posted.size());
        // Reloaded with associated configs to check what done wrote to the database.
        TimeAndAddressTemplateEntity saved = LitePal.find(TimeAndAddressTemplateEntity.class, templateId, true);
        assertEquals("#FF0000", saved.getTextColor());
        List<TextViewConfig> configs = saved.getConfigLists();
        // The stored configs are keyed by view id; each assert ties an edited row to its id, such
        // as the time row to tv_value_5 with its date-and-week format.
        assertEquals(time, stored(configs, "tv_value_5").getContent());
        assertEquals("yyyy.MM.dd&week", stored(configs, "tv_value_5").getFormat());
        assertEquals(1, stored(configs, "tv_value_6").getWeatherType());
        assertEquals(2, stored(configs, "tv_value_9").getLatLonType());
        assertTrue(stored(configs, "tv_title_9").isVisible());
        // Hiding the altitude row hides both its title and its value.
        assertFalse(stored(configs, "tv_value_8").isVisible());
        assertFalse(stored(configs, "tv_title_8").isVisible());
        assertEquals("区域", stored(configs, "tv_title_1").getContent());
        assertEquals("A区", stored(configs, "tv_value_1").getContent());
        // The picture is stored as the content URI of the first gallery entry.
        assertEquals("content://media/external/images/media/1", stored(configs, "iv_image").getImagePath());
        assertEquals("浙江省杭州市西湖区 • 湖光茶舍", stored(configs, "tv_value_7").getContent());
    }

    @Test
    public void doneIsRefusedWithNothingShownThenForAnEmptyRowThenForAMissingPicture() {
        // Tapping these five switches leaves no row shown, which is the first refusal expected.
        for (int position : new int[]{NAME, TIME, WEATHER, PLACE, ALTITUDE}) {
            row(position).findViewById(R.id.sb_template).performClick();
        }
        done();
        assertEquals("至少选择一项", ShadowToast.getTextOfLatestToast());
        // Showing the number row with empty content gives the empty-content refusal.
        row(NUMBER).findViewById(R.id.sb_template).performClick();
        done();
        assertEquals("编号内容不可为空", ShadowToast.getTextOfLatestToast());
        // Showing the image row with no picture chosen gives the picture refusal.
        row(IMAGE).findViewById(R.id.sb_template).performClick();
        done();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // After all three refusals the editor is still open and nothing has been posted.
        assertFalse(activity.isFinishing());
        assertTrue(posted.isEmpty());
    }
}
