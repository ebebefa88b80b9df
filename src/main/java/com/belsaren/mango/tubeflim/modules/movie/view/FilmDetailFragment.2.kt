package com.belsaren.mango.tubeflim.modules.movie.view

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.fastgo.sydialoglib.DialogUtil
import com.jeffmony.downloader.VideoDownloadManager
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.NewsPlaySource
import com.belsaren.mango.tubeflim.databinding.FragmentFilmDetailBinding
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.FilmDetailViewModel
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.DbUtils
import com.belsaren.mango.tubeflim.utils.Utils
import timber.log.Timber

class FilmDetailFragment : Fragment(), ITitleEvent, IControlViewEvent {
    private var mDataBinding: FragmentFilmDetailBinding? = null
    val mViewModel by viewModels<FilmDetailViewModel>()
    private lateinit var mNewsInfo: NewsInfo
    private var showAdProcess = false
    private var playUrlType: String? = null

    companion object {
        /**
         * Handles a fetched movie-like item. Only FILM, ANIMESMOVIE, VIDEO and MV are accepted; TV
         * types go through onTvNewsInfo.
         */
        private fun onMovieNewsInfo(filmDetailFragment: FilmDetailFragment, newsInfo: NewsInfo?) {
            Timber.i("movie news info: " + GsonUtils.toJson(newsInfo))
            if (newsInfo != null &&
                (newsInfo.newsType == "FILM" ||
                        newsInfo.newsType == "ANIMESMOVIE" ||
                        newsInfo.newsType == "VIDEO" || "MV" == newsInfo.newsType)
            ) {
                // Clears epid on the outgoing item before the swap, so the old reference holds no
                // episode id. The new item keeps whatever epid it brought.
                filmDetailFragment.mNewsInfo.epid = null
                filmDetailFragment.mNewsInfo = newsInfo

                filmDetailFragment.initServerBtn(newsInfo)

                //show share icon
                if (TextUtils.isEmpty(filmDetailFragment.mNewsInfo.shareDesc) ||
                    TextUtils.isEmpty(
                        filmDetailFragment.mNewsInfo.shareUrl
                    )
                ) {
                    filmDetailFragment.mDataBinding?.ivShare?.visibility = View.GONE
                } else {
                    filmDetailFragment.mDataBinding?.ivShare?.visibility = View.VISIBLE
                }

                //show download Icon
                if (filmDetailFragment.mNewsInfo.downloadList.isNotEmpty()) {
                    filmDetailFragment.mDataBinding?.ivDownload?.visibility = View.VISIBLE
                } else {
                    filmDetailFragment.mDataBinding?.ivDownload?.visibility = View.GONE
                }

                if (filmDetailFragment.mViewModel.getShowAdSwitch()) {
                    if (filmDetailFragment.mNewsInfo.autoPlay == 1) {
                        DataReportUtils.postReport(
                            "PLAY_AD_LOAD",
                            filmDetailFragment.mNewsInfo.newsType,
                            filmDetailFragment.mNewsInfo.id,
                            filmDetailFragment.mNewsInfo.tagId,
                            0L,
                            null
                        )
                        // The time is taken just before the ad request and handed to the listener,
                        // so elapsed load and show time can be measured from here.
                        val startShowTime = System.currentTimeMillis()
                        // The flag is set before LoadAndShowAd starts, so it marks an ad as in
                        // progress while the listener runs. Unlike the movie path, the TV path
                        // never sets it.
                        filmDetailFragment.showAdProcess = true
                        AdsManager.LoadAndShowAd(
                            filmDetailFragment.requireContext(),
                            "movie_play",
                            MovieAdListener(filmDetailFragment, startShowTime)
                        )
                    } else {
                        // With ads off, or autoPlay not 1, setPlayerUrl(true, "") is called at
                        // once. The play source chosen below is then set in a second call.
                        filmDetailFragment.mViewModel.setPlayerUrl(true, "")
                    }
                } else {
                    filmDetailFragment.mViewModel.setPlayerUrl(true, "")
                }

                val watchMap = HashMap<String, String>()
                // epid and the other fields go into a HashMap<String, String>, so each must be
                // non-null by its Kotlin type. Only tagId is converted with toString.
                watchMap["newsId"] = filmDetailFragment.mNewsInfo.id
                watchMap["ssId"] = filmDetailFragment.mNewsInfo.ssId
                watchMap["epid"] = filmDetailFragment.mNewsInfo.epid
                watchMap["tagId"] = filmDetailFragment.mNewsInfo.tagId.toString()
                DataReportUtils.postReport(
                    "WATCH_HISTORY",
                    filmDetailFragment.mNewsInfo.newsType,
                    watchMap
                )

                // History is saved after the report and before playback is resolved, so an item is
                // recorded even when no play URL is found.
                DbUtils.addHistoryNews(filmDetailFragment.mNewsInfo)
                // A cached player URL wins over both a finished download and the play list. The
                // URL is set with false here, unlike the true/"" calls in the ad branch above.
                if (!TextUtils.isEmpty(filmDetailFragment.mViewModel.getPlayerUrlCache())) {
                    filmDetailFragment.mViewModel.setPlayerUrl(
                        false,
                        filmDetailFragment.mViewModel.getPlayerUrlCache()
                    )
                } else {
                    // A local file is used only when the download task exists and reports
                    // isCompleted. A partial download falls through to the remote play list.
                    val taskItem = VideoDownloadManager.getInstance()
                        .getTaskItem(Utils.getDownloadUrlWithNewsInfo(filmDetailFragment.mNewsInfo))
                    if (taskItem != null && taskItem.isCompleted) {
                        filmDetailFragment.mViewModel.setPlayerUrl(false, taskItem.filePath)
                    } else if (newsInfo.playList.isNotEmpty()) {
                        filmDetailFragment.mViewModel.postNewsPlaySource(newsInfo.playList)
                    } else {
                        ToastUtils.showShort(R.string.get_play_url_error)
                    }
                }
            } else {
                // Only a null newsInfo raises the long toast; a non-null item of another newsType
                // is dropped silently. TextUtils.isEmpty(null) is always true, so only the null
                // check decides.
                if (newsInfo == null && TextUtils.isEmpty(null)) {
                    ToastUtils.showLong(R.string.get_play_url_error)
                }
            }
        }

        /**
         * TV path. Any non-null item with a non-empty id is accepted, whatever its newsType. It
         * also binds newsInfo to the layout, which the movie path does not do.
         */
        private fun onTvNewsInfo(filmDetailFragment: FilmDetailFragment, newsInfo: NewsInfo?) {
            Timber.i("tv news info: " + newsInfo?.let { Utils.decryptString(it.sourceUrl) })
            if (newsInfo != null && !TextUtils.isEmpty(newsInfo.id)) {
                filmDetailFragment.mNewsInfo.epid = null
                filmDetailFragment.mNewsInfo = newsInfo
                filmDetailFragment.mDataBinding?.newsInfo = newsInfo

                filmDetailFragment.initServerBtn(filmDetailFragment.mNewsInfo)

                //show share icon
                if (TextUtils.isEmpty(filmDetailFragment.mNewsInfo.shareDesc) ||
                    TextUtils.isEmpty(
                        filmDetailFragment.mNewsInfo.shareUrl
                    )
                ) {
                    filmDetailFragment.mDataBinding?.ivShare?.visibility = View.GONE
                } else {
                    filmDetailFragment.mDataBinding?.ivShare?.visibility = View.VISIBLE
                }

                //show download Icon
                if (filmDetailFragment.mNewsInfo.downloadList.isNotEmpty()) {
                    filmDetailFragment.mDataBinding?.ivDownload?.visibility = View.VISIBLE
                } else {
                    filmDetailFragment.mDataBinding?.ivDownload?.visibility = View.GONE
                }

                if (filmDetailFragment.mViewModel.getShowAdSwitch()) {
                    if (filmDetailFragment.mNewsInfo.autoPlay == 1) {
                        DataReportUtils.postReport(
                            "PLAY_AD_LOAD",
                            filmDetailFragment.mNewsInfo.newsType,
                            filmDetailFragment.mNewsInfo.id,
                            filmDetailFragment.mNewsInfo.tagId,
                            0L,
                            null
                        )

                        val startShowTime = System.currentTimeMillis()
                        AdsManager.LoadAndShowAd(
                            filmDetailFragment.requireContext(),
                            "movie_play",
                            TvAdListener(filmDetailFragment, startShowTime)
                        )
                    } else {
                        filmDetailFragment.mViewModel.setPlayerUrl(true, "")
                    }
                } else {
                    filmDetailFragment.mViewModel.setPlayerUrl(true, "")
                }

                val watchMap = HashMap<String, String>()
                watchMap["newsId"] = filmDetailFragment.mNewsInfo.id
                watchMap["ssId"] = filmDetailFragment.mNewsInfo.ssId
                watchMap["epid"] = filmDetailFragment.mNewsInfo.epid
                watchMap["tagId"] = filmDetailFragment.mNewsInfo.tagId.toString()
                DataReportUtils.postReport(
                    "WATCH_HISTORY",
                    filmDetailFragment.mNewsInfo.newsType,
                    watchMap
                )

                DbUtils.addHistoryNews(filmDetailFragment.mNewsInfo)

                // No cached-URL check here: a finished download comes first, then the play list.
                val taskItem = VideoDownloadManager.getInstance()
                    .getTaskItem(Utils.getDownloadUrlWithNewsInfo(filmDetailFragment.mNewsInfo))
                if (taskItem != null && taskItem.isCompleted) {
                    filmDetailFragment.mViewModel.setPlayerUrl(false, taskItem.filePath)
                } else if (newsInfo.playList.isNotEmpty()) {
                    filmDetailFragment.mViewModel.postNewsPlaySource(newsInfo.playList)
                } else {
                    ToastUtils.showShort(R.string.get_play_url_error)
                }
            } else {
                // As in the movie path, only a null item shows the toast. An empty id is ignored
                // silently.
                if (newsInfo == null && TextUtils.isEmpty(null)) {
                    ToastUtils.showLong(R.string.get_play_url_error)
                }
            }
        }

        private fun onNewsPlaySource(filmDetailFragment: FilmDetailFragment, it: NewsPlaySource?) {
            Timber.i("newsPlaySource: $it")
            if (it != null) {
                // The loading dialog opens for every non-null source, including the unknown-type
                // branch that only shows a toast.
                DialogUtil.createLoadingDialog(filmDetailFragment.requireActivity())
                if (it.type == NewsInfo.PLAY_SOURCE_TYPE_URL) {
                    // playUrlType records how the URL was obtained: a direct URL, a JS-analysed
                    // page, or a young-cloud lookup by id.
                    filmDetailFragment.playUrlType = "video_cloud"
                    filmDetailFragment.mViewModel.setPlayerUrl(false, it.url)
                } else if (it.type == NewsInfo.PLAY_SOURCE_TYPE_ANALYZE) {
                    filmDetailFragment.playUrlType = "js_analyze"
                    filmDetailFragment.mViewModel.getPlayerUrlFromSourceUrl(
                        filmDetailFragment.requireContext(),
                        it.url
                    )
                } else if (it.type == NewsInfo.PLAY_SOURCE_TYPE_YOUNG) {
                    filmDetailFragment.playUrlType = "young_cloud"
                    // For young-cloud sources only FILM/ANIMESMOVIE (by mediaId) and TV/ANIMESTV
                    // (by epsId) are resolved. VIDEO and MV get no request and no toast.
                    when (filmDetailFragment.mNewsInfo.newsType) {
                        "FILM", "ANIMESMOVIE" -> {
                            filmDetailFragment.mViewModel.getMoviePlayUrl(it.mediaId)
                        }
                        "TV", "ANIMESTV" -> {
                            filmDetailFragment.mViewModel.getEpsPlayUrl(it.epsId)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.get_play_url_error)
                }
            } else {
                ToastUtils.showShort(R.string.get_play_url_error)
            }
        }
    }
}
