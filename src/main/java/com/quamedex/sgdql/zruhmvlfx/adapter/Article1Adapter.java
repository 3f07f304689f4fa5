/*
 * Binds each DataModel to an item_article row: a Glide-loaded poster, title, actors, content, a
 * rating line, a collect icon chosen by state, and a 1-based rank number.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;

import ddiyjypyddwg.com.lqypmm.R;

public class Article1Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Article1Adapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // ic_launcher shows while item.img loads, so a recycled row does not keep the previous
        // poster during the load.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.tv_actors, item.actors);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_rating, "评分：" + item.rating);
        // State 1 shows dz1_1; any other value, including 0, shows dz1_2.
        helper.setImageResource(R.id.collect, item.getState() == 1 ? R.mipmap.dz1_1 : R.mipmap.dz1_2);

        // The rank is the absolute adapter position plus one, so the first row shows 1; it is
        // recomputed on every bind because rows are reused.
        int p = helper.getAbsoluteAdapterPosition() + 1;
        helper.setText(R.id.top1, p + "");
        // Only the top three ranks get the ta3_2 background on iv1; a reused row gets the plain one
        // back.
        if (p == 1 || p == 2 || p == 3) {
            helper.getView(R.id.iv1).setBackgroundResource(R.mipmap.ta3_2);
        } else {
            helper.getView(R.id.iv1).setBackgroundResource(R.color.tab_row);
        }
    }
}
