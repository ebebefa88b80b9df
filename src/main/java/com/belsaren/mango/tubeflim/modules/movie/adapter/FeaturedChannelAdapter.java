/*
 * Binds each ChannelInfo to a row showing its title and a poster image. The image address is
 * passed through Utils.decryptString and loaded with AppGlide's fit-centre and centre-crop helper.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

public class FeaturedChannelAdapter extends BaseQuickAdapter<ChannelInfo, BaseViewHolder> {
    public FeaturedChannelAdapter(List<ChannelInfo> data) {
        super(R.layout.item_featured_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        // Without a context neither the title nor the image is set, so the row keeps whatever it
        // showed before.
        if (mContext == null) {
            return;
        }

        TextView mTitle = helper.getView(R.id.tv_channel_title);
        if (mTitle != null) {
            mTitle.setText(item.title);
        }
        ImageView mImageViewPoster = helper.getView(R.id.iv_channel_poster);
        // Views missing from the layout are skipped instead of being dereferenced.
        if (mImageViewPoster != null) {
            AppGlide.load_fitCenter_centerCrop(mContext, Utils.decryptString(item.imgUrl), mImageViewPoster);
        }
    }
}
