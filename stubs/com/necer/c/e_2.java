/*
 * Stand-in for com.necer's cause of a date change (see ../calendar/BaseCalendar.java).
 */
package com.necer.c;

public enum e_2 {
    CLICK, API
}
