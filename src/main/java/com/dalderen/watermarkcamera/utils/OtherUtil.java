/*
 * Static helpers that turn raw values into display text for a camera screen, and read the status
 * bar height. The int-and-type cameraPhotoResolution builds a {width, height} pair from a width
 * and an aspect type, and the array overload labels such a pair by its width. The two latLonFormat
 * methods work together: the public one picks hemisphere words or letters and passes absolute
 * values to the private one, which renders a single number in the chosen style. The public static
 * flag is the only shared state.
 */
package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.widget.EditText;

import com.amap.api.services.weather.LocalWeatherLive;
import com.dalderen.watermarkcamera.bean.PicQuality;

public class OtherUtil {

    /**
     * Process-wide mutable flag, boxed and starting at false; any caller can read or overwrite it.
     */
    public static Boolean LansongSdkInited = false;

    /**
     * 获取edittext内容
     *
     * @param edittext
     * @return
     */
    public static String getContent(EditText edittext) {
        // Trimming drops leading and trailing whitespace, so input of only spaces yields an empty
        // string.
        return edittext.getText().toString().trim();
    }

    /**
     * 获取当前相机所支持的分辨率
     *
     * @param resolutions
     * @return
     */
    public static PicQuality cameraPhotoResolution(int[] resolutions) {
        PicQuality picQuality = new PicQuality();
        // Only the width picks the label, so {640, 480} and {640, 360} both become "低清", and any
        // width other than the four listed gets the default label. The array needs at least two
        // elements, because every branch reads index 1.
        switch (resolutions[0]) {
            case 640:
                picQuality.setQualityName("低清");
                picQuality.setQualitySize(resolutions[0] + "x" + resolutions[1]);
                break;
            case 1600:
                picQuality.setQualityName("普清");
                picQuality.setQualitySize(resolutions[0] + "x" + resolutions[1]);
                break;
            case 2560:
                picQuality.setQualityName("标清");
                picQuality.setQualitySize(resolutions[0] + "x" + resolutions[1]);
                break;
            case 4160:
                picQuality.setQualityName("高清");
                picQuality.setQualitySize(resolutions[0] + "x" + resolutions[1]);
                break;
            default:
                picQuality.setQualityName("当前机型推荐");
                picQuality.setQualitySize(resolutions[0] + "x" + resolutions[1]);
                break;
        }

        return picQuality;
    }

    /**
     * 将秒数转换为 mm:ss 的格式    例如95秒  转换为 01:35
     * Over an hour the hours lead, e.g. 3725 seconds give 1:02:05.
     *
     * @param seconds
     * @return
     */
    public static String secondToMinute(long seconds) {
        long sec = seconds % 3600;
        long hr = 0;
        long min = 0;
        long se = sec;
        // The test is strictly greater, so exactly 3600 takes the else branch and formats as 60:00
        // with no hour part.
        if (seconds > 60 * 60) {
            hr = seconds / 3600;

            // When the remainder is under 60, min stays 0 and se keeps the remainder, so 3630
            // gives 1:00:30.
            if (sec != 0) {
                if (sec >= 60) {
                    min = sec / 60;
                    se = sec % 60;
                }
            } else {
                min = 0;
                se = 0;
            }
        } else {
            min = seconds / 60;
            se = seconds % 60;
        }

        // Hours get no padding and appear only when positive; minutes and seconds are padded to
        // two digits below.
        String h = hr > 0 ? hr + ":" : "";
        String m = "";
        String s = "";

        if (min >= 10) {
            m = m + min;
        } else {
            m = m + "0" + min;
        }

        s += ":";

        if (se >= 10) {
            s = s + se;
        } else {
            s = s + "0" + se;
        }
        return h + m + s;
    }

    /**
     * 将int类型的透明度转为16进制
     *
     * @param t 透明度
     * @return
     */
    public static String alphaIntToString(int t) {
        // Maps a 0–100 percent onto 0–255 and rounds: 50 gives round(127.5) = 128, which is "80"
        // in hex.
        int alpha = Math.round(t * 255 * 1.0f / 100);
        String alphaStr = Integer.toHexString(alpha);

        // Integer.toHexString adds no leading zero, so 5 percent, which is round(12.75) = 13 =
        // "d", becomes "0d"; inputs from 0 to 100 give two lowercase digits.
        if (alphaStr.length() < 2) {
            alphaStr = "0" + alphaStr;
        }

        return alphaStr;
    }


