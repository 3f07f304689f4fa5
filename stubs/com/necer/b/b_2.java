/*
 * Stand-in for com.necer's lunar date (see ../calendar/BaseCalendar.java): month (g) and day (f).
 */
package com.necer.b;

public class b_2 {
    public String g;
    public String f;
}
