/*
 * Holds the search screen's channel results, hot words, suggestion words and per-type search
 * history, each exposed as read-only UnPeekLiveData backed by a private writable one. Every loader
 * launches in viewModelScope, fetches through SearchRepo or YoungApi and posts a fresh ArrayList.
 * Suggestions can be served per keyword from suggestWordListCache, and history lists are merged
 * per type into historyDataCache, with the whole map reposted on each change.
 */
package com.belsaren.mango.tubeflim.modules.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.modules.search.repo.SearchRepo
import com.belsaren.mango.tubeflim.datasource.YoungApi
import com.belsaren.mango.tubeflim.utils.DbUtils

import kotlinx.coroutines.launch

import timber.log.Timber

class SearchMiddleViewModel : ViewModel() {

    /**
     * Private writable holder; observers only see the read-only mChannelList.
     */
    private val _channelList = UnPeekLiveData<ArrayList<ChannelInfo>>()
    val mChannelList: ProtectedUnPeekLiveData<ArrayList<ChannelInfo>> = _channelList

    private val _suggestWordList = UnPeekLiveData<ArrayList<String>>()
    val mSuggestWordList: ProtectedUnPeekLiveData<ArrayList<String>> = _suggestWordList
    /**
     * Keyed by the exact keyword string; only the searchApi 2 branch fills it.
     */
    private val suggestWordListCache = HashMap<String, ArrayList<String>>()

    private val _historyData = UnPeekLiveData<Map<String, ArrayList<String>>>()
    val mHistoryData: ProtectedUnPeekLiveData<Map<String, ArrayList<String>>> = _historyData
    /**
     * Keyed by search type, so each type keeps one list.
     */
    private val historyDataCache = HashMap<String, ArrayList<String>>()

    private val _hotData = UnPeekLiveData<ArrayList<String>>()
    val mHotData: ProtectedUnPeekLiveData<ArrayList<String>> = _hotData
    var lastSearchWord: String=""

    fun getChannelList(type: String, keyWords: String, more: Boolean) {
        viewModelScope.launch {

            val data = SearchRepo.getSearchMiddleList(type, keyWords, more)
            // The repo result is copied into a new ArrayList before posting.
            _channelList.postValue(ArrayList(data))
        }
    }

    fun getHotWords(more: Boolean, type: String) {
        val map = hashMapOf<String, String>()
        // Sent as the string "true" or "false".
        map["more"] = more.toString()
        viewModelScope.launch {

            val data = SearchRepo.getSearchHotWord(map, type)
            // An empty result still posts an empty list, so observers always get an update.
            if (data.isNotEmpty()) {
                _hotData.postValue(ArrayList(data))
            } else {
                _hotData.postValue(ArrayList())

            }
        }

    }


    fun getSuggestWordList(keyWords: String) {
        // A keyword with a cached non-empty list is answered from memory, skipping the database
        // read and the network call.
        if (suggestWordListCache.isNotEmpty()) {
            val cacheData = suggestWordListCache[keyWords]
            if (cacheData!=null && cacheData.isNotEmpty()){
                _suggestWordList.postValue(cacheData)
                return
            }
        }
        viewModelScope.launch {
          // searchApi on the stored user record picks the source: 1 for Google suggestions, 2 for
          // suggestService, any other value posts an empty list.
          val userInfo = DbUtils.getUserInfo4Db()
          try {

              if (userInfo.searchApi == 1) {
                  val suggestData = YoungApi.getGoogleSuggestion(keyWords)
                  if (suggestData.isNotEmpty()) {
                      _suggestWordList.postValue(ArrayList(suggestData))
                  } else {
                      _suggestWordList.postValue(ArrayList())
                  }

              } else if (userInfo.searchApi == 2) {
                  val map = hashMapOf<String, String>()
                  // Query asks for JSON output, at most ten results, and passes the typed keyword
                  // as command.
                  map["output"] = "json"
                  map["nresults"] = "10"
                  map["command"] = keyWords

                  val data = YoungApi.suggestService.getSuggestList(map)

                  // A response without gossip ends the coroutine without posting anything.
                  val gossip = data.gossip ?: return@launch
                  // Empty results post nothing and cache nothing.
                  if (gossip.results.isNotEmpty()) {
                      // Only each result's key is kept as the suggestion text.
                      val prdList = gossip.results.map {
                          it.key
                      }
                      suggestWordListCache[keyWords] = ArrayList(prdList)
                      _suggestWordList.postValue(ArrayList(prdList))
                  }

              } else {
                  _suggestWordList.postValue(ArrayList())
              }
          }catch (e: Throwable){
              Timber.i(e.message)
              _suggestWordList.postValue(ArrayList())
          }
        }
    }

    fun setHistoryData(type: String, data: ArrayList<String>) {
        // Replaces the list for this type only; lists of other types stay in the map.
        historyDataCache[type] = data
        // Observers receive the map of every type, not just the changed one.
        _historyData.postValue(historyDataCache)
    }

}
