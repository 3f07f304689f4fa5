/*
 * Binds WorkModel items to item_work cells. Glide loads the image at the model's path and shows
 * ic_empty meanwhile, and the name goes under it.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.WorkModel;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * Saved works: a thumbnail of the file and its name.
 */
public class Ta1Adapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {

    public Ta1Adapter() {
        super(R.layout.item_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkModel item) {
        Glide.with(getContext()).load(item.getPath()).placeholder(R.mipmap.ic_empty).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title, item.getName());
    }
}
