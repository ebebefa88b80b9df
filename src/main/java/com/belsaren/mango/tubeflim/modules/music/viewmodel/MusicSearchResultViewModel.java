/*
 * Runs music keyword searches and posts only the newest search's outcome. Each call builds a fresh
 * parameter map with the keyword and load-more flag, and takes a new id from an atomic counter.
 * The callbacks drop any reply whose id is no longer the newest, so a slow earlier search cannot
 * overwrite a later one. Empty results, error replies and failures all post an empty
 * SearchResultBean.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.SearchResultBean;
import com.belsaren.mango.tubeflim.modules.music.repository.MusicRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicSearchResultViewModel extends ViewModel {

    private MutableLiveData<SearchResultBean<NewsInfo>> mSearchResultList = new MutableLiveData<>();
    /**
     * Shared by all calls; its current value is the id of the newest search sent.
     */
    private final AtomicInteger mSearchRequestId = new AtomicInteger();

    public LiveData<SearchResultBean<NewsInfo>> getResultList(boolean isLoadMore, String searchHotWord) {
        Map<String, String> param = new HashMap<>();
        param.put("more", String.valueOf(isLoadMore));
        param.put("keywords", searchHotWord);
        long start = System.currentTimeMillis();
        // Example: calls A then B get ids 1 and 2. If A answers after B was sent, 1 differs from 2
        // and A's reply is dropped.
        final int requestId = mSearchRequestId.incrementAndGet();
        MusicRepository.getSearchMusicResultList(new Callback<SearchResultBean<NewsInfo>>() {
            @Override
            public void onResponse(Call<SearchResultBean<NewsInfo>> call, Response<SearchResultBean<NewsInfo>> response) {
                // Reported before the staleness check, so stale replies still appear in the
                // request metrics.
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "MUSIC", "", 0, System.currentTimeMillis() - start, "", "/v1/search3/{type}", "");
                if (requestId != mSearchRequestId.get()) {
                    return;
                }
                // Requires at least one result; an empty result list posts a fresh empty bean
                // instead of the body.
                if (response.isSuccessful() && response.body() != null && response.body().model != null && response.body().model.size() > 0) {
                    mSearchResultList.postValue(response.body());
                } else {
                    mSearchResultList.postValue(new SearchResultBean<>());
                }
            }

            @Override
            public void onFailure(Call<SearchResultBean<NewsInfo>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "MUSIC", "", 0, System.currentTimeMillis() - start, "", "/v1/search3/{type}", "");
                // A failed stale search is ignored in the same way, so it cannot blank out the
                // newer search's results.
                if (requestId != mSearchRequestId.get()) {
                    return;
                }
                mSearchResultList.postValue(new SearchResultBean<>());
            }
        }, param);
        return mSearchResultList;
    }
}
