/*
 * Fetches the hot search-word list through the movie repository, exposes it as LiveData and
 * reports each request's outcome and elapsed time. Every call to getHotWords starts a new request
 * and returns the same LiveData object, which later receives either the server body or an empty
 * bean.
 */
package com.belsaren.mango.tubeflim.modules.movie.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.HotSearchWordBean;
import com.belsaren.mango.tubeflim.modules.movie.repository.MovieRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieSearchSuggestViewModel extends ViewModel {

    private MutableLiveData<HotSearchWordBean> mHotWords = new MutableLiveData<>();

    /**
     * Returns mHotWords at once, before the request finishes, so observers of the returned object
     * also see results posted by earlier calls.
     */
    public LiveData<HotSearchWordBean> getHotWords(boolean isMore, String searchFrom) {
        Map<String, String> args = new HashMap<>();
        args.put("more", String.valueOf(isMore));

        // Both callbacks report the time elapsed since this point: for a start of 1000 ms and a
        // response at 1350 ms, the report carries 350.
        final long start = System.currentTimeMillis();
        MovieRepository.getSearchHotWord(new Callback<HotSearchWordBean>() {
            @Override
            public void onResponse(Call<HotSearchWordBean> call, Response<HotSearchWordBean> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "FILM", "", 0, System.currentTimeMillis() - start, "", "v1/search/keywords3/{type}", "");
                // A non-successful response, a missing body or a null model all post an empty
                // HotSearchWordBean instead of null, so each branch hands observers a non-null
                // bean.
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    mHotWords.postValue(response.body());
                } else {
                    mHotWords.postValue(new HotSearchWordBean());
                }
            }

            @Override
            public void onFailure(Call<HotSearchWordBean> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "FILM", "", 0, System.currentTimeMillis() - start, "", "v1/search/keywords3/{type}", "");
                mHotWords.postValue(new HotSearchWordBean());
            }
        }, args, searchFrom);
        return mHotWords;
    }
}
