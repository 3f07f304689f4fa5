/*
 * Takes a typed web address and casts it to the connected device. The checks run in order, empty,
 * then format, then connection, and only the first failure is shown.
 */
package com.quamedex.sgdql.app.activity;

import android.util.Patterns;
import android.widget.EditText;

import com.quamedex.sgdql.zruhmvlfx.App;
import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;

import ddiyjypyddwg.com.lqypmm.R;

import standin.CastDevice;

/**
 * A web address to cast; an empty or malformed one is refused.
 */
public class WebInputActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_input;
    }

    @Override
    protected void init() {
        initTopBar("网页投屏");
        EditText url = findViewById(R.id.search);
        findViewById(R.id.save).setOnClickListener(v -> {
            String address = url.getText().toString().trim();
            if (address.isEmpty()) {
                showErrorTip("请输入网址");
            } else if (!address.matches("(?i)https?://.+") || !Patterns.WEB_URL.matcher(address).matches()) {
                showErrorTip("网址格式不正确");
            } else if (!App.getInstance().connected) {
                showErrorTip("请先连接设备");
            } else {
                CastDevice.connected().cast("web", address);
                showToast("已投屏：" + address);
            }
        });
    }
}
