/*
 * Loads pages of films for a tag through MovieRepository.getTvMovieList and posts each page to
 * mFilmList. A first-page request (more = false) is answered from filmListCache, with no network
 * call, when the cache holds items. Otherwise each successful non-empty page is appended to the
 * cache and only that page is posted. requestIsProgress makes calls that arrive while a request is
 * running return at once. The channel from each response is kept in channelInfoCache, and a
 * separate position value lets a view restore its scroll offset.
 */
package com.belsaren.mango.tubeflim.modules.movie.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.movie.repository.MovieRepository;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MovieCollectionsListViewModel extends ViewModel {

    /**
     * 列表位置缓存
     */
    private MutableLiveData<Integer> _posCache = new MutableLiveData<>(0);

    /**
     * Every film loaded so far, in arrival order; a later first-page request replays it whole.
     */
    private MutableLiveData<ArrayList<NewsInfo>> filmListCache = new MutableLiveData<>(new ArrayList<>());

    private UnPeekLiveData<ArrayList<NewsInfo>> _filmList = new UnPeekLiveData<>();
    public ProtectedUnPeekLiveData<ArrayList<NewsInfo>> mFilmList = _filmList;

    public MutableLiveData<ChannelInfo> channelInfoCache = new MutableLiveData<>();

    /**
     * True from the start of getFilmList until the callback finishes or the cache answers; calls
     * made in between do nothing.
     */
    private boolean requestIsProgress = false;

    public MovieCollectionsListViewModel() {

    }

    /**
     * 记录上次滑动的position
     */
    public void setPos(int pos) {
        // postValue applies asynchronously, so a getPos call made right after may still return the
        // previous position.
        _posCache.postValue(pos);
    }

    public int getPos() {
        if (_posCache.getValue() != null) {
            return _posCache.getValue();
        } else {
            return 0;
        }
    }

    /**
     * 获取影片列表
     */
    public void getFilmList(int tagId, boolean more, String type) {
        if (requestIsProgress) {
            return;
        }
        requestIsProgress = true;
        // Example: after pages of 12 and 8 items, a first-page call posts all 20 cached items at
        // once; a load-more call skips this check and always goes to the network.
        if (!more && filmListCache.getValue() != null && filmListCache.getValue().size() > 0) {
            _filmList.postValue(filmListCache.getValue());
            requestIsProgress = false;
            return;
        }
        HashMap<String, String> queries = new HashMap<>();
        queries.put("more", String.valueOf(more));
        long start = System.currentTimeMillis();
        MovieRepository.getTvMovieList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "FILM", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}" ,"");
                NewsDetailBigBean data = response.body();
                if (data != null && data.model != null && data.model.channel != null) {
                    // Recorded whenever the body carries a channel, even when it has no entities,
                    // so channel info can update while the list posts empty.
                    channelInfoCache.setValue(data.model.channel);
                }
                if (response.isSuccessful() && data != null && data.model != null && data.model.entities != null && data.model.entities.size() > 0) {
                    Timber.i("getFilmList post value.");
                    if (filmListCache.getValue() == null) {
                        filmListCache.setValue(new ArrayList<>());
                    }
                    filmListCache.getValue().addAll(data.model.entities);
                    // Posts a copy of only this page, not the accumulated cache.
                    _filmList.postValue(new ArrayList<>(data.model.entities));
                } else {
                    // Observers receive an empty list for an unsuccessful response or one without
                    // entities.
                    _filmList.postValue(new ArrayList<>());
                }
                requestIsProgress = false;
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "FILM", "", tagId, System.currentTimeMillis() - start, "", "v1/feed4/{locale}/{tagId}", "");
                _filmList.postValue(new ArrayList<>());
                requestIsProgress = false;
            }
        }, tagId, 12, 1, queries, type);
    }
}
