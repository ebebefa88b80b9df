/*
 * Binds NewsInfo items to video rows on top of BaseAdAdapter, which receives the position name and
 * data list. Each row loads its thumbnail and hands the item to the row's prepare view.
 */
package com.belsaren.mango.tubeflim.modules.video.adapter;

import com.bumptech.glide.okhttp3.AppGlide;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BaseAdAdapter;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

public class VideoListAdapter extends BaseAdAdapter<NewsInfo, VideoViewHolder> {

    public VideoListAdapter(String posName, List<NewsInfo> data) {
        super(posName, data);
        // 104 is the video item type
        addItemType(104, R.layout.item_video_container);
    }

    @Override
    protected void convert(VideoViewHolder helper, NewsInfo item) {
        // The base binding runs first. The thumbnail and prepare view are filled only if the
        // inflated layout contains them, since the holder leaves missing views null.
        super.convert(helper, item);
        if (helper.mThumb != null) {
            // The stored thumbnailUrl goes through Utils.decryptString before Glide loads it with
            // fit-center scaling.
            AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.thumbnailUrl), helper.mThumb);
        }
        if (helper.mPrepareView != null) {
            helper.mPrepareView.setNewsInfo(item);
        }
    }
}
