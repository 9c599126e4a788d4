/*
 * Describes a nearby point of interest by identifier, province, city, district, name, distance,
 * site and a frequently-used flag. It extends LitePalSupport so LitePal can store it, and it
 * implements Serializable so it can be passed between components. Neither constructor sets
 * poiDistrict; only setPoiDistrict fills it.
 */
package com.dalderen.watermarkcamera.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class LocationNearbyEntity extends LitePalSupport implements Serializable {
    /**
     * The seven-argument constructor leaves this at 0. Only the eight-argument constructor and
     * setId give it a value.
     */
    private long id;
    private String poiId;
    private String poiProvince;
    private String poiCity;
    private String poiDistrict;
    private String poiName;
    /**
     * Distance is held as a String rather than a number, so sorting or comparing by distance needs
     * parsing first.
     */
    private String poiDistance;
    private String poiSite;
    /**
     * The getter for this field is isFrequently and the setter is setFrequently, which drops the
     * field's "is" prefix.
     */
    private boolean isFrequently;

    public LocationNearbyEntity(long id, String poiId, String poiProvince, String poiCity, String poiName, String poiDistance, String poiSite, boolean isFrequently) {
        this.id = id;
        this.poiId = poiId;
        this.poiProvince = poiProvince;
        this.poiCity = poiCity;
        this.poiName = poiName;
        this.poiDistance = poiDistance;
        this.poiSite = poiSite;
        this.isFrequently = isFrequently;
    }

    public LocationNearbyEntity(String poiId, String poiProvince, String poiCity, String poiName, String poiDistance, String poiSite, boolean isFrequently) {
        this.poiId = poiId;
        this.poiProvince = poiProvince;
        this.poiCity = poiCity;
        this.poiName = poiName;
        this.poiDistance = poiDistance;
        this.poiSite = poiSite;
        this.isFrequently = isFrequently;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiProvince() {
        return poiProvince;
    }

    public void setPoiProvince(String poiProvince) {
        this.poiProvince = poiProvince;
    }

    public String getPoiCity() {
        return poiCity;
    }

    public void setPoiCity(String poiCity) {
        this.poiCity = poiCity;
    }

    public String getPoiDistrict() {
        return poiDistrict;
    }

    public void setPoiDistrict(String poiDistrict) {
        this.poiDistrict = poiDistrict;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiDistance() {
        return poiDistance;
    }

    public void setPoiDistance(String poiDistance) {
        this.poiDistance = poiDistance;
    }

    public String getPoiSite() {
        return poiSite;
    }

    public void setPoiSite(String poiSite) {
        this.poiSite = poiSite;
    }

    public boolean isFrequently() {
        return isFrequently;
    }

    public void setFrequently(boolean frequently) {
        isFrequently = frequently;
    }
}
