/*
 * Maps the day of the week of a Calendar to a Chinese name, an English name, or one of three sets
 * of watermark image resources. Every lookup goes through index, which turns DAY_OF_WEEK into an
 * array position. Because of that, all five arrays must keep the Sunday-first order.
 */
package com.dalderen.watermarkcamera.utils;

import com.dalderen.watermarkcamera.R;

import java.util.Calendar;

/**
 * 星期的文字和图片，按传入 Calendar 自己的时区取星期几。
 */
public class TimeUtil {

    // 下标 = Calendar.DAY_OF_WEEK - 1，从星期日开始
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * The English names follow the same Sunday-first order as WEEKS.
     */
    private static final String[] EWEEKS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * These are drawable ids. The vertical and round sets below keep the same order.
     */
    private static final int[] WEEK_IMGS = {R.drawable.template_week_sun, R.drawable.template_week_mon,
            R.drawable.template_week_tue, R.drawable.template_week_wed, R.drawable.template_week_thu,
            R.drawable.template_week_fri, R.drawable.template_week_sat};
    private static final int[] VWEEK_IMGS = {R.drawable.template_vweek_sun, R.drawable.template_vweek_mon,
            R.drawable.template_vweek_tue, R.drawable.template_vweek_wed, R.drawable.template_vweek_thu,
            R.drawable.template_vweek_fri, R.drawable.template_vweek_sat};
    private static final int[] RWEEK_IMGS = {R.drawable.template_rweek_sun, R.drawable.template_rweek_mon,
            R.drawable.template_rweek_tue, R.drawable.template_rweek_wed, R.drawable.template_rweek_thu,
            R.drawable.template_rweek_fri, R.drawable.template_rweek_sat};

    private static int index(Calendar calendar) {
        // Calendar.SUNDAY is 1 and DAY_OF_WEEK runs from 1 to 7. Saturday (7) gives 7 - 1 = 6, the
        // last entry.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    //中文星期，如 "星期六"
    public static String getWeek(Calendar calendar) {
        return WEEKS[index(calendar)];
    }

    //英文星期，如 "Saturday"
    public static String getEweek(Calendar calendar) {
        return EWEEKS[index(calendar)];
    }

    //星期图片(中文)
    public static int getWeekImg(Calendar calendar) {
        return WEEK_IMGS[index(calendar)];
    }

    //星期图片(中文竖版)
    public static int getVweekImg(Calendar calendar) {
        return VWEEK_IMGS[index(calendar)];
    }

    //星期图片(中文圆版)
    public static int getRWeekImg(Calendar calendar) {
        return RWEEK_IMGS[index(calendar)];
    }
}
