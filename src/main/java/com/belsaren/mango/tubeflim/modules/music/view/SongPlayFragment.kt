/*
 * Runs the full-screen player for a track list. It builds the list from the navigation arguments
 * or from the BackstageMusicService singleton, hands it to that service, and wires the play, seek,
 * mode, favorite, share, download and playlist controls to it. onCreateView calls initView before
 * initData, so the list and controls exist before mStateChangeListener is registered. From then on
 * the service's callbacks drive the seek bar, title, play icon, disc animation and list highlight.
 * AppConfig.adSwitch picks between a native ad box and a rotating disc with a needle. Only the
 * disc path creates rotateAnimator, so animator calls do nothing in ad mode.
 */
package com.belsaren.mango.tubeflim.modules.music.view

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.okhttp3.GlideApp
import com.fastgo.sydialoglib.DialogUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.jeffmony.downloader.VideoDownloadManager
import com.jeffmony.downloader.model.VideoTaskItem
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.AdViewHelper
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.ad.NativeAdBox
import com.belsaren.mango.tubeflim.bean.AlbumBean
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.common.music.Music
import com.belsaren.mango.tubeflim.common.music.MusicService
import com.belsaren.mango.tubeflim.common.music.RotateAnimator
import com.belsaren.mango.tubeflim.databinding.BottomSheetAddToAlbumBinding
import com.belsaren.mango.tubeflim.databinding.BottomSheetSongMoreBinding
import com.belsaren.mango.tubeflim.databinding.FragmentSongPlayBinding
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.music.adapter.AlbumInfoAdapter
import com.belsaren.mango.tubeflim.modules.music.adapter.MusicListAdapter
import com.belsaren.mango.tubeflim.modules.music.server.BackstageMusicService
import com.belsaren.mango.tubeflim.modules.music.viewmodel.SongPlayViewModel
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.DbUtils
import com.belsaren.mango.tubeflim.utils.GlideCircleTransform
import com.belsaren.mango.tubeflim.utils.Utils
import gdut.bsx.share2.Share2
import timber.log.Timber
import android.webkit.WebView

/**
 * Reads its start index and JSON track list through SongPlayFragmentArgs. It keeps no playback
 * state of its own beyond the track that the favorite, share and download actions target.
 */
class SongPlayFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every callback reaches it with ?. so
     * that a service callback arriving after the view is gone changes nothing.
     */
    private var mDataBinding: FragmentSongPlayBinding? = null
    private var mAdapter: MusicListAdapter? = null
    /**
     * Assigned only in disc mode, from views inside rlDisc; stays null when the ad box is shown.
     */
    private var needleView: ImageView? = null
    private var musicImgView: ImageView? = null
    private var rotateAnimator: RotateAnimator? = null
    /**
     * Starts false, so the first tap on ivMusicList makes the list visible and each later tap
     * flips it.
     */
    private var playListIsVisible: Boolean = false
    private val mViewModel: SongPlayViewModel by viewModels()
    /**
     * Filled in initView before mAdapter is created from it, and pushed to the service by initData
     * when it came from the arguments.
     */
    private val mMusicList = ArrayList<NewsInfo>()
    /**
     * Set from args.index in initView.
     */
    private var mLastPos: Int? = 0
    /**
     * The track that favorite, download, share, album cover and the playlist sheet act on. It
     * starts as the list entry at args.index and is replaced whenever the service reports
     * onFullNewsInfo.
     */
    internal var mLastNewsInfo: NewsInfo? = null
    /**
     * Points at the binding's adBox in both modes; initView makes it visible only when adSwitch is
     * on.
     */
    private var mNativeAdBox: NativeAdBox? = null
    private val args: SongPlayFragmentArgs by navArgs()
    /**
     * True when the list is the service's own list, or once initData has pushed it. It stops
     * initData from handing the service a list it already plays, which would reset playback.
     */
    private var isFromServer: Boolean = false

    /**
     * Registered in initData and removed in onDestroyView; every UI change made from playback
     * events goes through here.
     */
    private val mStateChangeListener: MusicService.OnStateChangeListener =
        object : MusicService.OnStateChangeListener {

            // Mirrors playback into the seek bar. For example, duration 215000 and played 60000
            // give max 215000, progress 60000 and both times formatted by Utils.formatTime. A
            // negative duration shows zero as the total.
            override fun onPlayProgressChange(played: Long, duration: Long) {
                mDataBinding?.apply {
                    seekBar.max = duration.toInt()
                    if (duration < 0) {
                        tvTotalTime.text = Utils.formatTime(0)
                    } else {
                        tvTotalTime.text = Utils.formatTime(duration)
                    }
                    tvNowTime.text = Utils.formatTime(played)
                    // Setting progress also fires the seek bar's onProgressChanged, which writes
                    // the same time to tvNowTime; the seek itself only happens in
                    // onStopTrackingTouch.
                    seekBar.progress = played.toInt()
                }
            }

            // Marks the end of a load that onGetUrl started: it closes the loading dialog, enables
            // seeking, shows the pause icon, restarts the disc and loads the cover.
            override fun onPlay(item: Music?) {
                DialogUtil.closeLoadingDialog(requireActivity())
                mDataBinding?.apply {
                    seekBar.isEnabled = true
                    tvTitle.text = item?.title
                    ivPlayPause.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24)

                    // The favorite icon follows mLastNewsInfo, not the Music item passed in. It
                    // depends on onFullNewsInfo having updated that field.
                    if (DataSource.isFavorite(mLastNewsInfo)) {
                        ivCollect.setImageResource(R.drawable.ic_baseline_favorite_24_p)
                    } else {
                        ivCollect.setImageResource(R.drawable.ic_baseline_favorite_24_n)
                    }
                }
                rotateAnimator?.playAnimator()
                musicImgView?.let {
                    try {
                        // The load is tied to this fragment's lifecycle. The cover URL first
                        // passes through Utils.decryptString, and the placeholder is the default
                        // image circle-cropped, so both the placeholder and the loaded cover
                        // appear round. Any exception is caught so that a bad URL cannot break the
                        // callback.
                        GlideApp.with(this@SongPlayFragment)
                            .load(Utils.decryptString(item?.imgUrl))
                            .placeholder(
                                BitmapDrawable(
                                    it.resources,
                                    GlideCircleTransform.circleCrop(
                                        ImageUtils.getBitmap(R.drawable.default_music_img)
                                    )
                                )
                            )
                            .transform(CircleCrop())
                            .into(it)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }

                }
                // The scroll and highlight follow the service's index, not mLastPos. Clearing
                // every selection first leaves exactly one highlighted row.
                val musicIndex = BackstageMusicService.getInstance().musicIndex
                mDataBinding?.rvMusicList?.scrollToPosition(musicIndex)
                mAdapter?.changeSelectAll(false)
                mAdapter?.setItemSelect(musicIndex)
            }

            override fun onPause() {
                // Also the end of a track URL that could not be fetched: the loading dialog that
                // onGetUrl opened closes.
                DialogUtil.closeLoadingDialog(requireActivity())
                // The icon shows play again so that the next tap on ivPlayPause resumes playback.
                mDataBinding?.ivPlayPause?.setImageResource(R.drawable.ic_baseline_play_circle_outline_24)
                rotateAnimator?.pauseAnimator()
            }

            // A fresh ad from the "music_native" slot is loaded into the box on every skip
            // forward, as onPlayPre does on every skip back.
            override fun onPlayNext() {
                mNativeAdBox?.setNativeAd(
                    AdsManager.getAd("music_native").newAd()
                )?.showAd()
            }

            override fun onPlayPre() {
                mNativeAdBox?.setNativeAd(
                    AdsManager.getAd("music_native").newAd()
                )?.showAd()
            }

            // The dialog opened here stays up until onPlay or onPause closes it.
            override fun onGetUrl() {
                DialogUtil.createLoadingDialog(requireActivity())
            }

            // The service decides per track whether the download button is shown.
            override fun canDownload(enable: Boolean) {

                mDataBinding?.apply {
                    if (enable) {
                        ivDownload.visibility = View.VISIBLE
                    } else ivDownload.visibility = View.GONE
                }
            }

            // Keeps mLastNewsInfo in step with the track the service is playing, so favorite,
            // download, share and album actions target what is heard.
            override fun onFullNewsInfo(newsInfo: NewsInfo?) {
                mLastNewsInfo = newsInfo

                setFavoriteIcon()
            }

        }

    /**
     * The arguments are not read here; navArgs reads them lazily in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * Order matters. The binding must exist before initView wires it, and initData runs last so
     * the list is complete before it reaches the service and the listener starts firing.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_song_play,
            container, false
        )
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        mLastPos = args.index
        try {
            // Parses the JSON list from the arguments. An empty list, or any parse failure, falls
            // back to the service's current list and sets isFromServer so that initData leaves
            // playback untouched.
            val list: List<NewsInfo> =
                GsonUtils.fromJson(args.musicList, object : TypeToken<List<NewsInfo>>() {}.type)
            if (list.isNotEmpty()) {
                mMusicList.clear()
                mMusicList.addAll(list)
            } else {
                val newsInfoList = BackstageMusicService.getInstance().newsInfoList
                if (newsInfoList != null && newsInfoList.size > 0) {
                    isFromServer = true
                    mMusicList.clear()
                    mMusicList.addAll(newsInfoList)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            val newsInfoList = BackstageMusicService.getInstance().newsInfoList
            if (newsInfoList != null && newsInfoList.size > 0) {
                isFromServer = true
                mMusicList.clear()
                mMusicList.addAll(newsInfoList)
            }
        }
        // Guards the index. For example, index 5 with 3 tracks leaves mLastNewsInfo null until the
        // service reports a track.
        if (args.index < mMusicList.size) {
            mLastNewsInfo = mMusicList[args.index]
        }
        setFavoriteIcon()

        // The adapter gets the "music_native" ad slot and the same mMusicList instance the service
        // receives.
        mAdapter = MusicListAdapter("music_native", mMusicList)
        // Row positions match the service's list because that list is either this one pushed by
        // initData or the service's own.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            BackstageMusicService.getInstance().playWithPos(position)
        }
        // Opens the "more" sheet for the tapped row's track, which may differ from the one
        // playing.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            run {
                val item = adapter.getItem(position) as NewsInfo
                val bottomSheetDialog = BottomSheetDialog(requireContext())
                val bottomSheet: BottomSheetSongMoreBinding =
                    BottomSheetSongMoreBinding.inflate(layoutInflater)
                bottomSheet.tvSongName.text = item.title
                bottomSheet.rlShareSong.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    val shareConfigBean = AppConfig.getShareConfig()
                    // Shares only when both the description and the URL are non-empty, as one text
                    // of the form description, newline, URL.
                    if (!TextUtils.isEmpty(shareConfigBean.shareDesc) && !TextUtils.isEmpty(
                            shareConfigBean.shareUrl
                        )
                    ) {
                        if (!requireActivity().isFinishing) {
                            Share2.Builder(requireActivity())
                                .setContentType("text/plain")
                                .setTextContent(shareConfigBean.shareDesc + "\n" + shareConfigBean.shareUrl)
                                .setTitle("Share")
                                .build().shareBySystem()
                        }
                    }
                }
                // Queues the row's track to play next in the service.
                bottomSheet.rlSongAddAsNext.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    BackstageMusicService.getInstance().addNextPlayList(item)
                }
                // The first sheet closes and a second sheet opens for choosing target playlists
                // for the row's track.
                bottomSheet.rlSongAddToPlaylist.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    val newSheetDialog = BottomSheetDialog(requireContext())
                    val newBottomSheet: BottomSheetAddToAlbumBinding =
                        BottomSheetAddToAlbumBinding.inflate(layoutInflater)
                    newBottomSheet.tvSongName.text = item.title
                    // Toggles the "my collect" target. A tap on an unchecked entry checks both
                    // icons and turns the label red; a second tap reverts the label to black.
                    newBottomSheet.llMyCollect.setOnClickListener {
                        val flag = newBottomSheet.ivMyCollectCheck.isSelected
                        if (flag) {
                            newBottomSheet.tvMyCollect.setTextColor(Color.BLACK)
                        } else {
                            newBottomSheet.tvMyCollect.setTextColor(Color.RED)
                        }
                        newBottomSheet.ivMyCollectCheck.isSelected = !flag
                        newBottomSheet.ivMyCollect.isSelected = !flag
                    }
                    newBottomSheet.rvAlbumList.layoutManager = LinearLayoutManager(requireContext())
                    val albumAdapter = AlbumInfoAdapter()
                    // Creates a SELF album named by the input text, with the playing track's
                    // thumbnail as its cover, then reloads the album list so the new album can be
                    // selected at once.
                    newBottomSheet.llCreateAlbum.setOnClickListener {
                        MaterialDialog.Builder(requireContext())
                            .title(R.string.create_new_album)
                            .positiveText(R.string.add_album)
                            .negativeText(R.string.cancle)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input(getString(R.string.album_name), null) { _, input ->
                                Timber.i("input: $input");
                                val bean = AlbumBean()
                                bean.albumName = input.toString()
                                bean.postUrl = mLastNewsInfo?.thumbnailUrl
                                bean.type = "SELF"
                                DbUtils.addAlbum(bean)
                                albumAdapter.submitList(DbUtils.findAllAlbum("SELF"))
                            }
                            .show()
                    }
                    newBottomSheet.rvAlbumList.adapter = albumAdapter
                    albumAdapter.submitList(DbUtils.findAllAlbum("SELF"))
                    // Adds the row's track to the list named by the "my collect" label if it is
                    // checked, then to each album row marked selected, and closes the sheet.
                    newBottomSheet.tvAddToAlbum.setOnClickListener {
                        if (newBottomSheet.ivMyCollectCheck.isSelected) {
                            DbUtils.addSongListNews(
                                item,
                                newBottomSheet.tvMyCollect.text.toString(),
                                "SELF"
                            )
                        }
                        val currentList = albumAdapter.currentList
                        for (i in currentList) {
                            if (i.isSelect) {
                                DbUtils.addSongListNews(item, i.albumName, "SELF")
                            }
                        }
                        newSheetDialog.dismiss()
                    }
                    // Detaches the inflated root from any parent before it is set as dialog
                    // content, since a view that already has a parent cannot be attached again.
                    val viewParent = newBottomSheet.root.parent
                    if (viewParent != null) {
                        if (viewParent is ViewGroup) {
                            viewParent.removeAllViews()
                        }
                    }
                    newSheetDialog.setContentView(newBottomSheet.root)
                    newSheetDialog.show()
                }
                bottomSheetDialog.setContentView(bottomSheet.root)
                bottomSheetDialog.show()
            }
        }

        // Wires the main player controls, all of which go through the service singleton.
        mDataBinding?.apply {
            ivBack.setOnClickListener {
                nav().navigateUp()
            }
            mNativeAdBox = adBox
            val tvTitle: TextView = this.tvTitle
            tvTitle.text = mLastNewsInfo?.title
            // Cycles the mode 4212 → 4313 → 4414 → 4212, with a toast and icon for the mode just
            // set. Any other stored value matches no branch, so the tap does nothing.
            ivPlayModel.setOnClickListener {
                when (BackstageMusicService.getInstance().playMode) {
                    4212 -> {
                        //单曲循环
                        BackstageMusicService.getInstance()
                            .setPlayMode(4313)
                        ToastUtils.showLong(R.string.single_cycle)
                        ivPlayModel.setImageResource(R.drawable.ic_singlerecycler2)
                    }
                    4313 -> {
                        //随机播放
                        BackstageMusicService.getInstance()
                            .setPlayMode(4414)
                        ToastUtils.showLong(R.string.shuffle_playback)
                        ivPlayModel.setImageResource(R.drawable.ic_random2)

                    }
                    4414 -> {
                        //列表循环
                        BackstageMusicService.getInstance()
                            .setPlayMode(4212)
                        ToastUtils.showLong(R.string.list_loop)
                        ivPlayModel.setImageResource(R.drawable.ic_playre_cycler2)
                    }

                }
            }
            ivPlayPrevious.setOnClickListener {
                BackstageMusicService.getInstance().playPre()
            }
            ivPlayPause.setOnClickListener {
                BackstageMusicService.getInstance().playOrPause()
            }
            ivPlayNext.setOnClickListener {
                BackstageMusicService.getInstance().playNext()
            }
            ivMusicList.setOnClickListener {
                playListIsVisible = !playListIsVisible
                if (playListIsVisible) {
                    rvMusicList.visibility = View.VISIBLE
                } else {
                    rvMusicList.visibility = View.GONE
                }
            }
            // The time label follows the thumb while it is dragged. The service seeks only once,
            // on release, to the final position.
            seekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    tvNowTime.text = Utils.formatTime(progress.toLong())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    BackstageMusicService.getInstance().seekTo(seekBar!!.progress)
                }

            })
            ivCollect.setOnClickListener {
                doFavorite()
            }
            // When adSwitch is on, tapping download opens billing instead. Otherwise it needs a
            // track with a sourceUrl. DOWNLOAD is reported only for a track not yet in the
            // download table, then the "music_down" ad is loaded and shown.
            ivDownload.setOnClickListener {

                if (AppConfig.adSwitch) {
                    val bundle = Bundle()
                    bundle.putBoolean("showBack", true)
                    nav().navigate(R.id.action_nav_song_play_to_billing_graph, bundle)
                } else {
                    if (mLastNewsInfo != null && !TextUtils.isEmpty(mLastNewsInfo?.sourceUrl)) {
                        if (!DbUtils.isInDownloadNews(mLastNewsInfo)) {
                            DataReportUtils.postReport(
                                "DOWNLOAD",
                                "MUSIC",
                                mLastNewsInfo!!.id,
                                mLastNewsInfo!!.tagId,
                                0,
                                null
                            )
                        }
                        DataReportUtils.postReport(
                            "PLAY_AD_LOAD",
                            mLastNewsInfo!!.newsType,
                            mLastNewsInfo!!.id,
                            mLastNewsInfo!!.tagId,
                            0,
                            null
                        )
                        // The time the ad load starts; the show-success and show-fail reports send
                        // the time elapsed since then.
                        val adLoadingStartTime = System.currentTimeMillis()
                        AdsManager.LoadAndShowAd(
                            requireActivity(),
                            "music_down",
                            object : AdListener.CallBack() {
                                override fun onAdClose(
                                    ad: BaseAd<*>?,
                                    isShow: Boolean,
                                    reason: String?
                                ) {
                                    super.onAdClose(ad, isShow, reason)
                                    // The download starts when the ad closes, whether or not it
                                    // was shown. The task is recorded in the download table and
                                    // started with the URL from Utils.getDownloadUrlWithNewsInfo
                                    // and the track title.
                                    DbUtils.addDownloadNews(mLastNewsInfo)
                                    val entity =
                                        VideoTaskItem(
                                            Utils.getDownloadUrlWithNewsInfo(mLastNewsInfo),
                                            null,
                                            mLastNewsInfo?.title
                                        )
                                    val headers = HashMap<String, String>()
                                    headers["UserAgent"] =
                                        WebView(requireActivity()).settings.userAgentString
                                    VideoDownloadManager.getInstance().startDownload(entity)

                                    ToastUtils.showLong(R.string.start_download)

                                    // isShow picks the event name. For example, an ad closed 3200
                                    // ms after the tap reports 3200 under PLAY_AD_SHOW_SUCCESS or
                                    // PLAY_AD_SHOW_FAIL.
                                    if (isShow) {
                                        DataReportUtils.postReport(
                                            "PLAY_AD_SHOW_SUCCESS",
                                            mLastNewsInfo!!.newsType,
                                            mLastNewsInfo!!.id,
                                            mLastNewsInfo!!.tagId,
                                            System.currentTimeMillis() - adLoadingStartTime,
                                            null
                                        )
                                    } else {
                                        DataReportUtils.postReport(
                                            "PLAY_AD_SHOW_FAIL",
                                            mLastNewsInfo!!.newsType,
                                            mLastNewsInfo!!.id,
                                            mLastNewsInfo!!.tagId,
                                            System.currentTimeMillis() - adLoadingStartTime,
                                            null
                                        )
                                    }
                                }
                            })
                    }
                }
            }
            // Shows the same playlist sheet as the row menu, but it acts on the playing track,
            // mLastNewsInfo.
            ivAddPlaylist.setOnClickListener {
                val bottomSheetDialog = BottomSheetDialog(requireContext())
                val bottomSheet: BottomSheetAddToAlbumBinding =
                    BottomSheetAddToAlbumBinding.inflate(layoutInflater)
                bottomSheet.tvSongName.text = mLastNewsInfo?.title
                bottomSheet.llMyCollect.setOnClickListener {
                    val flag = bottomSheet.ivMyCollectCheck.isSelected
                    if (flag) {
                        bottomSheet.tvMyCollect.setTextColor(Color.BLACK)
                    } else {
                        bottomSheet.tvMyCollect.setTextColor(Color.RED)
                    }
                    bottomSheet.ivMyCollectCheck.isSelected = !flag
                    bottomSheet.ivMyCollect.isSelected = !flag
                }
                bottomSheet.rvAlbumList.layoutManager = LinearLayoutManager(requireContext())
                val albumAdapter = AlbumInfoAdapter()
                bottomSheet.llCreateAlbum.setOnClickListener {
                    MaterialDialog.Builder(requireContext())
                        .title(R.string.create_new_album)
                        .positiveText(R.string.add_album)
                        .negativeText(R.string.cancle)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input(getString(R.string.album_name), null) { _, input ->
                            Timber.i("input: $input");
                            val bean = AlbumBean()
                            bean.albumName = input.toString()
                            bean.postUrl = mLastNewsInfo?.thumbnailUrl
                            bean.type = "SELF"
                            DbUtils.addAlbum(bean)
                            albumAdapter.submitList(DbUtils.findAllAlbum("SELF"))
                        }
                        .show()
                }
                bottomSheet.rvAlbumList.adapter = albumAdapter
                albumAdapter.submitList(DbUtils.findAllAlbum("SELF"))
                bottomSheet.tvAddToAlbum.setOnClickListener {
                    if (bottomSheet.ivMyCollectCheck.isSelected) {
                        DbUtils.addSongListNews(
                            mLastNewsInfo,
                            bottomSheet.tvMyCollect.text.toString(),
                            "SELF"
                        )
                    }
                    val currentList = albumAdapter.currentList
                    for (i in currentList) {
                        if (i.isSelect) {
                            DbUtils.addSongListNews(mLastNewsInfo, i.albumName, "SELF")
                        }
                    }
                    bottomSheetDialog.dismiss()
                }

                bottomSheetDialog.setContentView(bottomSheet.root)
                bottomSheetDialog.show()
            }
            // The no-ads banner and the more button appear only when both paySwitch and adSwitch
            // are on, and both lead to billing.
            if (AppConfig.paySwitch && AppConfig.adSwitch) {
                rlNoAds.visibility = View.VISIBLE
                ivMore.visibility = View.VISIBLE
                ivMore.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putBoolean("showBack", true)
                    nav().navigate(R.id.action_nav_song_play_to_billing_graph, bundle)
                }
            } else {
                ivMore.visibility = View.GONE
                rlNoAds.visibility = View.GONE
            }
            // The CLICK_SHARE report is sent whenever the share config is complete, even if the
            // activity is finishing and no share sheet opens.
            ivShare.setOnClickListener {
                val shareConfigBean = AppConfig.getShareConfig()
                if (!TextUtils.isEmpty(shareConfigBean?.shareDesc) && !TextUtils.isEmpty(
                        shareConfigBean?.shareUrl
                    )
                ) {
                    if (!requireActivity().isFinishing) {
                        Share2.Builder(requireActivity())
                            .setContentType("text/plain")
                            .setTextContent(
                                shareConfigBean?.shareDesc + "\n"
                                        + shareConfigBean?.shareUrl
                            )
                            .setTitle("Share")
                            .build().shareBySystem()
                    }
                    DataReportUtils.postReport(
                        "CLICK_SHARE",
                        mLastNewsInfo?.newsType,
                        mLastNewsInfo?.id,
                        mLastNewsInfo?.tagId,
                        0,
                        ""
                    )
                }
            }

            // Sets the first icon from the service's current mode, using the same icon for each
            // mode that the click handler shows.
            when (BackstageMusicService.getInstance().playMode) {
                4212 -> {
                    ivPlayModel.setImageResource(R.drawable.ic_playre_cycler2)
                }
                4313 -> {
                    ivPlayModel.setImageResource(R.drawable.ic_singlerecycler2)
                }
                4414 -> {
                    ivPlayModel.setImageResource(R.drawable.ic_random2)
                }
            }

            rvMusicList.layoutManager = LinearLayoutManager(requireContext())
            rvMusicList.adapter = mAdapter
        }

        // In ad mode the ad box replaces the disc. An AdViewHelper is attached only while
        // adBox.handler is null, and then a fresh "music_native" ad is shown.
        if (AppConfig.adSwitch) {
            mNativeAdBox?.let { adBox ->
                adBox.visibility = View.VISIBLE
                mDataBinding?.rlDisc?.visibility = View.GONE
                if (adBox.handler == null) {
                    adBox.setAdHelper(
                        AdViewHelper(
                            requireContext(),
                            R.layout.native_ad_layout
                        )
                    )
                }

                adBox.setNativeAd(AdsManager.getAd("music_native").newAd()).showAd()
            }

        } else {
            // In disc mode the image and needle views come from rlDisc, and RotateAnimator drives
            // both; set_Needle is called once before any play or pause.
            mNativeAdBox?.visibility = View.GONE
            mDataBinding?.let { binding ->
                binding.rlDisc.visibility = View.VISIBLE
                musicImgView = binding.rlDisc.findViewById(R.id.imageView)
                needleView = binding.rlDisc.findViewById(R.id.ivNeedle)

                rotateAnimator = RotateAnimator(requireContext(), musicImgView, needleView)
                rotateAnimator!!.set_Needle()
            }
            // When playback is already running as the view opens, the disc starts spinning and
            // shows the current track's thumbnail now, rather than waiting for a callback.
            if (BackstageMusicService.getInstance().isPlaying) {
                rotateAnimator?.playAnimator()
                musicImgView?.let {
                    try {
                        GlideApp.with(this@SongPlayFragment)
                            .load(Utils.decryptString(mLastNewsInfo?.thumbnailUrl))
                            .placeholder(
                                BitmapDrawable(
                                    it.resources,
                                    GlideCircleTransform.circleCrop(
                                        ImageUtils.getBitmap(R.drawable.default_music_img)
                                    )
                                ),
                            )
                            .placeholder(
                                BitmapDrawable(
                                    it.resources,
                                    GlideCircleTransform.circleCrop(
                                        ImageUtils.getBitmap(R.drawable.default_music_img)
                                    )
                                ),
                            )
                            .transform(CircleCrop())
                            .into(it)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    /**
     * Initialises the service with the application context and registers the listener. The list is
     * pushed, starting at args.index, only when it came from the arguments; isFromServer then
     * blocks pushing it again.
     */
    private fun initData() {
        BackstageMusicService.getInstance().init(requireActivity().application)
        BackstageMusicService.getInstance().addStateChangeListener(mStateChangeListener)
        if (mMusicList.isNotEmpty() && !isFromServer) {
            BackstageMusicService.getInstance().setNewsInfoList(mMusicList, args.index)
            isFromServer = true
        }
    }


    /**
     * Flips the favorite state in the database and shows a toast. The icon is refreshed on the
     * main looper 500 ms later, after the database write.
     */
    private fun doFavorite() {
        val isFavorite = DataSource.isFavorite(mLastNewsInfo)
        if (isFavorite) {
            DbUtils.removeFavoriteNews(mLastNewsInfo)
            ToastUtils.showLong(R.string.remove_favorite)
        } else {
            DbUtils.addFavoriteNews(mLastNewsInfo)
            ToastUtils.showLong(R.string.add_favorite)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // Update the UI on the main thread after the delay
            setFavoriteIcon()
        }, 500)
    }

    /**
     * Picks the filled or outlined heart from DataSource.isFavorite. Every call that finds the
     * track favorited also posts CLICK_COLLECT, including the calls from initView, onFullNewsInfo
     * and doFavorite.
     */
    private fun setFavoriteIcon() {
        mDataBinding?.apply {
            val isFavorite = DataSource.isFavorite(mLastNewsInfo)
            if (isFavorite) {
                ivCollect.setImageResource(R.drawable.ic_baseline_favorite_24_p)
                DataReportUtils.postReport(
                    "CLICK_COLLECT",
                    mLastNewsInfo?.newsType,
                    mLastNewsInfo?.id,
                    mLastNewsInfo?.tagId,
                    0,
                    ""
                )
            } else {
                ivCollect.setImageResource(R.drawable.ic_baseline_favorite_24_n)
            }
        }
    }

    /**
     * The listener is removed before the binding is released, so service events stop before the
     * binding fields become null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BackstageMusicService.getInstance().removeStateChangeListener(mStateChangeListener)
        mDataBinding?.unbind()
        mDataBinding = null
    }

    /**
     * Left empty; the view model is not observed.
     */
    private fun createObserver() {

    }

    /**
     * Builds the fragment with an empty argument Bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance() =
            SongPlayFragment().apply {
                arguments = Bundle()
            }
    }
}
