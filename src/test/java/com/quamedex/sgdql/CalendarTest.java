/*
 * Drives the calendar tab and the memo editor as a user would. RecordModel rows are saved through
 * LitePal, the calendar is swiped back to the test month and a day is tapped, and the list below
 * it is read from LogAdapter. Memos made in the editor are checked in the database and, after a
 * fresh MainActivity, in the painter's labels map. The last test asserts two strings read through
 * c_2.
 */
package com.quamedex.sgdql;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.necer.calendar.Miui10Calendar;
import com.necer.f.d_2;
import com.necer.g.c_2;
import com.quamedex.sgdql.app.activity.MemoEditActivity;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quamedex.sgdql.zruhmvlfx.adapter.LogAdapter;
import com.quamedex.sgdql.zruhmvlfx.entity.RecordModel;
import com.quamedex.sgdql.zruhmvlfx.fragment.CalenderFragment;

import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.junit.Test;
import org.litepal.LitePal;

public class CalendarTest extends AppTest {

    /**
     * DOWN and UP are sent 100 ms apart with no moves between. Equal x values make a tap;
     * different ones make a horizontal swipe.
     */
    private static void touch(View view, float fromX, float toX, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, y, 0));
        idle();
    }

    /**
     * Opens the calendar tab, swipes back to February 2024 and taps the 10th (1 February is a
     * Thursday, so the 10th is the Saturday of the second week), as a user would.
     */
    private View pickNewYear() {
        View root = ((CalenderFragment) tab(3)).requireView();
        Miui10Calendar calendar = root.findViewById(R.id.miui10Calendar);
        // The taps below assume a grid seven cells wide and eight bands tall.
        float w = calendar.getWidth() / 7f, h = calendar.getHeight() / 8f;
        // months counts from the test month to the current month. In an earlier month it is zero
        // or negative, and no swipe is made.
        int months = Months.monthsBetween(new LocalDate(2024, 2, 1), new LocalDate().withDayOfMonth(1)).getMonths();
        for (int i = 0; i < months; i++) {
            // Each drag runs rightward from the first column to the fifth; the loop counts on one
            // month back per drag.
            touch(calendar, w, 5 * w, 4 * h);
        }
        // 6.5 widths is the middle of the last column, and 3.5 heights the middle of the fourth of
        // the eight bands.
        touch(calendar, 6.5f * w, 6.5f * w, 3.5f * h);
        return root;
    }

    private static String memos(View root) {
        StringBuilder titles = new StringBuilder();
        // Titles are joined with '|', so one memo reads "title|" and none gives "".
        for (RecordModel memo : ((LogAdapter) ((RecyclerView) root.findViewById(R.id.rv)).getAdapter()).getData()) {
            titles.append(memo.getTitle()).append('|');
        }
        return titles.toString();
    }

    private static MemoEditActivity save(Intent intent, String title) {
        // Only the title is typed; every other field keeps what the intent filled in.
        MemoEditActivity edit = open(MemoEditActivity.class, intent);
        ((EditText) edit.findViewById(R.id.title)).setText(title);
        click(edit.findViewById(R.id.save));
        return edit;
    }

    @Test
    public void pickingADateShowsItsMemos() {
        RecordModel memo = new RecordModel();
        memo.setDate("2024-02-10");
        memo.setTitle("年夜饭");
        memo.save();
        View root = pickNewYear();
        assertEquals("2024年02月10日", ((TextView) root.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("年夜饭|", memos(root));
    }

    @Test
    public void addedMemoIsListedOnReturnAndMarked() {
        View root = pickNewYear();
        assertEquals("", memos(root));
        click(root.findViewById(R.id.qib_add));
        Intent intent = next();
        assertEquals("正月初一", intent.getStringExtra("lunar"));
        assertTrue(save(intent, "拜年").isFinishing());
        // The list is checked only after MainActivity is paused and resumed, the same way a return
        // from the editor would.
        controller.pause().resume();
        assertEquals("拜年|", memos(root));
        // The day had no memos at the start (asserted above), so the only row is the new one.
        RecordModel saved = LitePal.findAll(RecordModel.class).get(0);
        assertEquals("2024-02-10", saved.getDate());
        assertNotNull(saved.getTimeToday());
        // Clearing main makes tab build a new MainActivity, so the labels come from a fresh load
        // and not from the old screen.
        main = null;
        Miui10Calendar calendar = ((CalenderFragment) tab(3)).requireView().findViewById(R.id.miui10Calendar);
        // The painter is cast to d_2 to read its labels map, which is keyed by the memo's date
        // string.
        assertEquals("笔记", ((d_2) calendar.getCalendarPainter()).labels.get("2024-02-10"));
    }

    @Test
    public void tappedMemoOpensFilledAndSavingUpdatesIt() {
        RecordModel memo = new RecordModel();
        memo.setDate("2024-02-10");
        memo.setTitle("年夜饭");
        memo.setPlace("家");
        memo.save();
        View root = pickNewYear();
        // Saving the tapped memo must update its row and not add one, which the size check of 1
        // confirms.
        clickItem(root.findViewById(R.id.rv), 0);
        Intent intent = next();
        MemoEditActivity edit = save(intent, "团圆饭");
        assertTrue(edit.isFinishing());
        // The place field still shows the saved place, so the editor was filled from the row and
        // not only from the typed title.
        assertEquals("家", ((EditText) edit.findViewById(R.id.et_place)).getText().toString());
        assertEquals(1, LitePal.findAll(RecordModel.class).size());
        assertEquals("团圆饭", LitePal.findAll(RecordModel.class).get(0).getTitle());
    }

    @Test
    public void emptyTitleIsRefused() {
        // A title of a single space counts as empty: the editor stays open, shows the prompt in a
        // dialog and writes no row.
        MemoEditActivity edit = save(new Intent().putExtra("date", "2024-02-10"), " ");
        assertFalse(edit.isFinishing());
        assertTrue(dialog().contains("请输入标题"));
        assertEquals(0, LitePal.findAll(RecordModel.class).size());
    }

    @Test
    public void lunarDates() {
        assertEquals("正月初一", c_2.a(new LocalDate(2024, 2, 10)).b.g + c_2.a(new LocalDate(2024, 2, 10)).b.f);
        assertEquals("五月初五", c_2.a(new LocalDate(2023, 6, 22)).b.g + c_2.a(new LocalDate(2023, 6, 22)).b.f);
    }
}
