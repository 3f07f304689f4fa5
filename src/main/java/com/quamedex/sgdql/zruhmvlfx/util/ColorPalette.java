/*
 * Each call builds a fresh fixed-size list from Arrays.asList, so entries can be replaced but
 * adding or removing throws. The graffiti list swaps white and magenta for two rgb colours and
 * keeps the rest in the same order.
 */
package com.quamedex.sgdql.zruhmvlfx.util;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

/**
 * The colours offered for watermark text and for drawing.
 */
public class ColorPalette {

    public static List<Integer> getDefaultColors() {
        return Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA);
    }

    public static List<Integer> getGraffitiColors() {
        return Arrays.asList(Color.BLACK, Color.RED, Color.rgb(255, 152, 0), Color.YELLOW, Color.GREEN, Color.BLUE, Color.rgb(156, 39, 176));
    }
}
