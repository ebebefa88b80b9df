/*
 * Binds film entries (NewsInfo) into list rows, choosing a layout from the item view types
 * registered in the constructor. convert first lets the base class bind. Then, when a channel has
 * been set through setChannelInfo and that channel's tagId is in the reserve list, it shows a
 * reserve toggle that reads and writes reservations through DbUtils. Type 112 fills a
 * collection-style row. Every other type fills the shared film-row fields, sizes type 113 cards,
 * wires the share button for type 2000 and loads the poster last.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BaseAdAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.bean.ShareConfigBean;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections;
import com.belsaren.mango.tubeflim.modules.movie.repository.MovieRepository;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Multi-type adapter keyed by view type; the ad position string is passed unchanged to the base
 * class.
 */
public class FilmListAdapter extends BaseAdAdapter<NewsInfo, BaseViewHolder> {
    /**
     * Channel whose tagId decides on each bind whether the reserve toggle applies; while null, the
     * toggle's visibility is left as the layout or previous bind set it.
     */
    private ChannelInfo mChannelInfo;


    /**
     * Several types share one layout (102, 103, 106 to 109 and 111 all use item_film), so those
     * rows differ only in the type-specific branches of convert.
     */
    public FilmListAdapter(String adPos, List<NewsInfo> data) {
        super(adPos, data);
        addItemType(100, R.layout.item_channel_film);
        addItemType(102, R.layout.item_film);
        addItemType(103, R.layout.item_film);
        addItemType(104, R.layout.item_film_one_o_four);
        addItemType(105, R.layout.item_film_one_o_four);
        addItemType(101, R.layout.item_film_one_o_four);
        addItemType(106, R.layout.item_film);
        addItemType(107, R.layout.item_film);
        addItemType(108, R.layout.item_film);
        addItemType(109, R.layout.item_film);
        addItemType(111, R.layout.item_film);
        addItemType(112, R.layout.item_collections_film);
        addItemType(113, R.layout.item_horizontal_landscape);
        addItemType(2000, R.layout.item_share);
    }


