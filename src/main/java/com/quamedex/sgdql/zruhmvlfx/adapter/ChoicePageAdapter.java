/*
 * Shows strings as item_choice_page tabs with a single selected entry, which is the first one at
 * start.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.List;

public class ChoicePageAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public ChoicePageAdapter(List<String> data) {
        super(R.layout.item_choice_page, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.title, item);

        // The match is by value through getItemPosition, so if a string appears twice only its
        // first copy can show as selected.
        baseViewHolder.getView(R.id.title).setSelected(selectedPosition == getItemPosition(item));
    }
}
