/*
 * Butter Knife binding for Zd3Fragment: the constructor finds the four views in source by id and
 * stores them in the fragment's fields.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ddiyjypyddwg.com.lqypmm.R;

public class Zd3Fragment_ViewBinding implements Unbinder {

    @UiThread
    public Zd3Fragment_ViewBinding(Zd3Fragment target, View source) {
        // Fails if the view is missing or of another type; the quoted field name goes into that
        // error.
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    }

    /**
     * Empty, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
