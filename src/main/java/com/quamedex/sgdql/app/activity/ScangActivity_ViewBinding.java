package com.quamedex.sgdql.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.lqypmm.R;

/**
 * Both ids must exist in activity_scang with these view types.
 */
public class ScangActivity_ViewBinding implements Unbinder {
    @UiThread
    public ScangActivity_ViewBinding(ScangActivity target, View source) {
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = c_2.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }
}
