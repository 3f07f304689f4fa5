/*
 * ButterKnife binder that, on construction, finds the three views by id in the inflated layout and
 * assigns them to the fragment's fields, looking typeRv up by R.id.typeRv. Each lookup is
 * required, so a missing view fails binding.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ddiyjypyddwg.com.lqypmm.R;

public class AddPlayer1Fragment_ViewBinding implements Unbinder {

    @UiThread
    public AddPlayer1Fragment_ViewBinding(AddPlayer1Fragment target, View source){
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.typeRv = Utils.findRequiredViewAsType(source, R.id.typeRv, "field 'typeRv'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
