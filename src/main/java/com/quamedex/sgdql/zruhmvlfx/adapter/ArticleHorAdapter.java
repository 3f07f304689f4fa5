/*
 * Shows each DataModel as an item_article_hor cell that holds only its image; the title and other
 * fields are not bound.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;

import ddiyjypyddwg.com.lqypmm.R;

public class ArticleHorAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ArticleHorAdapter() {
        super(R.layout.item_article_hor);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // ic_empty stands in while the image loads and replaces whatever a recycled cell held
        // before.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.getView(R.id.img));
    }
}
