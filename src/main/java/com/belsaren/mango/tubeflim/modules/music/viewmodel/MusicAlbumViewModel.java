/*
 * Serves a music album feed per tag id, preferring a per-tag MMKV cache over the network on first
 * loads. getMusicList reports FEED or FIRST_LOAD. It then either posts the cached bean and stops,
 * or requests the feed and posts the reply. saveMusicList writes a bean back under the same
 * per-tag key. The isCache field is shared between a call and any reply still in flight.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.modules.music.repository.MusicRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicAlbumViewModel extends ViewModel {

    private MutableLiveData<NewsDetailBigBean> _musicList = new MutableLiveData<>();
    /**
     * Read-only view of _musicList for observers; only this class posts values through the private
     * field.
     */
    public LiveData<NewsDetailBigBean> mMusicList = _musicList;
    /**
     * Set true when a call was answered from cache. The network callback reads it when the reply
     * arrives, not when the request was sent.
     */
    private boolean isCache = false;

    /**
     * Serialises the bean on a new background thread, keyed per tag (tag 7 is stored under
     * MUSIC_ALBUM_LIST_CACHE7). It then empties the entities list of the bean currently held by
     * the LiveData in place, without posting a new value.
     */
    public void saveMusicList(int tagId, NewsDetailBigBean newsDetailBigBean) {
        new Thread(() -> MMKVUtils.save("MUSIC_ALBUM_LIST_CACHE" + tagId, GsonUtils.toJson(newsDetailBigBean))).start();
        NewsDetailBigBean value = mMusicList.getValue();
        if (value != null && value.model != null && value.model.entities != null) {
            value.model.entities.clear();
        }
    }

    public void getMusicList(int tagId, Map<String, String> param, boolean isLoadMore) {
        // Reset on each call so that an earlier cache hit does not suppress this call's network
        // result.
        isCache = false;
        if (isLoadMore) {
            DataReportUtils.postReport("FEED", "MUSIC", null, tagId, 0, null);
        } else {
            DataReportUtils.postReport("FIRST_LOAD", "MUSIC", null, tagId, 0, null);
        }
        NewsDetailBigBean cache = MMKVUtils.get("MUSIC_ALBUM_LIST_CACHE" + tagId, NewsDetailBigBean.class);
        // Only first loads may be served from cache; a load-more always goes to the network. A
        // cache hit returns before the request, so no network reply or failure report follows for
        // this call.
        if (!isLoadMore && cache != null) {
            isCache = true;
            _musicList.postValue(cache);
            return;
        }
        // Mutates the caller's map; the flag is sent as "true" or "false".
        param.put("more", String.valueOf(isLoadMore));
        long start = System.currentTimeMillis();
        MusicRepository.getMusicList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "MUSIC", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                // An empty entities list still counts as success here; only a missing body, model
                // or entities list reaches the error branch.
                if (response.isSuccessful() && response.body() != null && response.body().model != null && response.body().model.entities != null) {
                    // isCache is read at reply time, so a cache-served getMusicList made after
                    // this request was sent keeps this reply off the LiveData.
                    if (!isCache) _musicList.postValue(response.body());
                    else MMKVUtils.save("MUSIC_ALBUM_LIST_CACHE" + tagId, "");
                } else {
                    if (!isCache) _musicList.postValue(new NewsDetailBigBean());
                    if (isLoadMore) {
                        DataReportUtils.postReport("FEED_FAIL", "MUSIC", null, tagId, 0, null);
                    } else {
                        DataReportUtils.postReport("FIRST_LOAD_FAIL", "MUSIC", null, tagId, 0, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "MUSIC", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                if (isLoadMore) {
                    DataReportUtils.postReport("FEED_FAIL", "MUSIC", null, tagId, 0, null);
                } else {
                    DataReportUtils.postReport("FIRST_LOAD_FAIL", "MUSIC", null, tagId, 0, null);
                }
                // Unlike the error-body branch, a network failure posts the empty bean whether or
                // not isCache is set.
                _musicList.postValue(new NewsDetailBigBean());
            }
        }, tagId, 12, 1, param);
    }
}
