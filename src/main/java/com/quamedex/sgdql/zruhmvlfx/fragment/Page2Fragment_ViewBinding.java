/*
 * Copies the pager, tab list, ad container, search field and search button from the inflated
 * layout into the Page2Fragment fields that init and onSearchClick read.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * All five views are required, so a layout lacking any of these ids fails when binding. The search
 * button's click is attached in Page2Fragment.init instead.
 */
public class Page2Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Page2Fragment_ViewBinding(Page2Fragment target, View source) {
    // findRequiredViewAsType also checks the class, so a view with the right id but another type
    // fails here too, and the quoted field name appears in the error.
    target.pager= Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'",
        QMUIViewPager.class);
    target.btnList=Utils.findRequiredViewAsType(source,R.id.btnList, "field 'btnList'",
        RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed,"field 'flFeed'" ,
        FrameLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search,"field 'search'" ,
        EditText.class);
    target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search,"field 'qibSearch'" ,
        QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
  }

}
