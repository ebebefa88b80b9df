/*
 * Loads film and TV detail data through the repositories inside viewModelScope and publishes each
 * result to a UnPeekLiveData, which the UI observes through its Protected counterpart. Detail,
 * recommendation and actor loads also report request outcome and elapsed milliseconds through
 * DataReportUtils, with success judged by a non-empty id or list. Playback goes through
 * setPlayerUrl, which holds a resolved URL until a post request pairs with it before publishing
 * it. newsPlaySourceList and mPlayerUrlList queue fallbacks that getOtherPlayerUrl uses one at a
 * time, from the front.
 */
package com.belsaren.mango.tubeflim.modules.movie.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo.EpisodesInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo.SeasonInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo.VideoSubtitle
import com.belsaren.mango.tubeflim.bean.NewsPlaySource
import com.belsaren.mango.tubeflim.modules.movie.model.RecommendFilmList
import com.belsaren.mango.tubeflim.modules.movie.repository.FilmDetailRepo
import com.belsaren.mango.tubeflim.modules.movie.repository.YoungUrlRepo
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.Utils
import com.belsaren.mango.tubeflim.utils.YoungCacheUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

class FilmDetailViewModel : ViewModel() {

    var referrer: String? = null
    var jsAnalyzeTime: Long = 0
    private var serverIndex = 0
    /**
     * Last URL that setPlayerUrl actually published; it is not cleared when a new handshake
     * starts.
     */
    var playerUrlCache: String? = null
    /**
     * Episode id from the latest getTvNewsInfo call, copied into the loaded info's epid.
     */
    internal var mEpId: String? = null

    internal val _recommendFilmList: UnPeekLiveData<RecommendFilmList> = UnPeekLiveData<RecommendFilmList>()
    val mRecommendFilmList = _recommendFilmList as ProtectedUnPeekLiveData<RecommendFilmList>

    internal val _movieNewsInfo: UnPeekLiveData<NewsInfo> = UnPeekLiveData<NewsInfo>()
    val mMovieNewsInfo = _movieNewsInfo as ProtectedUnPeekLiveData<NewsInfo>

    internal val _tvNewsInfo: UnPeekLiveData<NewsInfo> = UnPeekLiveData<NewsInfo>()
    val mTvNewsInfo = _tvNewsInfo as ProtectedUnPeekLiveData<NewsInfo>

    private val _playerUrl = UnPeekLiveData<String?>()
    val mPlayerUrl = _playerUrl as ProtectedUnPeekLiveData<String?>

    private val _subtitleList = UnPeekLiveData<List<VideoSubtitle>?>()
    val mSubtitleList = _subtitleList as ProtectedUnPeekLiveData<List<VideoSubtitle>?>

    internal val _seasonInfoList = UnPeekLiveData<List<SeasonInfo>?>()
    val mSeasonInfoList = _seasonInfoList as ProtectedUnPeekLiveData<List<SeasonInfo>?>

    internal val _episodesInfoList = UnPeekLiveData<List<EpisodesInfo>?>()
    val mEpisodesInfoList = _episodesInfoList as ProtectedUnPeekLiveData<List<EpisodesInfo>?>

    /**
     * Set with value rather than postValue, so it is only written on the main thread. Each load
     * clears it to null and sets it again only on success, so a failed load leaves it null.
     */
    internal val _lastNewsInfo = MutableLiveData<NewsInfo>()
    val mLastNewsInfo = _lastNewsInfo as LiveData<NewsInfo>

    /**
     * URL waiting in the setPlayerUrl handshake until the matching post request arrives.
     */
    private var tmpPlayerUrl: String? = null
    var mLastEpId: String? = null
    /**
     * Fallback URLs taken from the front by getOtherPlayerUrl and posted directly, outside the
     * handshake.
     */
    private val mPlayerUrlList: MutableList<String> = ArrayList<String>()
    /**
     * False after getNewsInfo and true after getTvNewsInfo, whichever ran last.
     */
    var isSeries = false
    var mCurrentEpisodesInfo: EpisodesInfo? = null

