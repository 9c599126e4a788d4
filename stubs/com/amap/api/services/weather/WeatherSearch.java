package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for AMap's weather search (AMap's servers can't be reached from here). Live weather is
 * read from weather.tsv beside this class (on the class path), keyed by city; the listener gets
 * it on the main thread after searchWeatherAsyn returns, with code 1000. A city the file doesn't
 * hold, or a forecast (which the file doesn't hold), gets CODE_NO_DATA.
 */
public class WeatherSearch {

    /**
     * The result code of a query with no answer in the data file.
     */
    private static final int CODE_NO_DATA = 1802;

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (q.getType() != 1) {
                    listener.onWeatherForecastSearched(new LocalWeatherForecastResult(), CODE_NO_DATA);
                    return;
                }
                LocalWeatherLive live = find(q.getCity());
                if (live == null) {
                    listener.onWeatherLiveSearched(new LocalWeatherLiveResult(null), CODE_NO_DATA);
                } else {
                    listener.onWeatherLiveSearched(new LocalWeatherLiveResult(live), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /**
     * The line of weather.tsv for this city (city, province, weather, temperature, wind
     * direction, wind power, humidity), reported now; null if there is none.
     */
    private static LocalWeatherLive find(String city) {
        InputStream in = WeatherSearch.class.getResourceAsStream("weather.tsv");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 7 || !f[0].equals(city)) {
                    continue;
                }
                LocalWeatherLive live = new LocalWeatherLive();
                live.setCity(f[0]);
                live.setProvince(f[1]);
                live.setWeather(f[2]);
                live.setTemperature(f[3]);
                live.setWindDirection(f[4]);
                live.setWindPower(f[5]);
                live.setHumidity(f[6]);
                live.setReportTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                return live;
            }
        } catch (IOException e) {
            throw new IllegalStateException("weather.tsv unreadable", e);
        }
        return null;
    }

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int resultCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int resultCode);
    }
}
