/*
 * Loads the MV channel list for observers, cache first and then network. A list cached in MMKV is
 * posted 100 ms later, and a network request then refreshes that cache. The fresh list is posted
 * only when there was no cache. Each request reports success or failure through DataReportUtils,
 * with its elapsed time. Failed or empty replies post an empty list.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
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

public class MVViewModel extends ViewModel {

    /**
     * Every getChannelInfo call returns this same LiveData, so repeated calls post into one stream
     * instead of creating new ones.
     */
    private MutableLiveData<List<ChannelInfo>> mChannelInfoList = new MutableLiveData<>();

    public LiveData<List<ChannelInfo>> getChannelInfo() {
        // Reads the list stored under the same key that the success branch writes; it is null
        // until one successful reply has been saved.
        List<ChannelInfo> cache = MMKVUtils.get("MV_CHANNEL_LIST_CACHE", new TypeToken<List<ChannelInfo>>() {
        }.getType());
        if (cache != null) {
            // The cached list is posted on the main looper 100 ms later, after this method has
            // already returned the LiveData to its caller.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChannelInfoList.postValue(cache);
                }
            }, 100);
        }
        // Start time for the elapsed-time figure that both callbacks report.
        long start = System.currentTimeMillis();
        MusicRepository.getMvChannelList(new Callback<ResultBean<ChannelInfo>>() {
            @Override
            public void onResponse(Call<ResultBean<ChannelInfo>> call, Response<ResultBean<ChannelInfo>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "MV", "", 0, System.currentTimeMillis() - start, "", "v1/channel/list/{type}", "");
                if (response.isSuccessful() && response.body() != null && response.body().model != null && response.body().model.size() > 0) {
                    // When a cache was already posted, the fresh list is only saved, so it appears
                    // on the next call. An empty model falls to the else branch, which posts an
                    // empty list even after a cache was shown.
                    if (cache == null) mChannelInfoList.postValue(response.body().model);
                    MMKVUtils.save("MV_CHANNEL_LIST_CACHE", GsonUtils.toJson(response.body().model));
                } else {
                    mChannelInfoList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<ResultBean<ChannelInfo>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "MV", "", 0, System.currentTimeMillis() - start, "", "v1/channel/list/{type}", "");
                mChannelInfoList.postValue(new ArrayList<>());
            }
        });
        return mChannelInfoList;
    }
}
