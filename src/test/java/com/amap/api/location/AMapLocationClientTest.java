package com.amap.api.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AMapLocationClientTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final List<AMapLocation> reports = new ArrayList<>();

    /** A client set up as the main screen sets it up: continuous, every 2 s, with the address. */
    private AMapLocationClient start() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(2000);
        option.setHttpTimeOut(30000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        AMapLocationClient client = new AMapLocationClient(app);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                reports.add(location);
            }
        });
        client.startLocation();
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void reportsTheAddressOfTheDevicesPosition() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(30.6587, 104.0650));
        start();
        AMapLocation location = reports.get(0);
        assertEquals(0, location.getErrorCode());
        assertEquals("四川省", location.getProvince());
        assertEquals("成都市", location.getCity());
        assertEquals("锦江区", location.getDistrict());
        assertEquals("芙蓉亭", location.getPoiName());
        assertEquals(30.6587, location.getLatitude(), 1e-9);
        assertEquals(12f, location.getAccuracy(), 0f);
    }

    @Test
    public void failsWithoutPermissionProviderOrFixAndTakesAFixThatArrivesLater() {
        AMapLocationClient client = start();
        assertNotEquals(0, reports.get(0).getErrorCode()); // no permission
        assertFalse(reports.get(0).getLocationDetail().isEmpty());
        client.stopLocation();

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        reports.clear();
        client = start();
        assertNotEquals(0, reports.get(0).getErrorCode()); // no provider switched on
        client.stopLocation();

        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        reports.clear();
        start();
        assertTrue(reports.isEmpty()); // waits for a first fix
        shadowOf(manager).simulateLocation(LocationManager.NETWORK_PROVIDER, fix(30.2604, 120.1503));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("湖光茶舍", reports.get(0).getPoiName());
    }
}
