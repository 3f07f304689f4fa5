/*
 * Shows a row of colour swatches from Integer colour values and tracks the choice by colour value,
 * not by index, drawing the selected swatch larger. selectPosition changes the choice and redraws
 * both the old and the new swatch.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.List;

public class FrameColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Black until the first selectPosition; if black is in the list, that swatch starts large.
     */
    private int selectedColor = Color.BLACK;

    public FrameColorAdapter(List<Integer> data) {
        super(R.layout.item_frame_color, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        View v = holder.getView(R.id.v_item);
        v.setBackgroundColor(item);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        // The selected swatch gets size 28 and the others 24, both passed through QMUIDisplayHelper.dp2px.
        lp.height = lp.width = QMUIDisplayHelper.dp2px(getContext(), selectedColor == item ? 28 : 24);
        // Setting the params again applies the new size to the swatch view.
        v.setLayoutParams(lp);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void selectPosition(int position) {
        // The old index is found by value, so if the current colour is not in the list this gives
        // -1.
        int oldPosition = getItemPosition(selectedColor);
        selectedColor = getItem(position);
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }

}
