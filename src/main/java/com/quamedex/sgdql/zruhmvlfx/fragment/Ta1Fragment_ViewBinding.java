package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * Binds the three buttons, the works list and the ad container. Each lookup is required, so a
 * layout missing one of these ids fails when binding. Clicks are wired in Ta1Fragment.init.
 */
public class Ta1Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Ta1Fragment_ViewBinding(Ta1Fragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed,
        "field 'flFeed'", FrameLayout.class);
    target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1,"field 'qib1'", ImageView.class);
    target.qib2 = Utils.findRequiredViewAsType(source, R.id.qib2,"field 'qib2'", ImageView.class);
    target.recyclerMyVideo = Utils.findRequiredViewAsType(source, R.id.recycler_my_video,
        "field 'recyclerMyVideo'", RecyclerView.class);
    target.qib3 = Utils.findRequiredViewAsType(source, R.id.qib3,"field 'qib3'", ImageView.class);
  }

  @Override
  public void unbind() {
  }


}
