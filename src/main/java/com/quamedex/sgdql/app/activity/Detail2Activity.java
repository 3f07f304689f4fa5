/*
 * Shows one catalogue entry, passed by start as a serialized "model" extra: image, title, actors,
 * rating, type and story. The play button hands the title and movieContentType to
 * VideoPlayer.start, where movieContentType is used as the url to play.
 */
package com.quamedex.sgdql.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * A film's image, title, actors, rating, type and story; the play button opens the player.
 */
public class Detail2Activity extends BaseActivity {

    public static void start(Context context, DataModel model) {
        context.startActivity(new Intent(context, Detail2Activity.class).putExtra("model", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void init() {
        // Every field below reads from this model, so it must be supplied through start.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        initTopBar("详情");
        // Glide is bound to this activity, so the load is tied to its lifecycle; the placeholder
        // shows until the image arrives.
        Glide.with(this).load(model.img).placeholder(R.mipmap.ic_empty).into((ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.title)).setText(model.title);
        ((TextView) findViewById(R.id.tv_actors)).setText("主演：" + model.actors);
        ((TextView) findViewById(R.id.tv_rating)).setText("评分：" + model.rating);
        ((TextView) findViewById(R.id.moviewType)).setText("类型：" + model.movieType);
        ((TextView) findViewById(R.id.tv_content)).setText(model.content);
        findViewById(R.id.play).setOnClickListener(v -> VideoPlayer.Companion.start(this, model.title, model.movieContentType));
    }
}
