/*
 * Edits one memo record. startNew opens a blank form for a solar and lunar date, and startEdit
 * opens an existing record with its fields filled in. init chooses the mode by whether a "record"
 * extra is present. save writes the form back into that same object before storing it. The top bar
 * always shows the record's date and lunar date.
 */
package com.quamedex.sgdql.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;
import com.quamedex.sgdql.zruhmvlfx.entity.RecordModel;

import ddiyjypyddwg.com.lqypmm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A memo's form: new for a date, or an existing memo to edit. Saving stores it and closes.
 */
public class MemoEditActivity extends BaseActivity {
    private RecordModel record;
    private EditText title, content, place, man, time;

    public static void startNew(Context context, String date, String lunarDate) {
        context.startActivity(new Intent(context, MemoEditActivity.class).putExtra("date", date).putExtra("lunar", lunarDate));
    }

    public static void startEdit(Context context, RecordModel record) {
        context.startActivity(new Intent(context, MemoEditActivity.class).putExtra("record", record));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memo_edit;
    }

    @Override
    protected void init() {
        title = findViewById(R.id.title);
        content = findViewById(R.id.tv_content);
        place = findViewById(R.id.et_place);
        man = findViewById(R.id.et_man);
        time = findViewById(R.id.et_time);
        record = (RecordModel) getIntent().getSerializableExtra("record");
        // With no record extra the screen is in new mode and takes the two dates given to
        // startNew.
        if (record == null) {
            record = new RecordModel();
            record.setDate(getIntent().getStringExtra("date"));
            record.setDateLunar(getIntent().getStringExtra("lunar"));
        } else {
            title.setText(record.getTitle());
            content.setText(record.getContent());
            place.setText(record.getPlace());
            man.setText(record.getMan());
            time.setText(record.getTime());
        }
        initTopBar(record.getDate() + " " + record.getDateLunar());
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private void save() {
        // Only the title is required, and it is checked after trimming; the other fields are
        // stored exactly as typed.
        if (TextUtils.isEmpty(title.getText().toString().trim())) {
            showErrorTip("请输入标题");
            return;
        }
        record.setTitle(title.getText().toString().trim());
        record.setContent(content.getText().toString());
        record.setPlace(place.getText().toString());
        record.setMan(man.getText().toString());
        record.setTime(time.getText().toString());
        // Stamps the moment of saving as year-month-day with hours and minutes, without seconds.
        record.setTimeToday(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        record.save();
        // The form closes only after the title check passes; an empty title keeps it open.
        finish();
    }
}
