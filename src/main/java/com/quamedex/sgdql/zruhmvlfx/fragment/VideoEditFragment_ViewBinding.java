/*
 * Copies each view of the inflated fragment_video_edit layout into the matching field of
 * VideoEditFragment, so init can use them.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.com.app.R;

public class VideoEditFragment_ViewBinding implements Unbinder {
  @UiThread
  public VideoEditFragment_ViewBinding(VideoEditFragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
    target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
    target.qib2 = Utils.findRequiredViewAsType(source, R.id.qib2, "field 'qib2'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.recyclerMyVideo = Utils.findRequiredViewAsType(source, R.id.recycler_my_video, "field 'recyclerMyVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