    private val _newsPlaySource = UnPeekLiveData<NewsPlaySource>()
    val mNewsPlaySource = _newsPlaySource as ProtectedUnPeekLiveData<NewsPlaySource>

    /**
     * Remaining play sources. postNewsPlaySource removes the head each time, so the list shrinks
     * as fallbacks are tried.
     */
    private val newsPlaySourceList: MutableList<NewsPlaySource> = ArrayList<NewsPlaySource>()

    /**
     * Holds the first non-empty actor list so later calls repost it without a request.
     */
    internal val actorChannelCache = MutableLiveData<List<ChannelInfo>>()
    internal val _actorChannelList = UnPeekLiveData<List<ChannelInfo>?>()

    val mActorChannelList = _actorChannelList as ProtectedUnPeekLiveData<List<ChannelInfo>?>

    fun init(){
        // Both requests start at once. The take-part result is awaited only after the ad strategy
        // has been saved and its init script fetched, so its save waits for that download.
        viewModelScope.launch {
            val adStrategyAsync = async { YoungUrlRepo.adStrategy() }
            val takePartAsync = async { YoungUrlRepo.takePartInfo() }
            val adStrategy = adStrategyAsync.await().data
            if (adStrategy != null){
                YoungCacheUtils.saveString("YOUNG_AD_STRATEGY", GsonUtils.toJson(adStrategy))
                if (!TextUtils.isEmpty(adStrategy.initjs)){
                    val script = YoungUrlRepo.getInitJs(adStrategy.initjs!!)
                    YoungCacheUtils.saveString("YOUNG_INIT_JS", script)
                }
            }
            val takePart = takePartAsync.await().data
            if (takePart != null){
                YoungCacheUtils.saveString("YOUNG_TAKE_PART_INFO", GsonUtils.toJson(takePart))
            }
        }
    }

    /**
     * Prefers cflink, then mflxVid, and otherwise uses the literal "error". A null response also
     * gives "error". Because isPost is false, the URL stays pending until setPlayerUrl(true, ...)
     * is called.
     */
    fun getMoviePlayUrl(videoId: String) {
        viewModelScope.launch {
            YoungUrlRepo.getVideoDetail(videoId)?.data?.let {
                if (!TextUtils.isEmpty(it.cflink)){
                    setPlayerUrl(false, it.cflink)
                } else if (!TextUtils.isEmpty(it.mflxVid)){
                    setPlayerUrl(false, it.mflxVid)
                }else{
                    setPlayerUrl(false, "error")
                }
            }?:let {
                Timber.e("get young play url failed!")
                setPlayerUrl(false, "error")
            }
        }
    }

    /**
     * Same resolution as getMoviePlayUrl, but for an episode looked up by ttId.
     */
    fun getEpsPlayUrl(ttId: String) {
        viewModelScope.launch {
            YoungUrlRepo.getEpsPlayInfo(ttId)?.data?.let {
                if (!TextUtils.isEmpty(it.cflink)){
                    setPlayerUrl(false, it.cflink)
                } else if (!TextUtils.isEmpty(it.mflxVid)){
                    setPlayerUrl(false, it.mflxVid)
                }else{
                    setPlayerUrl(false, "error")
                }
            }?:let {
                Timber.e("get young play url failed!")
                setPlayerUrl(false, "error")
            }
        }
    }

