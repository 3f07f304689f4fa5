/*
 * Returns MODEL alone when it already starts with MANUFACTURER, a case-sensitive check; otherwise
 * it joins the two with a space.
 */
package com.quamedex.sgdql.zruhmvlfx.util;

import android.os.Build;

public class DeviceInfo {

    /** This phone's name, e.g. "Google Pixel 8". */
    public static String getDeviceName() {
        return Build.MODEL.startsWith(Build.MANUFACTURER) ? Build.MODEL : Build.MANUFACTURER + " " + Build.MODEL;
    }
}
