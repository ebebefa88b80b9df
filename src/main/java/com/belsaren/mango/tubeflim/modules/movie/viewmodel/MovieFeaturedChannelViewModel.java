/*
 * Fetches the child channels of a tag through MovieRepository.getFilmList and posts them to
 * mChannelInfoList. There is no cache and no in-progress guard, so every call makes a network
 * request, and overlapping calls each post their own result.
 */
package com.belsaren.mango.tubeflim.modules.movie.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.modules.movie.repository.MovieRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieFeaturedChannelViewModel extends ViewModel {

    private MutableLiveData<List<ChannelInfo>> _channelInfoList = new MutableLiveData<>();
    public LiveData<List<ChannelInfo>> mChannelInfoList = _channelInfoList;

    /**
     * 获取频道列表
     */
    public void getChannelList(int tagId, boolean more) {
        // The more flag is only forwarded as the string query "more"; it does not change how the
        // results are posted.
        HashMap<String, String> queries = new HashMap<>();
        queries.put("more", String.valueOf(more));
        long start = System.currentTimeMillis();
        MovieRepository.getFilmList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "FILM", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                if (response.isSuccessful() && response.body() != null && response.body().model != null && response.body().model.channel != null && response.body().model.channel.children != null && response.body().model.channel.children.size() > 0) {
                    // Posts the response's own children list, not a copy.
                    _channelInfoList.postValue(response.body().model.channel.children);

                } else {
                    // An unsuccessful, empty or incomplete response yields an empty list, the same
                    // as the network error below.
                    _channelInfoList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "FILM", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                _channelInfoList.postValue(new ArrayList<>());
            }
        }, tagId, 12, 1, queries);
    }
}
