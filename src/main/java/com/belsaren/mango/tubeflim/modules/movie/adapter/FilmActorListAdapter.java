/*
 * Binds one actor per row: the actor photo is loaded from its decrypted image address, then up to
 * four of the actor's films from `item.model` fill fixed poster slots. Each poster slot gets a
 * title, an optional score and a click handler that hands that film's `NewsInfo` to the
 * `IActorFilm` callback given to the constructor. Because rows are recycled, every bind first
 * hides all four slots and then shows only the ones it fills. The result is that a row with fewer
 * films never shows posters left over from an earlier actor.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Each row item is a `ChannelInfo` for one actor, and its `model` list holds the films shown under
 * that actor in the order given.
 */
public class FilmActorListAdapter extends BaseQuickAdapter<ChannelInfo,BaseViewHolder> {

    /**
     * May be null; every poster click handler checks it before calling, so a null listener makes
     * the posters inert rather than failing.
     */
    private IActorFilm mActorFilmClickListener;

    /**
     * All rows inflate `item_film_player_actor`, which must contain the four `rl_post_N`
     * containers and their image, title and score views.
     */
    public FilmActorListAdapter(List<ChannelInfo> data, IActorFilm actorFilmListener) {
        super(R.layout.item_film_player_actor, data);
        mActorFilmClickListener = actorFilmListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        // A null item returns before the slot reset, so the recycled row keeps whatever the
        // previous bind put into it.
        if (item == null) {
            return;
        }
        CircleImageView actorIv = helper.getView(R.id.iv_actor);
        if (actorIv != null) {
            // The stored image address goes through `Utils.decryptString` before Glide sees it;
            // the same applies to every film thumbnail below.
            AppGlide.load_fitCenter_centerCrop(mContext, Utils.decryptString(item.imgUrl), actorIv);
        }

        // Every poster slot is hidden first; only the slots that receive a film are shown again.
        hidePost(helper, R.id.rl_post_0);
        hidePost(helper, R.id.rl_post_1);
        hidePost(helper, R.id.rl_post_2);
        hidePost(helper, R.id.rl_post_3);
        // With a null or empty film list, only the actor photo is set and all four slots stay
        // hidden from the reset above.
        if (item.model != null && item.model.size() > 0) {
            // All views are looked up once here so that each case of the switch can use its own
            // slot's views without repeating lookups.
            ImageView ivFilm0 = helper.getView(R.id.iv_film_0);
            ImageView ivFilm1 = helper.getView(R.id.iv_film_1);
            ImageView ivFilm2 = helper.getView(R.id.iv_film_2);
            ImageView ivFilm3 = helper.getView(R.id.iv_film_3);

            TextView tvFilmTitle0 = helper.getView(R.id.tv_film_title_0);
            TextView tvFilmTitle1 = helper.getView(R.id.tv_film_title_1);
            TextView tvFilmTitle2 = helper.getView(R.id.tv_film_title_2);
            TextView tvFilmTitle3 = helper.getView(R.id.tv_film_title_3);

            TextView tvFilmScore0 = helper.getView(R.id.tv_film_score_0);
            TextView tvFilmScore1 = helper.getView(R.id.tv_film_score_1);
            TextView tvFilmScore2 = helper.getView(R.id.tv_film_score_2);
            TextView tvFilmScore3 = helper.getView(R.id.tv_film_score_3);

            RelativeLayout rlPost0 = helper.getView(R.id.rl_post_0);
            RelativeLayout rlPost1 = helper.getView(R.id.rl_post_1);
            RelativeLayout rlPost2 = helper.getView(R.id.rl_post_2);
            RelativeLayout rlPost3 = helper.getView(R.id.rl_post_3);

            // Only the first four films are shown. For example, an actor with seven films gets
            // count 4, which fills indexes 0 to 3, and films 4 to 6 are not displayed.
            int count = item.model.size();
            if (count > 4) {
                count = 4;
            }
            // cases fall through so every slot up to count gets filled
            switch (count) {
                // Entering at case N runs every case below it, so count 3 fills slots 2, 1 and 0.
                // Slots at or above count stay hidden from the reset done before the switch.
                case 4:
                    // `newsInfo_3` is effectively final, so the anonymous listener captures this
                    // exact film and a click on slot 3 always reports it.
                    NewsInfo newsInfo_3 = item.model.get(3);
                    if (ivFilm3 != null) {
                        AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(newsInfo_3.thumbnailUrl), ivFilm3);
                        // The listener is replaced on every bind, so a recycled poster reports the
                        // film now shown rather than the one from an earlier row.
                        ivFilm3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mActorFilmClickListener != null) {
                                    mActorFilmClickListener.onActorFilmClick(newsInfo_3);
                                }
                            }
                        });
                    }
                    if (tvFilmTitle3 != null) {
                        tvFilmTitle3.setText(newsInfo_3.title);
                    }
                    // The score is shown only when non-empty. Otherwise it is hidden so a recycled
                    // slot does not keep an earlier film's score.
                    if (tvFilmScore3 != null && !TextUtils.isEmpty(newsInfo_3.score)) {
                        tvFilmScore3.setText(newsInfo_3.score);
                        tvFilmScore3.setVisibility(View.VISIBLE);
                    } else {
                        tvFilmScore3.setVisibility(View.GONE);
                    }

                    // Showing the container undoes the `hidePost` reset for this slot only.
                    if (rlPost3 != null) {
                        rlPost3.setVisibility(View.VISIBLE);
                    }
                // Same steps as case 4, applied to index 2 and slot 2.
                case 3:
                    NewsInfo newsInfo_2 = item.model.get(2);
                    if (ivFilm2 != null) {
                        AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(newsInfo_2.thumbnailUrl), ivFilm2);
                        ivFilm2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mActorFilmClickListener != null) {
                                    mActorFilmClickListener.onActorFilmClick(newsInfo_2);
                                }
                            }
                        });
                    }
                    if (tvFilmTitle2 != null) {
                        tvFilmTitle2.setText(newsInfo_2.title);
                    }
                    if (tvFilmScore2 != null && !TextUtils.isEmpty(newsInfo_2.score)) {
                        tvFilmScore2.setText(newsInfo_2.score);
                        tvFilmScore2.setVisibility(View.VISIBLE);
                    } else {
                        tvFilmScore2.setVisibility(View.GONE);
                    }

                    if (rlPost2 != null) {
                        rlPost2.setVisibility(View.VISIBLE);
                    }
                // Same steps for index 1 and slot 1.
                case 2:
                    NewsInfo newsInfo_1 = item.model.get(1);
                    if (ivFilm1 != null) {
                        AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(newsInfo_1.thumbnailUrl), ivFilm1);
                        ivFilm1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mActorFilmClickListener != null) {
                                    mActorFilmClickListener.onActorFilmClick(newsInfo_1);
                                }
                            }
                        });
                    }
                    if (tvFilmTitle1 != null) {
                        tvFilmTitle1.setText(newsInfo_1.title);
                    }
                    if (tvFilmScore1 != null && !TextUtils.isEmpty(newsInfo_1.score)) {
                        tvFilmScore1.setText(newsInfo_1.score);
                        tvFilmScore1.setVisibility(View.VISIBLE);
                    } else {
                        tvFilmScore1.setVisibility(View.GONE);
                    }

                    if (rlPost1 != null) {
                        rlPost1.setVisibility(View.VISIBLE);
                    }
                // Slot 0 is filled for every count from 1 to 4, since every entry point falls
                // through to here. The earlier size check guarantees count is at least 1, so no
                // default case is needed.
                case 1:
                    NewsInfo newsInfo_0 = item.model.get(0);
                    if (ivFilm0 != null) {
                        AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(newsInfo_0.thumbnailUrl), ivFilm0);
                        ivFilm0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mActorFilmClickListener != null) {
                                    mActorFilmClickListener.onActorFilmClick(newsInfo_0);
                                }
                            }
                        });
                    }
                    if (tvFilmTitle0 != null) {
                        tvFilmTitle0.setText(newsInfo_0.title);
                    }
                    if (tvFilmScore0 != null && !TextUtils.isEmpty(newsInfo_0.score)) {
                        tvFilmScore0.setText(newsInfo_0.score);
                        tvFilmScore0.setVisibility(View.VISIBLE);
                    } else {
                        tvFilmScore0.setVisibility(View.GONE);
                    }

                    if (rlPost0 != null) {
                        rlPost0.setVisibility(View.VISIBLE);
                    }
                    // The only exit of the fall-through chain.
                    break;
            }

        }
    }

    /**
     * Looks up the slot container and hides it, doing nothing if the layout lacks that id.
     */
    private static void hidePost(BaseViewHolder helper, int viewId) {
        View post = helper.getView(viewId);
        if (post != null) {
            post.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for poster clicks; it receives the clicked film's `NewsInfo` from the actor's
     * `model` list.
     */
    public interface IActorFilm {
        void onActorFilmClick(NewsInfo newsInfo);
    }
}
