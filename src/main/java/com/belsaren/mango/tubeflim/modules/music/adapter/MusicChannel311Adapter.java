/*
 * Binds the child channels of a 311-type section: each child shows its title and a poster loaded
 * from imgUrl after Utils.decryptString. MusicChannelAdapter builds one of these on each bind as
 * the adapter of a horizontal RecyclerView.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter;

import android.widget.ImageView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

public class MusicChannel311Adapter extends BaseQuickAdapter<ChannelInfo, BaseViewHolder> {
    public MusicChannel311Adapter(List<ChannelInfo> data) {
        super(R.layout.item_music_channel_311, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        helper.setText(R.id.tv_album_title, item.title);

        ImageView ivCover = helper.getView(R.id.iv_album_poster);

        AppGlide.load_fitCenter_centerCrop(mContext, Utils.decryptString(item.imgUrl), ivCover);
    }
}
