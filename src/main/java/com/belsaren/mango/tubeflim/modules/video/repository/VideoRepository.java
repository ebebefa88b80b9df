/*
 * Gives the video screens static calls for channel lists, feed lists, homepage data and ads. Each
 * method only forwards its arguments to DataSource, and results come back through the supplied
 * Retrofit callback, so nothing is cached here.
 */
package com.belsaren.mango.tubeflim.modules.video.repository;

import com.belsaren.mango.tubeflim.bean.AdsBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.FeedListBean;
import com.belsaren.mango.tubeflim.bean.HomePageData;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.datasource.DataSource;

import retrofit2.Callback;

/**
 * Data repository.
 */
public class VideoRepository {

    public static void getChannelData(int isGlobal, Callback<ResultInfos<ChannelInfo>> callback) {
        DataSource.getChannelData(isGlobal, callback);
    }

    /**
     * Unlike the other methods, this one takes the callback first. It maps to
     * DataSource.getFeedList3 with the channel id and type unchanged.
     */
    public static void getFeedList(Callback<ResultInfos<FeedListBean>> callback, String channelId, int channelType) {
        DataSource.getFeedList3(callback, channelId, channelType);
    }

    public static void getHomepageData(Callback<ResultInfo<HomePageData>> callback) {
        DataSource.getHomepageData3(callback);
    }

    public static void getAdData(String posName, Callback<AdsBean> callback) {
        DataSource.postGetAds(posName, callback);
    }
}
