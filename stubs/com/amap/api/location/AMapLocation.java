package com.amap.api.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for AMap's location result (AMap's location SDK answers from AMap's servers, which
 * can't be reached from here): a fix from the device with the address of the nearest known place,
 * or, with a non-zero error code, why there is none. Parcelable, as it travels in Bundles and
 * Intents.
 */
public class AMapLocation implements Parcelable {

    private int errorCode;
    private String locationDetail = "";
    private double latitude;
    private double longitude;
    private double altitude;
    private String province = "";
    private String city = "";
    private String district = "";
    private String poiName = "";

    AMapLocation(int errorCode, String locationDetail) {
        this.errorCode = errorCode;
        this.locationDetail = locationDetail;
    }

    AMapLocation(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    void setAddress(String province, String city, String district, String poiName) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.poiName = poiName;
    }

    protected AMapLocation(Parcel in) {
        errorCode = in.readInt();
        locationDetail = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        poiName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(locationDetail);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(poiName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            return new AMapLocation(in);
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };

    /**
     * 0 for a fix; see AMapLocationClient for the others.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Metres above sea level.
     */
    public double getAltitude() {
        return altitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPoiName() {
        return poiName;
    }
}
