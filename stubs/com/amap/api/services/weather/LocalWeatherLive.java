package com.amap.api.services.weather;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for AMap's live weather record (AMap's servers can't be reached from here): the
 * weather of one city at one time, as WeatherSearch answers it.
 */
public class LocalWeatherLive implements Parcelable {

    private String province;
    private String city;
    private String weather;
    private String temperature;
    private String windDirection;
    private String windPower;
    private String humidity;
    private String reportTime;

    public LocalWeatherLive() {
    }

    protected LocalWeatherLive(Parcel in) {
        province = in.readString();
        city = in.readString();
        weather = in.readString();
        temperature = in.readString();
        windDirection = in.readString();
        windPower = in.readString();
        humidity = in.readString();
        reportTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(weather);
        dest.writeString(temperature);
        dest.writeString(windDirection);
        dest.writeString(windPower);
        dest.writeString(humidity);
        dest.writeString(reportTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalWeatherLive> CREATOR = new Creator<LocalWeatherLive>() {
        @Override
        public LocalWeatherLive createFromParcel(Parcel in) {
            return new LocalWeatherLive(in);
        }

        @Override
        public LocalWeatherLive[] newArray(int size) {
            return new LocalWeatherLive[size];
        }
    };

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public void setWindPower(String windPower) {
        this.windPower = windPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }
}
