/*
 * Lists Music entries as title and content rows from one layout, with the data list handed to the
 * base adapter at construction.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.common.music.Music;

import java.util.List;

public class MusicBottomListAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    public MusicBottomListAdapter(List<Music> data) {
        super(R.layout.item_bottom_music_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        // Rows stay unbound while the adapter has no context.
        if (mContext == null) return;
        helper.setText(R.id.tv_music_info_title, item.title);
        helper.setText(R.id.tv_music_info_content, item.content);
    }
}
