/*
 * Backs the movie/TV screen with four data streams: hot search words, bottom-sheet filter
 * conditions, top channels, and a search key index refreshed on a timer. Filter conditions are
 * cached per type in a map, and top channels are cached in a LiveData holder, so repeat requests
 * can post cached data without a network call. The UnPeek fields are exposed to callers through
 * their Protected types. startHandler starts the ten-second refresh loop and onDestroy stops it.
 */
package com.belsaren.mango.tubeflim.modules.movie.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.tencent.mmkv.MMKV;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.HotSearchWordBean;
import com.belsaren.mango.tubeflim.bean.ResultBean;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.modules.movie.model.FilmCondition;
import com.belsaren.mango.tubeflim.modules.movie.repository.MovieRepository;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieTvViewModel extends ViewModel {

    public MutableLiveData<List<FilmCondition.KeyKeyValue>> mBottomSheetCondition = new MutableLiveData<>();
    /**
     * Keyed by the type string. Only successful non-empty responses are stored, so an empty or
     * failed result is requested again on the next call.
     */
    private Map<String, ArrayList<FilmCondition.KeyKeyValue>> bottomSheetConditionCache = new HashMap<>();

    /**
     * While true, the getFilmCondition callbacks skip posting. A cache hit sets it, and the start
     * of a network request clears it.
     */
    private boolean isBottomSheetConditionPost = false;


    private UnPeekLiveData<List<ChannelInfo>> _movieTopChannel = new UnPeekLiveData<>();
    public ProtectedUnPeekLiveData<List<ChannelInfo>> mMovieTopChannel = _movieTopChannel;
    /**
     * Holds the last non-empty channel list from the network. Only getMovieTopChannelList reads
     * it, to answer repeat requests.
     */
    private MutableLiveData<List<ChannelInfo>> _movieTopChannelCache = new MutableLiveData<>();


    private UnPeekLiveData<ArrayList<String>> _hotData = new UnPeekLiveData<>();
    public ProtectedUnPeekLiveData<ArrayList<String>> mHotData = _hotData;

    private UnPeekLiveData<Integer> _searchKeyIndex = new UnPeekLiveData<>();
    public ProtectedUnPeekLiveData<Integer> mSearchKeyIndex = _searchKeyIndex;

    // Re-posts the current search key index every 10 seconds
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The index is read from AppConfig on every tick, so a change stored there reaches
            // observers within ten seconds.
            _searchKeyIndex.postValue(AppConfig.getSearchKeyIndex());
            // The handler queues itself again, so the loop runs until removeMessages(0) in
            // startHandler or onDestroy.
            sendEmptyMessageDelayed(0, 10000L);
        }
    };

    public void startHandler() {
        // Pending messages are removed first, so repeated calls never leave two loops running. The
        // first post comes ten seconds after the call, not at once.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 10000L);
    }

    /**
     * Posts only the word list, not the whole bean, and posts an empty list on any failure. This
     * path sends no reports.
     */
    public void getHotWords(boolean isMore, String searchFrom) {
        HashMap<String, String> ageMap = new HashMap<>();
        ageMap.put("more", String.valueOf(isMore));

        MovieRepository.getSearchHotWord(new Callback<HotSearchWordBean>() {
            @Override
            public void onResponse(Call<HotSearchWordBean> call, Response<HotSearchWordBean> response) {
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    // The model is copied into a new ArrayList so it matches the ArrayList<String>
                    // element type that _hotData holds.
                    _hotData.postValue(new ArrayList<String>(response.body().model));
                } else {
                    _hotData.postValue(new ArrayList<String>());
                }
            }

            @Override
            public void onFailure(Call<HotSearchWordBean> call, Throwable t) {
                _hotData.postValue(new ArrayList<String>());
            }
        }, ageMap, searchFrom);
    }

    public void getBottomSheetCondition(String type) {
        List<FilmCondition.KeyKeyValue> list = bottomSheetConditionCache.get(type);
        if (list != null) {
            // Once a cached list has been posted, every later network callback in this ViewModel
            // skips posting until the next network request resets the flag.
            isBottomSheetConditionPost = true;
            mBottomSheetCondition.postValue(list);
            return;
        }

        HashMap<String, String> ageMap = new HashMap<>();
        ageMap.put("type", type);

        isBottomSheetConditionPost = false;
        final long start = System.currentTimeMillis();
        MovieRepository.getFilmCondition(new Callback<ResultInfo<List<FilmCondition.KeyKeyValue>>>() {

            @Override
            public void onResponse(Call<ResultInfo<List<FilmCondition.KeyKeyValue>>> call, Response<ResultInfo<List<FilmCondition.KeyKeyValue>>> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "FILM", "", 0, System.currentTimeMillis() - start, "", "v1/film/filter/condition", "");
                if (response.isSuccessful() && response.body() != null && response.body().model != null && response.body().model.size() > 0) {
                    // Suppose type A is requested over the network, and then type B hits the cache
                    // and sets the flag. When A's response arrives, it is cached but not posted,
                    // so B's list stays on screen.
                    if (!isBottomSheetConditionPost) {
                        mBottomSheetCondition.postValue(response.body().model);
                    }
                    // The cache stores a separate ArrayList from the list just posted.
                    bottomSheetConditionCache.put(type, new ArrayList<>(response.body().model));
                } else {
                    if (!isBottomSheetConditionPost) {
                        mBottomSheetCondition.postValue(new ArrayList<FilmCondition.KeyKeyValue>());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultInfo<List<FilmCondition.KeyKeyValue>>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "FILM", "", 0, System.currentTimeMillis() - start, "", "v1/film/filter/condition", "");
                if (!isBottomSheetConditionPost) {
                    mBottomSheetCondition.postValue(new ArrayList<FilmCondition.KeyKeyValue>());
                }
            }
        }, 0, ageMap);
    }
    /**
     * Reads the last stored film type from the default MMKV instance, returning 0 if nothing has
     * been saved.
     */
    public int getMediaType(){
        return MMKV.defaultMMKV().getInt("LAST_FILM_TYPE", 0);
    }

    public void getMovieTopChannelList() {
        // A null or empty cached list counts as a miss and leads to a network request.
        if (_movieTopChannelCache.getValue() != null && _movieTopChannelCache.getValue().size() > 0) {
            _movieTopChannel.postValue(_movieTopChannelCache.getValue());
            return;
        }

        MovieRepository.getTopChannelList("FILMSPECIAL", new Callback<ResultBean<ChannelInfo>>() {

            @Override
            public void onResponse(Call<ResultBean<ChannelInfo>> call, Response<ResultBean<ChannelInfo>> response) {
                if (response.isSuccessful()
                        && response.body().model != null
                        && response.body().model.size() > 0) {
                    _movieTopChannel.postValue(response.body().model);
                        // Only non-empty successful results are cached. Failures and empty results
                        // post an empty list and leave the cache unset, so the next call tries the
                        // network again.
                        _movieTopChannelCache.setValue(response.body().model);
                } else {
                    _movieTopChannel.postValue(new ArrayList<ChannelInfo>());
                }
            }

            @Override
            public void onFailure(Call<ResultBean<ChannelInfo>> call, Throwable t) {
                _movieTopChannel.postValue(new ArrayList<ChannelInfo>());
            }
        });
    }
    /**
     * onCleared does not remove handler messages, so the ten-second loop stops only through this
     * call or startHandler's reset.
     */
    public void onDestroy(){
        mHandler.removeMessages(0);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
