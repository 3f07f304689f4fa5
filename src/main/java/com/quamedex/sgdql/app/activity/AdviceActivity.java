/*
 * Collects feedback text and an optional contact, joins them into one plain-text message, hands it
 * to the system share chooser and closes; feedback that is empty after trimming shows an error tip
 * and keeps the form open.
 */
package com.quamedex.sgdql.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * The feedback form: text and contact go to the platform's send; empty text is refused.
 */
public class AdviceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void init() {
        initTopBar("意见反馈");
        EditText content = findViewById(R.id.tv_content);
        findViewById(R.id.save).setOnClickListener(v -> {
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                showErrorTip("请输入反馈内容");
                return;
            }
            String contact = ((EditText) findViewById(R.id.et_contact)).getText().toString().trim();
            // The contact label is appended after a newline even when the contact is empty, so
            // every message carries it.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, content.getText().toString().trim() + "\n联系方式：" + contact);
            startActivity(Intent.createChooser(send, "意见反馈"));
            // The form closes right after the chooser starts, whether or not the user completes
            // the send.
            finish();
        });
    }
}
