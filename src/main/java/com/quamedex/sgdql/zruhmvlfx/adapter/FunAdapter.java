/*
 * Shows a list of drawable resource ids as item_fun cells; each Integer is set directly as the img
 * view's image resource, so every item must be a drawable id.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.List;

public class FunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public FunAdapter(List<Integer> data) {
        super(R.layout.item_fun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img, item);
    }
}
