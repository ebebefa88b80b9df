/*
 * Fetches one news item for a push-notification open and exposes it as LiveData. getNewsInfo
 * starts an asynchronous repository request and returns the shared mNewsInfo at once. The Retrofit
 * callback later posts either the parsed model or an empty NewsInfo, so observers always receive a
 * value.
 */
package com.belsaren.mango.tubeflim.modules.fcm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.modules.movie.repository.MovieRepository;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmPushViewModel extends ViewModel {

    /**
     * Shared by every getNewsInfo call, so repeated calls return the same LiveData and the latest
     * response wins.
     */
    private MutableLiveData<NewsInfo> mNewsInfo = new MutableLiveData<>();

    public LiveData<NewsInfo> getNewsInfo(String newsId, String tagId, String ssId) {
        // Start time for the latency report, e.g. a reply arriving 350 ms later is reported as
        // 350.
        long start = System.currentTimeMillis();
        MovieRepository.getNewsInfo(new Callback<ResultInfo<NewsInfo>>() {
            @Override
            public void onResponse(Call<ResultInfo<NewsInfo>> call, Response<ResultInfo<NewsInfo>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "FILM", newsId, 0, System.currentTimeMillis() - start, "", "v1/news4/{newsId}", "");
                // A missing body or null model is treated like a failure and posts an empty
                // NewsInfo.
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    mNewsInfo.postValue(response.body().model);
                    // The ad switch is updated only from a successful, non-empty model.
                    AppConfig.setAdSwitch(response.body().model.adFreeEndTime);
                } else {
                    mNewsInfo.postValue(new NewsInfo());
                }
            }

            @Override
            public void onFailure(Call<ResultInfo<NewsInfo>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "FILM", newsId, 0, System.currentTimeMillis() - start, "", "v1/news4/{newsId}", "");
                mNewsInfo.postValue(new NewsInfo());
            }
        }, newsId, tagId, ssId, "push");
        return mNewsInfo;
    }
}
