/*
 * Turns a list of ChannelInfo rows into a sectioned feed in which each row holds a nested list or
 * a banner carousel. The constructor maps each view type to a layout. convert first resets the
 * header controls that recycled rows share (hide, share, change batch). It then switches on the
 * view type to build a nested RecyclerView, driven by FilmListAdapter when item.model has entries,
 * or by a child channel adapter when item.children has entries. Taps travel outward through
 * OnOutItemClickListener with the outer row position, and change-batch taps go through
 * ChangeBatchListener together with the nested adapter so the caller can refill it. Banners
 * started while binding are collected in bannerViews and paused by destroy(), which the owner
 * calls when the feed goes away.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BaseAdAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.ShareConfigBean;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import gdut.bsx.share2.Share2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Multi-type adapter over ChannelInfo rows built on BaseAdAdapter, which supplies the mContext and
 * mPosName used below; the view type returned by helper.getItemViewType() drives every branch in
 * convert.
 */
public class MovieFeaturedChannelAdapter extends BaseAdAdapter<ChannelInfo, BaseViewHolder> {
    /**
     * Optional; when it is null the change-batch button can still be shown, but tapping it does
     * nothing.
     */
    private ChangeBatchListener mChangeBatchListener;
    /**
     * Receives every outward click from header links, nested lists and banner pages; every call
     * site checks it for null first.
     */
    private OnOutItemClickListener mOnOutItemClickListener;
    /**
     * Tag id of the single channel row that the user may dismiss; convert compares it with
     * item.tagId on every bind.
     */
    private static final int hot18TagId=8211;
    /**
     * Each MZBannerView started in convert is appended here so destroy() can pause it; the list
     * grows on every bind of a 315 row until destroy() clears it.
     */
    private ArrayList<MZBannerView> bannerViews = new ArrayList<>();

    /**
     * The adPosName passed here to the base class is what convert later hands to each
     * FilmListAdapter as mPosName.
     */
    public MovieFeaturedChannelAdapter(String adPosName, List<ChannelInfo> data) {
        super(adPosName,data);
        // Layout registration per view type: 315 gets its own banner layout, and the other types
        // registered here share the 310 list layout, which holds the title bar, nested
        // RecyclerView and change-batch button used by convert.
        addItemType(103, R.layout.item_music_channel_list_310);
        addItemType(100, R.layout.item_music_channel_list_310);
        addItemType(102, R.layout.item_music_channel_list_310);
        addItemType(101, R.layout.item_music_channel_list_310);
        addItemType(105, R.layout.item_music_channel_list_310);
        addItemType(315, R.layout.item_music_channel_list_315);
        addItemType(113, R.layout.item_music_channel_list_310);
    }

    /**
     * object is a ChannelInfo (header link or child channel) or a NewsInfo (film entry or banner
     * page); isCollection is true only for the two header links; adapterPosition is the outer row
     * position read at tap time, or 0 for banner pages.
     */
    public interface OnOutItemClickListener {
        void onItemClick(Object object, boolean isCollection,int adapterPosition);
    }

    /**
     * Set this before rows are bound; each click lambda reads the field when the tap happens, so
     * replacing it later also affects rows already on screen.
     */
    public void setOnOutItemClickListener(OnOutItemClickListener onOutItemClickListener) {
        mOnOutItemClickListener = onOutItemClickListener;
    }

    /**
     * itemType is the row type the caller should use when refreshing; isChildren is true when the
     * nested adapter was built from item.children rather than item.model; baseQuickAdapter is that
     * nested adapter, so new data can be put into it without rebinding the outer row.
     */
    public interface ChangeBatchListener {
        void onChangeBatch(ChannelInfo channelInfo, boolean isChildren, int itemType, BaseQuickAdapter baseQuickAdapter);
    }

    /**
     * Read when the change-batch button is tapped, not at bind time, so it can be set after rows
     * are shown.
     */
    public void setChangeBatchListener(ChangeBatchListener changeBatchListener) {
        mChangeBatchListener = changeBatchListener;
    }

