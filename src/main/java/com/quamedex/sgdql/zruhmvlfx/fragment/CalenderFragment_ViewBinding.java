/*
 * Copies four views from the inflated layout into CalenderFragment's fields: the calendar widget,
 * the date text, the add button and a RecyclerView, each found by id under source. No click
 * listeners are attached here.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.necer.calendar.Miui10Calendar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import ddiyjypyddwg.com.lqypmm.R;

public class CalenderFragment_ViewBinding implements Unbinder {

    @UiThread
    public CalenderFragment_ViewBinding(CalenderFragment target, View source) {
        // Each lookup fails if the id is absent or the view has another class, and the quoted
        // field name goes into that error.
        target.miui10Calendar = Utils.findRequiredViewAsType(source,R.id.miui10Calendar, "field 'miui10Calendar'", Miui10Calendar.class);
        target.tvDate = Utils.findRequiredViewAsType(source,R.id.tv_date, "field 'tvDate'", TextView.class);
        target.qibAdd = Utils.findRequiredViewAsType(source,R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.rv = Utils.findRequiredViewAsType(source,R.id.rv, "field 'rv'", RecyclerView.class);
    }

    public void unbind() {
    }
}
