/*
 * Base for list adapters that keep one selected row index: subclasses read selectedPosition in
 * convert to draw the highlight, and selectPosition moves the index and refreshes both the old and
 * the new row.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 自带选中
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * As an int field it starts at 0; subclasses may set another starting index in their
     * constructor.
     */
    public int selectedPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 获取选中的元素，无选中元素返回null
     */
    public T getSelectedItem() {
        // Out-of-range indexes such as -1 give null instead of throwing.
        return selectedPosition >= 0 && selectedPosition < getDefItemCount() ? getItem(selectedPosition) : null;
    }

    /**
     * 选择某个位置
     */
    public boolean selectPosition(int position) {
        if (selectedPosition == position) {
            return false;
        }

        // Indexes past the last row are refused and leave the selection unchanged; with 3 items,
        // position 3 returns false.
        if (position > getItemCount() - 1) {
            return false;
        }

        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Both rows are redrawn: the old one so its highlight clears and the new one so it shows.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }

}
