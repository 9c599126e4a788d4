package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.services.core.Places;

/**
 * Stand-in for AMap's location client (AMap's location SDK answers from AMap's servers, which
 * can't be reached from here). The position comes from the device through Android's
 * LocationManager (the newest of the fixes it reports and its last known ones); province, city,
 * district and place name are those of the nearest entry of the place data (see Places). From
 * startLocation on, the listener is told on the main thread, at once and then every interval
 * (or once only), of a fix or of the failure: no location permission, no location provider
 * switched on, or no fix within the option's HTTP timeout.
 */
public class AMapLocationClient {

    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_PROVIDER = 13;
    private static final int ERROR_NO_FIX = 14;

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private long waited;
    private Location deviceFix;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deviceFix = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        waited = 0;
        if (hasPermission()) {
            LocationManager manager = locationManager();
            for (String provider : PROVIDERS) {
                try {
                    if (manager.isProviderEnabled(provider)) {
                        manager.requestLocationUpdates(provider, option.getInterval(), 0, deviceListener, Looper.getMainLooper());
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // this provider is not allowed or not on this device: the others may be
                }
            }
        }
        handler.post(report);
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        handler.removeCallbacks(report);
        locationManager().removeUpdates(deviceListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        AMapLocation location;
        if (!hasPermission()) {
            location = new AMapLocation(ERROR_NO_PERMISSION, "缺少定位权限");
        } else {
            Location fix = newestFix();
            if (fix != null) {
                location = new AMapLocation(fix.getLatitude(), fix.getLongitude(), fix.getAltitude());
                if (option.isNeedAddress()) {
                    Places.Place place = Places.nearest(fix.getLatitude(), fix.getLongitude());
                    location.setAddress(place.province, place.city, place.district, place.name);
                }
            } else if (!anyProviderEnabled()) {
                location = new AMapLocation(ERROR_NO_PROVIDER, "定位服务未开启");
            } else if (waited < option.getHttpTimeOut()) {
                // a provider is on but has no fix yet: look again after an interval
                waited += option.getInterval();
                handler.postDelayed(report, option.getInterval());
                return;
            } else {
                location = new AMapLocation(ERROR_NO_FIX, "定位超时，没有获取到位置");
            }
        }
        waited = 0;
        if (option.isOnceLocation()) {
            stopLocation();
        } else {
            handler.postDelayed(report, option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private Location newestFix() {
        Location newest = deviceFix;
        LocationManager manager = locationManager();
        for (String provider : PROVIDERS) {
            try {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // as in startLocation
            }
        }
        return newest;
    }

    private boolean anyProviderEnabled() {
        for (String provider : PROVIDERS) {
            if (locationManager().isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
