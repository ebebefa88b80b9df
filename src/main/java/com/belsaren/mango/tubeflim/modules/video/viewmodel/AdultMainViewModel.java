/*
 * Supplies two channel titles to mGlobalChannelInfo and stores a fetched ad list.
 * getGlobalChannelInfo first reads two ChannelInfo entries from APP.mACache and, when both exist,
 * posts their titles at once. It then requests channel data with 3 in every case. From the
 * response, the first and second list entries supply asianTitle and globalTitle and are written
 * back under the same two cache keys, with string resources standing in for missing entries or a
 * failed call; this result is posted only when no cached titles were shown. getAdData only hands a
 * successful ad list to DbUtils.saveAdList and posts nothing.
 */
package com.belsaren.mango.tubeflim.modules.video.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.AdsBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.modules.video.model.GlobalChannelInfo;
import com.belsaren.mango.tubeflim.modules.video.repository.VideoRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AdultMainViewModel extends ViewModel {
    public MutableLiveData<GlobalChannelInfo> mGlobalChannelInfo = new MutableLiveData<>();
    /**
     * Set only by getGlobalChannelInfo when both cache entries exist and never cleared, so once it
     * is true on an instance, the callbacks of every later call on that instance skip posting too.
     */
    private boolean isCache = false;

    public void getGlobalChannelInfo() {
        ChannelInfo globalChannelInfo = (ChannelInfo) APP.mACache.getAsObject("GLOBAL_CHANNEL_INFO");
        ChannelInfo countryChannelInfo = (ChannelInfo) APP.mACache.getAsObject("COUNTRY_CHANNEL_INFO");
        if (globalChannelInfo != null && countryChannelInfo != null) {
            isCache = true;
            GlobalChannelInfo globalChannelTitleBean = new GlobalChannelInfo();
            globalChannelTitleBean.asianTitle = globalChannelInfo.title;
            globalChannelTitleBean.globalTitle = countryChannelInfo.title;
            mGlobalChannelInfo.postValue(globalChannelTitleBean);
            Timber.i("get global channel info in cache");
        }
        // Taken before the request so that each report below can send the elapsed milliseconds of
        // the call.
        long startTime = System.currentTimeMillis();
        VideoRepository.getChannelData(3, new Callback<ResultInfos<ChannelInfo>>() {
            @Override
            public void onResponse(Call<ResultInfos<ChannelInfo>> call, Response<ResultInfos<ChannelInfo>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "3", "",
                        0, System.currentTimeMillis() - startTime, "", "v1/channels5/{locale}", "");
                // The resource titles are set first and then overwritten entry by entry, so a
                // partial answer keeps the defaults: a list of one entry gives its title as
                // asianTitle while globalTitle stays the vip string.
                GlobalChannelInfo globalChannelTitleBean = new GlobalChannelInfo();
                globalChannelTitleBean.asianTitle = APP.getAppContext().getString(R.string.hot_broadcast);
                globalChannelTitleBean.globalTitle = APP.getAppContext().getString(R.string.vip);
                if (response.isSuccessful() && response.body() != null) {
                    List<ChannelInfo> list = response.body().model;
                    if (list != null && list.size() > 0) {
                        ChannelInfo asianChannelInfo = list.get(0);
                        globalChannelTitleBean.asianTitle = asianChannelInfo.title;
                        // The cache write runs on a new thread; this entry is read back by the
                        // next getGlobalChannelInfo call and, for its tagId, by
                        // AsianChannelViewModel and FeatureChannelViewModel.
                        new Thread(() -> APP.mACache.put("GLOBAL_CHANNEL_INFO", asianChannelInfo)).start();
                        if (list.size() > 1) {
                            ChannelInfo countryChannelInfo = list.get(1);
                            globalChannelTitleBean.globalTitle = countryChannelInfo.title;
                            new Thread(() -> APP.mACache.put("COUNTRY_CHANNEL_INFO", countryChannelInfo)).start();
                        }
                    }
                }
                // isCache was set synchronously before the request was made, so after a cache hit
                // the fresh titles only reach the cache and not the LiveData.
                if (!isCache) {
                    mGlobalChannelInfo.postValue(globalChannelTitleBean);
                }
            }

            @Override
            public void onFailure(Call<ResultInfos<ChannelInfo>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "3", "",
                        0, System.currentTimeMillis() - startTime, "", "v1/channels5/{locale}", "");
                // Without cached titles, a failed call still posts the two resource strings, so
                // the observer gets one value whether the call succeeds or fails.
                if (!isCache) {
                    GlobalChannelInfo globalChannelTitleBean = new GlobalChannelInfo();
                    globalChannelTitleBean.asianTitle = APP.getAppContext().getString(R.string.hot_broadcast);
                    globalChannelTitleBean.globalTitle = APP.getAppContext().getString(R.string.vip);
                    mGlobalChannelInfo.postValue(globalChannelTitleBean);
                }
            }
        });
    }

    public void getAdData() {
        VideoRepository.getAdData("", new Callback<AdsBean>() {
            @Override
            public void onResponse(Call<AdsBean> call, Response<AdsBean> response) {
                // A successful response may still arrive without a body, so the body is checked first.
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    DbUtils.saveAdList(response.body().model);
                }
            }

            @Override
            public void onFailure(Call<AdsBean> call, Throwable t) {
            }
        });
    }
}
