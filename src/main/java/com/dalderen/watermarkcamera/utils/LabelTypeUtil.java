/*
 * Defines string constants naming the label kinds a watermark can show, such as time, coordinates,
 * weather, address parts and weekday. The class holds only these constants, and each value is
 * distinct, so equality tests between them never collide.
 */
package com.dalderen.watermarkcamera.utils;

public class LabelTypeUtil {
    //时间
    public static final String TIME = "time";
    //经纬度
    public static final String LAT_LON = "lat_lon";
    //海拔
    public static final String ALTITUDE = "altitude";
    //天气
    public static final String WEATHER = "weather";
    //温度
    public static final String TEMPERATURE = "temperature";
    //地址
    public static final String ADDRESS = "address";
    //省
    public static final String PROVINCE = "province";
    //市
    public static final String CITY = "city";
    //地区
    public static final String DISTRICT = "district";
    //上午下午（拍摄日期）
    public static final String AMPM = "ampm";
    //星期(拍摄日期)
    public static final String WEEK = "week";
    //星期(拍摄日期)
    public static final String RWEEK = "rweek";
    /**
     * WEEK, RWEEK and VWEEK hold different strings, so a comparison against one never matches the
     * others.
     */
    public static final String VWEEK = "vweek";
    //重要地名
    public static final String POINAME = "poiname";
    //其他
    public static final String OTHER = "other";
    public static final String WEATHERNOT = "weathernot";

}
