/*
 * Feeds one screen with an ad, a sequence of channel lists and one channel's feed, each through
 * its own LiveData. getAdsData may post twice: first a stored ad for placement "6" after 100 ms,
 * then the placement "6" entry of a fresh ad request, whose full list is saved through DbUtils.
 * getAllChannelInfo posts up to three lists into mAllChannelInfoList: the full channel list right
 * away, the sub-channels for the GLOBAL tag after 2 s and those for the COUNTRY tag after 5 s.
 * Each list is taken from MMKV when stored, and otherwise fetched and saved. Each new value
 * replaces the last, so an observer sees the lists one after another. getFeedList posts the first
 * feed entry's channel together with its items.
 */
package com.belsaren.mango.tubeflim.modules.video.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.bean.AdModelBean;
import com.belsaren.mango.tubeflim.bean.AdsBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.FeedListBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.modules.video.repository.VideoRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeatureChannelViewModel extends ViewModel {
    private boolean isCache = false;
    private boolean isAdCache = false;
    public MutableLiveData<List<ChannelInfo>> mChannelInfoListLiveData = new MutableLiveData<>();
    /**
     * Kept private and handed out as read-only LiveData by getAdsData, which returns this same
     * instance on every call.
     */
    private MutableLiveData<AdModelBean> mAdsLiveData = new MutableLiveData<>();
    /**
     * Receives up to three successive lists from getAllChannelInfo; the latest one is its value.
     */
    public MutableLiveData<List<ChannelInfo>> mAllChannelInfoList = new MutableLiveData<>();
    /**
     * Holds the result of getFeedList: either a one-element list with the first feed entry's
     * channel or an empty list.
     */
    public MutableLiveData<List<ChannelInfo>> mFeedListLiveData = new MutableLiveData<>();

    public LiveData<AdModelBean> getAdsData() {
        AdModelBean adModelBean = DbUtils.getAd("6");
        if (adModelBean != null && adModelBean.adsList != null && adModelBean.adsList.size() > 0) {
            isAdCache = true;
            // The stored ad is posted 100 ms later from the main thread, after this method has
            // returned the LiveData; the network result may arrive before or after it, and
            // whichever posts last stays as the value.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdsLiveData.postValue(adModelBean);
                }
            }, 100);
        }
        long startTime = System.currentTimeMillis();
        VideoRepository.getAdData("", new Callback<AdsBean>() {
            @Override
            public void onResponse(Call<AdsBean> call, Response<AdsBean> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "",
                        "", 0, System.currentTimeMillis() - startTime, "",
                        "/v1/ad/channel/placement/{platform}", "");
                // Checks the body before its model.
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    AdsBean adsBean = response.body();
                    if (adsBean != null && adsBean.model != null && adsBean.model.size() > 0) {
                        DbUtils.saveAdList(adsBean.model);
                        // Only the first entry with placementId "6" is posted; when none matches,
                        // the stored ad, if there is one, stays as the value.
                        for (AdModelBean adBean : adsBean.model) {
                            if ("6".equals(adBean.placementId)) {
                                mAdsLiveData.postValue(adBean);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AdsBean> call, Throwable t) {
                // A failed request posts nothing, leaving either the stored ad or no value at all.
                DataReportUtils.postReport("API_REQUEST_FAIL", "",
                        "", 0, System.currentTimeMillis() - startTime, "",
                        "/v1/ad/channel/placement/{platform}", "");
            }
        });
        // Returned at once; every value arrives later, from the delayed runnable or from the
        // callback.
        return mAdsLiveData;
    }

    public LiveData<List<ChannelInfo>> getAllChannelInfo() {
        ArrayList<ChannelInfo> channelInfoList = (ArrayList<ChannelInfo>) MMKVUtils.get("LIST_CHANNEL_DATA", new TypeToken<List<ChannelInfo>>() {
        }.getType());
        // A stored list is posted without any request, so unlike AllChannelViewModel this path
        // writes LIST_CHANNEL_DATA only when it was empty.
        if (channelInfoList != null && channelInfoList.size() > 0) {
            mAllChannelInfoList.postValue(channelInfoList);
        } else {
            long startTime = System.currentTimeMillis();
            VideoRepository.getChannelData(2, new Callback<ResultInfos<ChannelInfo>>() {
                @Override
                public void onResponse(Call<ResultInfos<ChannelInfo>> call, Response<ResultInfos<ChannelInfo>> response) {
                    DataReportUtils.postReport("API_REQUEST_SUCCESS", "2",
                            "", 0, System.currentTimeMillis() - startTime, "",
                            "v1/channels5/{locale}", "");
                    // There is no isSuccessful check here; Retrofit gives a null body for an error
                    // status, so such responses post nothing, and so does an empty list.
                    if (response.body() != null && response.body().model != null && response.body().model.size() > 0) {
                        ArrayList<ChannelInfo> channelList = new ArrayList<>(response.body().model);
                        mAllChannelInfoList.postValue(channelList);
                        MMKVUtils.save("LIST_CHANNEL_DATA", GsonUtils.toJson(channelList));
                    }
                }

                @Override
                public void onFailure(Call<ResultInfos<ChannelInfo>> call, Throwable t) {
                    // On failure nothing is posted, so this list is simply absent from the
                    // sequence the observer sees.
                    DataReportUtils.postReport("API_REQUEST_FAIL", "2",
                            "", 0, System.currentTimeMillis() - startTime, "",
                            "v1/channels5/{locale}", "");
                }
            });
        }
        // Runs on the main thread 2000 ms after the call; MMKV is read when the runnable runs, so
        // it sees lists saved in the meantime, such as one written by AsianChannelViewModel.
        Handler handler1 = new Handler(Looper.getMainLooper());
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<ChannelInfo> channelInfoList = (ArrayList<ChannelInfo>) MMKVUtils.get("GLOBAL_CHANNEL_DATA", new TypeToken<List<ChannelInfo>>() {
                }.getType());
                if (channelInfoList != null && channelInfoList.size() > 0) {
                    mAllChannelInfoList.postValue(channelInfoList);
                } else {
                    ChannelInfo globalChannelInfo = (ChannelInfo) APP.mACache.getAsObject("GLOBAL_CHANNEL_INFO");
                    // Same fallback as AsianChannelViewModel: 47, unless a GLOBAL_CHANNEL_INFO
                    // entry is cached.
                    int tagId = 47;
                    if (globalChannelInfo != null) {
                        tagId = globalChannelInfo.tagId;
                    }
                    long startTime = System.currentTimeMillis();
                    // A copy is needed because tagId is assigned twice and the anonymous callback
                    // needs an effectively final value.
                    int finalTagId = tagId;
                    VideoRepository.getFeedList(new Callback<ResultInfos<FeedListBean>>() {
                        @Override
                        public void onResponse(Call<ResultInfos<FeedListBean>> call, Response<ResultInfos<FeedListBean>> response) {
                            DataReportUtils.postReport("API_REQUEST_SUCCESS", "1",
                                    "", finalTagId, System.currentTimeMillis() - startTime, "",
                                    "v1/feed3/list/{locale}/{tags}", "");
                            if (response.isSuccessful() && response.body() != null) {
                                List<FeedListBean> data = response.body().model;
                                if (data != null && data.size() > 0) {
                                    // As in AsianChannelViewModel, only the children of the first
                                    // entry's channel are used, but here nothing is posted when
                                    // they are missing.
                                    ChannelInfo channelInfo = data.get(0).channel;
                                    if (channelInfo != null && channelInfo.children != null && channelInfo.children.size() > 0) {
                                        ArrayList<ChannelInfo> list = new ArrayList<>(channelInfo.children);
                                        mAllChannelInfoList.postValue(list);
                                        MMKVUtils.save("GLOBAL_CHANNEL_DATA", GsonUtils.toJson(list));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultInfos<FeedListBean>> call, Throwable t) {
                            DataReportUtils.postReport("API_REQUEST_FAIL", "1",
                                    "", finalTagId, System.currentTimeMillis() - startTime, "",
                                    "v1/feed3/list/{locale}/{tags}", "");
                        }
                    }, String.valueOf(tagId), 1);
                }
            }
        }, 2000);
        // Fires 5000 ms after the call, 3000 ms after the 2000 ms runnable, so with all three
        // stores filled, an observer receives the full list at once, the GLOBAL sub-channels at
        // about 2 s and the COUNTRY sub-channels at about 5 s.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<ChannelInfo> channelInfoList = (ArrayList<ChannelInfo>) MMKVUtils.get("COUNTRY_CHANNEL_DATA", new TypeToken<List<ChannelInfo>>() {
                }.getType());
                if (channelInfoList != null && channelInfoList.size() > 0) {
                    mAllChannelInfoList.postValue(channelInfoList);
                } else {
                    // The local named globalChannelInfo holds the entry cached under
                    // COUNTRY_CHANNEL_INFO, which AdultMainViewModel writes from the second
                    // channel in its response.
                    ChannelInfo globalChannelInfo = (ChannelInfo) APP.mACache.getAsObject("COUNTRY_CHANNEL_INFO");
                    int tagId = 47;
                    if (globalChannelInfo != null) {
                        tagId = globalChannelInfo.tagId;
                    }
                    long startTime = System.currentTimeMillis();
                    int finalTagId = tagId;
                    VideoRepository.getFeedList(new Callback<ResultInfos<FeedListBean>>() {
                        @Override
                        public void onResponse(Call<ResultInfos<FeedListBean>> call, Response<ResultInfos<FeedListBean>> response) {
                            DataReportUtils.postReport("API_REQUEST_SUCCESS", "1",
                                    "", finalTagId, System.currentTimeMillis() - startTime, "",
                                    "v1/feed3/list/{locale}/{tags}", "");
                            if (response.isSuccessful() && response.body() != null) {
                                List<FeedListBean> data = response.body().model;
                                if (data != null && data.size() > 0) {
                                    ChannelInfo channelInfo = data.get(0).channel;
                                    if (channelInfo != null && channelInfo.children != null && channelInfo.children.size() > 0) {
                                        ArrayList<ChannelInfo> list = new ArrayList<>(channelInfo.children);
                                        mAllChannelInfoList.postValue(list);
                                        // Saved under COUNTRY_CHANNEL_DATA so that the next call
                                        // takes the MMKV branch above.
                                        MMKVUtils.save("COUNTRY_CHANNEL_DATA", GsonUtils.toJson(list));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultInfos<FeedListBean>> call, Throwable t) {
                            DataReportUtils.postReport("API_REQUEST_FAIL", "1",
                                    "", finalTagId, System.currentTimeMillis() - startTime, "",
                                    "v1/feed3/list/{locale}/{tags}", "");
                        }
                    }, String.valueOf(tagId), 1);
                }
            }
        }, 5000);
        return mAllChannelInfoList;
    }

    /**
     * Requests the feed for the given tag id with 2; the reports send 0 as the tag id, whatever
     * tag was asked for.
     */
    public void getFeedList(final String mChannelTagId) {
        long startTime = System.currentTimeMillis();
        VideoRepository.getFeedList(new Callback<ResultInfos<FeedListBean>>() {
            @Override
            public void onResponse(Call<ResultInfos<FeedListBean>> call, Response<ResultInfos<FeedListBean>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "2",
                        "", 0, System.currentTimeMillis() - startTime, "",
                        "v1/feed3/list/{locale}/{tags}", "");
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    // Only the first feed entry is used
                    for (FeedListBean dataBean : response.body().model) {
                        ArrayList<ChannelInfo> list = new ArrayList<>();
                        ChannelInfo channelInfo = dataBean.channel;
                        List<NewsInfo> dataList = dataBean.data;
                        if (channelInfo != null && channelInfo != null && dataList != null && dataList.size() > 0) {
                            // The ChannelInfo from the response is changed in place: it gets item
                            // type 0 and a fresh model holding the entry's items. Example: a
                            // channel with three NewsInfo items gives a one-element list whose
                            // model holds those three.
                            channelInfo.setItemType(0);
                            channelInfo.model = new ArrayList<>();
                            if (dataList != null && dataList.size() > 0) {
                                channelInfo.model.addAll(dataList);
                            }
                            list.add(channelInfo);
                        } else {
                            // A channel with no items is added unchanged, while a null channel
                            // leaves the list empty, and that empty list is still posted.
                            if (channelInfo != null) {
                                list.add(channelInfo);
                            }
                        }
                        mFeedListLiveData.postValue(list);
                        return;
                    }
                }
                // Reached for an unsuccessful response, a null body or model, or an empty model
                // list, since the loop returns on its first pass.
                mFeedListLiveData.postValue(new ArrayList<>());
            }

            @Override
            public void onFailure(Call<ResultInfos<FeedListBean>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "2",
                        "", 0, System.currentTimeMillis() - startTime, "",
                        "v1/feed3/list/{locale}/{tags}", "");
                // A failure also posts an empty list, so a caller gets one value whether the call
                // succeeds or fails.
                mFeedListLiveData.postValue(new ArrayList<>());
            }
        }, mChannelTagId, 2);
    }
}
