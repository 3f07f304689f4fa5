/*
 * Shows the graffiti palette from ColorPalette as tinted swatches with a marker on the selected
 * one.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.util.ColorPalette;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import ddiyjypyddwg.com.lqypmm.R;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ColorPalette.getGraffitiColors());
        // Index 1, the palette's second colour, is selected at start.
        selectedPosition = 1;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setVisible(R.id.riv_item1, getItemPosition(item) == selectedPosition);
        QMUIRadiusImageView riv2 = holder.getView(R.id.riv_item2);
        // The colour is applied as a tint filter over riv_item2.
        riv2.setColorFilter(item);
    }
}
