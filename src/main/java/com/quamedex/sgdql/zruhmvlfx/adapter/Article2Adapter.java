/*
 * Fills an item_article2 row from a DataModel: a Glide-loaded poster with ic_empty as placeholder,
 * the title, the movieType text, and a collect icon that reflects state.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;

import ddiyjypyddwg.com.lqypmm.R;

public class Article2Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Article2Adapter() {
        super(R.layout.item_article2);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.moviewType, item.movieType);
        // Only state 1 picks dz1_1 and every other state shows dz1_2, so a row reused from a
        // collected item is reset.
        helper.setImageResource(R.id.collect, item.getState() == 1 ? R.mipmap.dz1_1 : R.mipmap.dz1_2);
    }
}
