/*
 * Fetches the child channels of a tag through MovieRepository.getFilmList and posts them to
 * mChildrenChannelInfoList. A first-page call answers from childrenChannelInfoCache when it holds
 * items. Otherwise the network children are appended to the cache and only the new ones are
 * posted. requestIsProgress lets a single request run at a time. Each call reports a FIRST_LOAD or
 * FEED event, each network result also reports the matching _SUCCESS or _FAIL event plus the API
 * request timing, and cache hits report no outcome event.
 */
package com.belsaren.mango.tubeflim.modules.movie.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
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

public class MovieCollectionsViewModel extends ViewModel {

    /**
     * 列表位置缓存
     */
    private MutableLiveData<Integer> _posCache = new MutableLiveData<>(0);

    /**
     * All child channels received so far; it stays null until the first successful response
     * creates it.
     */
    private MutableLiveData<List<ChannelInfo>> childrenChannelInfoCache = new MutableLiveData<>();

    private UnPeekLiveData<List<ChannelInfo>> _childrenChannelInfoList = new UnPeekLiveData<>();
    public ProtectedUnPeekLiveData<List<ChannelInfo>> mChildrenChannelInfoList = _childrenChannelInfoList;

    /**
     * Set for the whole request; calls made meanwhile return without reporting or fetching.
     */
    private boolean requestIsProgress = false;

    public MovieCollectionsViewModel() {

    }

    /**
     * 记录上次滑动的position
     */
    public void setPos(int pos) {
        _posCache.postValue(pos);
    }

    public int getPos() {
        // Returns 0 when no value is set, even though the field starts at 0.
        if (_posCache.getValue() != null) {
            return _posCache.getValue();
        } else {
            return 0;
        }
    }

    /**
     * 获取子频道列表
     */
    public void getFilmList(int tagId, boolean more) {
        if (requestIsProgress) {
            return;
        }
        requestIsProgress = true;
        // The start event is reported before the cache check, so a first load served from cache
        // still counts as FIRST_LOAD.
        if (more) {
            DataReportUtils.postReport("FEED", "FILM", null, tagId, 0L, null);
        } else {
            DataReportUtils.postReport("FIRST_LOAD", "FILM", null, tagId, 0L, null);
        }
        if (!more) {
            List<ChannelInfo> cache = childrenChannelInfoCache.getValue();
            if (cache != null && cache.size() > 0) {
                _childrenChannelInfoList.postValue(cache);
                requestIsProgress = false;
                return;
            }
        }
        HashMap<String, String> queries = new HashMap<>();
        queries.put("more", String.valueOf(more));
        long start = System.currentTimeMillis();
        MovieRepository.getFilmList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "FILM", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}" ,"");
                // Success needs a 2xx response with a non-empty children list; an empty children
                // list takes the failure branch and is reported as a failure.
                if (response.isSuccessful() && response.body() != null && response.body().model != null && response.body().model.channel != null && response.body().model.channel.children != null && response.body().model.channel.children.size() > 0) {
                    if (childrenChannelInfoCache.getValue() == null) {
                        childrenChannelInfoCache.setValue(new ArrayList<>());
                    }
                    // The cache grows with each page; for example, pages of 6 and 4 children leave
                    // 10 cached, and a later first-page call posts all 10.
                    childrenChannelInfoCache.getValue().addAll(response.body().model.channel.children);
                    _childrenChannelInfoList.postValue(new ArrayList<>(response.body().model.channel.children));
                    if (more) {
                        DataReportUtils.postReport("FEED_SUCCESS", "FILM", null, tagId, 0L, null);
                    } else {
                        DataReportUtils.postReport("FIRST_LOAD_SUCCESS", "FILM", null, tagId, 0L, null);
                    }
                } else {
                    // Observers get an empty list for any unsuccessful or empty response.
                    _childrenChannelInfoList.postValue(new ArrayList<>());
                    if (more) {
                        DataReportUtils.postReport("FEED_FAIL", "FILM", null, tagId, 0L, null);
                    } else {
                        DataReportUtils.postReport("FIRST_LOAD_FAIL", "FILM", null, tagId, 0L, null);
                    }
                }
                requestIsProgress = false;
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                // A network error reports the request as failed, then posts and reports exactly as
                // an empty response does.
                DataReportUtils.postReport("API_REQUEST_FAIL", "FILM", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                _childrenChannelInfoList.postValue(new ArrayList<>());
                if (more) {
                    DataReportUtils.postReport("FEED_FAIL", "FILM", null, tagId, 0L, null);
                } else {
                    DataReportUtils.postReport("FIRST_LOAD_FAIL", "FILM", null, tagId, 0L, null);
                }
                requestIsProgress = false;
            }
        }, tagId, 12, 1, queries);
    }
}
