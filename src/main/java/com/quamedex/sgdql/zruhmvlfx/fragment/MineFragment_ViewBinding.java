/*
 * Finds the settings page's views in the inflated layout, stores them in MineFragment's fields and
 * attaches click listeners. Five ids get a DebouncingOnClickListener: the notice icon, the
 * provider text and three buttons. Each listener forwards the clicked view to viewClick, which
 * switches on its id. Of those five, only the notice icon and the provider text also become fields
 * on the fragment. All five listener views are kept in this object's own fields.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ddiyjypyddwg.com.lqypmm.R;

public class MineFragment_ViewBinding implements Unbinder {

  private View providerView;

  private View adviceView;

  private View privateView;

  private View userView;

  private View userNoticeView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target,
      View source) {
    target. topBar = Utils.findRequiredViewAsType(source, R.id.topBar,"field 'topBar'" ,
        QMUITopBarLayout.class);
    // findRequiredView followed by castView splits the lookup, so one view serves both as the
    // qib_user_notice field and as a click target; the description names both uses in the error
    // raised if the id is missing.
    View view = Utils.findRequiredView(source,R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target. qib_user_notice = Utils.castView(view, R.id.qib_user_notice,"field 'qib_user_notice'" ,
        ImageView.class);
    userNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.flFeed =Utils.findRequiredViewAsType(source, R.id.fl_feed,"field 'flFeed'" ,
        FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_provider, "field 'tvProvider' and method 'viewClick'");
    target.tvProvider = Utils.castView(view, R.id.tv_provider,"field 'tvProvider'" , TextView.class);
    providerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The three buttons only need a listener, so they are found without a cast and are not stored
    // on the fragment.
    view = Utils.findRequiredView(source,R.id.qib_advice, "method 'viewClick'");
    adviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.qib_private, "method 'viewClick'");
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.qib_user, "method 'viewClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }

}
