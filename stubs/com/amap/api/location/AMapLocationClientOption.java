package com.amap.api.location;

/**
 * Stand-in for AMap's location options (AMap's location SDK answers from AMap's servers, which
 * can't be reached from here). AMapLocationClient uses the interval between reports, single or
 * continuous reports, the wait for a first fix (the HTTP timeout) and whether the address is
 * wanted. The other settings choose among AMap's own sources and servers, which this stand-in
 * doesn't have: they are taken and change nothing.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    public enum GeoLanguage {
        DEFAULT
    }

    private long httpTimeOut = 30000;
    private long interval = 2000;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean onceLocationLatest;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public void setLocationMode(AMapLocationMode locationMode) {
    }

    public void setGpsFirst(boolean gpsFirst) {
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    long getHttpTimeOut() {
        return httpTimeOut;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    long getInterval() {
        return interval;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }

    /**
     * One report only: asked for directly, or by waiting for the latest fix.
     */
    boolean isOnceLocation() {
        return onceLocation || onceLocationLatest;
    }

    public void setSensorEnable(boolean sensorEnable) {
    }

    public void setWifiScan(boolean wifiScan) {
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
    }

    public void setGeoLanguage(GeoLanguage geoLanguage) {
    }
}
