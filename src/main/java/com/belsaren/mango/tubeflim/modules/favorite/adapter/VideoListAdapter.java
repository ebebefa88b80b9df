/*
 * Binds each NewsInfo to an item_video_info row with a title, a thumbnail, an optional score and
 * an embedded list video player. The thumbnail URL and the play URL are passed through
 * Utils.decryptString before use. The player starts only when the row's play button is tapped.
 */
package com.belsaren.mango.tubeflim.modules.favorite.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.Jzvd;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.belsaren.mango.tubeflim.view.video.ListVideoStandard;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    public VideoListAdapter(List<NewsInfo> data) {
        super(R.layout.item_video_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        ImageView ivThumbnail = (ImageView) helper.getView(R.id.iv_homepage_item_child);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_homepage_item_child);
        if (!TextUtils.isEmpty(item.title)) {
            tvTitle.setText(item.title);
            helper.setVisible(R.id.tv_homepage_item_child, true);
        } else {
            // The title view is hidden for empty titles; since views are recycled, a later item
            // with a title shows it again.
            helper.setVisible(R.id.tv_homepage_item_child, false);
        }
        AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.thumbnailUrl), ivThumbnail);

        TextView tvScore = (TextView) helper.getView(R.id.tv_score);
        // The score and play views are null-checked, so layouts that lack them still bind.
        if (tvScore != null) {
            tvScore.setText(item.score);
        }

        ImageView ivPlay = (ImageView) helper.getView(R.id.iv_play);
        ListVideoStandard videoStandard = (ListVideoStandard) helper.getView(R.id.videoplayer);
        videoStandard.setUp(Utils.decryptString(item.cloudDownloadUrl), item.title, 1);
        // The adapter's context is cast to AppCompatActivity here, so the adapter must be created
        // with an activity context of that type.
        videoStandard.setData(item, (AppCompatActivity) mContext, 0,0,0);

        // The same thumbnail is also loaded into the player's own thumbImageView, so the player
        // shows it as well.
        AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.thumbnailUrl), videoStandard.thumbImageView);
        if (ivPlay != null) {
            ivPlay.setVisibility(View.VISIBLE);
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Releasing every Jzvd player first keeps only one row playing. The overlay
                    // button is then hidden, the player's start layout is shown, and its own start
                    // button is clicked to play the URL given to setUp.
                    Jzvd.releaseAllVideos();
                    ivPlay.setVisibility(View.GONE);
                    videoStandard.findViewById(R.id.start_layout).setVisibility(View.VISIBLE);
                    videoStandard.setPrepare(true);
                    videoStandard.startButton.performClick();
                }
            });
        }
    }
}
