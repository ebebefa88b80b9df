/*
 * Shows film channels as rows, each with a title, an inner horizontal or vertical list of films,
 * and a native ad. All eight registered view types inflate the same layout; the row's type only
 * picks the inner list's layout manager and the type stamped onto every film. `FilmListAdapter`
 * then uses that stamped type to pick each film's look. A new inner adapter is built on every
 * bind, and its clicks reach `OnOUtItemClickListener` unless the film's type is 888. The ad for
 * each row is created once, cached in the row item's extra data, and reused on later binds.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.BaseActivity;
import com.belsaren.mango.tubeflim.ad.AdViewHelper;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.List;

/**
 * Row types come from each `ChannelInfo` item through `BaseMultiItemQuickAdapter`, so the data
 * decides which case of `convert` runs.
 */
public class FilmChannelAdapter extends BaseMultiItemQuickAdapter<ChannelInfo,BaseViewHolder> {

    /**
     * Read at click time by the inner handlers, so setting it after rows are bound still takes
     * effect; while null, film clicks are dropped.
     */
    private OnOUtItemClickListener mOutClickListener;
    /**
     * The constructor always overwrites the default, and the value is only passed on to
     * `NewsDetailActorAdapter` for the actor fallback.
     */
    private String mNewsType = "FILM";

    /**
     * Every type maps to one shared layout, so types differ only in how `convert` fills the inner
     * list.
     */
    public FilmChannelAdapter(List<ChannelInfo> data, String newsType) {
        super(data);
        mNewsType = newsType;
        addItemType(100,R.layout.item_film_channel);
        addItemType(101,R.layout.item_film_channel);
        addItemType(102,R.layout.item_film_channel);
        addItemType(103,R.layout.item_film_channel);
        addItemType(104,R.layout.item_film_channel);
        addItemType(105,R.layout.item_film_channel);
        addItemType(112,R.layout.item_film_channel);
        addItemType(113,R.layout.item_film_channel);
    }

