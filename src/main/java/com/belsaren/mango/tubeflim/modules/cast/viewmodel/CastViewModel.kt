/*
 * Holds casting state for play sources and player URLs and publishes it through UnPeekLiveData
 * exposed as read-only ProtectedUnPeekLiveData. Play sources fetched by getNewsInfo are queued;
 * the first is posted immediately and the rest are handed out by getOtherPlayerUrl. Player URLs
 * from the repositories pass through setPlayerUrl, which can hold a URL until a post is requested,
 * and failures are posted as the string "error".
 */
package com.belsaren.mango.tubeflim.modules.cast.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.NewsPlaySource
import com.belsaren.mango.tubeflim.modules.movie.repository.FilmDetailRepo
import com.belsaren.mango.tubeflim.modules.movie.repository.YoungUrlRepo
import com.belsaren.mango.tubeflim.utils.Utils

import kotlinx.coroutines.launch

import timber.log.Timber

class CastViewModel : ViewModel() {

    private val _newsPlaySource = UnPeekLiveData<NewsPlaySource>()
    /**
     * Writes go to the private mutable instance; observers only see this protected view.
     */
    val mNewsPlaySource = _newsPlaySource as ProtectedUnPeekLiveData<NewsPlaySource>

    private val _playerUrl = UnPeekLiveData<String>()
    val mPlayerUrl = _playerUrl as ProtectedUnPeekLiveData<String>

    private var serverIndex = 0

    /**
     * Sources not yet posted, taken from the front.
     */
    private val newsPlaySourceList = arrayListOf<NewsPlaySource>()

    /**
     * Drained from the front by getOtherPlayerUrl once the source queue is empty.
     */
    private val mPlayerUrlList = arrayListOf<String>()

    var referrer: String? = null

    private var tmpPlayerUrl: String? = null

    private var isPostPlayerUrl = false

    fun getNewsInfo(newsInfo: NewsInfo) {
        viewModelScope.launch {
            val response = FilmDetailRepo
                .getNewsInfo(newsInfo.id, newsInfo.tagId.toString(), newsInfo.epid, newsInfo.ssId)
            if (response.playList.isNotEmpty()) {
                postNewsPlaySource(response.playList)
            }
        }
    }

    /**
     * A non-empty argument replaces the queue; null or empty just pops the next remaining source.
     * Example: [A, B, C] posts A and leaves [B, C], and getOtherPlayerUrl then posts B.
     */
    internal fun postNewsPlaySource(playSourceList: List<NewsPlaySource>?) {
        if (!playSourceList.isNullOrEmpty()) {
            newsPlaySourceList.clear()
            newsPlaySourceList.addAll(playSourceList)
        }
        if (newsPlaySourceList.isNotEmpty()) {
            val newsPlaySource = newsPlaySourceList.removeAt(0)
            _newsPlaySource.postValue(newsPlaySource)
        }
    }

    // Keeps the URL pending until a post is requested (now or by an earlier call), then publishes it
    fun setPlayerUrl(isPost: Boolean, url: String?) {
        Timber.i("set play url is post: $isPost url: ${Utils.decryptString(url)}")
        if (!TextUtils.isEmpty(url)) {
            tmpPlayerUrl = url
        }
        // Example: (true, null) with nothing pending records the request, and a later (false, v)
        // posts v at once. (false, u) followed by (true, null) posts u.
        if ((isPost || isPostPlayerUrl) && !TextUtils.isEmpty(tmpPlayerUrl)) {
            _playerUrl.postValue(tmpPlayerUrl!!)
            tmpPlayerUrl = null
            isPostPlayerUrl = false
        } else {
            // An empty url here also clears any URL that was pending.
            tmpPlayerUrl = url
            isPostPlayerUrl = isPost
        }
    }

    fun getPlayerUrlFromSourceUrl(context: Context, sourceUrl: String) {
        // Only resets serverIndex to 0 and referrer to empty.
        serverIndex = 0
        referrer = ""
    }

    /**
     * Prefers cflink, then mflxVid; a missing response or neither link posts "error".
     * getEpsPlayUrl follows the same rules for episodes.
     */
    fun getMoviePlayUrl(videoId: String) {
        viewModelScope.launch {
            val response = YoungUrlRepo.getVideoDetail(videoId)
            val fileDetail = response?.data
            if (fileDetail != null) {
                when {
                    !TextUtils.isEmpty(fileDetail.cflink) -> {
                        setPlayerUrl(true, fileDetail.cflink!!)
                    }
                    !TextUtils.isEmpty(fileDetail.mflxVid) -> {
                        setPlayerUrl(true, fileDetail.mflxVid!!)
                    }
                    else -> setPlayerUrl(true, "error")
                }
            } else {
                Timber.e("get young play url failed!")
                setPlayerUrl(true, "error")
            }
        }
    }

    fun getEpsPlayUrl(ttId: String) {
        viewModelScope.launch {
            val response = YoungUrlRepo.getEpsPlayInfo(ttId)
            val fileDetail = response?.data
            if (fileDetail != null) {
                when {
                    !TextUtils.isEmpty(fileDetail.cflink) -> {
                        setPlayerUrl(true, fileDetail.cflink!!)
                    }
                    !TextUtils.isEmpty(fileDetail.mflxVid) -> {
                        setPlayerUrl(true, fileDetail.mflxVid!!)
                    }
                    else -> setPlayerUrl(true, "error")
                }
            } else {
                Timber.e("get young play url failed!")
                setPlayerUrl(true, "error")
            }
        }
    }

    /**
     * False when both the source queue and the URL list are empty, meaning nothing is left to try.
     */
    fun getOtherPlayerUrl(): Boolean {
        return when {
            !newsPlaySourceList.isNullOrEmpty() -> {
                postNewsPlaySource(null)
                true
            }
            mPlayerUrlList.size > 0 -> {
                _playerUrl.postValue(mPlayerUrlList.removeAt(0))
                true
            }
            else -> false
        }
    }

}
