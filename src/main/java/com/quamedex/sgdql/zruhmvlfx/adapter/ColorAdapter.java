package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.SizeUtils;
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
        // The item's background must be a GradientDrawable or this cast throws. mutate() gives each
        // swatch its own state, so one swatch's colours don't repaint the others.
        GradientDrawable sd = (GradientDrawable) holder.getView(R.id.iv_item).getBackground().mutate();
        sd.setStroke(SizeUtils.dp2px(1.0F), item);
        sd.setCornerRadius(SizeUtils.dp2px(15.0F));
        // Every swatch keeps a stroke in its own color; only the selected one is filled, others
        // stay transparent.
        sd.setColor(getItemPosition(item) == selectedPosition ? item : Color.TRANSPARENT);
    }
}
