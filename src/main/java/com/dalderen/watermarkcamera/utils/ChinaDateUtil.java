/*
 * Converts Gregorian dates to lunar year, month and day through the lunar library, and spells
 * years, lunar months and lunar days in Chinese by indexing fixed tables. The stem and branch
 * tables are indexed from year 4, using (year - 4) modulo the table length.
 */
package com.dalderen.watermarkcamera.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * 农历：公历日期换算成农历年月日（换算交给 cn.6tail:lunar），以及干支、生肖、农历月日的中文写法。
 */
public class ChinaDateUtil {

    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 公历年月日（月从1开始）换算成农历
     *
     * @return {农历年, 农历月, 农历日}；闰月的月份为负数，如闰二月为 -2
     */
    public static long[] calElement(int y, int m, int d) {
        Lunar lunar = Solar.fromYmd(y, m, d).getLunar();
        // The Lunar values are copied into a plain long array, so callers depend only on the sign
        // convention described above.
        return new long[]{lunar.getYear(), lunar.getMonth(), lunar.getDay()};
    }

    //年的干支，如 2024 -> "甲辰"（公元4年为甲子年）
    public static String cyclical(int year) {
        // For 2000: 1996 % 10 = 6 gives 庚 and 1996 % 12 = 4 gives 辰, so the result is 庚辰.
        return GAN[(year - 4) % 10] + ZHI[(year - 4) % 12];
    }

    //年的生肖，如 2024 -> "龙"
    public static String AnimalsYear(int year) {
        // This uses the same branch index as cyclical, so the animal always matches the branch (辰
        // goes with 龙).
        return ANIMALS[(year - 4) % 12];
    }

    //农历月，如 1 -> "正月"，-2 -> "闰二月"
    public static String getChinaMonth(int month) {
        String leap = month < 0 ? "闰" : "";
        // The sign carries only the leap flag. For -11, abs gives 11, index 10 gives 冬, and the
        // result is 闰冬月.
        return leap + MONTHS[Math.abs(month) - 1] + "月";
    }

    //农历日，如 1 -> "初一"，20 -> "二十"，21 -> "廿一"
    public static String getChinaDate(int day) {
        if (day <= 10) {
            return "初" + NUMBERS[day - 1];
        } else if (day < 20) {
            // Days 11 to 19 use 十 plus the unit digit. For 15, NUMBERS[4] gives 五, so the result
            // is 十五.
            return "十" + NUMBERS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + NUMBERS[day - 21];
        }
        // Every day from 30 up falls through to this case.
        return "三十";
    }
}