    // 0代表紧凑 1代表标准
    public static String weatherFormat(LocalWeatherLive weatherLive, int weatherType, String weatherUnit) {
        String weather = "";
        // Any type other than 0 gets the full form, with wind direction, wind power and humidity
        // appended.
        if (weatherType == 0) {
            weather = weatherLive.getWeather() + "  " + weatherLive.getTemperature() + weatherUnit;
        } else {
            weather = weatherLive.getWeather() + "  " + weatherLive.getTemperature() + weatherUnit + "  " + weatherLive.getWindDirection() + "风" + weatherLive.getWindPower() + "级  湿度" + weatherLive.getHumidity() + "%";
        }
        return weather;
    }

    public static String weatherFormat(LocalWeatherLive weatherLive) {
        return weatherLive.getWeather();
    }

    public static String temperatureFormat(LocalWeatherLive weatherLive, String weatherUnit) {
        return weatherLive.getTemperature() + weatherUnit;
    }

    /**
     * @param lat
     * @param lon
     * @param latlonType 0代表 39.92°N   1代表度°分'秒"N   其他代表 北纬度°分'
     * @return
     */
    public static String latLonFormat(double lat, double lon, int latlonType) {
        String latN = "";
        String lonE = "";
        String formatString = "";
        if (latlonType == 0 || latlonType == 1) {
            // Strict comparisons give zero the S and W letters; the helper receives absolute
            // values, so the sign survives only in the letter.
            latN = lat > 0 ? "N" : "S";
            lonE = lon > 0 ? "E" : "W";
            formatString = latLonFormat(Math.abs(lat), latlonType) + latN +
                    "，" + latLonFormat(Math.abs(lon), latlonType) + lonE;
        } else {
            // Style types other than 0 and 1 put the Chinese hemisphere word before the number,
            // not a letter after it; both branches join latitude and longitude with a full-width
            // comma.
            latN = lat > 0 ? "北纬" : "南纬";
            lonE = lon > 0 ? "东经" : "西经";
            formatString = latN + latLonFormat(Math.abs(lat), latlonType) +
                    "，" + lonE + latLonFormat(Math.abs(lon), latlonType);
        }

        return formatString;
    }

    private static String latLonFormat(double self, int latlonType) {
        String format = "";
        if (latlonType == 0) {
            // Style 0 prints the double with Java's default toString, with no rounding or fixed
            // decimals.
            format = self + "°";
        } else if (latlonType == 1) {
            // Degrees, minutes and seconds are each truncated, not rounded: 30.5 gives 30°30'0".
            int tmpDu = (int) self;
            double tmpFenDu = self - tmpDu;
            double tmpFen = tmpFenDu * 60;
            int tmpF = (int) tmpFen;
            double tmpMiao = (tmpFen - tmpF) * 60;
            int tmpM = (int) Math.abs(tmpMiao);
            format = tmpDu + "°" + Math.abs(tmpF) + "'" + tmpM + "\"";
        } else {
            // Same truncation without seconds, so 30.5 gives 30°30'.
            int tmpDu = (int) self;
            double tmpFenDu = self - tmpDu;
            double tmpFen = tmpFenDu * 60;
            int tmpF = (int) Math.abs(tmpFen);
            format = tmpDu + "°" + tmpF + "'";
        }

        return format;
    }


    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimen named status_bar_height; if it is absent,
        // getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(identifier);
    }

    public static int[] cameraPhotoResolution(int x, int type) {
        int y = 0;

        // Type 1 gives a 16:9 height (0.5625), type 0 a 4:3 height (0.75), and any other type a
        // square. The cast truncates, so 4160 with type 0 gives {4160, 3120}.
        switch (type) {
            case 1:
                y = (int) (x * 0.5625f);
                break;
            case 0:
                y = (int) (x * 0.75f);
                break;
            default:
                y = x;
                break;
        }

        return new int[]{x, y};
    }

}
