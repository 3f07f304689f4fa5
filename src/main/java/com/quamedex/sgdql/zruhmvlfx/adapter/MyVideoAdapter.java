/*
 * Binds MediaModel items to item_media cells, using Glide to load each thumbnail and showing
 * ic_empty until it loads. The list given to the constructor becomes the adapter's data.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.ArrayList;

/**
 * Images and videos: a thumbnail, the name, and a mark on videos (type 2).
 */
public class MyVideoAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public MyVideoAdapter(ArrayList<MediaModel> data) {
        super(R.layout.item_media, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        Glide.with(getContext()).load(item.getPath()).placeholder(R.mipmap.ic_empty).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title, item.getName());
        // Cells are reused, so the mark is set on every bind and hidden for other types.
        helper.setVisible(R.id.iv1, item.getType() == 2);
    }
}
