/*
 * Binds ChannelInfo items through the base ad adapter and maps view type 105 to the
 * item_comics_channel layout. For rows of that type, it loads the item's imgUrl, after passing it
 * through Utils.decryptString, into the cover ImageView with center cropping.
 */
package com.belsaren.mango.tubeflim.modules.comics.adapter;

import android.widget.ImageView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BaseAdAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

public class ComicsChannelAdapter extends BaseAdAdapter<ChannelInfo, BaseViewHolder> {

    public ComicsChannelAdapter(String location, List<ChannelInfo> data) {
        super(location, data);
        // Rows of any other view type get only the base adapter's binding from super.convert.
        addItemType(105, R.layout.item_comics_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo infoItem) {
        super.convert(helper, infoItem);
        // Image loading needs a context, so without one the row keeps only what the base adapter
        // bound.
        if(mContext == null)
            return;

        if(helper.getItemViewType() == 105){
            ImageView coverView = helper.getView(R.id.iv_comics_channel);
            AppGlide.load_centerCrop(mContext, Utils.decryptString(infoItem.imgUrl),coverView);
        }
    }
}