    public void setOutClickListener(OnOUtItemClickListener listener){
        mOutClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        // Without a context nothing is bound, since layout managers, adapters and the ad all need
        // it.
        if (mContext == null) return;

        // The title is set only when the layout has the title view.
        TextView tvChannelTitle = helper.getView(R.id.tv_channel_title);
        if (tvChannelTitle != null) {
            helper.setText(R.id.tv_channel_title, item.title);
        }

        // The inner list is reused across binds, but it gets a fresh layout manager and adapter
        // every time, replacing whatever a previous row left.
        RecyclerView rvList = helper.getView(R.id.rv_film_channel);

        // `getItemViewType` returns the row type registered in the constructor, so only these
        // eight values reach the switch.
        switch (helper.getItemViewType()) {
            case 100:
                // Type 100 prefers films; the actor fallback below runs only when the film list is
                // null or empty.
                if (item.model != null && item.model.size() > 0) {
                    if (rvList != null) {
                        rvList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                        for (NewsInfo item1 : item.model) {
                            // The `NewsInfo` objects are changed in place, so a film shared by two
                            // channels takes the type of whichever channel was bound last.
                            item1.setItemType(100);
                            item1.showType = 100;
                        }
                        // The placement name passed here matches the one used for the row's own ad
                        // lookup below.
                        FilmListAdapter adapter = new FilmListAdapter("movie_native", item.model);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                NewsInfo item = (NewsInfo) adapter.getItem(position);
                                // Films whose type is 888 swallow the click, and the outer
                                // listener never hears of them.
                                if (item.getItemType() == 888) {
                                    return;
                                }
                                if (mOutClickListener != null) {
                                    mOutClickListener.onItemClick(item);
                                }
                            }
                        });
                        rvList.setAdapter(adapter);
                    }
                    // This break keeps channels that have films from also getting the actor list.
                    break;
                }
                // no films: show the actor list instead
                if (item.children != null && item.children.size() > 0 && rvList != null) {
                    rvList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                    // The adapter is attached before `submitList`, and it takes `item.children` as
                    // its content.
                    NewsDetailActorAdapter adapter = new NewsDetailActorAdapter(mNewsType);
                    rvList.setAdapter(adapter);
                    adapter.submitList(item.children);
                }
                break;
            case 101:
                if (rvList != null) {
                    // A two-column grid; type 102 uses the same grid and differs only in the type
                    // stamped on its films.
                    rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
                    // Unlike type 100, this loop has no null or empty guard on `item.model` before
                    // iterating.
                    for (NewsInfo item1 : item.model) {
                        item1.setItemType(101);
                        item1.showType = 101;
                    }
                    FilmListAdapter adapter = new FilmListAdapter("movie_native", item.model);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo item = (NewsInfo) adapter.getItem(position);
                            if (item.getItemType() == 888) {
                                return;
                            }
                            if (mOutClickListener != null) {
                                mOutClickListener.onItemClick(item);
                            }
                        }
                    });
                    rvList.setAdapter(adapter);
                }
                break;
            case 102:
                if (rvList != null) {
                    rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
                    for (NewsInfo item1 : item.model) {
                        item1.setItemType(102);
                        item1.showType = 102;
                    }
                    FilmListAdapter adapter = new FilmListAdapter("movie_native", item.model);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo item = (NewsInfo) adapter.getItem(position);
                            if (item.getItemType() == 888) {
                                return;
                            }
                            if (mOutClickListener != null) {
                                mOutClickListener.onItemClick(item);
                            }
                        }
                    });
                    rvList.setAdapter(adapter);
                }
                break;
            case 103:
                if (rvList != null) {
                    // A three-column grid, the only one with three columns.
                    rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
                    for (NewsInfo item1 : item.model) {
                        item1.setItemType(103);
                        item1.showType = 103;
                    }
                    FilmListAdapter adapter = new FilmListAdapter("movie_native", item.model);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo item = (NewsInfo) adapter.getItem(position);
                            if (item.getItemType() == 888) {
                                return;
                            }
                            if (mOutClickListener != null) {
                                mOutClickListener.onItemClick(item);
                            }
                        }
                    });
                    rvList.setAdapter(adapter);
                }
                break;
            case 104:
            // Type 104 falls through to 105, and both stamp 105 on their films, so they show the
            // same vertical list.
            case 105:
                if (rvList != null) {
                    rvList.setLayoutManager(new LinearLayoutManager(mContext));
                    for (NewsInfo item1 : item.model) {
                        item1.setItemType(105);
                        item1.showType = 105;
                    }
                    FilmListAdapter adapter = new FilmListAdapter("movie_native", item.model);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo item = (NewsInfo) adapter.getItem(position);
                            if (item.getItemType() == 888) {
                                return;
                            }
                            if (mOutClickListener != null) {
                                mOutClickListener.onItemClick(item);
                            }
                        }
                    });
                    rvList.setAdapter(adapter);
                }
                break;
            case 112:
                if (rvList != null) {
                    // Types 112 and 113 both use a vertical list and differ only in the stamped
                    // type.
                    rvList.setLayoutManager(new LinearLayoutManager(mContext));
                    for (NewsInfo item1 : item.model) {
                        item1.setItemType(112);
                        item1.showType = 112;
                    }
                    FilmListAdapter adapter = new FilmListAdapter("movie_native", item.model);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo item = (NewsInfo) adapter.getItem(position);
                            if (item.getItemType() == 888) {
                                return;
                            }
                            if (mOutClickListener != null) {
                                mOutClickListener.onItemClick(item);
                            }
                        }
                    });
                    rvList.setAdapter(adapter);
                }
                break;
            case 113:

                if (rvList != null) {
                    rvList.setLayoutManager(new LinearLayoutManager(mContext));
                    for (NewsInfo item1 : item.model) {
                        item1.setItemType(113);
                        item1.showType = 113;
                    }
                    FilmListAdapter adapter = new FilmListAdapter("movie_native", item.model);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo item = (NewsInfo) adapter.getItem(position);
                            if (item.getItemType() == 888) {
                                return;
                            }
                            if (mOutClickListener != null) {
                                mOutClickListener.onItemClick(item);
                            }
                        }
                    });
                    rvList.setAdapter(adapter);
                }
                break;
        }

        //ad
        if (mContext instanceof BaseActivity) {
            NativeAdBox adBox = helper.getView(R.id.ad_box);
            if (adBox != null) {
                // The helper is created once per ad view and kept when the holder is recycled.
                if (adBox.getAdHelper() == null) {
                    adBox.setAdHelper(new AdViewHelper(adBox.getContext(), R.layout.native_ad_layout));
                }
                // The row item caches its own ad instance. Scrolling back to a row therefore shows
                // the same ad instead of creating another.
                BaseAd ad = (BaseAd) item.getExtraData();
                if (ad == null) {
                    // `AdsManager.getAd` returns an entry for the placement, and `newAd()` creates
                    // the instance that is stored on this row. If no entry exists, `ad` stays null
                    // and nothing is cached, so the next bind tries again.
                    BaseAd baseAd = AdsManager.getAd("movie_native");
                    if (baseAd != null) {
                        ad = baseAd.newAd();
                        item.setExtraData(ad);
                    }
                }
                adBox.setNativeAd(ad)
                        .showAd();
            }
        }
    }

    /**
     * Receives the film a user tapped in any channel's inner list.
     */
    public interface OnOUtItemClickListener{
        void onItemClick(NewsInfo newsInfo);
    }
}
