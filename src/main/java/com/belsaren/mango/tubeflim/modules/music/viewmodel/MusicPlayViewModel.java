/*
 * Fetches the full details of one music item by its id and tag id, posting them to a LiveData that
 * every call returns. A PLAY event is reported before the request, and the request's outcome with
 * its elapsed time after it. On a usable reply, the ad switch in AppConfig is set from the item's
 * adFreeEndTime. Otherwise an empty NewsInfo is posted.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.modules.music.repository.MusicRepository;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicPlayViewModel extends ViewModel {

    private MutableLiveData<NewsInfo> mFullNewsInfo = new MutableLiveData<>();

    public LiveData<NewsInfo> getFullNewsInfo(NewsInfo newsInfo) {
        // Reports the play with the item's id and tag before the detail request is sent.
        if (newsInfo != null)
            DataReportUtils.postReport("PLAY", "MUSIC", newsInfo.id, newsInfo.tagId, 0, null);
        // Start time for the elapsed-time figure reported in both callbacks.
        long start = System.currentTimeMillis();
        MusicRepository.getFullNewsInfo(new Callback<ResultInfo<NewsInfo>>() {
            @Override
            public void onResponse(Call<ResultInfo<NewsInfo>> call, Response<ResultInfo<NewsInfo>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "MUSIC", newsInfo.id, newsInfo.tagId, System.currentTimeMillis() - start, "", "v1/news4/{newsId}", "");
                // Any non-null model is accepted; no field inside it is checked before posting.
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    mFullNewsInfo.postValue(response.body().model);
                    // Each successful detail fetch updates the app-wide AppConfig ad switch from
                    // this item's adFreeEndTime.
                    AppConfig.setAdSwitch(response.body().model.adFreeEndTime);
                } else {
                    // A failed or bodiless reply posts a fresh empty NewsInfo, not null.
                    mFullNewsInfo.postValue(new NewsInfo());
                }
            }

            @Override
            public void onFailure(Call<ResultInfo<NewsInfo>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "MUSIC", newsInfo.id, newsInfo.tagId, System.currentTimeMillis() - start, "", "v1/news4/{newsId}", "");
                mFullNewsInfo.postValue(new NewsInfo());
            }
        }, newsInfo.id, newsInfo.tagId);
        return mFullNewsInfo;
    }

}
