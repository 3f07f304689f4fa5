/*
 * Stand-in for the calendar library com.necer, which no registry serves: a month calendar on
 * android.widget.CalendarView that reports the picked date as a joda LocalDate and keeps the
 * painter's marks.
 */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import com.necer.c.e_2;
import com.necer.e.a;
import com.necer.f.d_2;

import org.joda.time.LocalDate;

public class BaseCalendar extends FrameLayout implements CalendarView.OnDateChangeListener {
    private final d_2 painter = new d_2();
    private com.necer.c.d_2 checkMode;
    private a listener;
    private LocalDate selected = new LocalDate();

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        CalendarView view = new CalendarView(context);
        view.setDate(selected.toDate().getTime());
        view.setOnDateChangeListener(this);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCheckMode(com.necer.c.d_2 checkMode) {
        this.checkMode = checkMode;
    }

    public d_2 getCalendarPainter() {
        return painter;
    }

    /** With a default-checked mode the listener hears of today's date once the view is laid out. */
    public void setOnCalendarChangedListener(a listener) {
        this.listener = listener;
        if (checkMode == com.necer.c.d_2.SINGLE_DEFAULT_CHECKED) {
            post(() -> listener.a(this, selected.getYear(), selected.getMonthOfYear(), selected, e_2.API));
        }
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        selected = new LocalDate(year, month + 1, dayOfMonth);
        if (listener != null) {
            listener.a(this, year, month + 1, selected, e_2.CLICK);
        }
    }
}
