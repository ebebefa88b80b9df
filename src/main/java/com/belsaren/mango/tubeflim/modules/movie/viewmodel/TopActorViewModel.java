/*
 * Supplies the actor channel list for the top-actor screen, either from a JSON cache in MMKV or
 * from the film feed endpoint. saveActorList writes the list and a position into MMKV.
 * getChannelList reads that cache for a first-page request before falling back to the network, and
 * posts the feed channel's children or an empty list.
 */
package com.belsaren.mango.tubeflim.modules.movie.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.modules.movie.repository.MovieRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopActorViewModel extends ViewModel {

    private MutableLiveData<List<ChannelInfo>> _actorList = new MutableLiveData<>();
    public LiveData<List<ChannelInfo>> mActorList = _actorList;

    private MutableLiveData<List<ChannelInfo>> _channelList = new MutableLiveData<>();
    public LiveData<List<ChannelInfo>> mChannelList = _channelList;

    /**
     * A null or empty list never overwrites the stored JSON, but pos is saved on every call.
     */
    public void saveActorList(List<ChannelInfo> infoList, int pos) {
        if (infoList != null && infoList.size() > 0) {
            MMKVUtils.save("MOVIE_ACTOR_CHANNEL_LIST_CACHE", GsonUtils.toJson(infoList));
        }
        MMKVUtils.save("MOVIE_ACTOR_POS", pos);
        // Both held lists are emptied in place without setValue or postValue, so observers are not
        // notified of the change.
        if (mActorList.getValue() != null) {
            mActorList.getValue().clear();
        }
        if (mChannelList.getValue() != null) {
            mChannelList.getValue().clear();
        }
    }

    public void getChannelList(int channelId, boolean isMore) {
        HashMap<String, String> params = new HashMap<>();
        params.put("more", String.valueOf(isMore));

        // Only a first-page request (isMore false) checks the cache. A request with isMore true
        // always goes to the network, with "more" sent as a string parameter.
        if(!isMore){
            // A TypeToken carries the generic List<ChannelInfo> type that Gson needs to rebuild
            // the list from the cached JSON.
            Type type = new TypeToken<List<ChannelInfo>>() {
            }.getType();
            List<ChannelInfo> list = (List<ChannelInfo>) MMKVUtils.get("MOVIE_ACTOR_CHANNEL_LIST_CACHE", type);

            // On a cache hit, the cached list is posted and the method returns without any network
            // call or report.
            if (list != null && list.size() > 0) {
                _actorList.postValue(list);
                return;
            }
        }

        final long start = System.currentTimeMillis();
        MovieRepository.getFilmList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {

                // The report carries channelId in its numeric field, together with the elapsed
                // milliseconds.
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "FILM", "", channelId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");

                // Only the children of the returned channel are posted. A null anywhere along the
                // chain, or an empty children list, posts an empty list instead.
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().model != null
                        && response.body().model.channel != null
                        && response.body().model.channel.children != null
                        && response.body().model.channel.children.size() > 0) {
                    _actorList.postValue(response.body().model.channel.children);
                }else {
                    _actorList.postValue(new ArrayList<ChannelInfo>());
                }
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "FILM", "", channelId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                _actorList.postValue(new ArrayList<ChannelInfo>());
            }
        }, channelId, 12, 1, params);
    }


}
