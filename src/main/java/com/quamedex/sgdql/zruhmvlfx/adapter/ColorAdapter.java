package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.v;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.util.ColorPalette;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * Color swatches from ColorPalette.getDefaultColors(); each item is a color int.
 */
public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color, ColorPalette.getDefaultColors());
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        // The item's background must be a GradientDrawable or this cast throws.
        GradientDrawable sd = (GradientDrawable) holder.getView(R.id.iv_item).getBackground();
        sd.setStroke(v.a(1.0F), item);
        sd.setCornerRadius(v.a(15.0F));
        // Every swatch keeps a stroke in its own color; only the selected one is filled, others
        // stay transparent.
        sd.setColor(getItemPosition(item) == selectedPosition ? item : Color.TRANSPARENT);
    }
}
