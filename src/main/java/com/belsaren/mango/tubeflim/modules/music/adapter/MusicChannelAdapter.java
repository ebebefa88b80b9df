/*
 * Renders the music channel page as a list of sections, where each section's view type picks its
 * layout and how its children appear. Types 310 and 311 nest a horizontal RecyclerView of child
 * channels. Types 312 and 313 show either just a title or a clickable poster, and 315 turns the
 * children into a paging banner. Clicks from a section's more entry, a nested child, a poster or a
 * banner page all go to the one OnOutItemClickListener the host sets. Banners started here stay in
 * bannerViews until destroy() pauses them, so the host should call destroy() when the list goes
 * away.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BaseAdAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicChannelAdapter extends BaseAdAdapter<ChannelInfo, BaseViewHolder> {

    /**
     * Each 315 bind that has children appends its banner here, and only destroy() empties the
     * list.
     */
    private ArrayList<MZBannerView> bannerViews = new ArrayList<>();
    /**
     * Receives every click from this adapter and its nested adapters. While it is null, clicks are
     * ignored, though the more entry still posts its report.
     */
    private OnOutItemClickListener mOnOutItemClickListener;

    /**
     * isBanner is true for the more entry and for banner pages, and false for nested children and
     * posters. position is the outer row's adapter position, or 0 for banner pages.
     */
    public interface OnOutItemClickListener {
        void onItemClick(ChannelInfo data, boolean isBanner, int position);
    }

    /**
     * Types 310 and 311 share one layout, and 312 and 313 share another; convert tells each pair
     * apart by which child adapter or branch it uses.
     */
    public MusicChannelAdapter(String adPos, List<ChannelInfo> data) {
        super(adPos, data);
        addItemType(310, R.layout.item_music_channel_list_310);
        addItemType(311, R.layout.item_music_channel_list_310);
        addItemType(312, R.layout.item_music_channel_list_312);
        addItemType(313, R.layout.item_music_channel_list_312);
        addItemType(314, R.layout.item_music_channel_list_314);
        addItemType(315, R.layout.item_music_channel_list_315);
    }

    /**
     * Nested adapters and posters read this field when clicked, so it can be set after binding.
     * Banner holders copy it when the banner creates them.
     */
    public void setOnOutItemClickListener(OnOutItemClickListener onOutItemClickListener) {
        this.mOnOutItemClickListener = onOutItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        super.convert(helper, item);
        if (mContext == null) return;

        TextView tvMore = helper.getView(R.id.tv_album_more);
        if (tvMore != null) {
            // The "more" entry opens only for sections that have children. Otherwise it is hidden
            // and its click listener cleared.
            if (tvMore != null && item.children != null && item.children.size() > 0) {
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnOutItemClickListener != null) {
                            mOnOutItemClickListener.onItemClick(item, true, helper.getAdapterPosition());
                        }
                        // The tag id is reported whether or not a listener is set.
                        DataReportUtils.postReport("CHANNEL_MORE", "MUSIC", null, Integer.valueOf(item.tagId), 0L, null);
                    }
                });
            } else {
                tvMore.setVisibility(View.GONE);
                tvMore.setOnClickListener(null);
            }
        }

        View rlTitle = helper.getView(R.id.rl_music_album_title);
        // The title bar is looked up with a null check, and when it is present it is made visible
        // on every bind.
        if (rlTitle != null) {
            rlTitle.setVisibility(View.VISIBLE);
        }

        switch (helper.getItemViewType()) {
            // A new layout manager and child adapter are built on every bind, replacing whatever a
            // recycled row held. Without children, only the title is set.
            case 310: {
                if (item.children != null && item.children.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView recyclerView = helper.getView(R.id.rv_music_album);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    MusicChannel310Adapter adapter = new MusicChannel310Adapter(item.children);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            // Children whose item type is 888 are not clickable and are dropped
                            // here.
                            ChannelInfo channelInfo = (ChannelInfo) adapter.getItem(position);
                            if (channelInfo.getItemType() == 888) {
                                return;
                            }

                            if (mOnOutItemClickListener != null) {
                                // The outer row's position is reported rather than the child's
                                // index, and the child item itself identifies what was tapped.
                                mOnOutItemClickListener.onItemClick(channelInfo, false, helper.getAdapterPosition());
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    helper.setText(R.id.tv_music_album_title, item.title);
                }
                break;
            }
            // Same flow as 310, but the children use MusicChannel311Adapter's layout.
            case 311: {
                if (item.children != null && item.children.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView recyclerView = helper.getView(R.id.rv_music_album);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    MusicChannel311Adapter adapter = new MusicChannel311Adapter(item.children);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            ChannelInfo channelInfo = (ChannelInfo) adapter.getItem(position);
                            if (channelInfo.getItemType() == 888) {
                                return;
                            }

                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(channelInfo, false, helper.getAdapterPosition());
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    helper.setText(R.id.tv_music_album_title, item.title);
                }
                break;
            }
            case 312:
            case 313: {
                // With children, only the title is shown. The poster and its click are wired only
                // when the section has no children, and a tap reports the section itself with
                // isBanner false.
                if (item.children != null && item.children.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                } else {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    ImageView ivPoster = helper.getView(R.id.iv_album_poster);
                    AppGlide.load_fitCenter_centerCrop(mContext, Utils.decryptString(item.imgUrl), ivPoster);
                    ivPoster.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(item, false, helper.getAdapterPosition());
                            }
                        }
                    });
                }

                break;
            }
            case 314:
                Log.e("xbit", "todo mv");
                break;
            case 315:
                // Sections without children leave the banner unconfigured. Each bind that
                // qualifies calls setPages and start again and appends the banner to bannerViews.
                if (item.children != null && item.children.size() > 0) {
                    MZBannerView banner = helper.getView(R.id.mz_banner_music_channel);
                    banner.setPages(item.children, new MZHolderCreator<MusicBannerViewHolder>() {
                        @Override
                        public MusicBannerViewHolder createViewHolder() {
                            return new MusicBannerViewHolder(mOnOutItemClickListener);
                        }
                    });
                    banner.start();
                    bannerViews.add(banner);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one banner page: createView inflates the page and keeps its ImageView, and onBind
     * loads the image and wires the click. The listener is held weakly, so a holder does not keep
     * it reachable, and clicks stop doing anything once it has been collected.
     */
    public static class MusicBannerViewHolder implements MZViewHolder<ChannelInfo> {
        private ImageView mImageView;
        private Context mContext;

        private final WeakReference<OnOutItemClickListener> mOnOutItemClickListener;

        public MusicBannerViewHolder(OnOutItemClickListener onOutItemClickListener) {
            mOnOutItemClickListener = new WeakReference<>(onOutItemClickListener);
        }

        @Override
        public View createView(Context context) {
            // The context is kept for onBind, which loads the image with this one rather than its
            // own context argument.
            mContext = context;
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_music, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, final ChannelInfo data) {
            // 数据绑定
            AppGlide.load_dontAnimate(mContext, Utils.decryptString(data.imgUrl), mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every banner tap reports the page's item with isBanner true and position 0,
                    // whether or not that item has children.
                    if (mOnOutItemClickListener != null) {
                        OnOutItemClickListener listener = mOnOutItemClickListener.get();
                        if (listener != null) {
                            if (data.children != null && data.children.size() > 0) {

                                listener.onItemClick(data, true, 0);
                            } else {
                                listener.onItemClick(data, true, 0);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Pauses each recorded banner, skipping nulls, and empties the list, so banners bound later
     * start a fresh record. When nothing is recorded, the call does nothing.
     */
    public void destroy() {
        if (bannerViews != null && bannerViews.size() > 0) {
            for (MZBannerView banner : bannerViews) {
                if (banner != null) {
                    banner.pause();
                }
            }
            bannerViews.clear();
        }
    }
}
