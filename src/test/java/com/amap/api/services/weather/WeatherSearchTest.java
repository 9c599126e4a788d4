package com.amap.api.services.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherSearchTest {

    private LocalWeatherLiveResult result;
    private int code;

    /** A live weather search as the main screen makes it for the located city. */
    private void search(String city) {
        WeatherSearch search = new WeatherSearch(RuntimeEnvironment.getApplication());
        search.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult liveResult, int rCode) {
                result = liveResult;
                code = rCode;
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult forecastResult, int rCode) {
            }
        });
        search.setQuery(new WeatherSearchQuery(city, 1));
        search.searchWeatherAsyn();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKnownCityGetsItsLiveWeatherAndAnUnknownOneAnErrorCode() {
        search("成都市");
        assertEquals(1000, code);
        LocalWeatherLive live = result.getLiveResult();
        assertEquals("阴", live.getWeather());
        assertEquals("21", live.getTemperature());
        assertEquals("北", live.getWindDirection());
        assertEquals("75", live.getHumidity());

        search("火星市");
        assertNotEquals(1000, code);
        assertNull(result.getLiveResult());
    }
}
