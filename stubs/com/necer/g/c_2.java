/*
 * Stand-in for com.necer's date utilities (see ../calendar/BaseCalendar.java): the lunar date of
 * a day, computed with the served cn.6tail:lunar.
 */
package com.necer.g;

import com.necer.b.b_2;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.joda.time.LocalDate;

public class c_2 {
    public final b_2 b = new b_2();

    public static c_2 a(LocalDate date) {
        Lunar lunar = Solar.fromYmd(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth()).getLunar();
        c_2 day = new c_2();
        day.b.g = lunar.getMonthInChinese() + "月";
        day.b.f = lunar.getDayInChinese();
        return day;
    }
}
