/*
 * Fetches one page of a music feed by tag id and posts it to a single LiveData that every call
 * returns. The caller's parameter map is written with the load-more flag. It is then passed to the
 * repository with the fixed arguments 12 and 1. A reply counts as usable only when its channel has
 * at least one child. Anything else, including a network failure, posts an empty
 * NewsDetailBigBean.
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

public class MusicAlbumListViewModel extends ViewModel {

    private MutableLiveData<NewsDetailBigBean> mMusicList = new MutableLiveData<>();

    public LiveData<NewsDetailBigBean> getMusicList(int tagId, Map<String, String> param, boolean isLoadMore) {
        // Writes into the caller's map, so a reused map carries the latest flag as the string
        // "true" or "false".
        param.put("more", String.valueOf(isLoadMore));
        // Start time for the elapsed-time figure reported in both callbacks.
        long start = System.currentTimeMillis();
        MusicRepository.getMusicList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "MUSIC", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                // Checks each link from body through model and channel to children, so observers
                // can read down to children without null checks. An empty children list is treated
                // like a failure.
                if (response.isSuccessful() && response.body() != null && response.body().model != null
                        && response.body().model.channel != null && response.body().model.channel.children != null
                        && response.body().model.channel.children.size() > 0) {
                    mMusicList.postValue(response.body());
                } else {
                    mMusicList.postValue(new NewsDetailBigBean());
                }
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "MUSIC", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                mMusicList.postValue(new NewsDetailBigBean());
            }
        }, tagId, 12, 1, param);
        return mMusicList;
    }
}
