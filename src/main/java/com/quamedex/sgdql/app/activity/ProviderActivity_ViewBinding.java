/*
 * Looks up the four views of ProviderActivity's layout in the given root view and assigns them to
 * the matching fields. Each lookup throws an exception naming the field when the id is missing or
 * the view is of another type.
 */
package com.quamedex.sgdql.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.lqypmm.R;

public class ProviderActivity_ViewBinding implements Unbinder {
    @UiThread
    public ProviderActivity_ViewBinding(ProviderActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
    }

    /**
     * Empty, so unbinding leaves the fields assigned.
     */
    @Override
    public void unbind() {
    }
}
