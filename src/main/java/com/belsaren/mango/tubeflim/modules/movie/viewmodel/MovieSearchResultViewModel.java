/*
 * Runs movie searches and fetches suggestion words for a typed keyword. getResultList sends the
 * keywords and a more flag through MovieRepository.getSearchResultList. It returns one shared
 * LiveData that receives either the response body or an empty SearchResultBean, and a request
 * counter discards answers from all but the latest search. getSuggestWordList first checks
 * suggestWordListCache, then picks a suggestion source from the user's search API setting (1 or 2)
 * and posts the words to mSuggestWordList. Other settings, errors and empty results post an empty
 * list.
 */
package com.belsaren.mango.tubeflim.modules.movie.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.SearchResultBean;
import com.belsaren.mango.tubeflim.bean.search.SuggestWords;
import com.belsaren.mango.tubeflim.bean.search.Words;
import com.belsaren.mango.tubeflim.datasource.YoungApi;
import com.belsaren.mango.tubeflim.models.UserInfo;
import com.belsaren.mango.tubeflim.modules.movie.repository.MovieRepository;
import com.belsaren.mango.tubeflim.utils.Continuation;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieSearchResultViewModel extends ViewModel {

    /**
     * Created once in the constructor and returned by every getResultList call, so all callers
     * observe the same instance.
     */
    private MutableLiveData<SearchResultBean<NewsInfo>> mSearchResultList;
    /**
     * Incremented for each search; a callback acts only if the id it captured still equals the
     * current value.
     */
    private final AtomicInteger mSearchRequestId = new AtomicInteger();
    public String lastSearchWord = "";

    private UnPeekLiveData<ArrayList<String>> _suggestWordList = new UnPeekLiveData<>();
    public ProtectedUnPeekLiveData<ArrayList<String>> mSuggestWordList = _suggestWordList;
    /**
     * Keyed by the exact keyword string; a hit with at least one word skips the remote lookup.
     */
    private HashMap<String, ArrayList<String>> suggestWordListCache = new HashMap<>();


    public MovieSearchResultViewModel() {
        mSearchResultList = new MutableLiveData<>();
    }

    /**
     * 获取搜索结果列表
     */
    public LiveData<SearchResultBean<NewsInfo>> getResultList(boolean more, String hotWords, String type) {
        Map<String, String> queries = new HashMap<>();
        queries.put("more", String.valueOf(more));
        queries.put("keywords", hotWords);
        long start = System.currentTimeMillis();
        // Example: searches 1 and 2 start in turn; if search 1 answers after search 2 was issued,
        // its id 1 no longer matches 2 and its result is dropped.
        final int requestId = mSearchRequestId.incrementAndGet();
        MovieRepository.getSearchResultList(new Callback<SearchResultBean<NewsInfo>>() {
            @Override
            public void onResponse(Call<SearchResultBean<NewsInfo>> call, Response<SearchResultBean<NewsInfo>> response) {
                // The timing report is sent before the staleness check, so superseded requests are
                // still reported.
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "FILM", "", 0, System.currentTimeMillis() - start, "", "/v1/search3/{type}", "");
                if (requestId != mSearchRequestId.get()) {
                    return;
                }
                // A body with an empty model list is treated like a failure and replaced by an
                // empty SearchResultBean.
                if (response.isSuccessful() && response.body() != null && response.body().model != null && response.body().model.size() > 0) {
                    mSearchResultList.postValue(response.body());
                } else {
                    mSearchResultList.postValue(new SearchResultBean<>());
                }
            }

            @Override
            public void onFailure(Call<SearchResultBean<NewsInfo>> call, Throwable t) {
                DataReportUtils.postReport("API_REQUEST_FAIL", "FILM", "", 0, System.currentTimeMillis() - start, "", "/v1/search3/{type}", "");
                if (requestId != mSearchRequestId.get()) {
                    return;
                }
                mSearchResultList.postValue(new SearchResultBean<>());
            }
        }, queries, type);
        return mSearchResultList;
    }

    /**
     * 获取搜索联想词列表
     */
    public void getSuggestWordList(String keyWords) {
        // An empty cached list for the keyword counts as a miss and falls through to a fresh
        // lookup.
        if (suggestWordListCache != null && suggestWordListCache.size() > 0) {
            ArrayList<String> suggestWordList = suggestWordListCache.get(keyWords);
            if (suggestWordList != null && suggestWordList.size() > 0) {
                _suggestWordList.postValue(suggestWordList);
                return;
            }
        }
        UserInfo userInfo = DbUtils.getUserInfo4Db();
        // The source is read from the stored user info on each call, so a changed setting takes
        // effect on the next keyword.
        if (1 == userInfo.getSearchApi()) {
            // Exceptions thrown while starting the call are caught here and turned into an empty
            // list; errors that come back through the callback arrive in resumeWithException.
            try {
                YoungApi.INSTANCE.getGoogleSuggestion(keyWords, new Continuation<List<? extends String>>() {

                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resume(List<? extends String> value) {
                        // Copied because the callback receives a List of a wildcard type, while
                        // the LiveData holds ArrayList<String>.
                        _suggestWordList.postValue(new ArrayList<>(value));
                    }

                    @Override
                    public void resumeWithException(Throwable exception) {
                        _suggestWordList.postValue(new ArrayList<>());
                    }
                });
            } catch (Throwable throwable) {
                _suggestWordList.postValue(new ArrayList<>());
            }

        } else if (2 == userInfo.getSearchApi()) {
            HashMap<String, String> queries = new HashMap<>();
            // Sends output=json, nresults=10 and the keyword under command.
            queries.put("output", "json");
            queries.put("nresults", "10");
            queries.put("command", keyWords);
            try {
                YoungApi.INSTANCE.getSuggestService().getSuggestList(queries, new Continuation<SuggestWords>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resume(SuggestWords value) {
                        // Keeps only each result's key; a missing gossip section or an empty
                        // result list posts an empty list.
                        if (value != null && value.getGossip() != null) {
                            List<Words> list = value.getGossip().getResults();
                            if (list != null && list.size() > 0) {
                                ArrayList<String> suggestWord = new ArrayList<>();
                                for (Words word : list) {
                                    suggestWord.add(word.getKey());
                                }
                                _suggestWordList.postValue(suggestWord);
                            } else {
                                _suggestWordList.postValue(new ArrayList<>());
                            }
                        } else {
                            _suggestWordList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void resumeWithException(Throwable exception) {
                        _suggestWordList.postValue(new ArrayList<>());
                    }
                });
            } catch (Throwable throwable) {
                _suggestWordList.postValue(new ArrayList<>());
            }

        } else {
            _suggestWordList.postValue(new ArrayList<>());
        }

    }
}
