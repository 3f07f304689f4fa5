/*
 * Reads and writes one boolean in the private "ad" preferences file. Reading returns true until
 * setPersonalRecommendOpen has stored a value.
 */
package com.quamedex.sgdql.zruhmvlfx.ad;

import android.content.Context;

import com.quamedex.sgdql.zruhmvlfx.App;

/**
 * The personal recommendation setting, kept in SharedPreferences; open until the user closes it.
 */
public class AdConfig {
    private static final String KEY = "personal_recommend";

    public static boolean isPersonalRecommendOpen() {
        return App.getContext().getSharedPreferences("ad", Context.MODE_PRIVATE).getBoolean(KEY, true);
    }

    public static void setPersonalRecommendOpen(boolean open) {
        // apply() writes to disk in the background, but the next read already sees the new value.
        App.getContext().getSharedPreferences("ad", Context.MODE_PRIVATE).edit().putBoolean(KEY, open).apply();
    }
}
