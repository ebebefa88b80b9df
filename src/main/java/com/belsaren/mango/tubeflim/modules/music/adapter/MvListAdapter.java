/*
 * Binds MV rows of a list to their views. Each row shows a blurred, darkened copy of the thumbnail
 * as its background, the same thumbnail as a poster, and the title and summary. Tapping the play
 * icon sets up the row's MvVideoView with the item's cloudDownloadUrl, stops other Jzvd playback
 * and starts this player. Player callbacks then hide the row's info block while the video plays
 * and restore it when playback completes.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import cn.jzvd.Jzvd;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.okhttp3.AppGlide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BaseAdAdapter;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.belsaren.mango.tubeflim.view.video.MvVideoView;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MvListAdapter extends BaseAdAdapter<NewsInfo, BaseViewHolder> {
    /**
     * The constructor registers only view type 105, with layout item_mv_list. adPos and data go to
     * BaseAdAdapter unchanged.
     */
    public MvListAdapter(String adPos, List<NewsInfo> data) {
        super(adPos, data);
        addItemType(105, R.layout.item_mv_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewsInfo item) {
        super.convert(helper, item);
        // Glide loading and the AppCompatActivity cast below both need mContext, so the row is
        // left as bound by the base class when it is null.
        if (mContext == null) {
            return;
        }
        // Only type 105 is handled. Any other view type gets only the base convert.
        switch (helper.getItemViewType()) {
            case 105:
                final ImageView ivBg = helper.getView(R.id.iv_item_bg);
                // A CustomTarget is used instead of loading straight into ivBg so the drawable can
                // be tinted before it is shown.
                AppGlide.with(mContext).load(Utils.decryptString(item.thumbnailUrl)).transform(new MultiTransformation(new CenterCrop(), new BlurTransformation(15))).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Drawable drawable = DrawableCompat.wrap(resource.getCurrent());
                        // MULTIPLY with Color.GRAY (0xFF888888) scales each channel by 136/255. A
                        // white pixel (255) becomes 136, which darkens the blurred background.
                        drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        ivBg.setImageDrawable(drawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
                ImageView ivMvPoster = helper.getView(R.id.iv_mv_poster);
                AppGlide.load_centerCrop(mContext, Utils.decryptString(item.thumbnailUrl), ivMvPoster);
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_des, item.summary);
                // Declared final so the click listener and the IStatus callbacks can reach the
                // player container.
                final LinearLayout mLlVideoPlay = helper.getView(R.id.ll_video_play);
                ImageView ivMvPlay = helper.getView(R.id.iv_mv_play);
                ivMvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final MvVideoView view = helper.getView(R.id.videoplayer);
                        view.setUp(Utils.decryptString(item.cloudDownloadUrl), item.title, 0);
                        view.setData(item, (AppCompatActivity) mContext, 0, 0, 0);
                        AppGlide.load_centerCrop_transition(mContext, Utils.decryptString(item.thumbnailUrl), view.thumbImageView);
                        // This runs before the container is shown and playback starts, so any
                        // other Jzvd player is released and only this row plays.
                        Jzvd.releaseAllVideos();
                        mLlVideoPlay.setVisibility(View.VISIBLE);
                        view.setPrepare(true);
                        view.setIStatus(new MvVideoView.IStatus() {
                            @Override
                            public void onCompletion() {
                                //还原状态
                                helper.getView(R.id.ll_item).setVisibility(View.VISIBLE);
                                mLlVideoPlay.setVisibility(View.GONE);
                                helper.itemView.invalidate();
                            }

                            @Override
                            public void onStart() {
                                // While the video plays, the poster and text block is hidden.
                                // onCompletion above restores it and hides the player container
                                // again.
                                helper.getView(R.id.ll_item).setVisibility(View.GONE);
                                helper.itemView.invalidate();
                            }
                        });
                        // Clicking the player's own start button starts playback through its
                        // normal path. One tap on the play icon therefore both prepares and plays
                        // the video.
                        view.startButton.performClick();
                    }
                });
                break;
        }
    }
}
