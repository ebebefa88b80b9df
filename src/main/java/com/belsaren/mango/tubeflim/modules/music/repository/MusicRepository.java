/*
 * Static helpers for music and MV data. Each one fixes the content type ("MUSIC" or "MV") and the
 * request parameters, then passes the caller's Retrofit Callback on to a DataSource method.
 * Nothing is cached or kept between calls.
 */
package com.belsaren.mango.tubeflim.modules.music.repository;

import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.HotSearchWordBean;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.ResultBean;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.bean.SearchResultBean;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.modules.music.model.MusicChannelList;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

public class MusicRepository {

    public static void getMusicChannelList(Callback<ResultInfo<MusicChannelList>> callback, boolean more) {
        HashMap<String, String> params = new HashMap<>();
        // The boolean is sent as the string "true" or "false".
        params.put("more", String.valueOf(more));
        DataSource.getHomePage(callback, "MUSIC", params);
    }

    public static void getMusicList(final Callback<NewsDetailBigBean> callback, int pageCount, int pageSize, int channelId, Map<String, String> params) {
        // This writes into the caller's map, overwriting any existing "type" entry. The map must
        // be non-null and mutable, or put throws.
        params.put("type", "MUSIC");
        DataSource.getNewsList(callback, pageCount, pageSize, channelId, params);
    }

    public static void getFullNewsInfo(Callback<ResultInfo<NewsInfo>> callback, String cid, int id) {
        // The numeric id is passed on as its decimal string, so 42 becomes "42".
        DataSource.getFullNewsInfo(callback, cid, String.valueOf(id));
    }

    //全部音乐频道列表
    public static void getAllMusicChannelList(Callback<ResultBean<ChannelInfo>> callback) {
        DataSource.getMusicChannelList(callback);
    }

    //MV频道tab列表
    public static void getMvChannelList(Callback<ResultBean<ChannelInfo>> callback) {
        // MV tabs use the generic channel-list call with type "MV", while the full music list
        // above has its own DataSource method.
        DataSource.getChannelList(callback, "MV");
    }

    //MV新闻列表
    public static void getMvList(final Callback<NewsDetailBigBean> callback, int pageCount, int pageSize, int channelId, Map<String, String> params) {
        // Same mutation as getMusicList, but with "MV". Reusing one map for both calls leaves
        // whichever type was written last.
        params.put("type", "MV");
        DataSource.getNewsList(callback, pageCount, pageSize, channelId, params);
    }

    //音乐搜索热词
    public static void getSearchMusicHotWord(Callback<HotSearchWordBean> callback, Map<String, String> params) {
        DataSource.getSearchHotWord(callback, "MUSIC", params);
    }

    //音乐搜索结果列表
    public static void getSearchMusicResultList(Callback<SearchResultBean<NewsInfo>> callback, Map<String, String> params) {
        DataSource.getSearchResultList(callback, "MUSIC", params);
    }
}
