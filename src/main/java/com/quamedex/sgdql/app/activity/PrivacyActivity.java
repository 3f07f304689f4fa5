/*
 * Shows one of two static texts, picked by the "type" extra that start sets, with a matching title
 * in the top bar.
 */
package com.quamedex.sgdql.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * The privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        // A missing extra counts as 0 and shows the policy; any other value, 2 as well as 1, shows
        // the agreement.
        boolean policy = getIntent().getIntExtra("type", 0) == 0;
        initTopBar(policy ? "隐私政策" : "用户协议");
        ((TextView) findViewById(R.id.tv_content)).setText(policy ? R.string.privacy_policy : R.string.user_agreement);
    }
}
