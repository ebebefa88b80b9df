/*
 * Lists a show's episodes as numbers from 1 upward in list order. The one whose `epid` matches the
 * episode passed to the constructor is drawn in `colorPrimary` with its bottom marker shown, and
 * all others are white with the marker hidden. The selected episode is set only through the
 * constructor, since this adapter has no setter for it.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.List;

public class FilmEpisodesAdapter extends BaseQuickAdapter<NewsInfo.EpisodesInfo,BaseViewHolder> {

    private NewsInfo.EpisodesInfo mEpisodesInfo;

    public FilmEpisodesAdapter(List<NewsInfo.EpisodesInfo> data, NewsInfo.EpisodesInfo episodesInfo) {
        super(R.layout.item_play_episodes, data);
        mEpisodesInfo = episodesInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo.EpisodesInfo item) {
        TextView tvIndex = helper.getView(R.id.tv_episodes_index);
        if (tvIndex != null) {
            // Layout position is zero-based, so the first row reads "1".
            tvIndex.setText(String.valueOf(helper.getLayoutPosition() + 1));

            ImageView ivBottom = helper.getView(R.id.iv_bottom);
            // With no selected episode, every row takes the else branch. Matching compares `epid`
            // values, not list positions.
            if (mEpisodesInfo != null && mEpisodesInfo.epid.equals(item.epid)) {
                tvIndex.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                if (ivBottom != null) {
                    ivBottom.setVisibility(View.VISIBLE);
                }
            } else {
                // This reset matters because recycled rows may still carry the highlight from a
                // previous bind.
                tvIndex.setTextColor(Color.WHITE);
                if (ivBottom != null) {
                    ivBottom.setVisibility(View.GONE);
                }
            }
        }
    }
}
