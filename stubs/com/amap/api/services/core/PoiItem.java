package com.amap.api.services.core;

/**
 * Stand-in for AMap's place (POI) record (AMap's servers can't be reached from here): one entry
 * of the place data file (see Places) as a search returns it, with its distance in metres from
 * the search bound's centre, or -1 when the search had no bound.
 */
public class PoiItem {

    private final String poiId;
    private final String provinceName;
    private final String cityName;
    private final String title;
    private final String snippet;
    private final int distance;

    public PoiItem(Places.Place place, int distance) {
        this.poiId = place.id;
        this.provinceName = place.province;
        this.cityName = place.city;
        this.title = place.name;
        this.snippet = place.address;
        this.distance = distance;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The place's street address.
     */
    public String getSnippet() {
        return snippet;
    }

    public int getDistance() {
        return distance;
    }
}
