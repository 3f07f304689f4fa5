/*
 * Reuses MusicAdapter's binding and play toggle with the item_music1 layout.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * The KTV grid: the song list's play/stop and download in a grid cell.
 */
public class Music1Adapter extends MusicAdapter {

    public Music1Adapter() {
        super(R.layout.item_music1);
    }
}
