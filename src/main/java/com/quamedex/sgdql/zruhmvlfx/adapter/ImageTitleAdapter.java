package com.quamedex.sgdql.zruhmvlfx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;
import com.youth.banner.adapter.BannerAdapter;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.List;

/**
 * Feeds a banner with DataModel slides, each inflated from banner_image_title and showing an image
 * and a title. onCreateHolder builds a holder that caches both views, and onBindView fills them
 * for each slide.
 */
public class ImageTitleAdapter extends BannerAdapter<DataModel, ImageTitleAdapter.ImageTitleHolder> {

    public ImageTitleAdapter(List<DataModel> mDatas) {
        super(mDatas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, DataModel data, int position, int size) {
        // Both memory and disk caching are skipped, so every bind fetches img again.
        Glide.with(holder.itemView).load(data.img).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
        String title = data.title;
        // Every >> in the title is removed for display, so A>>B shows as AB; the DataModel itself
        // is left unchanged.
        if (title.contains(">>")) {
            title = data.title.replace(">>", "");
        }
        holder.title.setText(title);
    }

    /**
     * Finds img and title once for each inflated view so that binds skip findViewById.
     */
    class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public ImageTitleHolder(@NonNull View view) {
            super(view);
            this.image = view.findViewById(R.id.img);
            this.title = view.findViewById(R.id.title);
        }
    }

}
