/*
 * Lists music search results as title and content rows under view type 1000. The base ad adapter's
 * convert runs first, and any other view type gets no further binding.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BaseAdAdapter;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.List;

public class MusicSearchListAdapter extends BaseAdAdapter<NewsInfo, BaseViewHolder> {

    public MusicSearchListAdapter(String adPos, List<NewsInfo> data) {
        super(adPos, data);
        addItemType(1000, R.layout.item_search_music_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        super.convert(helper, item);
        // Rows are bound only while the adapter has a context.
        if (mContext == null) return;

        switch (helper.getItemViewType()) {
            case 1000:
                helper.setText(R.id.tv_music_info_title, item.title);
                helper.setText(R.id.tv_music_info_content, item.content);
                break;
            default:
                break;
        }
    }
}
