/*
 * Calendar tab whose date changes drive a list of LitePal RecordModel rows for that date, with
 * dates that have records marked in red. Adding a note or tapping a record first shows an
 * interstitial. onAdClosed then posts openEditor, which opens MemoEditActivity for a new note on
 * the selected date or to edit the tapped record, and then clears both choices. selectedDate
 * starts as today and follows each non-null calendar change.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.app.activity.MemoEditActivity;
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment;
import com.quamedex.sgdql.zruhmvlfx.adapter.LogAdapter;
import com.quamedex.sgdql.zruhmvlfx.entity.RecordModel;
import com.necer.b.b_2;
import com.necer.c.e_2;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.e.a;
import com.necer.f.d_2;
import com.necer.g.c_2;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import ddiyjypyddwg.com.lqypmm.R;

import org.joda.time.LocalDate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class CalenderFragment extends AdFragment {


    @BindView(R.id.miui10Calendar)
    Miui10Calendar miui10Calendar;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;

    @BindView(R.id.rv)
    RecyclerView rv;

    private LogAdapter logAdapter;

    /**
     * 1 means add a new note; -1 means open selectedRecord if one was tapped.
     */
    private int mode = -1;
    private String selectedDate;
    private String selectedLunarDate;
    private RecordModel selectedRecord;

    private void onAddClick(View view) {//跳转记事本
        mode = 1;
        showInterstitialAd();
    }

    private void onRecordClick(BaseQuickAdapter adapter, View view, int position) {
        selectedRecord = logAdapter.getItem(position);
        showInterstitialAd();
    }

    private void loadRecords() {
        // Rows whose date string equals selectedDate, highest id first; both sides use the
        // yyyy-MM-dd form set in init and in the listener.
        List<RecordModel> beans =
                LitePal
                        .order("id desc")
                        .where("date=?", selectedDate)
                        .find(RecordModel.class);
        logAdapter.setNewInstance(beans);
    }

    private void markRecordDates() {
        //标记日历几号有数据
        List<RecordModel> beans = LitePal.findAll(RecordModel.class);
        if(beans.size() > 0) {
            Map<String, String> labels = new HashMap<>();
            Map<String, Integer> labelsColor = new HashMap<>();
            for(RecordModel bean : beans) {
                // The cast requires the calendar's painter to be a d_2. The maps grow on each pass
                // and are handed over again on every iteration.
                d_2 calendarPainter = (d_2) miui10Calendar.getCalendarPainter();
                // Records that share a date collapse into one map entry, so each date is marked
                // once.
                labels.put(bean.getDate(), "笔记");
                //标记文字
                calendarPainter.o(labels);

                labelsColor.put(bean.getDate(), Color.RED);
                //标记颜色
                calendarPainter.n(labelsColor);
            }
        }
    }

    private void openEditor() {
        if(mode == 1) {
            MemoEditActivity.startNew(context,selectedDate,selectedLunarDate);
        } else {
            if(selectedRecord != null) {
                MemoEditActivity.startEdit(context, selectedRecord);
            }
        }
        // Both choices are reset, so a later ad close opens nothing unless a new click sets them.
        selectedRecord = null;
        mode = -1;//还原成初始模式
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calender;
    }

    @Override
    protected void init() {

        // Fixed list of dates handed to the painter before any record data.
        List<String> beforeDateList = Arrays.asList("2018-10-01", "2018-11-19", "2018-11-20", "2018-05-23", "2019-01-01", "2018-12-23");
        miui10Calendar.setCheckMode(com.necer.c.d_2.SINGLE_DEFAULT_CHECKED);
        //显示已选中的集合
        d_2 painter = (d_2) miui10Calendar.getCalendarPainter();
        painter.m(beforeDateList);
        b_2 lunarCalendar = c_2.a(new LocalDate()).b;
        // The lunar text and selectedDate are set for today, so adding a note before touching the
        // calendar still has a date.
        selectedLunarDate = lunarCalendar.g + lunarCalendar.f;
        selectedDate = new LocalDate().toString("yyyy-MM-dd");

        miui10Calendar.setOnCalendarChangedListener(new a() {

            @Override
            public void a(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, e_2 dateChangeBehavior) {
                // A null date clears the heading but keeps the previous selection and list.
                if(localDate != null) {
                    b_2 lunarCalendar = c_2.a(localDate).b;
                    selectedLunarDate = lunarCalendar.g + lunarCalendar.f;
                    tvDate.setText(localDate.toString("yyyy年MM月dd日"));
                    selectedDate = localDate.toString("yyyy-MM-dd");
                    loadRecords();
                } else {
                    tvDate.setText("");
                }
            }
        });

        qibAdd.setOnClickListener(this::onAddClick);

        rv.setLayoutManager(new LinearLayoutManager(context));
        logAdapter = new LogAdapter();
        rv.setAdapter(logAdapter);
        logAdapter.setOnItemClickListener(this::onRecordClick);
        // Shown while the selected date has no records.
        logAdapter.setEmptyView(R.layout.empty_view);
        loadRecords();
        // Dates are marked only here, once per init.
        markRecordDates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume shows the rows as they are after returning from the editor.
        loadRecords();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();

        // Posted so the editor opens after the ad close callback returns.
        rv.post(this::openEditor);
    }
}
