/*
 * Loads a tagged news feed, fetches one item's details and hands play sources and player urls to
 * the screen one at a time. Results go out through UnPeekLiveData fields that are exposed as
 * read-only ProtectedUnPeekLiveData. getNewsInfo records the item in mLastNewsInfo and clears the
 * staged url state, so it should run before setPlayerUrl is called for a new item.
 * postNewsPlaySource and getOtherPlayerUrl take entries from internal queues so that a caller can
 * move on to the next source when one fails.
 */
package com.belsaren.mango.tubeflim.modules.video.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.NewsPlaySource
import com.belsaren.mango.tubeflim.modules.movie.repository.FilmDetailRepo
import com.belsaren.mango.tubeflim.modules.video.repository.VideoRepo
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.Utils
import kotlinx.coroutines.launch
import timber.log.Timber

class VideoListViewModel : ViewModel() {

    /**
     * Set to the start time in getPlayerUrlFromSourceUrl so a caller can measure elapsed analysis
     * time against it.
     */
    var jsAnalyzeTime = 0L
    private var requestIsProgress = false

    private var serverIndex = 0
    private var tmpPlayerUrl: String? = null
    private var isPostPlayerUrl = false

    /**
     * Backs pos, and an unset value reads as 0.
     */
    private val _posCache = MutableLiveData(0)
    var pos: Int
        get() = _posCache.value ?: 0
        set(value) {
            _posCache.value = value
        }

    /**
     * Collects every page loaded so far, while _newsList receives only the newest page, or the
     * whole cache when it is served.
     */
    private val newsListCache = MutableLiveData<ArrayList<NewsInfo>>(ArrayList())
    private val _newsList = UnPeekLiveData<List<NewsInfo>>()
    val mNewsList: ProtectedUnPeekLiveData<List<NewsInfo>> = _newsList
    var mChannelInfo: ChannelInfo? = null

    private val _movieNewsInfo = UnPeekLiveData<NewsInfo>()
    val mMovieNewsInfo: ProtectedUnPeekLiveData<NewsInfo> = _movieNewsInfo

    private val _playerUrl = UnPeekLiveData<String>()
    val mPlayerUrl: ProtectedUnPeekLiveData<String> = _playerUrl
    var playerUrlCache: String? = null

    private val _newsPlaySource = UnPeekLiveData<NewsPlaySource>()
    val mNewsPlaySource: ProtectedUnPeekLiveData<NewsPlaySource> = _newsPlaySource
    private val newsPlaySourceList = ArrayList<NewsPlaySource>()

    private val mPlayerUrlList = ArrayList<String>()
    var referrer: String? = null

    var mLastNewsInfo: NewsInfo? = null

    fun getNewsList(more: Boolean, tagId: Int, limit: Int, channelType: Int, mediaType: String) {
        Timber.tag("VideoListFragment")
            .i("start get news list: $tagId  more: $more")
        // Set before the cache check and cleared on every exit path, including after the coroutine
        // finishes.
        requestIsProgress = true
        // Serve the cached list unless more items are requested
        if (!more && !newsListCache.value.isNullOrEmpty()) {
            _newsList.value = newsListCache.value
            requestIsProgress = false
            return
        }
        // Start time for the request duration sent with the success report.
        val postTime = System.currentTimeMillis()
        viewModelScope.launch {
            val newsResponse = VideoRepo.getNewsList(tagId, limit, channelType, mediaType)
            Timber.tag("VideoListFragment").i("end get news list: $newsResponse")
            DataReportUtils.postReport(
                "API_REQUEST_SUCCESS", mediaType, "", tagId,
                System.currentTimeMillis() - postTime, "", "v1/feed4/{locale}/{tagId}", ""
            )
            // The channel and cache change only when entities is non-empty, so an empty page
            // leaves earlier results in place.
            if (newsResponse.entities != null && newsResponse.entities.size > 0) {
                mChannelInfo = newsResponse.channel
                if (newsListCache.value == null) {
                    newsListCache.value = ArrayList()
                }
                newsListCache.value?.addAll(newsResponse.entities)
                // The new page is copied so observers receive a list separate from the cache it
                // was appended to.
                _newsList.value = ArrayList(newsResponse.entities)
            } else {
                // Observers still receive an empty list when there are no entities, which marks
                // the end of the feed.
                _newsList.value = ArrayList()
            }
            requestIsProgress = false
        }
    }

