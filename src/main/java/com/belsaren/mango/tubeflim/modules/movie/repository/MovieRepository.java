/*
 * Static facade that forwards each film, TV, comment, search and actor request to DataSource,
 * passing the caller's Retrofit Callback through unchanged. Most methods are one-line
 * pass-throughs. The three list methods first write a "type" entry into the caller's params map,
 * and several methods supply fixed arguments such as null or 10. No state is kept here.
 */
package com.belsaren.mango.tubeflim.modules.movie.repository;

import com.belsaren.mango.tubeflim.bean.ActorChannelList;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.HotSearchWordBean;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.ResultBean;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.bean.SearchResultBean;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.modules.movie.model.FilmComment;
import com.belsaren.mango.tubeflim.modules.movie.model.FilmCondition;
import com.belsaren.mango.tubeflim.modules.movie.model.RecommendFilmList;

import java.util.List;
import java.util.Map;

import retrofit2.Callback;

/**
 * Movie Repository
 */

public class MovieRepository {

    public static void getFilmChannelList(Callback<ResultBean<ChannelInfo>> callback) {
        DataSource.getFilmChannelList(callback);
    }

    public static void getFilmCondition(Callback<ResultInfo<List<FilmCondition.KeyKeyValue>>> callback, int tag, Map<String, String> params) {
        DataSource.getFilmCondition(callback, params);
    }

    public static void getFilmCollectionsChannelList(Callback<ResultBean<ChannelInfo>> callback) {
        DataSource.getFilmCollectionsChannelList(callback);
    }

    public static void getTopChannelList(String type, Callback<ResultBean<ChannelInfo>> callback) {
        DataSource.getTopChannelList(type, callback);
    }

    public static void getTvFeaturedChannelList(Callback<ResultBean<ChannelInfo>> callback) {
        DataSource.getTvFeaturedChannelList(callback);
    }

    //get movie list
    public static void getFilmList(final Callback<NewsDetailBigBean> callback, int tag, int page, int channel, Map<String, String> params) {
        // Writes into the caller's map, so params must be non-null and mutable. Any existing
        // "type" value is replaced with FILM, and the caller still sees that change after the
        // method returns.
        params.put("type", "FILM");
        DataSource.getNewsList(callback, tag, page, channel, params);
    }

    public static void getTvList(final Callback<NewsDetailBigBean> callback, int tag, int page, int channel, Map<String, String> params) {
        // Same as getFilmList, but sets type to TV before the shared getNewsList call.
        params.put("type", "TV");
        DataSource.getNewsList(callback, tag, page, channel, params);
    }

    public static void getTvMovieList(final Callback<NewsDetailBigBean> callback, int tag, int page, int channel, Map<String, String> params, String type) {
        // The caller chooses the type string, so getFilmList and getTvList are this method with
        // FILM or TV fixed.
        params.put("type", type);
        DataSource.getNewsList(callback, tag, page, channel, params);
    }

    public static void getRecommendFilm(Callback<ResultInfo<RecommendFilmList>> callback, String newsId, int beginNum, int length) {
        DataSource.getRecommendFilm(callback, newsId, beginNum, length);
    }

    public static void getNewsInfo(Callback<ResultInfo<NewsInfo>> callback, String newsId, String newsType, String channel) {
        // Always sends null as the fourth getFullNews4 argument.
        DataSource.getFullNews4(callback, newsId, newsType, null, channel);
    }

    public static void getNewsInfo5(Callback<ResultInfo<NewsInfo>> callback, String newsId, String newsType, String channel) {
        // Same argument layout as getNewsInfo, but routed to getFullNews5.
        DataSource.getFullNews5(callback, newsId, newsType, null, channel);
    }

    public static void getNewsInfo(Callback<ResultInfo<NewsInfo>> callback, String newsId, String newsType, String channel, String pushTime) {
        // Overload that also forwards pushTime as an extra getFullNews4 argument.
        DataSource.getFullNews4(callback, newsId, newsType, null, channel, pushTime);
    }

    public static void getTvNewsInfo(Callback<ResultInfo<NewsInfo>> callback, String newsId, String newsType, String channel) {
        // Unlike getNewsInfo5, this puts channel in the fourth getFullNews5 argument and null in
        // the fifth.
        DataSource.getFullNews5(callback, newsId, newsType, channel, null);
    }

    public static void getComments(Callback<ResultInfos<FilmComment>> callback, String sourceId, boolean isMoreValid) {
        // The fixed value 10 is passed between sourceId and isMoreValid, so callers cannot change
        // it.
        DataSource.getComments(callback, sourceId, 10, isMoreValid);
    }

    public static void getSearchHotWord(Callback<HotSearchWordBean> callback, Map<String, String> params, String cid) {
        // Reorders the arguments: cid comes before params in the DataSource call.
        DataSource.getSearchHotWord(callback, cid, params);
    }

    public static void getSearchResultList(Callback<SearchResultBean<NewsInfo>> callback, Map<String, String> params, String cid) {
        // Same reordering as getSearchHotWord, with cid ahead of params.
        DataSource.getSearchResultList(callback, cid, params);
    }

    public static void getFilmActorList(Callback<ResultInfo<ActorChannelList>> callback, String type, String tagId) {
        DataSource.getFilmActorList(callback, type, tagId);
    }

}
