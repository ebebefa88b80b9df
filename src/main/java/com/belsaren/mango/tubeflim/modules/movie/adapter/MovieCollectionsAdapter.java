/*
 * Binds movie channels into item_movie_collections rows, one per ChannelInfo, showing each
 * channel's title, description and poster image.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

/**
 * Single-layout adapter; the data list is handed straight to BaseQuickAdapter.
 */
public class MovieCollectionsAdapter extends BaseQuickAdapter<ChannelInfo, BaseViewHolder> {
    public MovieCollectionsAdapter(List<ChannelInfo> data) {
        super(R.layout.item_movie_collections, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        TextView tvChannelTitle = helper.getView(R.id.tv_channel_title);
        if (tvChannelTitle != null) {
            // Title is set with no empty check, so every bind overwrites the previous row's title.
            tvChannelTitle.setText(item.title);
        }

        TextView tvChannelDesc = helper.getView(R.id.tv_channel_desc);
        if (tvChannelDesc != null) {
            // An empty description clears the text, so a recycled row never shows
            // another channel's description.
            if (!TextUtils.isEmpty(item.description)) {
                tvChannelDesc.setText(item.description);
            } else {
                tvChannelDesc.setText("");
            }
        }

        ImageView ivMoviePoster = helper.getView(R.id.iv_movie_channel_poster);
        if (ivMoviePoster != null) {
            // The image URL passes through Utils.decryptString before AppGlide loads it; the load
            // runs on every bind, so a recycled row's image is replaced.
            AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.imgUrl), ivMoviePoster);
        }
    }
}
