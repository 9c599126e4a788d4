package com.amap.api.services.weather;

/**
 * Stand-in for AMap's live weather answer (AMap's servers can't be reached from here).
 */
public class LocalWeatherLiveResult {

    private final LocalWeatherLive live;

    LocalWeatherLiveResult(LocalWeatherLive live) {
        this.live = live;
    }

    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
