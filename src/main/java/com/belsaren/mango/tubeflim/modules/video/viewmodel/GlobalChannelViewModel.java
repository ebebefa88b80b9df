/*
 * Supplies the list of country channels to an observer through mFeedListLiveData, preferring a
 * locally cached copy over fresh network data. getAsianFeedList posts any non-empty cached list at
 * once and sets isCache, then requests the feed list for a tag id read from the object cache. Once
 * isCache is set, network results only rewrite the cache for later calls. Without it, the children
 * of the first feed item's channel are posted, or an empty list on any failure or missing data.
 * Every response or failure is also reported with the elapsed request time.
 */
package com.belsaren.mango.tubeflim.modules.video.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.FeedListBean;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.modules.video.repository.VideoRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GlobalChannelViewModel extends ViewModel {
    /**
     * Set once a cached list has been posted and never cleared for this ViewModel's life, so every
     * later network result on it is saved but not posted.
     */
    private boolean isCache = false;

    public MutableLiveData<List<ChannelInfo>> mFeedListLiveData = new MutableLiveData<>();

    public void getAsianFeedList() {
        List<ChannelInfo> channelInfos = (List<ChannelInfo>) MMKVUtils.get("COUNTRY_CHANNEL_DATA", new TypeToken<List<ChannelInfo>>(){}.getType());
        if (channelInfos != null && channelInfos.size() > 0 ) {
            isCache = true;
            mFeedListLiveData.postValue(channelInfos);
        }

        ChannelInfo channelInfo = (ChannelInfo) APP.mACache.getAsObject("COUNTRY_CHANNEL_INFO");
        // Fallback tag id used when no channel info was cached under COUNTRY_CHANNEL_INFO.
        int tagId = 47;
        if (channelInfo != null) {
            tagId = channelInfo.tagId;
        }
        // Start time for the elapsed milliseconds sent with both the success and the failure
        // report.
        long start = System.currentTimeMillis();
        // Copy of tagId for the anonymous callback, which can only capture effectively final
        // locals; tagId itself may be reassigned above.
        int finalTagId = tagId;
        VideoRepository.getFeedList(new Callback<ResultInfos<FeedListBean>>() {
            @Override
            public void onResponse(Call<ResultInfos<FeedListBean>> call, Response<ResultInfos<FeedListBean>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "1", "", finalTagId
                        , System.currentTimeMillis() - start, "", "v1/feed3/list/{locale}/{tags}", "");
                if (response.isSuccessful() && response.body() != null) {
                    List<FeedListBean> tempList = response.body().model;
                    // If the model list is null or empty, an empty list is posted when there is no
                    // cache, as for a failed response.
                    if (tempList != null && tempList.size() > 0) {
                        FeedListBean tmpBean = tempList.get(0);
                        ChannelInfo channelInfo = tmpBean.channel;
                        // Only the children of the first feed item's channel are kept; later items
                        // in model are ignored. They are copied into a fresh ArrayList before
                        // being posted and saved as JSON.
                        if (channelInfo != null && channelInfo.children != null && channelInfo.children.size() > 0) {
                            List<ChannelInfo> list = new ArrayList<>();
                            list.addAll(channelInfo.children);
                            if (!isCache) mFeedListLiveData.postValue(list);
                            MMKVUtils.save("COUNTRY_CHANNEL_DATA", GsonUtils.toJson(list));
                        } else {
                            if (!isCache) mFeedListLiveData.postValue(new ArrayList<>());
                        }
                    } else if (!isCache) {
                        mFeedListLiveData.postValue(new ArrayList<>());
                    }
                } else {
                    if (!isCache) mFeedListLiveData.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<ResultInfos<FeedListBean>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "1", "", finalTagId
                        , System.currentTimeMillis() - start, "", "v1/feed3/list/{locale}/{tags}", "");
                if (!isCache) mFeedListLiveData.postValue(new ArrayList<>());
            }
        }, String.valueOf(tagId), 1);
    }
}
