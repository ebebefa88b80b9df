/*
 * Loads anime movie filter conditions, hot search words and a top channel list through the repos
 * in viewModelScope, and posts each result to LiveData that fragments observe. LiveData for
 * conditions, condition maps and hot words is created on first lookup and kept per type string, so
 * the observer and the fetch share one instance. Non-empty condition lists and the top channel
 * list are cached in memory, and later requests re-post them without a network call. A main-looper
 * handler, started by startHandler and stopped by onDestroy, keeps posting the search key index.
 * The last chosen tag id per tag type is stored in MMKV.
 */
package com.belsaren.mango.tubeflim.modules.animes.movies.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.tencent.mmkv.MMKV
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.modules.animes.repo.AnimeRepo
import com.belsaren.mango.tubeflim.modules.movie.model.FilmCondition
import com.belsaren.mango.tubeflim.modules.search.repo.SearchRepo
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.MMKVUtils

import kotlinx.coroutines.launch

import timber.log.Timber

class AnimeMoviePagerViewModel : ViewModel() {

    /**
     * Holds only a non-empty fetched list; since it is set with postValue, the value becomes
     * visible only after the main thread runs the post.
     */
    private val animeMovieTopChannelCache = MutableLiveData<List<ChannelInfo>>()
    private val _animeMovieTopChannel = UnPeekLiveData<List<ChannelInfo>>()
    val mAnimeMovieTopChannel: ProtectedUnPeekLiveData<List<ChannelInfo>> = _animeMovieTopChannel

    /**
     * Keyed by tag id; callers fill the map returned by getConditionMapCache, and their writes
     * stay stored for that id.
     */
    private val conditionMapCache = HashMap<Int, HashMap<String, String>>()

    private var _conditionMap = HashMap<String, UnPeekLiveData<HashMap<String, String>>>()
    private val filmConditionCache = HashMap<String, ArrayList<FilmCondition.KeyKeyValue>>()
    private val _filmCondition = HashMap<String, UnPeekLiveData<ArrayList<FilmCondition.KeyKeyValue>>>()

    private val _hotData = HashMap<String, UnPeekLiveData<ArrayList<String>>>()

    private val _searchKeyIndex = UnPeekLiveData<Int>()
    var mSearchKeyIndex: ProtectedUnPeekLiveData<Int> = _searchKeyIndex

