/*
 * Lists episodes with a 1-based index and title, showing the episode at lastPosition in the
 * primary colour and the rest in the description colour.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.List;

public class EpisodesListAdapter extends BaseQuickAdapter<NewsInfo.EpisodesInfo, BaseViewHolder> {
    /**
     * The initial value of -1 highlights nothing until setLastPosition is called.
     */
    private int lastPosition = -1;

    public EpisodesListAdapter(List<NewsInfo.EpisodesInfo> data) {
        super(R.layout.item_episodes, data);
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        // Redraws all rows so both the old and the new highlight are updated.
        notifyDataSetChanged();
    }

    public int getLastPosition() {
        return lastPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo.EpisodesInfo item) {
        helper.setText(R.id.tv_episodes_title, item.title);

        // Compares the adapter position, so the highlight follows the item's place in the data
        // set.
        if (helper.getAdapterPosition()==lastPosition){
            helper.setTextColor(R.id.tv_episodes_title, ContextCompat.getColor(mContext,R.color.colorPrimary));
            helper.setTextColor(R.id.tv_episodes_index, ContextCompat.getColor(mContext,R.color.colorPrimary));
        }else{
            helper.setTextColor(R.id.tv_episodes_title, ContextCompat.getColor(mContext,R.color.main_fragment_description_color));
            helper.setTextColor(R.id.tv_episodes_index, ContextCompat.getColor(mContext,R.color.main_fragment_description_color));

        }
        // The index shown is the layout position plus one, so the first row reads 1.
        helper.setText(R.id.tv_episodes_index, String.valueOf(helper.getLayoutPosition()+1));

    }
}
