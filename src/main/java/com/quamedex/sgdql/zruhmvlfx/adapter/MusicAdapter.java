/*
 * Binds song rows and keeps at most one song in the playing state, shared by all rows through the
 * playing field.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * Songs with a play/stop control: play hands the song to the listener, stop hands it null. The
 * child view load is the download button.
 */
public class MusicAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public interface PlayListener {
        void onPlay(DataModel model);
    }

    private PlayListener playListener;
    private DataModel playing;

    public MusicAdapter() {
        this(R.layout.item_music);
    }

    protected MusicAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.tv_actors, item.actors);
        // Compared by identity, so only the exact object stored in playing shows the stop icon.
        helper.setImageResource(R.id.play, item == playing ? R.mipmap.ic_stop : R.mipmap.ic_play);
        helper.getView(R.id.play).setOnClickListener(v -> {
            // Tapping A plays A, tapping B then switches to B, and tapping B again clears playing
            // to null. notifyDataSetChanged rebinds every row, so the old song's icon goes back to
            // play. setPlayListener must be called before the first tap.
            playing = item == playing ? null : item;
            notifyDataSetChanged();
            playListener.onPlay(playing);
        });
    }
}