    fun getNewsInfo(newsId: String, tagId: String?, ssId: String?) {
        isSeries = false
        _lastNewsInfo.value = null
        var start = System.currentTimeMillis()
        DataReportUtils.postReport("PLAY", "FILM", newsId, 0, 0, null)
        viewModelScope.launch {
            val info = FilmDetailRepo.getNewsInfo(newsId, tagId, null, ssId)
            // The info is published even on failure, so observers must check its id themselves.
            _movieNewsInfo.postValue(info)
            if (!TextUtils.isEmpty(info.id)){
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "FILM", newsId, 0, System.currentTimeMillis() - start, "", "v1/news5/{newsId}", "")
                AppConfig.setAdSwitch(info.adFreeEndTime)
                _lastNewsInfo.value = info
            }else{
                DataReportUtils.postReport("API_REQUEST_FAIL", "FILM", newsId, 0, System.currentTimeMillis() - start, "", "v1/news5/{newsId}", "")
            }
            // Season and episode lists are posted only for these two types and only when
            // non-empty, so observers keep any earlier lists otherwise.
            if ("TV" == info.newsType || "ANIMESTV" == info.newsType) {
                if (info.season != null && info.season.isNotEmpty()) {
                    _seasonInfoList.postValue(info.season)
                }
                if (info.tvList != null && info.tvList.isNotEmpty()) {
                    _episodesInfoList.postValue(info.tvList)
                }
            }

        }
    }

    /**
     * Guards getTvNewsInfo: a call made while a load is in flight is dropped, not queued.
     */
    internal var isGetNewsInfo = false
    fun getTvNewsInfo(newsId: String, tagId: String, epId: String?) {
        if (isGetNewsInfo) return
        isSeries = true
        isGetNewsInfo = true
        _lastNewsInfo.value = null
        mEpId = epId
        DataReportUtils.postReport("PLAY", "TV", newsId, 0, 0, null)
        var start = System.currentTimeMillis()
        viewModelScope.launch {
            val info = FilmDetailRepo.getNewsInfo(newsId, tagId, epId, null)

            if (!TextUtils.isEmpty(info.id)){
                DataReportUtils.postReport("API_REQUEST_SUCCESS", "TV", newsId, 0, System.currentTimeMillis() - start, "", "v1/news5/{newsId}", "")
                // Overwrites the returned epid with the requested one, read from the shared field
                // when the response arrives.
                info.epid = mEpId
                AppConfig.setAdSwitch(info.adFreeEndTime)
                _lastNewsInfo.value = info
            }else{
                DataReportUtils.postReport("API_REQUEST_FAIL", "TV", newsId, 0, System.currentTimeMillis() - start, "", "v1/news5/{newsId}", "")
            }
            // Posted after _lastNewsInfo is set, whether the load succeeded or failed.
            _tvNewsInfo.postValue(info)
            isGetNewsInfo = false
        }
    }



    fun getRecommendFilm(newsId: String, tagId: String?, newsType: String) {
        var start = System.currentTimeMillis()

        viewModelScope.launch {
            val list = FilmDetailRepo.getRecommendFilm(newsId, tagId, newsType)
            // A null or empty channel list counts as a failed request, but the list is still
            // posted.
            if (list.channels != null && list.channels.isNotEmpty()){
                DataReportUtils.postReport("API_REQUEST_SUCCESS", newsType, "", 0, System.currentTimeMillis() - start, "", "v1/recommend/$newsType", "")
            }else{
                DataReportUtils.postReport("API_REQUEST_FAIL", newsType, "", 0, System.currentTimeMillis() - start, "", "v1/recommend/$newsType", "")
            }
            _recommendFilmList.postValue(list)
        }
    }


    fun getActorChannelList(newsId: String, tagId: String) {
        // A cache hit reposts synchronously and skips the request.
        if (actorChannelCache.value != null && actorChannelCache.value!!.isNotEmpty()){
            _actorChannelList.postValue(actorChannelCache.value)
            return
        }
        viewModelScope.launch {
            val list = FilmDetailRepo.getActorChannelList(newsId, tagId)
            if (list.isNotEmpty()){
                _actorChannelList.postValue(list)
                actorChannelCache.value = list
            }else{
                // An empty result is posted as an empty list and not cached, so the next call
                // requests again.
                _actorChannelList.postValue(ArrayList())
            }

        }
    }

    // The url is posted once both the url and the post request have arrived, in either order.
    fun setPlayerUrl(isPost: Boolean, url: String?) {
        Timber.i("set play url is post: $isPost url: ${Utils.decryptString(url)}")
        if (!TextUtils.isEmpty(url)) {
            tmpPlayerUrl = url

        }
        // Stores and waits while neither side has a post request, or while no URL is held.
        // Example: (false,"a") stores "a", then (true,null) keeps "a" and posts it. In reverse,
        // (true,null) records the request, then (false,"a") posts "a" at once. Two URL calls in a
        // row leave only the later URL pending.
        if (!isPost && !isPostPlayerUrl || TextUtils.isEmpty(tmpPlayerUrl)) {
            tmpPlayerUrl = url
            isPostPlayerUrl = isPost
        } else {
            _playerUrl.postValue(tmpPlayerUrl!!)
            playerUrlCache = tmpPlayerUrl
            tmpPlayerUrl = null
            isPostPlayerUrl = false
            // Each published URL sets showAdSwitch back to true.
            showAdSwitch = true
        }


    }


    var showAdSwitch = true
    private var isPostPlayerUrl = false

    fun getPlayerUrlFromSourceUrl(context: Context, sourceUrl: String) {
        // Resets per-source state. The report and the jsAnalyzeTime start are recorded only when a
        // detail load has succeeded.
        serverIndex = 0
        referrer = ""
        _lastNewsInfo.value?.let {
            DataReportUtils.postReport("PLAY_JS_ANALYZE", it.newsType,it.id, it.tagId, 0, null)
            jsAnalyzeTime = System.currentTimeMillis()
        }
    }

    fun setSubtitleList(subtitleList: List<VideoSubtitle>) {
        _subtitleList.postValue(subtitleList)
    }

    fun postNewsPlaySource(playSourceList: List<NewsPlaySource>?) {

        // A non-empty list replaces the queue. Null or empty just advances the existing queue.
        // Example: [A,B,C] posts A and leaves [B,C]; the next null call posts B.
        if (playSourceList != null && playSourceList.isNotEmpty()) {
            newsPlaySourceList.clear()
            newsPlaySourceList.addAll(playSourceList)
        }

        if (newsPlaySourceList.isNotEmpty()) {
            val newsPlaySource: NewsPlaySource =
                newsPlaySourceList.removeAt(0)
            _newsPlaySource.postValue(newsPlaySource)
        }
    }

    fun setNewsPlaySource(newsPlaySource: NewsPlaySource) {
        _newsPlaySource.postValue(newsPlaySource)
    }

    fun setCacheNewsInfo(newsInfo: NewsInfo) {
        // Routes cached info to the same streams the network loads use, without touching
        // _lastNewsInfo. Unknown types are ignored.
        when (newsInfo.newsType) {
            "FILM", "VIDEO" -> {
                _movieNewsInfo.postValue(newsInfo)
            }
            "TV", "ANIMESTV" -> {
                // Seasons and episodes go out before the TV info, and only when non-empty.
                if (newsInfo.season != null && newsInfo.season.isNotEmpty()) {
                    _seasonInfoList.postValue(newsInfo.season)
                }
                if (newsInfo.tvList != null && newsInfo.tvList.isNotEmpty()) {
                    _episodesInfoList.postValue(newsInfo.tvList)
                }
                _tvNewsInfo.postValue(newsInfo)
            }
            "ANIMESMOVIE", "MV" -> {
                _movieNewsInfo.postValue(newsInfo)
            }
            else -> {
            }
        }

    }

    fun setEpisodesList(episodesList: List<EpisodesInfo>) {
        _episodesInfoList.postValue(episodesList)
    }

    fun setSeasonList(seasonList: List<SeasonInfo>) {
        _seasonInfoList.postValue(seasonList)
    }

    /**
     * Returns whether a fallback was posted. Remaining play sources are tried before raw URLs, and
     * false means both queues are empty.
     */
    fun getOtherPlayerUrl(): Boolean {
        if (newsPlaySourceList.isNotEmpty()) {
            postNewsPlaySource(null)
            return true
        } else if (mPlayerUrlList.size > 0) {
            val url: String = mPlayerUrlList.removeAt(0)
            // Posted straight to observers, skipping the setPlayerUrl handshake and
            // playerUrlCache.
            _playerUrl.postValue(url)
            return true
        } else {
            return false
        }
    }




}
