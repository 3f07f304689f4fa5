/*
 * Lists BtnModel options as item_compress rows where only the check icon is bound: imgSel for the
 * selected index and imgNor otherwise, with the first option selected at start.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.BtnModel;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.List;

public class CompressAdapter extends BaseCheckPositionAdapter<BtnModel, BaseViewHolder> {

    public CompressAdapter(List<BtnModel> data) {
        super(R.layout.item_compress, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, BtnModel item) {
        ImageView ivCheck = holder.getView(R.id.check);
        ivCheck.setImageResource(selectedPosition == getItemPosition(item) ? item.imgSel : item.imgNor);
    }

}
