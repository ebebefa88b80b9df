/*
 * Posts the full channel list to mChannelInfoListLiveData, taking it from the cache first and the
 * network second. A non-empty list stored as JSON in MMKV under LIST_CHANNEL_DATA is posted at
 * once, and channel data is then requested with 2 in every case. A non-empty response is copied,
 * posted only when no cached list was shown, and saved back under the same key. An empty,
 * unsuccessful or failed response posts an empty list under the same condition, so without a cache
 * the observer gets one value either way.
 */
package com.belsaren.mango.tubeflim.modules.video.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.modules.video.repository.VideoRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllChannelViewModel extends ViewModel {
    public MutableLiveData<List<ChannelInfo>> mChannelInfoListLiveData = new MutableLiveData<>();
    /**
     * Never reset, so after one cache hit on this instance, later calls also leave their responses
     * unposted.
     */
    private boolean isCache = false;

    public void getChannelInfoListLiveData() {
        List<ChannelInfo> channelInfoList = (List<ChannelInfo>) MMKVUtils.get("LIST_CHANNEL_DATA", new TypeToken<List<ChannelInfo>>() {
        }.getType());
        if (channelInfoList != null && channelInfoList.size() > 0) {
            isCache = true;
            mChannelInfoListLiveData.postValue(channelInfoList);
        }
        long startTime = System.currentTimeMillis();
        VideoRepository.getChannelData(2, new Callback<ResultInfos<ChannelInfo>>() {
            @Override
            public void onResponse(Call<ResultInfos<ChannelInfo>> call, Response<ResultInfos<ChannelInfo>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "2", "",
                        0, System.currentTimeMillis() - startTime, "", "v1/channels5/{locale}", "");
                ArrayList<ChannelInfo> list;
                if (response.isSuccessful() && response.body() != null && response.body().model != null && response.body().model.size() > 0) {
                    list = new ArrayList<>(response.body().model);
                    if (!isCache) {
                        mChannelInfoListLiveData.postValue(list);
                    }
                    // Saved even when the cached list was shown, so the next call, here or in
                    // FeatureChannelViewModel.getAllChannelInfo, starts from this response's list.
                    MMKVUtils.save("LIST_CHANNEL_DATA", GsonUtils.toJson(list));
                } else {
                    if (!isCache) {
                        mChannelInfoListLiveData.postValue(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultInfos<ChannelInfo>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "2", "",
                        0, System.currentTimeMillis() - startTime, "", "v1/channels5/{locale}", "");
                if (!isCache) {
                    mChannelInfoListLiveData.postValue(new ArrayList<>());
                }
            }
        });
    }
}
