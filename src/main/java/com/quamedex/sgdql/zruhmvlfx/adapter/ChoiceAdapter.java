/*
 * Shows BtnModel entries with a title, a bq1 image and a check image that switches between imgSel
 * for the selected index and imgNor for the others.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.BtnModel;

import ddiyjypyddwg.com.lqypmm.R;

public class ChoiceAdapter extends BaseCheckPositionAdapter<BtnModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, BtnModel item) {
        holder.setText(R.id.title, item.title);
        holder.setImageResource(R.id.bq1, item.img);
        holder.setImageResource(R.id.img, selectedPosition == getItemPosition(item) ? item.imgSel : item.imgNor);
    }

    protected ChoiceAdapter() {
        super(0);
    }
}
