/*
 * Fetches the hot search words for music search and posts them to one LiveData that every call
 * returns. The request carries only the load-more flag in a fresh parameter map, and its outcome
 * is reported with its elapsed time. Replies are posted in the order they arrive, so when calls
 * overlap, the last reply to land decides the value.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.HotSearchWordBean;
import com.belsaren.mango.tubeflim.modules.music.repository.MusicRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicSearchSuggestViewModel extends ViewModel {

    private MutableLiveData<HotSearchWordBean> mHotWords = new MutableLiveData<>();

    public LiveData<HotSearchWordBean> getHotWords(boolean isLoadMore) {
        Map<String, String> param = new HashMap<>();
        // The flag is sent as the string "true" or "false"; unlike the search-results request,
        // there is no keyword.
        param.put("more", String.valueOf(isLoadMore));
        // Start time for the elapsed-time figure reported in both callbacks.
        long start = System.currentTimeMillis();
        MusicRepository.getSearchMusicHotWord(new Callback<HotSearchWordBean>() {
            @Override
            public void onResponse(Call<HotSearchWordBean> call, Response<HotSearchWordBean> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "MUSIC", "", 0, System.currentTimeMillis() - start, "", "v1/search/keywords3/{type}", "");
                // A non-null model is enough; an empty word list is still posted as the body.
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    mHotWords.postValue(response.body());
                } else {
                    mHotWords.postValue(new HotSearchWordBean());
                }
            }

            @Override
            public void onFailure(Call<HotSearchWordBean> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "MUSIC", "", 0, System.currentTimeMillis() - start, "", "v1/search/keywords3/{type}", "");
                // Failures and unusable replies both post a new empty bean, never null.
                mHotWords.postValue(new HotSearchWordBean());
            }
        }, param);
        return mHotWords;
    }
}