    /**
     * Binds one row: shared header controls first, then an early exit for a hidden channel, then
     * title, more links and share, and finally the per-type nested content.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        // The base adapter's binding runs before anything here, so this method only adds to what
        // BaseAdAdapter already did to the holder.
        super.convert(helper, item);
        // Without a context no layout manager or nested adapter can be built, so the row is left
        // as the base class bound it.
        if(mContext==null){
            return;
        }
        // View holders are reused across rows, so the hide button is hidden and its listener
        // dropped on every bind; only the row whose tagId matches hot18TagId turns it back on
        // below.
        TextView hideButton = helper.getView(R.id.tv_hide);
        if (hideButton != null) {
            hideButton.setVisibility(View.GONE);
            hideButton.setOnClickListener(null);
        }
        // This channel can be hidden by the user; once hidden it is no longer bound
        if (hot18TagId == item.tagId) {
            // The flag persists in MMKV under HOT_18_HIDE, so once set the row stays skipped
            // across launches; returning here leaves out all of the title, share and list binding
            // that follows.
            boolean isHide = MMKVUtils.getBoolean("HOT_18_HIDE", false);
            if (isHide) {
                Timber.e("hide");
                return;
            } else {
                // Only reached for the dismissible row while it is not yet hidden, so the reset
                // above is undone just for this holder.
                TextView tvHide = helper.getView(R.id.tv_hide);
                tvHide.setVisibility(View.VISIBLE);
                tvHide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is saved before the row is removed, so any later bind of this
                        // channel takes the early return above instead of showing it again.
                        MMKVUtils.save("HOT_18_HIDE", true);
                        // Read at tap time so the position reflects earlier insertions or
                        // removals; NO_POSITION means the holder is no longer attached to a data
                        // item, and then nothing is removed.
                        int position = helper.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // Adapter positions count header views but getData() does not, so the
                            // header count is subtracted: with one header, adapter position 3
                            // removes data index 2.
                            getData().remove(position - getHeaderLayoutCount());
                            // Notified with the adapter position, not the data index, so the
                            // animation targets the correct on-screen row.
                            notifyItemRemoved(position);
                        }
                    }
                });
            }
        }
        // Every row bound past this point shows its title bar, whatever a previous use of this
        // holder left behind.
        View rlMusicAlbumTitle = helper.getView(R.id.rl_music_album_title);
        if (rlMusicAlbumTitle != null) {
            rlMusicAlbumTitle.setVisibility(View.VISIBLE);
        }
        // Header "more" link; it and tv_film_channel_all behave the same way, reporting
        // isCollection true with the row's ChannelInfo and posting a CHANNEL_MORE report with the
        // row's tagId.
        TextView itemTitle = helper.getView(R.id.tv_album_more);
        if (itemTitle != null) {
            itemTitle.setVisibility(View.VISIBLE);
            itemTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnOutItemClickListener != null) {
                        // helper.getAdapterPosition() is evaluated inside the click, so a row that
                        // moved after binding still reports where it is now.
                        mOnOutItemClickListener.onItemClick(item, true,helper.getAdapterPosition());
                    }
                    DataReportUtils.postReport("CHANNEL_MORE", "FILM", null, item.tagId,0L,null);

                }
            });
        }
        // Unlike the more link above, its visibility is left as the layout defines it; only the
        // click handler is installed.
        TextView tvAll = helper.getView(R.id.tv_film_channel_all);
        if (tvAll != null) {
            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnOutItemClickListener != null) {
                        mOnOutItemClickListener.onItemClick(item, true,helper.getAdapterPosition());
                    }
                    DataReportUtils.postReport("CHANNEL_MORE", "FILM", null, item.tagId,0L,null);

                }
            });
        }
        // The share button is only shown when a share config exists and shareButtonSwitch equals
        // 1; a non-empty removeAds string replaces the button label.
        TextView tvShare=helper.getView(R.id.tv_share);
        if(tvShare!=null){
            // Read once per bind; the click handler captures this same instance, so config changes
            // after binding take effect only when the row is bound again.
            ShareConfigBean shareConfigBean= AppConfig.getShareConfig();
            if(shareConfigBean!=null && shareConfigBean.shareButtonSwitch==1) {
                tvShare.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(shareConfigBean.removeAds)){
                    tvShare.setText(shareConfigBean.removeAds);
                }
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast requires mContext to be an Activity; a finishing Activity
                        // returns early, so no share sheet is started on a screen that is closing.
                        if (((Activity) mContext).isFinishing()) {
                            return;
                        }
                        // The shared text is the description, a newline, then the URL, e.g. "Watch
                        // films" and a link become two lines in a single plain-text message sent
                        // through the system share chooser.
                        String shareContent = shareConfigBean.shareDesc;
                        String targetUrl = shareConfigBean.shareUrl;
                        new Share2.Builder((Activity) mContext)
                                .setContentType("text/plain")
                                .setTextContent(shareContent + "\n" + targetUrl)
                                .setTitle("Share")
                                .build()
                                .shareBySystem();
                        DataReportUtils.postReport("FEATURED_SHARE_CLICK","","",0,0L,"");
                        // Set to false right after the share sheet is launched and the click is
                        // reported, as a global flag on APP.
                        APP.canShowBackAd=false;
                    }
                });
            }
        }
        // Hidden and unhooked on every bind because holders are reused; each branch below shows it
        // again only when the row has nested content and homepageRefresh equals 1.
        View changeBatchButton = helper.getView(R.id.channel_change_batch);
        if (changeBatchButton != null) {
            changeBatchButton.setVisibility(View.GONE);
            changeBatchButton.setOnClickListener(null);
        }
        // Each list case follows the same order: a non-empty item.model wins and gets a
        // FilmListAdapter, otherwise a non-empty item.children gets a child channel adapter, and
        // otherwise only the title is set; the cases differ in layout manager, child adapter class
        // and the type passed on.
        switch (helper.getItemViewType()) {
            case 105:
            case 104:
                // Vertical single-column list. A row with both model and children shows only the
                // model entries.
                if (item.model != null && item.model.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    rvMusicChildChannelList.setLayoutManager(new LinearLayoutManager(mContext));
                    // The NewsInfo objects in item.model are changed in place to carry 105, and
                    // FilmListAdapter is then built over this same list.
                    for (NewsInfo info : item.model) {
                        info.setItemType(105);
                    }
                    // A new nested adapter is created on every bind, so click and change-batch
                    // handlers always refer to the data of the row currently bound.
                    FilmListAdapter filmListAdapter = new FilmListAdapter(mPosName, item.model);
                    filmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo clickedNews = (NewsInfo) adapter.getItem(position);
                            // Entries whose type is 888 are ignored on tap; all others go outward
                            // with isCollection false and the outer row's current position.
                            if(clickedNews.getItemType()==888){
                                return;
                            }
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(clickedNews, false,helper.getAdapterPosition());
                            }
                        }
                    });
                    rvMusicChildChannelList.setAdapter(filmListAdapter);
                    // homepageRefresh must be exactly 1; any other value keeps the change-batch
                    // button hidden, as reset above.
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    // The FilmListAdapter is passed along so the listener can swap
                                    // the entries shown without the outer row being rebound.
                                    mChangeBatchListener.onChangeBatch(item, false, 105, filmListAdapter);
                                }
                            }
                        });
                    }
                } else if (item.children != null && item.children.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    rvMusicChildChannelList.setLayoutManager(new LinearLayoutManager(mContext));
                    // Child channels use MovieCollectionsAdapter here, with no item type stamped
                    // onto the children.
                    MovieCollectionsAdapter adapter = new MovieCollectionsAdapter(item.children);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ChannelInfo newsInfo = (ChannelInfo) adapter.getItem(position);
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(newsInfo, false,helper.getAdapterPosition());
                            }
                            // Child taps are forwarded first and then reported as CHANNEL_CLICK
                            // with the child's tagId, not the row's.
                            DataReportUtils.postReport("CHANNEL_CLICK", "FILM", null, newsInfo.tagId,0L,null);

                        }
                    });
                    rvMusicChildChannelList.setAdapter(adapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    // isChildren is true because the nested adapter holds
                                    // ChannelInfo children rather than NewsInfo entries.
                                    mChangeBatchListener.onChangeBatch(item, true, 105, adapter);
                                }
                            }
                        });
                    }
                } else {
                    helper.setText(R.id.tv_music_album_title, item.title);
                }
                break;
            // Same flow as 105, laid out as one horizontal scrolling strip; children use
            // FeaturedChannelAdapter.
            case 100:
                if (item.model != null && item.model.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    // Horizontal and not reversed, so the first entry sits at the start edge.
                    rvMusicChildChannelList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    for (NewsInfo info : item.model) {
                        info.setItemType(100);
                    }
                    FilmListAdapter filmListAdapter = new FilmListAdapter(mPosName, item.model);
                    filmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo clickedNews = (NewsInfo) adapter.getItem(position);
                            if(clickedNews.getItemType()==888){
                                return;
                            }
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(clickedNews, false,helper.getAdapterPosition());
                            }
                        }
                    });
                    rvMusicChildChannelList.setAdapter(filmListAdapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    mChangeBatchListener.onChangeBatch(item, false, 100, filmListAdapter);
                                }
                            }
                        });
                    }
                } else if (item.children != null && item.children.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    rvMusicChildChannelList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    FeaturedChannelAdapter adapter = new FeaturedChannelAdapter(item.children);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ChannelInfo newsInfo = (ChannelInfo) adapter.getItem(position);
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(newsInfo, false,helper.getAdapterPosition());
                            }
                            DataReportUtils.postReport("CHANNEL_CLICK", "FILM", null, newsInfo.tagId,0L,null);

                        }
                    });
                    rvMusicChildChannelList.setAdapter(adapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    // Children branch: isChildren true, type 100, with the
                                    // FeaturedChannelAdapter handed over for refilling.
                                    mChangeBatchListener.onChangeBatch(item, true, 100, adapter);
                                }
                            }
                        });
                    }
                } else {
                    helper.setText(R.id.tv_music_album_title, item.title);
                }
                break;
            // Two-column grid for both the model and the children branch; children use
            // MovieCollectionsAdapter, as in case 105.
            case 101:
                if (item.model != null && item.model.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    // Span count 2, so five entries fill three lines, the last holding a single
                    // cell.
                    rvMusicChildChannelList.setLayoutManager(new GridLayoutManager(mContext, 2));
                    for (NewsInfo info : item.model) {
                        info.setItemType(101);
                    }
                    FilmListAdapter filmListAdapter = new FilmListAdapter(mPosName, item.model);
                    filmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo clickedNews = (NewsInfo) adapter.getItem(position);
                            if(clickedNews.getItemType()==888){
                                return;
                            }
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(clickedNews, false,helper.getAdapterPosition());
                            }
                        }
                    });
                    rvMusicChildChannelList.setAdapter(filmListAdapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    mChangeBatchListener.onChangeBatch(item, false, 101, filmListAdapter);
                                }
                            }
                        });
                    }
                } else if (item.children != null && item.children.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    rvMusicChildChannelList.setLayoutManager(new GridLayoutManager(mContext, 2));
                    MovieCollectionsAdapter adapter = new MovieCollectionsAdapter(item.children);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ChannelInfo newsInfo = (ChannelInfo) adapter.getItem(position);
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(newsInfo, false,helper.getAdapterPosition());
                            }
                            DataReportUtils.postReport("CHANNEL_CLICK", "FILM", null, newsInfo.tagId,0L,null);

                        }
                    });
                    rvMusicChildChannelList.setAdapter(adapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    mChangeBatchListener.onChangeBatch(item, true, 101, adapter);
                                }
                            }
                        });
                    }
                } else {
                    helper.setText(R.id.tv_music_album_title, item.title);
                }
                break;
            // Also a two-column grid, but children use FeaturedChannelAdapter instead of
            // MovieCollectionsAdapter.
            case 102:
                if (item.model != null && item.model.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    rvMusicChildChannelList.setLayoutManager(new GridLayoutManager(mContext, 2));
                    for (NewsInfo info : item.model) {
                        info.setItemType(102);
                    }
                    FilmListAdapter filmListAdapter = new FilmListAdapter(mPosName, item.model);
                    filmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
                            if(newsInfo.getItemType()==888){
                                return;
                            }
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(newsInfo, false,helper.getAdapterPosition());
                            }
                        }
                    });
                    rvMusicChildChannelList.setAdapter(filmListAdapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    mChangeBatchListener.onChangeBatch(item, false, 102, filmListAdapter);
                                }
                            }
                        });
                    }
                } else if (item.children != null && item.children.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    rvMusicChildChannelList.setLayoutManager(new GridLayoutManager(mContext, 2));
                    FeaturedChannelAdapter adapter = new FeaturedChannelAdapter(item.children);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ChannelInfo newsInfo = (ChannelInfo) adapter.getItem(position);
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(newsInfo, false,helper.getAdapterPosition());
                            }
                            DataReportUtils.postReport("CHANNEL_CLICK", "FILM", null, newsInfo.tagId,0L,null);

                        }
                    });
                    rvMusicChildChannelList.setAdapter(adapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    mChangeBatchListener.onChangeBatch(item, true, 102, adapter);
                                }
                            }
                        });
                    }
                } else {
                    helper.setText(R.id.tv_music_album_title, item.title);
                }
                break;
            // Three-column grid; only the model branch of this case clears recycled views before a
            // batch change.
            case 103:
                if (item.model != null && item.model.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rv103=helper.getView(R.id.rv_music_album);
                    // Span count 3, so e.g. 31 entries take 11 lines with one cell on the last.
                    rv103.setLayoutManager(new GridLayoutManager(mContext, 3));
                    for (NewsInfo info : item.model) {
                        info.setItemType(103);
                    }
                    FilmListAdapter filmListAdapter = new FilmListAdapter(mPosName, item.model);
                    filmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
                            if(newsInfo.getItemType()==888){
                                return;
                            }
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(newsInfo, false,helper.getAdapterPosition());
                            }
                        }
                    });
                    rv103.setAdapter(filmListAdapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    // For long lists, drop the recycled views via the private RecyclerView method before refreshing
                                    if(filmListAdapter.getData().size()>30){
                                        // The lookup uses the runtime class of rv103, so it only
                                        // finds removeAndRecycleViews if that class declares it;
                                        // any failure, including a missing method or an access
                                        // error, is caught and printed, and the batch change still
                                        // goes ahead.
                                        Class clazz = rv103.getClass();
                                        try {
                                            Method m = clazz.getDeclaredMethod("removeAndRecycleViews");
                                            m.setAccessible(true);
                                            m.invoke(rv103);
                                            Timber.i("removeAndRecycleViews!!!");
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    }
                                    // Called whether the reflective clear ran, failed or was
                                    // skipped, so the listener always receives the tap.
                                    mChangeBatchListener.onChangeBatch(item, false, 103, filmListAdapter);
                                }
                            }
                        });
                    }
                } else if (item.children != null && item.children.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    rvMusicChildChannelList.setLayoutManager(new GridLayoutManager(mContext, 3));
                    FeaturedChannelAdapter adapter = new FeaturedChannelAdapter(item.children);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ChannelInfo newsInfo = (ChannelInfo) adapter.getItem(position);
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(newsInfo, false,helper.getAdapterPosition());
                            }
                            DataReportUtils.postReport("CHANNEL_CLICK", "FILM", null, newsInfo.tagId,0L,null);

                        }
                    });
                    rvMusicChildChannelList.setAdapter(adapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    mChangeBatchListener.onChangeBatch(item, true, 103, adapter);
                                }
                            }
                        });
                    }
                } else {
                    helper.setText(R.id.tv_music_album_title, item.title);
                }
                break;
            // Banner row: no title is set and no change-batch button is offered; with an empty or
            // null model nothing is bound and nothing is added to bannerViews.
            case 315:
                if (item.model != null && item.model.size() > 0) {
                    MZBannerView bannerMusicChannel = helper.getView(R.id.mz_banner_music_channel);
                    // Each banner page gets a fresh MusicBannerViewHolder that holds the current
                    // outward listener weakly.
                    bannerMusicChannel.setPages(item.model, new MZHolderCreator() {
                        @Override
                        public MZViewHolder createViewHolder() {
                            return new MusicBannerViewHolder(mOnOutItemClickListener);
                        }
                    });
                    // Auto-scrolling starts at bind time; the view is then recorded so destroy()
                    // can pause it later.
                    bannerMusicChannel.start();
                    bannerViews.add(bannerMusicChannel);
                }
                break;
            // Horizontal strip like case 100, stamping 113 onto the model entries; children use
            // FeaturedChannelAdapter.
            case 113:
                if (item.model != null && item.model.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    rvMusicChildChannelList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    for (NewsInfo info : item.model) {
                        info.setItemType(113);
                    }
                    FilmListAdapter filmListAdapter = new FilmListAdapter(mPosName, item.model);
                    filmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
                            if(newsInfo.getItemType()==888){
                                return;
                            }
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(newsInfo, false,helper.getAdapterPosition());
                            }
                        }
                    });
                    rvMusicChildChannelList.setAdapter(filmListAdapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    mChangeBatchListener.onChangeBatch(item, false, 113, filmListAdapter);
                                }
                            }
                        });
                    }
                } else if (item.children != null && item.children.size() > 0) {
                    helper.setText(R.id.tv_music_album_title, item.title);
                    RecyclerView rvMusicChildChannelList = helper.getView(R.id.rv_music_album);
                    rvMusicChildChannelList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    FeaturedChannelAdapter adapter = new FeaturedChannelAdapter(item.children);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ChannelInfo newsInfo = (ChannelInfo) adapter.getItem(position);
                            if (mOnOutItemClickListener != null) {
                                mOnOutItemClickListener.onItemClick(newsInfo, false,helper.getAdapterPosition());
                            }
                            DataReportUtils.postReport("CHANNEL_CLICK", "FILM", null, newsInfo.tagId,0L,null);

                        }
                    });
                    rvMusicChildChannelList.setAdapter(adapter);
                    if (1 == item.homepageRefresh) {
                        View changeBatch = helper.getView(R.id.channel_change_batch);
                        changeBatch.setVisibility(View.VISIBLE);
                        changeBatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChangeBatchListener != null) {
                                    // Children branch of the 113 row; the type handed to the
                                    // listener here is 100.
                                    mChangeBatchListener.onChangeBatch(item, true, 100, adapter);
                                }
                            }
                        });
                    }
                } else {
                    helper.setText(R.id.tv_music_album_title, item.title);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pauses every banner started during binding and forgets them; call it when the hosting screen
     * is torn down, since convert keeps starting and adding banners otherwise.
     */
    public void destroy() {
        if (bannerViews != null && bannerViews.size() > 0) {
            for (MZBannerView banner : bannerViews) {
                // Null entries are skipped one at a time, so one missing banner does not stop the
                // rest from being paused.
                if (banner != null)
                    banner.pause();
            }
            // Cleared after pausing so a later destroy() does nothing and rebinding starts from an
            // empty list.
            bannerViews.clear();
        }
    }

