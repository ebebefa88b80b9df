/*
 * Requests comics data through DataSource and marks each request with the type "COMICS", either as
 * a home-page category or as a "type" header.
 */
package com.belsaren.mango.tubeflim.modules.comics.repository;

import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.modules.music.model.MusicChannelList;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

public class ComicsRepository {

    public static void getComicsChannelList(Callback<ResultInfo<MusicChannelList>> callback, boolean more) {
        HashMap<String, String> params = new HashMap<>();
        // The boolean is sent as the string "true" or "false".
        params.put("more", String.valueOf(more));

        DataSource.getHomePage(callback, "COMICS", params);
    }

    public static void getComicsList(final Callback<NewsDetailBigBean> callback, final int page, final int pageSize, final int channelId,
                                     Map<String, String> headerMap) {
        // This writes into the caller's map, so headerMap must be non-null and mutable. It
        // overwrites any existing "type" entry, and the change is still there after the call.
        headerMap.put("type", "COMICS");
        DataSource.getNewsList(callback, page, pageSize, channelId, headerMap);

    }

}
