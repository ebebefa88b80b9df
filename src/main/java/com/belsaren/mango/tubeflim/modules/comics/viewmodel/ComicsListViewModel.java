/*
 * Fetches one page of a channel's comics and publishes it through a single LiveData. getComicsList
 * adds a "more" flag to the given parameters and asks ComicsRepository for the page. It reports
 * the request time, then posts either the response body or an empty NewsDetailBigBean.
 */
package com.belsaren.mango.tubeflim.modules.comics.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.modules.comics.repository.ComicsRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComicsListViewModel extends ViewModel {
    /**
     * Every getComicsList call returns this same instance, so all calls feed one stream and
     * observers see the latest posted bean.
     */
    private MutableLiveData<NewsDetailBigBean> mComicsList;

    public ComicsListViewModel() {
        this.mComicsList = new MutableLiveData<>();
    }

    public LiveData<NewsDetailBigBean> getComicsList(int tagId,
            Map<String, String> otherParams,
            boolean isMore) {
        // Writes into the caller's map, so the map must be mutable; isMore false is stored as
        // "false".
        otherParams.put("more", String.valueOf(isMore));
        long start = System.currentTimeMillis();
        ComicsRepository.getComicsList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call,
                    Response<NewsDetailBigBean> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS",
                        "COMICS",
                        "",
                        tagId,
                        System.currentTimeMillis() - start,
                        "",
                        "v1/feed4/{locale}/{tagId}",
                        "");
                // A non-2xx code or a missing body, model or entity list posts a new empty bean,
                // as a network failure does, so every answered request posts a value.
                if (response.isSuccessful() &&
                        response.body() != null &&
                        response.body().model != null &&
                        response.body().model.entities != null) {
                    mComicsList.postValue(response.body());
                } else {
                    mComicsList.postValue(new NewsDetailBigBean());
                }
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL",
                        "COMICS",
                        "",
                        tagId,
                        System.currentTimeMillis() - start,
                        "",
                        "v1/feed4/{locale}/{tagId}",
                        "");
                mComicsList.postValue(new NewsDetailBigBean());
            }
        }, tagId, 12, 1, otherParams);
        return mComicsList;
    }
}
