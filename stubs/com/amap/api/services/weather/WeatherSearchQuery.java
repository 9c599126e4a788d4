package com.amap.api.services.weather;

/**
 * Stand-in for AMap's weather query (AMap's servers can't be reached from here): a city and the
 * kind of weather asked for, 1 live, 2 forecast.
 */
public class WeatherSearchQuery {

    private final String city;
    private final int type;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public int getType() {
        return type;
    }
}
