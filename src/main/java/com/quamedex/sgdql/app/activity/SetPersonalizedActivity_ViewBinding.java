package com.quamedex.sgdql.app.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.lqypmm.R;

public class SetPersonalizedActivity_ViewBinding implements Unbinder {
    @UiThread
    public SetPersonalizedActivity_ViewBinding(SetPersonalizedActivity target, View source) {
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The single lookup is both cast into the field and wired to viewClick, so a tap reaches
        // the qib_personalized_ad case.
        View view = c_2.b(source, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        target.qibPersonalizedAd = c_2.a(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        this.personalizedAdView = view;
        personalizedAdView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.viewClick(view);
            }
        });
    }

    private View personalizedAdView;
}
