/*
 * Loads the music home screen's channel list, answering first loads from an MMKV cache and
 * otherwise going to the network. getChannelInfo reports FEED or FIRST_LOAD up front. For network
 * loads it also reports a matching SUCCESS or FAIL event plus the request's elapsed time.
 * saveMusicChannelListCache writes a list back to the cache. Observers read the public
 * mChannelInfoList, and the isCache flag is shared between calls and any reply still in flight.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.modules.music.model.MusicChannelList;
import com.belsaren.mango.tubeflim.modules.music.repository.MusicRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicViewModel extends ViewModel {

    /**
     * Public and mutable, so outside code can observe it and also post to it.
     */
    public MutableLiveData<MusicChannelList> mChannelInfoList = new MutableLiveData<>();

    /**
     * True after a call was served from cache. A reply arriving in that state leaves the LiveData
     * alone, except on network failure.
     */
    private boolean isCache = false;

    /**
     * Saves synchronously on the calling thread, unlike the album viewmodel's background save. It
     * then clears the channels of the currently held list in place, without posting a new value.
     */
    public void saveMusicChannelListCache(MusicChannelList musicChannelList) {
        MMKVUtils.save("MUSIC_CHANNEL_LIST_CACHE", GsonUtils.toJson(musicChannelList));
        MusicChannelList value = mChannelInfoList.getValue();
        if (value != null && value.channels != null) {
            value.channels.clear();
        }
    }

    public void getChannelInfo(boolean isMore) {
        // Reset on each call so that an earlier cache hit does not suppress this call's network
        // result.
        this.isCache = false;
        if (isMore) {
            DataReportUtils.postReport("FEED", "MUSIC", null, 0, 0, null);
        } else {
            DataReportUtils.postReport("FIRST_LOAD", "MUSIC", null, 0, 0, null);
        }
        MusicChannelList cache = MMKVUtils.get("MUSIC_CHANNEL_LIST_CACHE", MusicChannelList.class);
        // Only a first load can use the cache; a load-more (isMore true) always requests. A cache
        // hit returns here, so no SUCCESS or FAIL report follows it.
        if (!isMore && cache != null) {
            this.isCache = true;
            mChannelInfoList.postValue(cache);
            return;
        }
        long start = System.currentTimeMillis();
        // isMore is passed through to the repository as well as used for the report events below.
        MusicRepository.getMusicChannelList(new Callback<ResultInfo<MusicChannelList>>() {
            @Override
            public void onResponse(Call<ResultInfo<MusicChannelList>> call, Response<ResultInfo<MusicChannelList>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "MUSIC", "", 0, System.currentTimeMillis() - start, "", "v1/home/{type}", "");
                // A usable reply needs at least one channel; an empty list goes to the failure
                // branch and reports FEED_FAIL or FIRST_LOAD_FAIL.
                if (response.isSuccessful() && response.body() != null && response.body().model != null && response.body().model.channels != null && response.body().model.channels.size() > 0) {
                    // The qualified name reads the outer field at reply time, so a later
                    // cache-served call also suppresses this post.
                    if (!MusicViewModel.this.isCache)
                        mChannelInfoList.postValue(response.body().model);
                    if (isMore) {
                        DataReportUtils.postReport("FEED_SUCCESS", "MUSIC", null, 0, 0, null);
                    } else {
                        DataReportUtils.postReport("FIRST_LOAD_SUCCESS", "MUSIC", null, 0, 0, null);
                    }
                } else {
                    if (!MusicViewModel.this.isCache) mChannelInfoList.postValue(new MusicChannelList());
                    if (isMore) {
                        DataReportUtils.postReport("FEED_FAIL", "MUSIC", null, 0, 0, null);
                    } else {
                        DataReportUtils.postReport("FIRST_LOAD_FAIL", "MUSIC", null, 0, 0, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultInfo<MusicChannelList>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "MUSIC", "", 0, System.currentTimeMillis() - start, "", "v1/home/{type}", "");
                // Posted regardless of isCache, unlike the error-body branch above.
                mChannelInfoList.postValue(new MusicChannelList());
                if (isMore) {
                    DataReportUtils.postReport("FEED_FAIL", "MUSIC", null, 0, 0, null);
                } else {
                    DataReportUtils.postReport("FIRST_LOAD_FAIL", "MUSIC", null, 0, 0, null);
                }
            }
        }, isMore);
    }
}
