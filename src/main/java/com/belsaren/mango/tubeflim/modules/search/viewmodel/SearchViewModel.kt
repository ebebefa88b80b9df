/*
 * Loads and publishes the data a search screen shows: hot words, search history per type, channel
 * groups and suggestion words. Each loader does its work in viewModelScope and posts the result to
 * a private UnPeekLiveData. The screen reads that result through a read-only
 * ProtectedUnPeekLiveData getter. History and suggestions are also kept in in-memory maps, keyed
 * by type and by keyword. A history post therefore carries every type loaded so far.
 */
package com.belsaren.mango.tubeflim.modules.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.SearchChannel
import com.belsaren.mango.tubeflim.bean.SearchNews
import com.belsaren.mango.tubeflim.datasource.YoungApi
import com.belsaren.mango.tubeflim.modules.search.repo.SearchRepo
import com.belsaren.mango.tubeflim.utils.CacheUtil
import com.belsaren.mango.tubeflim.utils.DbUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchViewModel : ViewModel() {

    private val _hotData = UnPeekLiveData<ArrayList<String>>()//热门搜索
    val mHotData: ProtectedUnPeekLiveData<ArrayList<String>> get() = _hotData


    private val _historyData = UnPeekLiveData<Map<String, ArrayList<String>>>()//历史记录
    val mHistoryData: ProtectedUnPeekLiveData<Map<String, ArrayList<String>>> get() = _historyData
    /**
     * One map is shared by all types, and each history post sends this same map, so entries for
     * other types stay in it.
     */
    private val historyDataCache = HashMap<String, ArrayList<String>>()


    private val searchChannelCache = MutableLiveData<ArrayList<SearchChannel>>(ArrayList())//其他频道
    private val _searchChannelList = UnPeekLiveData<ArrayList<SearchChannel>>()
    val mSearchChannelList: ProtectedUnPeekLiveData<ArrayList<SearchChannel>> get() = _searchChannelList


    private val _suggestWordList = UnPeekLiveData<ArrayList<String>>()//搜索建议
    val mSuggestWordList: ProtectedUnPeekLiveData<ArrayList<String>> get() = _suggestWordList
    /**
     * Keyed by the exact keyword text; only the searchApi 2 branch fills it.
     */
    private val suggestWordListCache = HashMap<String, ArrayList<String>>()

    //实时搜则使用，搜索词
    var lastSearchWord = ""

    //热门搜索词
    fun getHotWords(more: Boolean, type: String) {
        // The flag is sent as its string form, "true" or "false".
        val params = HashMap<String, String>().apply {
            put("more", more.toString())
        }
        viewModelScope.launch {
            val hotWords = SearchRepo.getSearchHotWord(params, type)
            // An empty result still posts a new empty list, so observers get a value after every
            // call.
            if (hotWords.isNotEmpty()) _hotData.postValue(ArrayList(hotWords)) else _hotData.postValue(
                ArrayList()
            )
        }
    }

    //得到历史搜索
    fun getHistoryData(type: String) {
        viewModelScope.launch {
            try {
                // A failure while reading is caught below and treated like an empty history, so
                // the type always gets an entry.
                val searchHistoryData = CacheUtil.getSearchHistoryData(type)
                if (searchHistoryData.isNotEmpty()) {
                    historyDataCache[type] = searchHistoryData
                    // After loads for types A and B, this post holds both A's and B's lists.
                    _historyData.postValue(historyDataCache)
                } else {
                    historyDataCache[type] = ArrayList()
                    _historyData.postValue(historyDataCache)
                }
            } catch (e: Throwable) {
                historyDataCache[type] = ArrayList()
                _historyData.postValue(historyDataCache)
            }
        }
    }

    //搜索后重新获取历史数据
    fun setHistoryData(type: String, data: ArrayList<String>) {
        // Replaces only this type's list; postValue lets callers use any thread.
        historyDataCache[type] = data
        _historyData.postValue(historyDataCache)
    }

    //存储历史搜索
    fun saveHistoryData(historyData: Map<String, ArrayList<String>>) {
        for (entry in historyData) {
            // Each type's list is stored on its own, as JSON under that type's key.
            CacheUtil.setSearchHistoryData(entry.key, GsonUtils.toJson(entry.value))
        }
    }

    //得到搜索频道
    fun getSearchChannel(type: String) {
        // Channels already held are posted again with no request; otherwise a load starts.
        if (searchChannelCache.value?.isNotEmpty() == true) {
            _searchChannelList.postValue(searchChannelCache.value)
        } else {
            searchChannelCache.value?.clear()
            viewModelScope.launch {
                val searchList = ArrayList<SearchChannel>()
                //得到热门搜索
                val searchHotWords = SearchRepo.getSearchHotWord(HashMap(), type)
                // When present, the hot-word group is added first, ahead of the repository's
                // channels.
                searchHotWords?.let {
                    val searchChannel = SearchChannel().apply {
                        name = "Hot Search"
                        newsType = type
                        model = ArrayList()
                    }
                    // Each hot word becomes one SearchNews that carries the same type as its
                    // group.
                    for (search in searchHotWords) {
                        searchChannel.model.add(SearchNews().apply {
                            name = search
                            newsType = type
                        })
                    }
                    searchList.add(searchChannel)
                }

                //得到所有搜索频道
                val searchChannels = SearchRepo.getSearchChannel()
                // Repository channels are appended after the hot group, so a hot group plus three
                // channels gives four entries.
                if (searchChannels.isNotEmpty()) searchList.addAll(ArrayList(searchChannels))
                _searchChannelList.postValue(searchList)
            }
        }
    }

    //搜索建议
    fun getSuggestWordList(keyWords: String, newsType: String) {
        // Only an exact keyword with a non-empty stored list counts as a hit; anything else falls
        // through to a fresh request.
        if (suggestWordListCache.isNotEmpty()) {
            val data = suggestWordListCache[keyWords]
            if (data?.isNotEmpty() == true) {
                _suggestWordList.postValue(data)
                return
            }
        }
        viewModelScope.launch {
            val userInfo4Db = DbUtils.getUserInfo4Db()
            // The stored searchApi value picks the source: 1 for the YouTube or Google services, 2
            // for the service below, and any other value posts an empty list.
            if (1 == userInfo4Db.searchApi) { //youtube建议
                try {
                    // The MUSIC type uses YouTube suggestions and every other type uses Google;
                    // results from this branch are not cached.
                    if (newsType == "MUSIC") {
                        val youtubeSuggestion = YoungApi.getYoutubeSuggestion(keyWords)
                        if (youtubeSuggestion.isNotEmpty()) {
                            _suggestWordList.postValue(ArrayList(youtubeSuggestion))
                        } else {
                            _suggestWordList.postValue(ArrayList())
                        }
                    } else {
                        val googleSuggestion = YoungApi.getGoogleSuggestion(keyWords)
                        if (googleSuggestion.isNotEmpty()) {
                            _suggestWordList.postValue(ArrayList(googleSuggestion))
                        } else {
                            _suggestWordList.postValue(ArrayList())
                        }
                    }
                } catch (e: Throwable) {
                    Timber.i(e.message)
                    _suggestWordList.postValue(ArrayList())
                }
            } else if (2 == userInfo4Db.searchApi) {//自己搭建的建议
                val param = HashMap<String, String>().apply {
                    put("output", "json")
                    // Asks for JSON output with nresults set to 10, and sends the keyword as the
                    // command parameter.
                    put("nresults", "10")
                    put("command", keyWords)
                }
                try {
                    val response = YoungApi.suggestService.getSuggestList(param)
                    val data = response.gossip
                    if (data != null) {
                        if (data.results.isNotEmpty()) {
                            val tempData = ArrayList<String>()
                            // Only each result's key is kept as the suggestion text.
                            for (it in data.results) {
                                tempData.add(it.key)
                            }
                            // The cached list and the posted list are separate copies, so an
                            // observer changing its list leaves the cache as it was.
                            suggestWordListCache[keyWords] = ArrayList(tempData)
                            _suggestWordList.postValue(ArrayList(tempData))
                        }
                    }
                } catch (e: Throwable) {
                    Timber.i(e.message)
                    // A failed request posts an empty list, which replaces the earlier
                    // suggestions.
                    _suggestWordList.postValue(ArrayList())
                }
            } else {
                _suggestWordList.postValue(ArrayList())
            }
        }
    }
}