    /**
     * Takes effect on the next bind; rows already bound keep their current toggle until they are
     * rebound.
     */
    public void setChannelInfo(ChannelInfo channelInfo) {
        this.mChannelInfo = channelInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        super.convert(helper, item);
        Timber.i("convert: %s", helper.getLayoutPosition());
        // Colours, strings and image loads below all need the context, so without it the row is
        // left after base binding only.
        if (mContext == null) {
            return;
        }

        // Only layouts that contain i_remind_me get the reserve toggle; the check uses the
        // channel's tag id, not the item's.
        View iRemindMe = helper.getView(R.id.i_remind_me);
        if (iRemindMe != null && mChannelInfo != null) {
            if (AppConfig.isReserveChannelList(mChannelInfo.tagId)) {
                iRemindMe.setVisibility(View.VISIBLE);

                TextView tvRemindMe = iRemindMe.findViewById(R.id.tv_remind_me);
                if (tvRemindMe != null) {
                    // Selection mirrors the stored reservation and is re-read on every bind, so a
                    // recycled row shows this item's state rather than the previous item's.
                    tvRemindMe.setSelected(DbUtils.isInReserveNews(item));
                    if (tvRemindMe.isSelected()) {
                        tvRemindMe.setTextColor(ContextCompat.getColor(mContext, R.color.have_reserved));
                        tvRemindMe.setText(R.string.reserved);
                    } else {
                        tvRemindMe.setTextColor(ContextCompat.getColor(mContext, R.color.not_reserved));
                        tvRemindMe.setText(R.string.reserve);
                    }
                }

                // The whole row, not just the label, toggles the reservation; the listener is
                // replaced on every bind, so it captures the item of the current bind.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView tvRemindMe = view.findViewById(R.id.tv_remind_me);
                        if (tvRemindMe != null) {
                            // The view state is flipped first and the branch then persists it, so
                            // the database follows the label instead of being queried again.
                            tvRemindMe.setSelected(!tvRemindMe.isSelected());
                            if (tvRemindMe.isSelected()) {
                                tvRemindMe.setText(R.string.reserved);
                                tvRemindMe.setTextColor(ContextCompat.getColor(mContext, R.color.have_reserved));
                                DbUtils.addReserveNews(item);
                                ToastUtils.showLong(R.string.add_reserve_tip);

                                // After the local save, a request is sent with the item's id and
                                // tag id as a string; both callbacks have empty bodies, so the
                                // reply does not change the row.
                                if (item != null) {
                                    MovieRepository.getNewsInfo5(new Callback<ResultInfo<NewsInfo>>() {
                                        @Override
                                        public void onResponse(Call<ResultInfo<NewsInfo>> call, Response<ResultInfo<NewsInfo>> response) {
                                        }

                                        @Override
                                        public void onFailure(Call<ResultInfo<NewsInfo>> call, Throwable t) {
                                        }
                                    }, item.id, String.valueOf(item.tagId), null);
                                }

                            } else {
                                tvRemindMe.setText(R.string.reserve);
                                tvRemindMe.setTextColor(ContextCompat.getColor(mContext, R.color.not_reserved));
                                // Removal needs a non-empty id; without one the label still flips
                                // back but nothing is deleted and no toast is shown.
                                if (item != null && !TextUtils.isEmpty(item.id)) {
                                    DbUtils.removeReserveNews(item.id);
                                    ToastUtils.showLong(R.string.remove_reserve_tip);
                                }
                            }
                        }
                    }
                });
            } else {
                // Hiding it for channels outside the reserve list keeps a recycled row from
                // showing a toggle from another channel.
                iRemindMe.setVisibility(View.GONE);
            }
        }


        // The collection layout of type 112 uses its own view ids; every other type uses the
        // tv_film_* ids in the else branch.
        if (helper.getItemViewType() == 112) {
            ImageView mIvPoster = helper.getView(R.id.iv_poster);
            if (mIvPoster != null) {
                AppGlide.load_fitCenter_centerCrop(mContext, Utils.decryptString(item.thumbnailUrl), mIvPoster);
            }

            // Each optional field is hidden when empty and shown when set, so a recycled row never
            // keeps the previous item's text visible.
            TextView mTvReleaseIn = helper.getView(R.id.tv_release_in);
            if (mTvReleaseIn != null) {
                if (!TextUtils.isEmpty(item.publishedTime)) {
                    mTvReleaseIn.setText(item.publishedTime);
                    mTvReleaseIn.setVisibility(View.VISIBLE);
                } else {
                    mTvReleaseIn.setVisibility(View.GONE);
                }
            }

            TextView mTvTitle = helper.getView(R.id.tv_title);
            if (mTvTitle != null) {
                mTvTitle.setText(item.title);
            }

            TextView mTvActor = helper.getView(R.id.tv_actor);
            if (mTvActor != null) {
                if (!TextUtils.isEmpty(item.casts)) {
                    mTvActor.setText(String.format(mContext.getString(R.string.movie_actor), item.casts));
                    mTvActor.setVisibility(View.VISIBLE);
                } else {
                    mTvActor.setVisibility(View.GONE);
                }
            }

            TextView mTvCountry = helper.getView(R.id.tv_country);
            if (mTvCountry != null) {
                if (!TextUtils.isEmpty(item.country)) {
                    mTvCountry.setText(String.format(mContext.getString(R.string.movie_country), item.country));
                    mTvCountry.setVisibility(View.VISIBLE);
                } else {
                    mTvCountry.setVisibility(View.GONE);
                }
            }

            TextView mTvGenre = helper.getView(R.id.tv_genre);
            if (mTvGenre != null) {
                if (!TextUtils.isEmpty(item.genre)) {
                    mTvGenre.setText(item.genre);
                    mTvGenre.setVisibility(View.VISIBLE);
                } else {
                    mTvGenre.setVisibility(View.GONE);
                }
            }

            TextView mTvScore = helper.getView(R.id.tv_score);
            if (mTvScore != null) {
                // Score is set with no empty check, so it is always overwritten and never hidden.
                mTvScore.setText(item.score);
            }

            TextView mTvQuality = helper.getView(R.id.tv_film_quality);
            if (mTvQuality != null) {
                if (!TextUtils.isEmpty(item.quality)) {
                    mTvQuality.setText(item.quality);
                    mTvQuality.setVisibility(View.VISIBLE);
                } else {
                    mTvQuality.setVisibility(View.GONE);
                }
            }
        } else {
            TextView mTvFilmTitle = helper.getView(R.id.tv_film_title);
            if (mTvFilmTitle != null) {
                mTvFilmTitle.setText(item.title);
            }

            TextView mTvFilmScore = helper.getView(R.id.tv_film_score);
            if (mTvFilmScore != null) {
                mTvFilmScore.setText(item.score);
            }

            TextView mTvFilmQuality = helper.getView(R.id.tv_film_quality);
            if (mTvFilmQuality != null) {
                if (!TextUtils.isEmpty(item.quality)) {
                    mTvFilmQuality.setText(item.quality);
                    mTvFilmQuality.setVisibility(View.VISIBLE);
                } else {
                    mTvFilmQuality.setVisibility(View.GONE);
                }
            }

            TextView mTvFilmLong = helper.getView(R.id.tv_film_long);
            if (mTvFilmLong != null) {
                // Only a positive run time is formatted; zero or a negative value hides the label.
                if (item.runTime > 0) {
                    mTvFilmLong.setText(Utils.second2String(item.runTime));
                    mTvFilmLong.setVisibility(View.VISIBLE);
                } else {
                    mTvFilmLong.setVisibility(View.GONE);
                }
            }

            TextView mTvFilmReleaseIn = helper.getView(R.id.tv_film_release_in);
            if (mTvFilmReleaseIn != null) {
                if (!TextUtils.isEmpty(item.publishedTime)) {
                    mTvFilmReleaseIn.setText(item.publishedTime);
                    mTvFilmReleaseIn.setVisibility(View.VISIBLE);
                } else {
                    mTvFilmReleaseIn.setVisibility(View.GONE);
                }
            }

            TextView mTvFilmSe = helper.getView(R.id.tv_film_se);
            if (mTvFilmSe != null) {
                // The literal text "null" is treated as missing, the same as an empty value.
                if (TextUtils.isEmpty(item.episodes) || "null".equals(item.episodes)) {
                    mTvFilmSe.setVisibility(View.GONE);
                } else {
                    mTvFilmSe.setText(item.episodes);
                    mTvFilmSe.setVisibility(View.VISIBLE);
                }
            }

            // Width is 45% of the screen, so a 1080 px screen gives (int) 486.0 = 486 px. The cast
            // needs the view's parent to be a LinearLayout, otherwise it throws
            // ClassCastException.
            if (helper.getItemViewType() == 113) {
                View cvBg = helper.getView(R.id.cv_113_bg);
                if (cvBg != null) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cvBg.getLayoutParams();
                    linearParams.width = (int) (ScreenUtils.getScreenWidth() * 0.45);
                    cvBg.setLayoutParams(linearParams);
                }
            }

            // Only 104, 105 and 2000 have type-specific handling; every other type goes straight
            // to the poster load.
            switch (helper.getItemViewType()) {
                case 104:
                case 105:
                    Log.e("xbit", "");
                    break;
                case 2000:
                    TextView mTvShare = helper.getView(R.id.tv_share);
                    if (mTvShare != null) {
                        ShareConfigBean shareConfig = AppConfig.getShareConfig();
                        // The button shows only when a share config exists with shareButtonSwitch
                        // 1, otherwise its visibility is left as it was; removeAds replaces the
                        // label only when non-empty.
                        if (shareConfig != null && shareConfig.shareButtonSwitch == 1) {
                            mTvShare.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(shareConfig.removeAds)) {
                                mTvShare.setText(shareConfig.removeAds);
                            }
                            mTvShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The cast requires the adapter's context to be an Activity;
                                    // clicks while it is finishing do nothing.
                                    if (!((Activity) mContext).isFinishing()) {
                                        // Navigation errors are caught and printed, so the report
                                        // and the canShowBackAd change below still run even when
                                        // navigation fails.
                                        try {
                                            Navigation.findNavController(view).navigate(MainPageFragmentDirections.actionGlobalNavShareGuide());
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }

                                        DataReportUtils.postReport("FEATURED_SHARE_CLICK", "", "", 0, 0L, "");

                                        APP.canShowBackAd = false;
                                    }
                                }
                            });
                        }

                    }
                    break;
            }

            // The poster loads for every non-112 type, with thumbnailUrl passed through
            // Utils.decryptString first.
            ImageView mIvFilmPoster = helper.getView(R.id.iv_film_poster);
            if (mIvFilmPoster != null) {
                AppGlide.load_fitCenter_centerCrop(mContext, Utils.decryptString(item.thumbnailUrl), mIvFilmPoster);
            }
        }
    }
}
