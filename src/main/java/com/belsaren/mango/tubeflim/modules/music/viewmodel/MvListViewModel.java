/*
 * Fetches one page of an MV channel feed through MusicRepository and publishes it on one LiveData
 * that every call returns. Each call adds the load-more flag to the request map, reports the
 * outcome and latency to DataReportUtils, then posts either the response body or an empty
 * NewsDetailBigBean, so each completed request yields exactly one value.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.modules.music.repository.MusicRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of an MV channel's feed; the "more" flag asks for the next page.
 */
public class MvListViewModel extends ViewModel {

    /**
     * Shared by every call, so the request that finishes last sets the value all observers see.
     */
    private MutableLiveData<NewsDetailBigBean> mMvList = new MutableLiveData<>();

    public LiveData<NewsDetailBigBean> getMvList(int tagId, Map<String, String> param, boolean isLoadMore) {
        // Writes into the caller's map, so a map reused for a later call carries the new flag.
        param.put("more", String.valueOf(isLoadMore));
        long start = System.currentTimeMillis();
        MusicRepository.getMvList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {
                // Reported for any HTTP response, including non-2xx ones; the duration is
                // milliseconds since the call was issued.
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "MV", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                // Anything but a body with a model becomes an empty NewsDetailBigBean, which the
                // list treats as the end of the feed.
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    mMvList.postValue(response.body());
                } else {
                    mMvList.postValue(new NewsDetailBigBean());
                }
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "MV", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                // A network or conversion failure posts the same empty bean as an unusable
                // response.
                mMvList.postValue(new NewsDetailBigBean());
            }
        }, tagId, 12, 1, param);
        return mMvList;
    }
}
