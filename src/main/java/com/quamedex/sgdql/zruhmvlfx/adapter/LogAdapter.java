/*
 * Binds each RecordModel to an item_log row, filling the title, date and content text views from
 * the model's getters; it has no click handling of its own.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.RecordModel;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * Memos of a day: title, time and content.
 */
public class LogAdapter extends BaseQuickAdapter<RecordModel, BaseViewHolder> {

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.tv_date, item.getTime());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
