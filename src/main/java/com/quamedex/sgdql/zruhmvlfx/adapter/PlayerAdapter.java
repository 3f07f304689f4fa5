/*
 * A MyVideoAdapter that starts with an empty list that can grow.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import java.util.ArrayList;

/**
 * The imported videos, shown like the works grid.
 */
public class PlayerAdapter extends MyVideoAdapter {

    public PlayerAdapter() {
        super(new ArrayList<>());
    }
}
