/*
 * Shows music channels as poster-only rows from a single layout, loading each channel's image
 * after passing imgUrl through Utils.decryptString.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter;

import android.widget.ImageView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

public class MusicAllChannelAdapter extends BaseQuickAdapter<ChannelInfo, BaseViewHolder> {
    public MusicAllChannelAdapter() {
        super(R.layout.item_music_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        ImageView imageView = helper.getView(R.id.iv_music_channel_poster);
        // The null check lets the adapter bind a row whose layout lacks the poster view without
        // throwing.
        if (imageView != null) {
            AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.imgUrl), imageView);
        }
    }
}
