/*
 * Loads the comic channel list for ComicsChannelFragment, showing a saved copy first and then the
 * network result. getChannelInfo reads the cached list and posts it on a first load. It then calls
 * ComicsRepository and, when an answer comes, posts, saves and reports the outcome, sending a
 * DataReportUtils event at each step. The isCache field links the two parts: after a cached list
 * is posted, network results for a first load are saved but not posted.
 */
package com.belsaren.mango.tubeflim.modules.comics.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.modules.comics.repository.ComicsRepository;
import com.belsaren.mango.tubeflim.modules.music.model.MusicChannelList;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComicsChannelViewModel extends ViewModel {
    /**
     * The fragment observes this directly; postValue hands values to observers on the main thread,
     * so the network callback can post from any thread.
     */
    public MutableLiveData<List<ChannelInfo>> mChannelInfoList;
    /**
     * Set once a cached list has been posted; nothing in this class sets it back to false.
     */
    private boolean isCache = false;

    public ComicsChannelViewModel() {
        this.mChannelInfoList = new MutableLiveData<>();
    }

    public void getChannelInfo(boolean isMore) {
        if (isMore) {
            DataReportUtils.postReport("FEED", "COMICS", null, 0, 0, null);
        } else {
            DataReportUtils.postReport("FIRST_LOAD", "COMICS", null, 0, 0, null);
        }
        // The cache is a JSON string written with GsonUtils; the TypeToken supplies the generic
        // List<ChannelInfo> type needed to read it back. A null result means only the network list
        // can be shown.
        List<ChannelInfo> list = (List<ChannelInfo>) MMKVUtils.get("COMICS_CHANNEL_LIST_CACHE",
                new TypeToken<List<ChannelInfo>>() {
                }.getType());
        if (!isMore && list != null) {
            isCache = true;
            mChannelInfoList.postValue(list);
        }
        // Start time in ms; the reports subtract it from the answer time, so a start of 1000 and
        // an answer at 1350 give 350.
        long start = System.currentTimeMillis();
        ComicsRepository.getComicsChannelList(new Callback<ResultInfo<MusicChannelList>>() {
            @Override
            public void onResponse(Call<ResultInfo<MusicChannelList>> call,
                    Response<ResultInfo<MusicChannelList>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS",
                        "COMICS",
                        "",
                        0,
                        System.currentTimeMillis() - start,
                        "",
                        "v1/home/{type}",
                        "");
                // Success needs a 2xx response with a body, a model and at least one channel;
                // anything else takes the failure branch.
                if (response.isSuccessful() &&
                        response.body() != null &&
                        response.body().model != null &&
                        response.body().model.channels != null &&
                        response.body().model.channels.size() > 0) {
                    if (!isCache) {
                        mChannelInfoList.postValue(response.body().model.channels);
                    }
                    // Only first-load results are saved, so the next first load can show them
                    // before the network answers.
                    if (!isMore) {
                        MMKVUtils.save("COMICS_CHANNEL_LIST_CACHE",
                                GsonUtils.toJson(response.body().model.channels));
                    } else {
                        mChannelInfoList.postValue(response.body().model.channels);
                    }
                    if (isMore) {
                        DataReportUtils.postReport("FEED_SUCCESS", "COMICS", null, 0, 0, null);
                    } else {
                        DataReportUtils.postReport("FIRST_LOAD_SUCCESS",
                                "COMICS",
                                null,
                                0,
                                0,
                                null);
                    }
                } else {
                    // Once a cached list has been shown, this branch keeps it instead of posting
                    // an empty list; onFailure below posts an empty list in every case.
                    if (!isCache) {
                        mChannelInfoList.postValue(new ArrayList<>());
                    }
                    if (isMore) {
                        DataReportUtils.postReport("FEED_FAIL", "COMICS", null, 0, 0, null);
                    } else {
                        DataReportUtils.postReport("FIRST_LOAD_FAIL", "COMICS", null, 0, 0, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultInfo<MusicChannelList>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL",
                        "COMICS",
                        "",
                        0,
                        System.currentTimeMillis() - start,
                        "",
                        "v1/home/{type}",
                        "");
                mChannelInfoList.postValue(new ArrayList<>());
                if (isMore) {
                    DataReportUtils.postReport("FEED_FAIL", "COMICS", null, 0, 0, null);
                } else {
                    DataReportUtils.postReport("FIRST_LOAD_FAIL", "COMICS", null, 0, 0, null);
                }
            }
        }, isMore);
    }
}
