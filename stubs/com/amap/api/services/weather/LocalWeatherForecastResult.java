package com.amap.api.services.weather;

/**
 * Stand-in for AMap's weather forecast answer (AMap's servers can't be reached from here). The
 * app asks for live weather only, and the data file holds no forecast, so this carries nothing.
 */
public class LocalWeatherForecastResult {
}
