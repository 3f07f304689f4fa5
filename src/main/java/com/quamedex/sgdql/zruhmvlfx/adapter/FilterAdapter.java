/*
 * Lists FilterModel entries as item_filter rows with an icon and a title; the first entry starts
 * selected.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.FilterModel;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.List;

public class FilterAdapter extends BaseCheckPositionAdapter<FilterModel, BaseViewHolder> {

    public FilterAdapter(List<FilterModel> data) {
        super(R.layout.item_filter, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FilterModel item) {
        baseViewHolder.setImageResource(R.id.iv_item1, item.getIcon());
        baseViewHolder.setText(R.id.tv_item, item.getTitle());
        // iv_item2 appears only on the selected row; setVisible(false) hides it but keeps its
        // space in the layout.
        baseViewHolder.setVisible(R.id.iv_item2, selectedPosition == getItemPosition(item));
    }

}