    /**
     * One page of the 315 banner carousel: createView inflates and caches the views, then onBind
     * fills them for each NewsInfo in item.model.
     */
    public static class MusicBannerViewHolder implements MZViewHolder<NewsInfo> {
        private ImageView mImageView;
        private TextView mTitle;
        private Context mContext;
        /**
         * Held weakly, so a page never keeps the listener alive; if it has been collected, taps on
         * the page do nothing.
         */
        private final WeakReference<OnOutItemClickListener> mOnOutItemClickListener;

        public MusicBannerViewHolder(OnOutItemClickListener onOutItemClickListener) {
            mOnOutItemClickListener = new WeakReference<OnOutItemClickListener>(onOutItemClickListener);
        }

        /**
         * The context is kept for the later image load, and the layout is inflated with no parent,
         * so its root layout params are not applied from a parent.
         */
        @Override
        public View createView(Context context) {
            mContext = context;
            View root = LayoutInflater.from(context).inflate(R.layout.item_banner_music, null);
            mImageView = root.findViewById(R.id.banner_image);
            mTitle = root.findViewById(R.id.tv_channel_title);
            return root;
        }

        @Override
        public void onBind(Context context, int position, NewsInfo data) {
            // The thumbnail URL goes through Utils.decryptString before loading; the load uses the
            // context saved in createView rather than the one passed to onBind.
            AppGlide.load_dontAnimate(mContext, Utils.decryptString(data.thumbnailUrl), mImageView);
            if (mImageView != null) {
                // The click lambda captures this page's data, so each page reports its own
                // NewsInfo.
                mImageView.setOnClickListener(view -> {
                    if (mOnOutItemClickListener != null) {
                        OnOutItemClickListener outItemClickListener = mOnOutItemClickListener.get();
                        if (outItemClickListener != null) {
                            // A banner page cannot see the outer row position, so 0 is passed and
                            // isCollection is false.
                            outItemClickListener.onItemClick(data, false, 0);
                        }
                    }
                });
            }
            // An empty or null title leaves the TextView unchanged rather than clearing it.
            if (mTitle != null && !TextUtils.isEmpty(data.title)) {
                mTitle.setText(data.title);
            }
        }
    }
}
