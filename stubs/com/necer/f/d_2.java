/*
 * Stand-in for com.necer's painter (see ../calendar/BaseCalendar.java): keeps the point list, the
 * labels and their colours, by "yyyy-MM-dd" date.
 */
package com.necer.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d_2 {
    public final List<String> points = new ArrayList<>();
    public final Map<String, String> labels = new HashMap<>();
    public final Map<String, Integer> labelColors = new HashMap<>();

    public void m(List<String> pointList) {
        points.clear();
        points.addAll(pointList);
    }

    public void n(Map<String, Integer> colors) {
        labelColors.putAll(colors);
    }

    public void o(Map<String, String> texts) {
        labels.putAll(texts);
    }
}
