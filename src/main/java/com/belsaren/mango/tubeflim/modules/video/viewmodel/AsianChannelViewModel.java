/*
 * Posts the sub-channels of one tag to mFeedListLiveData, taking them from the cache first and the
 * network second. A non-empty list stored in MMKV under GLOBAL_CHANNEL_DATA is posted at once. The
 * feed list is then requested for the tagId of the ChannelInfo cached under GLOBAL_CHANNEL_INFO,
 * which AdultMainViewModel writes, or for 47 when none is cached. Only the children of the first
 * feed entry's channel are used: they are saved under GLOBAL_CHANNEL_DATA and posted when no
 * cached list was shown. When any level of the response is missing or empty, or the call fails, an
 * empty list is posted under the same no-cache condition.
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

public class AsianChannelViewModel extends ViewModel {
    public MutableLiveData<List<ChannelInfo>> mFeedListLiveData = new MutableLiveData<>();
    /**
     * Never cleared, so a cache hit also silences the callbacks of later calls on this instance.
     */
    private boolean isCache = false;

    public void getAsianFeedList() {
        List<ChannelInfo> channelInfoList = (List<ChannelInfo>) MMKVUtils.get("GLOBAL_CHANNEL_DATA", new TypeToken<List<ChannelInfo>>() {
        }.getType());
        if (channelInfoList != null && channelInfoList.size() > 0) {
            isCache = true;
            mFeedListLiveData.postValue(channelInfoList);
        }
        ChannelInfo globalChannelInfo = (ChannelInfo) APP.mACache.getAsObject("GLOBAL_CHANNEL_INFO");
        int tagId = 47;
        if (globalChannelInfo != null) {
            tagId = globalChannelInfo.tagId;
        }
        long startTime = System.currentTimeMillis();
        // tagId is assigned twice and so is not effectively final; this copy lets the anonymous
        // callback capture it.
        int finalTagId = tagId;
        VideoRepository.getFeedList(new Callback<ResultInfos<FeedListBean>>() {
            @Override
            public void onResponse(Call<ResultInfos<FeedListBean>> call, Response<ResultInfos<FeedListBean>> response) {
                // This report carries the requested tag id, unlike the channel reports, which send
                // 0.
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "1",
                        "", finalTagId, System.currentTimeMillis() - startTime, "",
                        "v1/feed3/list/{locale}/{tags}", "");
                ArrayList<ChannelInfo> list;
                if (response.isSuccessful() && response.body() != null) {
                    List<FeedListBean> data = response.body().model;
                    // When the response succeeds but its list is empty, an empty list is posted,
                    // as for a failed response.
                    if (data != null && data.size() > 0) {
                        // Example: entries [A, B], where A.channel holds children [x, y], give the
                        // list [x, y] and B is ignored; an A with no channel or no children posts
                        // an empty list.
                        ChannelInfo channelInfo = data.get(0).channel;
                        if (channelInfo != null && channelInfo.children != null && channelInfo.children.size() > 0) {
                            list = new ArrayList<>(channelInfo.children);
                            if (!isCache) {
                                mFeedListLiveData.postValue(list);
                            }
                            // Saved regardless of isCache, so the next call shows this list from
                            // MMKV.
                            MMKVUtils.save("GLOBAL_CHANNEL_DATA", GsonUtils.toJson(list));
                        } else {
                            if (!isCache) {
                                mFeedListLiveData.postValue(new ArrayList<>());
                            }
                        }
                    } else if (!isCache) {
                        mFeedListLiveData.postValue(new ArrayList<>());
                    }
                } else {
                    if (!isCache) {
                        mFeedListLiveData.postValue(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultInfos<FeedListBean>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "1",
                        "", finalTagId, System.currentTimeMillis() - startTime, "",
                        "v1/feed3/list/{locale}/{tags}", "");
                if (!isCache) {
                    mFeedListLiveData.postValue(new ArrayList<>());
                }
            }
        }, String.valueOf(tagId), 1);
    }
}
