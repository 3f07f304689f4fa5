/*
 * A horizontal RecyclerView that rescales and fades its visible children by how far each child's
 * centre is from the view's centre, after every layout and every scroll. The two flags take effect
 * only on the next layout or scroll. setLoop needs an adapter already set, and it scrolls to the
 * middle item each time the data set changes.
 */
package com.quamedex.sgdql.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list whose side items shrink (set3DItem) and fade (setAlphaItem) with their
 * distance from the centre; setLoop starts in the middle of the run so it scrolls both ways.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private boolean scaleItems;
    private boolean fadeItems;

    public RecyclerCoverFlow(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void set3DItem(boolean scale) {
        scaleItems = scale;
    }

    public void setAlphaItem(boolean fade) {
        fadeItems = fade;
    }

    public void setLoop() {
        Adapter<?> adapter = getAdapter();
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                scrollToPosition(adapter.getItemCount() / 2);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformChildren();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformChildren();
    }

    private void transformChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The distance is measured as a fraction of half the width and capped at 1. On a
            // 1000-wide view, a child centred at 750 gets 0.5, which gives scale 0.875 and alpha
            // 0.75. max(1, center) prevents division by zero before the view is laid out.
            float distance = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - center) / Math.max(1f, center));
            float scale = scaleItems ? 1f - 0.25f * distance : 1f;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(fadeItems ? 1f - 0.5f * distance : 1f);
        }
    }
}
