/*
 * Binds album channel rows for a list that draws each item with one of two layouts, chosen by view
 * type 310 or 311. Both layouts fill the same title and poster views, so a single branch serves
 * both types. The base ad adapter's convert runs first.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter;

import android.widget.ImageView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BaseAdAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

public class MusicAlbumListAdapter extends BaseAdAdapter<ChannelInfo, BaseViewHolder> {
    public MusicAlbumListAdapter(String adPos, List<ChannelInfo> data) {
        super(adPos, data);
        // Each view type is mapped to its own layout here, and convert looks up the same view ids
        // in either one.
        addItemType(310, R.layout.item_music_album_channel_310);
        addItemType(311, R.layout.item_music_album_channel_311);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        super.convert(helper, item);
        switch (helper.getItemViewType()) {
            case 310:
            case 311:
                helper.setText(R.id.tv_album_title, item.title);
                ImageView ivCover = helper.getView(R.id.iv_album_poster);
                // The poster URL passes through Utils.decryptString before AppGlide loads it.
                AppGlide.load_fitCenter_centerCrop(mContext, Utils.decryptString(item.imgUrl), ivCover);
                break;
            // Any other view type gets no binding beyond super.convert.
            default:
                break;
        }
    }
}
