/*
 * Stand-in for com.necer's check mode (see ../calendar/BaseCalendar.java).
 */
package com.necer.c;

public enum d_2 {
    SINGLE_DEFAULT_CHECKED
}
