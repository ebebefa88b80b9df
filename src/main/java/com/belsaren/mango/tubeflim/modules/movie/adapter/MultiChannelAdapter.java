/*
 * Binds a home-feed list of MultiNewsInfo rows to one of several layouts chosen by numeric view
 * type: channel titles, single film cards, horizontal film strips, "more" rows and banner
 * carousels. convert first runs the base adapter binding, then a per-channel HOT18 hide check,
 * then Remind Me state, then the type-specific switch. Clicks are not handled here; they go to the
 * registered OnMultiChannelItemClickListener, except reserve toggles and share taps, which the
 * adapter handles itself. Banner carousels bound here are kept in bannerViews, paused and
 * restarted as their rows leave and enter the window, and paused again by destroy.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BaseAdAdapter;
import com.belsaren.mango.tubeflim.bean.MultiNewsInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.bean.ShareConfigBean;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections;
import com.belsaren.mango.tubeflim.modules.movie.repository.MovieRepository;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MultiChannelAdapter extends BaseAdAdapter<MultiNewsInfo, BaseViewHolder> {

    /**
     * Optional; every click path checks it for null, so taps are silently dropped until
     * setOnMultiChannelItemClickListener is called.
     */
    private OnMultiChannelItemClickListener mOnMultiChannelItemClickListener;
    /**
     * Channel tag ids whose rows show a hide button; hiding one is stored per id through MMKVUtils
     * and checked again on every bind.
     */
    private ArrayList<Integer> hot18List = new ArrayList<>(Arrays.asList(8211, 8608));

    /**
     * posName is handed to BaseAdAdapter unchanged; each addItemType pairs a view-type code with
     * its layout, and several codes share one layout (802/803, 804/805, 807/808).
     */
    public MultiChannelAdapter(String posName, List<MultiNewsInfo> data) {
        super(posName, data);
        addItemType(801, R.layout.item_channel_title);
        addItemType(802, R.layout.item_film_one_o_four);
        addItemType(803, R.layout.item_film_one_o_four);
        addItemType(804, R.layout.item_film);
        addItemType(805, R.layout.item_film);

        addItemType(806, R.layout.item_collections_film);
        addItemType(807, R.layout.item_horizontal_recycler_view);
        addItemType(808, R.layout.item_horizontal_recycler_view);
        addItemType(809, R.layout.film_channel_more);
        // Type 810 has no case in convert, so only the base binding and the hide and Remind Me
        // steps above the switch run for it.
        addItemType(810, R.layout.item_remove_ads);
        addItemType(811, R.layout.item_music_channel_list_315);
    }

    public void setOnMultiChannelItemClickListener(OnMultiChannelItemClickListener mOnMultiChannelItemClickListener) {
        this.mOnMultiChannelItemClickListener = mOnMultiChannelItemClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiNewsInfo item) {
        // Base binding runs before the early return below, so it still happens for rows of a
        // hidden HOT18 channel.
        super.convert(helper, item);
        if (mContext == null) {
            return;
        }

        if (item.channelInfo != null) {
            // Only rows whose channel tag is in hot18List get the hide button; rows with no
            // channelInfo skip this whole block.
            if (hot18List.contains(item.channelInfo.tagId)) {
                // 可以支持隐藏HOT18频道
                int hotTagId = item.channelInfo.tagId;
                // Once hidden, binding stops here, so the Remind Me step and the type switch are
                // skipped for this row.
                if (isHot18TagHide(hotTagId)) {
                    Timber.e("hide");
                    return;
                }
                TextView tvHide = helper.getView(R.id.tv_hide);
                if (tvHide != null) {
                    tvHide.setVisibility(View.VISIBLE);
                    tvHide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is saved before removal, so later binds of this channel
                            // return early even if the rows come back from a reload.
                            saveHot18TagHide(hotTagId, true);
                            List<MultiNewsInfo> data = getData();
                            int removeCount = 0;
                            int firstRemoved = -1;
                            // The index only advances when nothing is removed, because remove
                            // shifts later rows down. Example with tags [A, H, H, B] and H hidden:
                            // i=0 keeps A, i=1 removes, the list is [A, H, B] and i stays 1, which
                            // removes again, then B is kept; firstRemoved=1, removeCount=2.
                            for (int i = 0; i < data.size(); ) {
                                MultiNewsInfo info = data.get(i);
                                if (info.channelInfo != null && hotTagId == info.channelInfo.tagId) {
                                    if (firstRemoved < 0) {
                                        firstRemoved = i;
                                    }
                                    data.remove(i);
                                    removeCount++;
                                } else {
                                    i++;
                                }
                            }
                            // The range notify assumes the removed rows were contiguous and
                            // started at the first removed row. If matching rows were scattered, the
                            // notified range would not match the real removals.
                            int layoutPosition = firstRemoved + getHeaderLayoutCount();
                            notifyItemRangeRemoved(layoutPosition, removeCount);
                        }
                    });
                }
            } else {
                // Holders are recycled, so the button is hidden explicitly in case this view last
                // showed a HOT18 row.
                TextView tvHide = helper.getView(R.id.tv_hide);
                if (tvHide != null) {
                    tvHide.setVisibility(View.GONE);
                }
            }
        }

        View remindMeLayout = helper.getView(R.id.i_remind_me);
        if (remindMeLayout != null) {
            //打开对应频道的Remind Me按钮
            if (item.channelInfo != null && AppConfig.isReserveChannelList(item.channelInfo.tagId)) {
                remindMeLayout.setVisibility(View.VISIBLE);
                TextView tvRemind = remindMeLayout.findViewById(R.id.tv_remind_me);
                if (tvRemind != null) {
                    tvRemind.setSelected(DbUtils.isInReserveNews(item.newsInfo));
                    if (tvRemind.isSelected()) {
                        tvRemind.setTextColor(ContextCompat.getColor(mContext, R.color.have_reserved));
                        tvRemind.setText(R.string.reserved);
                    } else {
                        tvRemind.setTextColor(ContextCompat.getColor(mContext, R.color.not_reserved));
                        tvRemind.setText(R.string.reserve);
                    }
                }
            } else {
                remindMeLayout.setVisibility(View.GONE);
            }
        }
        switch (helper.getItemViewType()) {
            case 801: {
                // The title container is forced visible on each bind; the title text changes only
                // when a non-empty title is present, otherwise the previous text stays.
                View rlChannelTitle = helper.getView(R.id.rl_channel_title);
                if (rlChannelTitle != null) {
                    rlChannelTitle.setVisibility(View.VISIBLE);
                }
                TextView tvAlbumTitle = helper.getView(R.id.tv_music_album_title);
                if (tvAlbumTitle != null && item.channelInfo != null && !TextUtils.isEmpty(item.channelInfo.title)) {
                    tvAlbumTitle.setText(item.channelInfo.title);
                }
                TextView tvMore = helper.getView(R.id.tv_album_more);
                if (tvMore != null) {
                    tvMore.setVisibility(View.VISIBLE);
                    tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnMultiChannelItemClickListener != null) {
                                // The position is read when the tap happens, not at bind time, so
                                // it reflects any removals done since.
                                mOnMultiChannelItemClickListener.onSeeAllClick(item, helper.getLayoutPosition());
                            }
                        }
                    });
                }
                break;
            }
            case 802:
            case 803:
            case 804:
            case 805:
                // Film card types 802–805 bind only when newsInfo exists; every optional field
                // hides its view when empty so recycled cards do not show old values.
                if (item.newsInfo != null) {
                    TextView tvTitle = helper.getView(R.id.tv_film_title);
                    if (tvTitle != null) {
                        tvTitle.setText(item.newsInfo.title);
                    }
                    TextView tvScore = helper.getView(R.id.tv_film_score);
                    if (tvScore != null) {
                        tvScore.setText(item.newsInfo.score);
                    }
                    TextView tvQuality = helper.getView(R.id.tv_film_quality);
                    if (tvQuality != null) {
                        if (!TextUtils.isEmpty(item.newsInfo.quality)) {
                            tvQuality.setText(item.newsInfo.quality);
                            tvQuality.setVisibility(View.VISIBLE);
                        } else {
                            tvQuality.setVisibility(View.GONE);
                        }
                    }
                    TextView tvLong = helper.getView(R.id.tv_film_long);
                    if (tvLong != null) {
                        // runTime must be positive to show; Utils.second2String formats it, which
                        // implies it is in seconds.
                        if (item.newsInfo.runTime > 0) {
                            tvLong.setText(Utils.second2String(item.newsInfo.runTime));
                            tvLong.setVisibility(View.VISIBLE);
                        } else {
                            tvLong.setVisibility(View.GONE);
                        }
                    }
                    TextView tvReleaseIn = helper.getView(R.id.tv_film_release_in);
                    if (tvReleaseIn != null) {
                        if (!TextUtils.isEmpty(item.newsInfo.publishedTime)) {
                            tvReleaseIn.setText(item.newsInfo.publishedTime);
                            tvReleaseIn.setVisibility(View.VISIBLE);
                        } else {
                            tvReleaseIn.setVisibility(View.GONE);
                        }
                    }
                    TextView tvSe = helper.getView(R.id.tv_film_se);
                    if (tvSe != null) {
                        // The literal text "null" is treated the same as an empty episode value
                        // and hides the view.
                        if (!TextUtils.isEmpty(item.newsInfo.episodes) && !"null".equals(item.newsInfo.episodes)) {
                            tvSe.setText(item.newsInfo.episodes);
                            tvSe.setVisibility(View.VISIBLE);
                        } else {
                            tvSe.setVisibility(View.GONE);
                        }
                    }
                    View cv113Bg = helper.getView(R.id.cv_113_bg);
                    if (cv113Bg != null) {
                        // The cast requires the card's parent to be a LinearLayout; any other
                        // parent throws ClassCastException here.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cv113Bg.getLayoutParams();
                        // Card width is 45% of the screen width, truncated: a 1080 px wide screen
                        // gives 486 px.
                        int width = (int) (ScreenUtils.getScreenWidth() * 0.45);
                        layoutParams.width = width;
                        cv113Bg.setLayoutParams(layoutParams);
                    }
                    ImageView ivPoster = helper.getView(R.id.iv_film_poster);
                    if (ivPoster != null) {
                        // The thumbnail URL is passed through Utils.decryptString before Glide
                        // loads it, so the stored value is not a direct URL.
                        AppGlide.load_fitCenter_centerCrop(mContext, Utils.decryptString(item.newsInfo.thumbnailUrl), ivPoster);
                    }

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In a reserve channel a tap on the card toggles the reservation and
                            // is consumed; only otherwise does it reach onNewsClick.
                            if (clickReserve(item, v)) {
                                return;
                            }
                            if (mOnMultiChannelItemClickListener != null) {
                                mOnMultiChannelItemClickListener.onNewsClick(item.newsInfo, helper.getAbsoluteAdapterPosition());
                            }
                        }
                    });
                }
                break;
            case 806:
                // Collection card 806 follows the same rules as the film cards: optional fields
                // hide when empty, and taps go through clickReserve first.
                if (item.newsInfo != null) {
                    ImageView ivPoster = helper.getView(R.id.iv_poster);
                    if (ivPoster != null) {
                        AppGlide.load_fitCenter_centerCrop(mContext, Utils.decryptString(item.newsInfo.thumbnailUrl), ivPoster);
                    }
                    TextView tvReleaseIn = helper.getView(R.id.tv_release_in);
                    if (tvReleaseIn != null) {
                        if (!TextUtils.isEmpty(item.newsInfo.publishedTime)) {
                            tvReleaseIn.setText(item.newsInfo.publishedTime);
                            tvReleaseIn.setVisibility(View.VISIBLE);
                        } else {
                            tvReleaseIn.setVisibility(View.GONE);
                        }
                    }
                    TextView tvTitle = helper.getView(R.id.tv_title);
                    if (tvTitle != null) {
                        tvTitle.setText(item.newsInfo.title);
                    }
                    TextView tvActor = helper.getView(R.id.tv_actor);
                    if (tvActor != null) {
                        if (!TextUtils.isEmpty(item.newsInfo.casts)) {
                            // Cast and country are inserted into format strings from resources, so
                            // the label wording lives in the string resources, not here.
                            tvActor.setText(String.format(mContext.getString(R.string.movie_actor), item.newsInfo.casts));
                            tvActor.setVisibility(View.VISIBLE);
                        } else {
                            tvActor.setVisibility(View.GONE);
                        }
                    }
                    TextView tvCountry = helper.getView(R.id.tv_country);
                    if (tvCountry != null) {
                        if (!TextUtils.isEmpty(item.newsInfo.country)) {
                            tvCountry.setText(String.format(mContext.getString(R.string.movie_country), item.newsInfo.country));
                            tvCountry.setVisibility(View.VISIBLE);
                        } else {
                            tvCountry.setVisibility(View.GONE);
                        }
                    }
                    TextView tvGenre = helper.getView(R.id.tv_genre);
                    if (tvGenre != null) {
                        if (!TextUtils.isEmpty(item.newsInfo.genre)) {
                            tvGenre.setText(item.newsInfo.genre);
                            tvGenre.setVisibility(View.VISIBLE);
                        } else {
                            tvGenre.setVisibility(View.GONE);
                        }
                    }
                    TextView tvScore = helper.getView(R.id.tv_score);
                    if (tvScore != null) {
                        tvScore.setText(item.newsInfo.score);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickReserve(item, v)) {
                                return;
                            }
                            if (mOnMultiChannelItemClickListener != null) {
                                mOnMultiChannelItemClickListener.onNewsClick(item.newsInfo, helper.getAbsoluteAdapterPosition());
                            }
                        }
                    });
                }
                break;
            case 807:
            case 808:
                // Horizontal strips need a non-empty model list; with an empty or missing list
                // nothing in this case is bound.
                if (item.channelInfo != null && item.channelInfo.model != null && item.channelInfo.model.size() > 0) {
                    RecyclerView rvList = helper.getView(R.id.rv_horizontal_list);
                    // A new layout manager and adapter are created on every bind, replacing
                    // whatever a recycled holder carried.
                    rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    for (NewsInfo newsInfo : item.channelInfo.model) {
                        // Every NewsInfo in the channel is stamped with the channel's showType
                        // before being handed to FilmListAdapter; this changes the shared model
                        // objects, not copies.
                        newsInfo.setItemType(item.channelInfo.showType);
                    }
                    FilmListAdapter filmListAdapter = new FilmListAdapter("movie_native", item.channelInfo.model);
                    filmListAdapter.setChannelInfo(item.channelInfo);
                    filmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The reserve check uses this row's channel and newsInfo, while the
                            // tv_remind_me view is looked up inside the tapped child view.
                            if (clickReserve(item, view)) {
                                return;
                            }
                            NewsInfo info = (NewsInfo) adapter.getItem(position);
                            if (mOnMultiChannelItemClickListener != null) {
                                mOnMultiChannelItemClickListener.onNewsClick(info, helper.getAbsoluteAdapterPosition());
                            }
                        }
                    });
                    rvList.setAdapter(filmListAdapter);
                    //批量修改支持换一批的频道
                    if (1 == item.channelInfo.homepageRefresh) {
                        View moreLayout = helper.getView(R.id.channel_change_batch);
                        moreLayout.setVisibility(View.VISIBLE);
                        //更换一批内容
                        TextView tvMore = helper.getView(R.id.tv_film_channel_more);
                        if (tvMore != null) {
                            tvMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点击更多按钮
                                    if (mOnMultiChannelItemClickListener != null) {
                                        // The nested adapter is passed along so the listener can
                                        // replace the strip's contents in place.
                                        mOnMultiChannelItemClickListener.onMoreClick(item, helper.getAbsoluteAdapterPosition(), filmListAdapter);
                                    }
                                }
                            });
                        }
                        //点击分享按钮
                        TextView shareTv = helper.getView(R.id.tv_share);
                        if (shareTv != null) {
                            ShareConfigBean shareConfig = AppConfig.getShareConfig();
                            // Share is shown only when the config exists and shareButtonSwitch is
                            // 1; a non-empty removeAds value replaces the button label.
                            if (shareConfig != null && 1 == shareConfig.shareButtonSwitch) {
                                shareTv.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(shareConfig.removeAds)) {
                                    shareTv.setText(shareConfig.removeAds);
                                }
                                shareTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Assumes mContext is an Activity; no navigation or report
                                        // happens once it is finishing.
                                        if (!((Activity) mContext).isFinishing()) {
                                            // Navigation failures are caught and printed, so the
                                            // report and flag change below still run even if the
                                            // share screen cannot open.
                                            try {
                                                Navigation.findNavController(v).navigate(MainPageFragmentDirections.actionGlobalNavShareGuide());
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                            DataReportUtils.postReport("FEATURED_SHARE_CLICK", "", "", 0, 0, "");
                                            // Clears the app-wide canShowBackAd flag after a share
                                            // tap.
                                            APP.canShowBackAd = false;
                                        }
                                    }
                                });
                            } else {
                                shareTv.setVisibility(View.GONE);
                            }
                        }
                        TextView tvAll = helper.getView(R.id.tv_film_channel_all);
                        if (tvAll != null) {
                            tvAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOnMultiChannelItemClickListener != null) {
                                        mOnMultiChannelItemClickListener.onSeeAllClick(item, helper.getAbsoluteAdapterPosition());
                                    }
                                }
                            });
                        }
                    } else {
                        // Explicit hiding for recycled views that last showed a strip with refresh
                        // enabled.
                        View moreLayout = helper.getView(R.id.channel_change_batch);
                        if (moreLayout != null) {
                            moreLayout.setVisibility(View.GONE);
                        }
                        TextView shareTv = helper.getView(R.id.tv_share);
                        if (shareTv != null) {
                            shareTv.setVisibility(View.GONE);
                        }
                    }
                }

                break;
            case 809: {
                TextView tvMore = helper.getView(R.id.tv_film_channel_more);
                if (tvMore != null) {
                    tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击更多按钮
                            if (mOnMultiChannelItemClickListener != null) {
                                // Type 809 has no nested list, so null is passed where 807/808
                                // pass their adapter.
                                mOnMultiChannelItemClickListener.onMoreClick(item, helper.getAbsoluteAdapterPosition(), null);
                            }
                        }
                    });
                }
                //点击分享按钮
                TextView shareTv = helper.getView(R.id.tv_share);
                if (shareTv != null) {
                    ShareConfigBean shareConfig = AppConfig.getShareConfig();
                    // Same share gating as the strips; with the switch off, the button's
                    // visibility is left as it is here.
                    if (shareConfig != null && 1 == shareConfig.shareButtonSwitch) {
                        shareTv.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(shareConfig.removeAds)) {
                            shareTv.setText(shareConfig.removeAds);
                        }
                        shareTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!((Activity) mContext).isFinishing()) {
                                    try {
                                        Navigation.findNavController(v).navigate(MainPageFragmentDirections.actionGlobalNavShareGuide());
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    DataReportUtils.postReport("FEATURED_SHARE_CLICK", "", "", 0, 0, "");
                                    APP.canShowBackAd = false;
                                }
                            }
                        });
                    }
                }
                break;
            }

            case 811: {
                if (item.channelInfo != null && item.channelInfo.model != null && item.channelInfo.model.size() > 0) {
                    // Banner type 811 needs a non-empty model list; pages are the channel's
                    // NewsInfo items and each page forwards taps to onNewsClick.
                    MZBannerView mzBannerViewCaroseImage = helper.getView(R.id.mz_banner_music_channel);
                    if (mzBannerViewCaroseImage != null) {
                        mzBannerViewCaroseImage.setPages(item.channelInfo.model, new MZHolderCreator() {
                            @Override
                            public MZViewHolder createViewHolder() {
                                return new BannerViewHolder(newsInfo -> {
                                    if (mOnMultiChannelItemClickListener != null) {
                                        mOnMultiChannelItemClickListener.onNewsClick(newsInfo, helper.getAbsoluteAdapterPosition());
                                    }
                                });
                            }
                        });
                        // Started on bind and recorded so destroy can pause it later; bannerViews
                        // gains an entry on every bind of this type.
                        mzBannerViewCaroseImage.start();
                        bannerViews.add(mzBannerViewCaroseImage);
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == 811) {
            MZBannerView mzBannerViewCaroseImage = holder.getView(R.id.mz_banner_music_channel);
            if (mzBannerViewCaroseImage != null) {
                mzBannerViewCaroseImage.pause();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == 811) {
            MZBannerView mzBannerViewCaroseImage = holder.getView(R.id.mz_banner_music_channel);
            if (mzBannerViewCaroseImage != null) {
                mzBannerViewCaroseImage.start();
            }
        }
    }

    /**
     * Returns true when the click was used to toggle a reservation, which tells callers to skip
     * their normal item click. It applies only in reserve channels and only when the clicked view
     * contains tv_remind_me; otherwise it returns false and changes nothing.
     */
    private boolean clickReserve(MultiNewsInfo multiNewsInfo, View view) {
        //点击Remind Me按钮
        if (multiNewsInfo.channelInfo != null && AppConfig.isReserveChannelList(multiNewsInfo.channelInfo.tagId)) {
            TextView tvRemind = view.findViewById(R.id.tv_remind_me);
            if (tvRemind != null) {
                // The new state is the inverse of the current view state, so the view, not the
                // database, decides whether this tap reserves or cancels.
                tvRemind.setSelected(!tvRemind.isSelected());
                if (tvRemind.isSelected()) {
                    //点击的时候 改变成为已经预约的状态
                    tvRemind.setText(R.string.reserved);
                    tvRemind.setTextColor(ContextCompat.getColor(mContext, R.color.have_reserved));
                    DbUtils.addReserveNews(multiNewsInfo.newsInfo);
                    //开启预约
                    ToastUtils.showLong(R.string.add_reserve_tip);
                    if (multiNewsInfo.newsInfo != null) {
                        // Sends the item's id and tag to MovieRepository.getNewsInfo5; both
                        // callbacks are empty, so the response and any failure are ignored.
                        MovieRepository.getNewsInfo5(new Callback<ResultInfo<NewsInfo>>() {
                            @Override
                            public void onResponse(Call<ResultInfo<NewsInfo>> call, Response<ResultInfo<NewsInfo>> response) {
                            }

                            @Override
                            public void onFailure(Call<ResultInfo<NewsInfo>> call, Throwable t) {

                            }
                        }, multiNewsInfo.newsInfo.id, String.valueOf(multiNewsInfo.newsInfo.tagId), null);
                    }
                } else {
                    //取消预约的时候  改变成为 Reserve的状态
                    tvRemind.setText(R.string.reserve);
                    tvRemind.setTextColor(ContextCompat.getColor(mContext, R.color.not_reserved));
                    //取消预约
                    if (multiNewsInfo.newsInfo != null && !TextUtils.isEmpty(multiNewsInfo.newsInfo.id)) {
                        DbUtils.removeReserveNews(multiNewsInfo.newsInfo.id);
                        ToastUtils.showLong(R.string.remove_reserve_tip);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Banners started in convert, kept only so destroy can pause them.
     */
    private ArrayList<MZBannerView> bannerViews = new ArrayList<>();

    /**
     * Pauses every recorded banner and clears the list; the host should call it when the list is
     * torn down, since nothing here calls it.
     */
    public void destroy() {
        if (bannerViews != null && bannerViews.size() > 0) {
            for (MZBannerView mzBannerViewCaroseImage : bannerViews) {
                if (mzBannerViewCaroseImage != null) {
                    mzBannerViewCaroseImage.pause();
                }
            }
            bannerViews.clear();
        }
    }

    /**
     * Callbacks for the host: "more" gets the strip adapter (or null for 809), see-all gets the
     * row, and item taps get the tapped NewsInfo with the row position.
     */
    public interface OnMultiChannelItemClickListener {
        void onMoreClick(MultiNewsInfo multiNewsInfo, int position, BaseQuickAdapter<NewsInfo, BaseViewHolder> filmListAdapter);

        void onSeeAllClick(MultiNewsInfo multiNewsInfo, int position);

        void onNewsClick(NewsInfo newsInfo, int position);
    }

    /**
     * Tags outside hot18List are never hidden. For tag 8211 the key read is "HOT_18_HIDE_8211",
     * defaulting to false when never saved.
     */
    private boolean isHot18TagHide(int tagId) {
        if (!hot18List.contains(tagId)) {
            return false;
        }
        return MMKVUtils.getBoolean("HOT_18_HIDE_" + tagId, false);
    }

    private void saveHot18TagHide(int tagId, boolean isHide) {
        // Stores under the same key format isHot18TagHide reads, so the two must stay in step.
        MMKVUtils.save("HOT_18_HIDE_" + tagId, isHide);
    }

}
