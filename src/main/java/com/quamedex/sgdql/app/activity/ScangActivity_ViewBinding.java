/*
 * Assigns the top bar and list view found in the given root view to ScangActivity's fields,
 * throwing with the field's name if either id is missing or has another type; unbind() does
 * nothing.
 */
package com.quamedex.sgdql.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.lqypmm.R;

public class ScangActivity_ViewBinding implements Unbinder {
    @UiThread
    public ScangActivity_ViewBinding(ScangActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
