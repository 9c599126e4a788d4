/*
 * Checks TimeUtil's weekday names and week pictures, and ChinaDateUtil's lunar dates, leap months
 * and cyclical names, on fixed dates in GMT+8.
 */
package com.dalderen.watermarkcamera.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    /**
     * Builds a GMT+8 calendar for that day at hour:30. month is 1-based and converted to
     * Calendar's 0-based month, and clear() zeroes the other fields. For example, gmt8(2024, 2,
     * 10, 9) is 2024-02-10 09:30.
     */
    private static Calendar gmt8(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 30);
        return calendar;
    }

    @Test
    public void springFestival2024IsASaturdayAndLunarNewYearOfTheDragon() {
        Calendar calendar = gmt8(2024, 2, 10, 9);
        assertEquals("星期六", TimeUtil.getWeek(calendar));
        assertEquals("Saturday", TimeUtil.getEweek(calendar));

        // as the lunar template ("yyyy" and "MM.dd", timeType 1) builds its text
        long[] lunar = ChinaDateUtil.calElement(2024, 2, 10);
        // calElement returns {lunar year, lunar month, lunar day}; 10 February 2024 is day 1 of
        // lunar month 1.
        assertArrayEquals(new long[]{2024, 1, 1}, lunar);
        assertEquals("甲辰龙年", ChinaDateUtil.cyclical(2024) + ChinaDateUtil.AnimalsYear(2024) + "年");
        assertEquals("正月初一", ChinaDateUtil.getChinaMonth((int) lunar[1]) + ChinaDateUtil.getChinaDate((int) lunar[2]));

        // the three week pictures: one per weekday and style, each a picture Glide can decode
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Set<Integer> pictures = new HashSet<>();
        // 4 to 10 February 2024 are seven days in a row, one of each weekday. Seven days times
        // three styles must give 21 distinct resource ids, so no weekday or style shares a
        // picture.
        for (int day = 4; day < 11; day++) {
            Calendar date = gmt8(2024, 2, day, 9);
            pictures.add(TimeUtil.getWeekImg(date));
            pictures.add(TimeUtil.getVweekImg(date));
            pictures.add(TimeUtil.getRWeekImg(date));
        }
        assertEquals(21, pictures.size());
        for (int picture : pictures) {
            assertNotNull(BitmapFactory.decodeResource(resources, picture));
        }
    }

    @Test
    public void weekdayInTheCalendarsZoneLeapMonthsAndLunarNames() {
        // 00:30 in GMT+8 is still the day before in UTC: the calendar's own zone counts
        assertEquals("星期六", TimeUtil.getWeek(gmt8(2024, 2, 10, 0)));

        // New Year's Eve belongs to the old lunar year; 2023 has a leap second month
        assertArrayEquals(new long[]{2023, 12, 30}, ChinaDateUtil.calElement(2024, 2, 9));
        long[] leap = ChinaDateUtil.calElement(2023, 3, 22);
        // A negative month marks a leap month: -2 is the leap second month, named with the leap
        // prefix.
        assertArrayEquals(new long[]{2023, -2, 1}, leap);
        assertEquals("闰二月", ChinaDateUtil.getChinaMonth((int) leap[1]));
        assertEquals("冬月腊月", ChinaDateUtil.getChinaMonth(11) + ChinaDateUtil.getChinaMonth(12));
        assertEquals("初十十一十九二十廿一廿九三十", ChinaDateUtil.getChinaDate(10) + ChinaDateUtil.getChinaDate(11)
                + ChinaDateUtil.getChinaDate(19) + ChinaDateUtil.getChinaDate(20) + ChinaDateUtil.getChinaDate(21)
                + ChinaDateUtil.getChinaDate(29) + ChinaDateUtil.getChinaDate(30));
        // 1984 begins a sixty-year cycle, so its name uses the first stem and branch; 2023 checks
        // a later year in the same cycle.
        assertEquals("甲子鼠", ChinaDateUtil.cyclical(1984) + ChinaDateUtil.AnimalsYear(1984));
        assertEquals("癸卯兔", ChinaDateUtil.cyclical(2023) + ChinaDateUtil.AnimalsYear(2023));
    }
}
