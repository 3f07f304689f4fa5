/*
 * Binds a DataModel to an item_cf cell with a Glide-loaded image and its title.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;

import ddiyjypyddwg.com.lqypmm.R;

public class CFAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public CFAdapter() {
        super(R.layout.item_cf);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        // The view is looked up with findView rather than getView, and ic_empty is shown until
        // item.img has loaded.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.title);
    }
}
