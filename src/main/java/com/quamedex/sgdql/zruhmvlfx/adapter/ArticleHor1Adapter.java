/*
 * Binds a DataModel to an item_article_hor1 cell with just its Glide-loaded image and title; no
 * click or state handling happens here.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;

import ddiyjypyddwg.com.lqypmm.R;

public class ArticleHor1Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ArticleHor1Adapter() {
        super(R.layout.item_article_hor1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // The launcher icon is the placeholder while item.img loads.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
