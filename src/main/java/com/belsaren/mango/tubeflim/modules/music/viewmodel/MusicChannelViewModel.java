/*
 * Loads the full music channel list cache first: a list saved in MMKV is posted at once, and the
 * network result then refreshes the stored copy. getChannelInfoList returns nothing, so observers
 * read the public mChannelInfoList directly. Each request's success or failure is reported with
 * its elapsed time. A call posts at most twice: the cached list, then a fresh or empty list from
 * the callback.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.ResultBean;
import com.belsaren.mango.tubeflim.modules.music.repository.MusicRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicChannelViewModel extends ViewModel {

    /**
     * Public and mutable, so code outside this viewmodel can both observe it and post to it.
     */
    public MutableLiveData<List<ChannelInfo>> mChannelInfoList = new MutableLiveData<>();

    public void getChannelInfoList() {
        // Null on first use, before any successful reply has been saved under this key.
        List<ChannelInfo> cache = MMKVUtils.get("MUSIC_ALL_CHANNEL_LIST_CACHE", new TypeToken<List<ChannelInfo>>() {
        }.getType());
        if (cache != null) {
            // Posted immediately, unlike MVViewModel, which delays its cached post by 100 ms.
            mChannelInfoList.postValue(cache);
        }
        // Start time for the elapsed-time figure that both callbacks report.
        long start = System.currentTimeMillis();
        MusicRepository.getAllMusicChannelList(new Callback<ResultBean<ChannelInfo>>() {
            @Override
            public void onResponse(Call<ResultBean<ChannelInfo>> call, Response<ResultBean<ChannelInfo>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "MUSIC", "", 0, System.currentTimeMillis() - start, "", "v1/channel/list/MUSIC", "");
                // response.body() is null-checked here before model is read.
                if (response.isSuccessful() && response.body() != null && response.body().model != null && response.body().model.size() > 0) {
                    // With a cache shown, the fresh list only replaces the stored copy and appears
                    // on the next call. An empty or failed reply posts an empty list, which
                    // follows the cached post when there was one.
                    if (cache == null) mChannelInfoList.postValue(response.body().model);
                    MMKVUtils.save("MUSIC_ALL_CHANNEL_LIST_CACHE", GsonUtils.toJson(response.body().model));
                } else {
                    mChannelInfoList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<ResultBean<ChannelInfo>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "MUSIC", "", 0, System.currentTimeMillis() - start, "", "v1/channel/list/MUSIC", "");
                // Failure posts an empty list regardless of whether a cached list was already
                // posted.
                mChannelInfoList.postValue(new ArrayList<>());
            }
        });
    }
}