    fun getNewsInfo(newsId: String, tagId: String?, type: String) {
        Timber.i("get news info: $newsId")
        // Clears the url staged for the previous item so setPlayerUrl cannot post it for this one.
        tmpPlayerUrl = null
        isPostPlayerUrl = false
        val postTime = System.currentTimeMillis()
        DataReportUtils.postReport("PLAY", type, newsId, 0, 0, null)
        viewModelScope.launch {
            val response = FilmDetailRepo.getNewsInfo(newsId, tagId, null, null)
            if (!TextUtils.isEmpty(response.id)) {
                DataReportUtils.postReport(
                    "API_REQUEST_SUCCESS", type, newsId, 0,
                    System.currentTimeMillis() - postTime, "", "v1/news5/{newsId}", ""
                )
                // The ad switch and mLastNewsInfo are updated only when the response has a
                // non-empty id.
                AppConfig.setAdSwitch(response.adFreeEndTime)
                mLastNewsInfo = response
            } else {
                DataReportUtils.postReport(
                    "API_REQUEST_FAIL", type, newsId, 0,
                    System.currentTimeMillis() - postTime, "", "v1/news5/{newsId}", ""
                )
            }
            // Posted in both cases, so observers must check the id themselves.
            _movieNewsInfo.postValue(response)
        }
    }

    // Posts the pending url once a post has been requested by this or the previous call
    fun setPlayerUrl(isPost: Boolean, url: String?) {
        Timber.i("isPost: $isPost url: ${Utils.decryptString(url)}")
        if (!TextUtils.isEmpty(url)) {
            tmpPlayerUrl = url
        }
        // For example, (true, "a") posts "a" and sets the flag, then (false, null) keeps "a"
        // staged and posts it again because the previous call requested a post.
        if ((isPost || isPostPlayerUrl) && !TextUtils.isEmpty(tmpPlayerUrl)) {
            _playerUrl.postValue(tmpPlayerUrl!!)
            playerUrlCache = tmpPlayerUrl
        }
        // Overwritten even with null, which clears the staged url after it has been posted.
        tmpPlayerUrl = url
        isPostPlayerUrl = isPost
    }

    fun postNewsPlaySource(playSourceList: List<NewsPlaySource>?) {
        Timber.i("post news play source: $playSourceList")
        // A null or empty argument keeps the remaining queue, so passing null moves to the next
        // stored source.
        if (!playSourceList.isNullOrEmpty()) {
            newsPlaySourceList.clear()
            newsPlaySourceList.addAll(playSourceList)
        }

        if (newsPlaySourceList.isNotEmpty()) {
            // Removes the head of the queue, so each source is emitted only once.
            val playSource: NewsPlaySource = newsPlaySourceList.removeAt(0)
            _newsPlaySource.postValue(playSource)
        }
    }

    fun getPlayerUrlFromSourceUrl(context: Context, sourceUrl: String) {
        serverIndex = 0
        referrer = ""
        // Reporting and timing happen only after getNewsInfo has set mLastNewsInfo.
        mLastNewsInfo?.let {
            val newsType = it.newsType
            val id = it.id
            DataReportUtils.postReport("PLAY_JS_ANALYZE", newsType, id, it.tagId, 0, null)
            jsAnalyzeTime = System.currentTimeMillis()
        }
    }

    /**
     * Remaining play sources are tried before queued urls, and false means both queues are used
     * up.
     */
    fun getOtherPlayerUrl(): Boolean = if (newsPlaySourceList.isNotEmpty()) {
        postNewsPlaySource(null)
        true
    } else {
        if (mPlayerUrlList.size > 0) {
            val playerUrl: String = mPlayerUrlList.removeAt(0)
            _playerUrl.postValue(playerUrl)
            true
        } else {
            false
        }
    }
}
