/*
 * Lists strings as item_check rows with one selected row, which is the first row at start.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.List;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public CheckAdapter(List<String> data) {
        super(R.layout.item_check, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.title, item);

        // The selected flag is set on every bind, true or false, so a recycled row does not keep
        // an old highlight.
        holder.getView(R.id.title).setSelected(selectedPosition == getItemPosition(item));
    }
}
