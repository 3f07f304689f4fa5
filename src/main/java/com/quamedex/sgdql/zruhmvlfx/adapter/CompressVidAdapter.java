/*
 * Lists picked videos as item_compress_vid rows with a Glide thumbnail and the file name, and
 * shows compression status under one row. updateProgress sets which row and what value and then
 * redraws that row, and convert reads both fields to choose the text.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.MediaModel;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.List;

public class CompressVidAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    /**
     * -1 means no row shows status until updateProgress is first called.
     */
    private int selectedPosition = -1;

    /**
     * Holds the last value passed to updateProgress; it is read only for the row at
     * selectedPosition.
     */
    private int progress;

    public CompressVidAdapter(List<MediaModel> data) {
        super(R.layout.item_compress_vid, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MediaModel item) {
        QMUIRadiusImageView2 iv1 = baseViewHolder.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(item.getPath()).into(iv1);
        baseViewHolder.setText(R.id.tv_item1, item.getName());

        int position = getItemPosition(item);
        TextView tv2 = baseViewHolder.getView(R.id.tv_item2);
        if (position == selectedPosition) {
            tv2.setVisibility(View.VISIBLE);
            // Progress 100 reads as done and -100 as failed; any other value, for example 45,
            // shows as 压缩中 45%.
            if (progress == 100) {
                tv2.setText("压缩完成~");
            } else if (progress == -100) {
                tv2.setText("压缩失败！");
            } else {
                tv2.setText("压缩中 " + progress + "%");
            }
        } else {
            // Every other row has its status hidden and takes no layout space.
            tv2.setVisibility(View.GONE);
        }
    }

    // progress: 100 完成, -100 失败, 其余为百分比
    public void updateProgress(int position, int progress) {
        // Both values are stored before the notify, so the rebind of that row reads the new state.
        this.selectedPosition = position;
        this.progress = progress;
        notifyItemChanged(position);
    }
}
