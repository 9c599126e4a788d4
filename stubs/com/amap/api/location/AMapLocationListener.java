package com.amap.api.location;

/**
 * Stand-in for AMap's location callback (AMap's location SDK answers from AMap's servers, which
 * can't be reached from here): told of every fix, or of the failure to get one.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