    // Re-posts the current search key index every 10 seconds once started
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        // Each handled message schedules the next one, so the loop runs until message 0 is
        // removed.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            _searchKeyIndex.postValue(AppConfig.getSearchKeyIndex())
            sendEmptyMessageDelayed(0, 10 * 1000)
        }
    }

    /**
     * An absent or empty map is replaced by a new empty one, so the result is never null; the
     * stored instance itself is returned.
     */
    fun getConditionMapCache(tagId: Int): HashMap<String, String> {
        if (conditionMapCache[tagId] == null || conditionMapCache[tagId]?.size == 0) {
            conditionMapCache[tagId] = HashMap()
        }
        return conditionMapCache[tagId]!!
    }

    /**
     * The same instance is returned on later calls, so an observer registered before
     * getFilmCondition receives its post.
     */
    fun getConditionLiveData(type: String): UnPeekLiveData<ArrayList<FilmCondition.KeyKeyValue>> {
        if (_filmCondition[type] == null) {
            _filmCondition[type] = UnPeekLiveData()
        }
        return _filmCondition[type]!!
    }

    fun getConditionMapLiveData(type: String): UnPeekLiveData<HashMap<String, String>> {
        if (_conditionMap[type] == null) {
            _conditionMap[type] = UnPeekLiveData()
        }
        return _conditionMap[type]!!
    }

    fun getHotData(type: String): UnPeekLiveData<ArrayList<String>> {
        if (_hotData[type] == null) {
            _hotData[type] = UnPeekLiveData()
        }
        return _hotData[type]!!
    }

    /**
     * Removing any pending message 0 first keeps a second call from starting a second loop; the
     * first post comes after 10 seconds, not at once.
     */
    fun startHandler() {
        mHandler.removeMessages(0)
        mHandler.sendEmptyMessageDelayed(0, 10 * 1000)
    }

    fun setConditionMap(type: String, condition: HashMap<String, String>) {
        getConditionMapLiveData(type).postValue(condition)
    }

    /**
     * The flag is sent as the string "true" or "false"; a list is always posted, empty when
     * nothing came back, so observers always get a reply.
     */
    fun getHotWords(more: Boolean, type: String) {
        val args = HashMap<String, String>()
        args.put("more", more.toString())
        viewModelScope.launch {
            val result = SearchRepo.getSearchHotWord(args, type)
            if (result.isNotEmpty()) {
                getHotData(type).postValue(ArrayList(result))
            } else {
                getHotData(type).postValue(ArrayList())
            }
        }
    }

    fun getFilmCondition(type: String) {
        Timber.tag("AnimeMoviePagerFragment").i("get $type condition ")
        // On a cache hit the cached list itself is posted, and neither a request nor a report is
        // made.
        if (filmConditionCache[type] != null && filmConditionCache[type]!!.isNotEmpty()) {
            getConditionLiveData(type).postValue(filmConditionCache[type])
            return
        }
        val args = HashMap<String, String>()
        args["type"] = type
        // Start time for the duration sent with the success or failure report.
        val moment = System.currentTimeMillis()
        viewModelScope.launch {
            val result = AnimeRepo.getFilmCondition(args)
            if (result.isNotEmpty()) {
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "ANIME_MOVIE", "",  0, System.currentTimeMillis() - moment, "", "v1/film/filter/condition", "")
                // The existing cached list is cleared and refilled rather than replaced, while a
                // separate copy is posted to observers.
                if (filmConditionCache[type] == null || filmConditionCache[type]!!.isEmpty()) {
                    filmConditionCache[type] = ArrayList()
                }
                filmConditionCache[type]?.clear()
                filmConditionCache[type]?.addAll(ArrayList(result))
                getConditionLiveData(type).postValue(ArrayList(result))
            } else {
                // An empty result posts an empty list: observers of this type keep their chips and
                // close the loading dialog.
                DataReportUtils.postReport("API_REQUEST_FAIL", "ANIME_MOVIE", "",  0, System.currentTimeMillis() - moment, "", "v1/film/filter/condition", "")
                getConditionLiveData(type).postValue(ArrayList())
            }
        }
    }

    fun getAnimeMovieTopChannel(channelType: String) {
        Timber.tag("AnimeMoviePagerFragment").i("get $channelType top channel")
        if (!animeMovieTopChannelCache.value.isNullOrEmpty()) {
            _animeMovieTopChannel.postValue(animeMovieTopChannelCache.value)
            return
        }
        viewModelScope.launch {
            val data = AnimeRepo.getTopChannelList(channelType)
            // Only non-empty data is cached, so an empty reply is fetched again on the next call.
            if (data.isNotEmpty()) {
                _animeMovieTopChannel.postValue(data)
                animeMovieTopChannelCache.postValue(data)
            } else {
                _animeMovieTopChannel.postValue(ArrayList())
            }
        }
    }

    fun saveMediaType(tagType: Int, tagId: Int) {
        Timber.i("save media type: $tagType tagId: $tagId")
        // For example, tagType 113 gives the key "LAST_ANIME_MOVIE_TYPE113", the same key
        // getMediaType reads.
        MMKVUtils.save("LAST_ANIME_MOVIE_TYPE${tagType}", tagId)
    }

    /**
     * Returns the saved tag id, or a fixed default for the tag type when none is saved: nothing
     * saved for 115 gives 10101, and an unlisted type such as 114 falls back to 8200.
     */
    fun getMediaType(tagType: Int): Int {
        return when (tagType) {
            112 -> MMKV.defaultMMKV().getInt(
                "LAST_ANIME_MOVIE_TYPE${tagType}",
                8200
            )

            113 -> MMKV.defaultMMKV().getInt(
                "LAST_ANIME_MOVIE_TYPE${tagType}",
                8600
            )

            115 -> MMKV.defaultMMKV().getInt(
                "LAST_ANIME_MOVIE_TYPE${tagType}",
                10101
            )

            116 -> MMKV.defaultMMKV().getInt(
                "LAST_ANIME_MOVIE_TYPE${tagType}",
                10201
            )

            else -> MMKV.defaultMMKV().getInt(
                "LAST_ANIME_MOVIE_TYPE${tagType}",
                8200
            )
        }
    }

    /**
     * Nothing else in this class removes the pending message, so the owner must call this to stop
     * the loop.
     */
    fun onDestroy() {
        mHandler.removeMessages(0)
    }
}
