/*
 * Stand-in for the calendar library com.necer, which no registry serves: a month drawn with Canvas
 * in eight rows of equal height (the month, the weekdays, six weeks). Each day shows its number,
 * its lunar day, the painter's point as a dot and the painter's label in its colour; the selected
 * day stands out. A tap picks a day, a horizontal swipe moves a month; the listener hears of each
 * picked date as a joda LocalDate.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.c.e_2;
import com.necer.e.a;
import com.necer.f.d_2;
import com.necer.g.c_2;

import org.joda.time.LocalDate;

public class BaseCalendar extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final d_2 painter = new d_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private com.necer.c.d_2 checkMode;
    private a listener;
    private LocalDate selected = new LocalDate();
    private float downX, downY;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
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

    private void select(LocalDate date) {
        selected = date;
        invalidate();
        if (listener != null) {
            listener.a(this, date.getYear(), date.getMonthOfYear(), date, e_2.CLICK);
        }
    }

    /** The column of the month's first day, Sunday first. */
    private int offset() {
        return selected.withDayOfMonth(1).getDayOfWeek() % 7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float w = getWidth() / 7f, h = getHeight() / 8f;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > w && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                select(selected.plusMonths(dx < 0 ? 1 : -1));
            } else {
                int row = (int) (downY / h) - 2;
                int day = row * 7 + (int) (downX / w) - offset() + 1;
                if (row >= 0 && day >= 1 && day <= selected.dayOfMonth().getMaximumValue()) {
                    select(selected.withDayOfMonth(day));
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 7f, h = getHeight() / 8f, dp = getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(16 * dp);
        canvas.drawText(selected.toString("yyyy年MM月"), getWidth() / 2f, h * 0.65f, paint);
        paint.setTextSize(12 * dp);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], (i + 0.5f) * w, h * 1.6f, paint);
        }
        for (int day = 1; day <= selected.dayOfMonth().getMaximumValue(); day++) {
            LocalDate date = selected.withDayOfMonth(day);
            String key = date.toString("yyyy-MM-dd");
            int cell = offset() + day - 1;
            float x = (cell % 7 + 0.5f) * w, top = (cell / 7 + 2) * h;
            if (date.equals(selected)) {
                paint.setColor(Color.rgb(0xBB, 0xDE, 0xFB));
                canvas.drawRoundRect(x - w / 2 + dp, top + dp, x + w / 2 - dp, top + h - dp, 4 * dp, 4 * dp, paint);
            }
            paint.setColor(Color.BLACK);
            paint.setTextSize(13 * dp);
            canvas.drawText(String.valueOf(day), x, top + h * 0.4f, paint);
            paint.setColor(Color.GRAY);
            paint.setTextSize(8 * dp);
            canvas.drawText(c_2.a(date).b.f, x, top + h * 0.68f, paint);
            if (painter.labels.containsKey(key)) {
                paint.setColor(painter.labelColors.getOrDefault(key, Color.DKGRAY));
                canvas.drawText(painter.labels.get(key), x, top + h * 0.94f, paint);
            }
            if (painter.points.contains(key)) {
                paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
                canvas.drawCircle(x + 11 * dp, top + h * 0.2f, 2 * dp, paint);
            }
        }
    }
}
