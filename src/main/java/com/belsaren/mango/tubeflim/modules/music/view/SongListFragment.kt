/*
 * Shows one music channel's song list from the navigation arguments and lets the user play,
 * collect, share, select, download or file songs into albums. onCreateView inflates the binding,
 * wires every listener, subscribes to the view model and the background music service, and only
 * then asks for the first page, so the first emission reaches a ready adapter. Songs come from
 * SongListViewModel.mNewsList, get ad placeholders mixed in, and are appended to MusicListAdapter;
 * that same adapter data is what the play, collect, selection and download handlers read. A bottom
 * bar mirrors BackstageMusicService through a state listener that is added in createObserver and
 * removed in onDestroyView.
 */
package com.belsaren.mango.tubeflim.modules.music.view

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeffmony.downloader.VideoDownloadManager
import com.jeffmony.downloader.model.VideoTaskItem
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.bean.AlbumBean
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.common.music.Music
import com.belsaren.mango.tubeflim.common.music.MusicService
import com.belsaren.mango.tubeflim.databinding.BottomSheetAddToAlbumBinding
import com.belsaren.mango.tubeflim.databinding.BottomSheetSongMoreBinding
import com.belsaren.mango.tubeflim.databinding.FragmentSongListBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.music.adapter.AlbumInfoAdapter
import com.belsaren.mango.tubeflim.modules.music.adapter.MusicListAdapter
import com.belsaren.mango.tubeflim.modules.music.server.BackstageMusicService
import com.belsaren.mango.tubeflim.modules.music.viewmodel.SongListViewModel
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DbUtils
import com.belsaren.mango.tubeflim.utils.Utils
import gdut.bsx.share2.Share2
import timber.log.Timber

/**
 * Holds the view binding and adapter between onCreateView and onDestroyView; all view access goes
 * through mDataBinding?, so calls made after the view is gone do nothing.
 */
class SongListFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var mDataBinding: FragmentSongListBinding? = null
    /**
     * Scoped to the fragment, so it lives across view recreation while the adapter and binding are
     * rebuilt.
     */
    private val mViewModel: SongListViewModel by viewModels()
    /**
     * Built again in each initView, so pages loaded for an earlier view are not carried over;
     * every page from the view model is appended here.
     */
    var mAdapter: MusicListAdapter? = null
    /**
     * channelInfo from these arguments supplies the tag id for loading, the title used as the
     * favorite album name and the image used as album cover.
     */
    private val args: SongListFragmentArgs by navArgs<SongListFragmentArgs>()

    companion object {
        // Returns a fragment with an empty argument bundle; navArgs reads channelInfo from the
        // arguments, so this instance has no channel to show.
        @JvmStatic
        fun newInstance(): SongListFragment {
            val args = Bundle()
            val fragment = SongListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    /**
     * Order matters: listeners and adapter must exist before createObserver appends data, and
     * initData fires the first request last.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_song_list,
            container, false
        )
        // Ties binding updates to the view lifecycle rather than the fragment's, matching the
        // observer registered in createObserver.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    /**
     * Wires every click handler on the binding and the adapter; it reads args and the music
     * service but loads no data itself.
     */
    private fun initView() {
        // Starts empty; rows arrive only through addData in the mNewsList observer.
        mAdapter = MusicListAdapter("music_native", arrayListOf())
        mDataBinding?.apply {
            // Gives the layout the channel object for its data-bound views.
            this.channelInfo = args.channelInfo
            ivBack.setOnClickListener {
                nav(this@SongListFragment).navigateUp()
            }
            // Pull-to-refresh is off; only load-more is active, and it asks for the next page with
            // the first argument true, while initData asks with false.
            swipeToLoadLayout.isEnableRefresh = false
            swipeToLoadLayout.setOnLoadMoreListener {
                mViewModel.getMusicList(true, args.channelInfo.tagId)
            }
            rvSongList.layoutManager = LinearLayoutManager(requireContext())
            rvSongList.adapter = mAdapter
            // Plays the whole list from the first row; navigation waits until the interstitial for
            // the "music_play" slot closes, whether or not it was shown.
            llPlayModel.setOnClickListener {
                AdsManager.showAd(activity, "music_play", object : AdListener.CallBack() {
                    override fun onAdClose(ad: BaseAd<*>, isShow: Boolean, reason: String?) {
                        super.onAdClose(ad, isShow, reason)
                        try {
                            // The song list goes over as JSON of the full adapter data, ad
                            // placeholders included, with start index 0.
                            nav(this@SongListFragment).navigate(
                                SongListFragmentDirections.actionNavSongListToNavSongPlay(
                                    GsonUtils.toJson(mAdapter?.data), 0
                                )
                            )
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                })

            }
            // Opens the player without a list so it continues the service's current queue; it does
            // nothing when that queue is null or empty.
            llBottomMid.setOnClickListener {
                try {
                    val playingList = BackstageMusicService.getInstance().playingList
                    // The elvis binds before the comparison, so a null list counts as size 0 and
                    // fails the check.
                    if (playingList?.size ?: 0 > 0) {
                        nav(this@SongListFragment).navigate(
                            SongListFragmentDirections.actionNavSongListToNavSongPlay(
                                null, 0
                            )
                        )
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            ivSearch.setOnClickListener {
                try {
                    nav(this@SongListFragment).navigate(
                        SongListFragmentDirections.actionNavSongListToNavSearch(
                            "MUSIC", null
                        )
                    )
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            // With nothing loaded in the service, the button shows the ad and then starts the
            // player on this list at index 0; otherwise it only toggles play and pause on the
            // current track.
            ivBottomPlay.setOnClickListener {
                if (BackstageMusicService.getInstance().currentMusic == null) {
                    AdsManager.showAd(activity, "music_play", object : AdListener.CallBack() {
                        override fun onAdClose(ad: BaseAd<*>, isShow: Boolean, reason: String?) {
                            super.onAdClose(ad, isShow, reason)
                            nav(this@SongListFragment).navigate(
                                SongListFragmentDirections.actionNavSongListToNavSongPlay(
                                    GsonUtils.toJson(mAdapter?.data), 0
                                )
                            )
                        }
                    })
                } else {
                    BackstageMusicService.getInstance()
                        .playOrPause()
                }
            }

            // Skips to the next track in the service's queue; the bottom bar follows through
            // onPlay.
            ivBottomPlayNext.setOnClickListener {
                BackstageMusicService.getInstance()
                    .playNext()
            }
            // Toggles this channel as a FAVORITE album keyed by its title; ivCollect's selected
            // state stands for whether it is already stored, first set from the database at the
            // end of initView.
            llCollect.setOnClickListener {
                val selected = ivCollect.isSelected
                if (selected) {
                    // Removing drops both the album's song entries and the album entry itself for
                    // this title and type.
                    DbUtils.removeSongListWithName(args.channelInfo.title, "FAVORITE")
                    DbUtils.deletePlayList(
                        args.channelInfo.title,
                        "FAVORITE"
                    )
                } else {
                    // Adding creates the album with the channel title and cover, then copies in
                    // every row currently in the adapter, so only pages loaded so far are saved.
                    val bean = AlbumBean()
                    bean.albumName = args.channelInfo.title
                    bean.postUrl = args.channelInfo.imgUrl
                    bean.type = "FAVORITE"
                    DbUtils.addAlbum(bean)
                    mAdapter?.data?.forEach {
                        DbUtils.addSongListNews(it, args.channelInfo.title, "FAVORITE")
                    }
                }
                // The icon is flipped after the database change and not read back, so it follows
                // the state before the click.
                ivCollect.isSelected = !selected
            }
            // Enters or leaves selection mode for download: on entry every row is selected, the
            // select-all check is set and the add-to-playlist button is hidden, leaving only
            // download.
            llDownloadPlaylist.setOnClickListener {
                mAdapter?.apply {
                    this.showSelect()
                    if (this.isSelect) {
                        llPlayModel.visibility = View.GONE
                        rlSongSelect.visibility = View.VISIBLE
                        llBottomTools.visibility = View.VISIBLE
                        // changeSelectAll(true) marks all rows so tvSelectCount below can show the
                        // full count, e.g. "selected_count 12" for 12 rows.
                        this.changeSelectAll(true)
                        ivMyCollectCheck.isSelected = true
                        rlBottomAddPlaylist.visibility = View.GONE
                    } else {
                        llPlayModel.visibility = View.VISIBLE
                        rlSongSelect.visibility = View.GONE
                        llBottomTools.visibility = View.GONE
                    }
                    // The count is shown only when isSelectAll holds; otherwise the label is
                    // cleared, which also happens when the mode closes.
                    if (this.isSelectAll) {
                        mDataBinding?.tvSelectCount?.text =
                            "${getString(R.string.selected_count)} ${this.data.size}"
                    } else {
                        mDataBinding?.tvSelectCount?.text = ""
                    }
                }
            }
            // Same mode switch as download, but it starts with no rows selected and shows the
            // add-to-playlist button, so the user picks rows one by one.
            llSelect.setOnClickListener {
                mAdapter?.apply {
                    this.showSelect()
                    if (this.isSelect) {
                        llPlayModel.visibility = View.GONE
                        rlSongSelect.visibility = View.VISIBLE
                        llBottomTools.visibility = View.VISIBLE
                        this.changeSelectAll(false)
                        ivMyCollectCheck.isSelected = false
                        rlBottomAddPlaylist.visibility = View.VISIBLE
                    } else {
                        llPlayModel.visibility = View.VISIBLE
                        rlSongSelect.visibility = View.GONE
                        llBottomTools.visibility = View.GONE
                    }
                }
            }
            // Shares the app's configured text, not the channel; nothing happens unless both
            // shareDesc and shareUrl are non-empty and the activity is not finishing.
            llShare.setOnClickListener {
                val shareConfig = AppConfig.getShareConfig()
                if (!TextUtils.isEmpty(shareConfig.shareDesc) && !TextUtils.isEmpty(
                        shareConfig.shareUrl
                    ) &&
                    !requireActivity().isFinishing
                ) {
                    // The shared text is the description and URL joined by a newline, sent as
                    // plain text through the system chooser.
                    Share2.Builder(requireActivity())
                        .setContentType("text/plain")
                        .setTextContent(
                            shareConfig.shareDesc + "\n" + shareConfig.shareUrl
                        )
                        .setTitle("Share")
                        .build().shareBySystem()
                }

            }
            // Toggles select-all on the adapter and copies the result back to the check icon; the
            // count shows the full data size only when everything is selected.
            ivMyCollectCheck.setOnClickListener {
                mAdapter?.apply {
                    this.selectAll()
                    ivMyCollectCheck.setSelected(
                        this.isSelectAll
                    )
                    if (this.isSelectAll) {
                        mDataBinding?.tvSelectCount?.text =
                            "${getString(R.string.selected_count)} ${
                                this.data.size
                            }"
                    } else {
                        mDataBinding?.tvSelectCount?.text = ""
                    }
                }
            }
            // Text label that does the same select-all toggle as the check icon above.
            tvSelectAll.setOnClickListener {
                mAdapter?.apply {
                    this.selectAll()
                    ivMyCollectCheck.setSelected(
                        this.isSelectAll
                    )
                    if (this.isSelectAll) {
                        mDataBinding?.tvSelectCount?.text =
                            "${getString(R.string.selected_count)} ${
                                this.data.size
                            }"
                    } else {
                        mDataBinding?.tvSelectCount?.text = ""
                    }
                }
            }
            // Leaves selection mode and clears the adapter's selection flag without adding or
            // downloading anything.
            tvSongSelectCancel.setOnClickListener {
                llPlayModel.visibility = View.VISIBLE
                rlSongSelect.visibility = View.GONE
                llBottomTools.visibility = View.GONE
                mAdapter?.changeSelect(false)
            }
            // Collects the selected songs first, closes selection mode, then opens a sheet to file
            // those songs into albums.
            rlBottomAddPlaylist.setOnClickListener {
                // Built before changeSelect(false) runs, so the choice is captured before the
                // adapter leaves selection mode.
                val selectNewsList = arrayListOf<NewsInfo>()
                mAdapter?.data?.forEach {
                    if (it.isSelect) {
                        selectNewsList.add(it)
                    }
                }
                llPlayModel.visibility = View.VISIBLE
                rlSongSelect.visibility = View.GONE
                llBottomTools.visibility = View.GONE
                mAdapter?.changeSelect(false)
                // The sheet's handlers close over selectNewsList, so later changes in the list do
                // not affect what gets filed.
                val rlBottomSheetDialog = BottomSheetDialog(requireContext())
                val view = BottomSheetAddToAlbumBinding.inflate(layoutInflater)
                view.run {
                    tvSongName.text = args.channelInfo?.title
                    // Toggles whether the songs also go into the album named by tvMyCollect; the
                    // text turns red when selected and black when not.
                    llMyCollect.setOnClickListener {
                        val selected = ivMyCollectCheck.isSelected
                        if (selected) {
                            tvMyCollect.setTextColor(Color.BLACK)
                        } else {
                            tvMyCollect.setTextColor(Color.RED)
                        }
                        ivMyCollectCheck.isSelected = !selected
                        ivMyCollect.isSelected = !selected
                    }
                    rvAlbumList.layoutManager = LinearLayoutManager(requireContext())
                    // Lists the user's SELF albums; its rows carry their own isSelect flags, which
                    // tvAddToAlbum reads.
                    val albumInfoAdapter = AlbumInfoAdapter()
                    // Asks for a name and stores a new SELF album with the channel image as cover,
                    // then reloads every SELF album so the new one appears.
                    llCreateAlbum.setOnClickListener {
                        MaterialDialog.Builder(requireContext())
                            .title(R.string.create_new_album)
                            .positiveText(R.string.add_album)
                            .negativeText(R.string.cancle)
                            .inputType(
                                InputType.TYPE_CLASS_TEXT
                            )
                            .input(
                                getString(R.string.album_name),
                                null,
                                MaterialDialog.InputCallback { dialog, input ->
                                    Timber.i("input: $input")
                                    // The name is stored as typed; this code does not check it for
                                    // blanks or duplicates.
                                    val bean = AlbumBean()
                                    bean.albumName = input.toString()
                                    bean.postUrl = args.channelInfo?.imgUrl
                                    bean.type = "SELF"
                                    DbUtils.addAlbum(bean)
                                    albumInfoAdapter.submitList(
                                        DbUtils.findAllAlbum(
                                            "SELF"
                                        )
                                    )
                                }).show()

                    }
                    rvAlbumList.adapter = albumInfoAdapter
                    // Filled from the database each time the sheet opens.
                    albumInfoAdapter.submitList(DbUtils.findAllAlbum("SELF"))
                    // Adds every captured song to the tvMyCollect album when that row is toggled,
                    // then to each album marked in the list, and closes the sheet; with no
                    // selected songs nothing is written.
                    tvAddToAlbum.setOnClickListener {
                        if (ivMyCollectCheck.isSelected) {
                            selectNewsList.forEach {
                                DbUtils.addSongListNews(
                                    it,
                                    tvMyCollect.text.toString(),
                                    "SELF"
                                )
                            }
                        }
                        // currentList is the adapter's submitted list, so it reflects the last
                        // submitList, including albums just created.
                        val currentList = albumInfoAdapter.currentList
                        currentList.forEach {
                            if (it.isSelect) {
                                selectNewsList.forEach { newsInfo ->
                                    DbUtils.addSongListNews(
                                        newsInfo,
                                        it.albumName,
                                        "SELF"
                                    )
                                }
                            }
                        }
                        rlBottomSheetDialog.dismiss()
                    }
                }
                rlBottomSheetDialog.setContentView(view.root)
                rlBottomSheetDialog.show()
            }
            // When the ad switch is on, the button opens the billing flow with showBack set and
            // downloads nothing; otherwise it downloads the selected songs.
            rlBottomDownload.setOnClickListener {
                try {
                    if (AppConfig.getAdSwitch()) {
                        val bundle = Bundle()
                        bundle.putBoolean("showBack", true)
                        nav(this@SongListFragment).navigate(
                            R.id.action_nav_song_list_to_billing_graph,
                            bundle
                        )
                    } else {

                        // Selected rows are gathered before selection mode closes, as in the
                        // add-to-playlist handler.
                        val selectNewsList = arrayListOf<NewsInfo>()
                        mAdapter?.data?.forEach {
                            if (it.isSelect) {
                                selectNewsList.add(it)
                            }
                        }
                        llPlayModel.visibility = View.VISIBLE
                        rlSongSelect.visibility = View.GONE
                        llBottomTools.visibility = View.GONE
                        mAdapter?.changeSelect(false)
                        // Each song is recorded in the download table, then queued with the
                        // download manager under its title.
                        selectNewsList.forEach {
                            DbUtils.addDownloadNews(it)
                            // The URL comes from Utils.getDownloadUrlWithNewsInfo; the second
                            // argument is passed as null.
                            val item = VideoTaskItem(
                                Utils.getDownloadUrlWithNewsInfo(it),
                                null, it.title
                            )
                            val map = hashMapOf<String, String>()
                            // A WebView is built for each song only to read the device's default
                            // user agent, sent as the UserAgent header.
                            val webView = WebView(
                                requireActivity()
                            )
                            map.put("UserAgent", webView.settings.userAgentString)
                            VideoDownloadManager.getInstance().startDownload(item, map)
                        }
                        // The toast appears even when no song was selected and the loop queued
                        // nothing.
                        ToastUtils.showLong(R.string.start_download)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            // Sets the collect icon from whether a FAVORITE album with this title already exists.
            ivCollect.isSelected = DbUtils.isInAlbumList(args.channelInfo.title, "FAVORITE")
        }
        // Handles taps on child views of a row: the check box updates one row's selection, and the
        // more icon opens a song action sheet.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_my_collect_check) {
                // The view's selected state is flipped first and then copied into the row's
                // isSelect, so view and data agree.
                view.isSelected = !view.isSelected
                val newsInfo = adapter.getItem(position) as NewsInfo
                newsInfo.isSelect = view.isSelected

                // Counts selected rows across all adapter data, e.g. 3 ticked rows give
                // "selected_count 3"; a count of 0 clears the label.
                val size = mAdapter?.data?.filter {
                    it.isSelect
                }?.size
                if (size ?: 0 > 0) {
                    mDataBinding?.tvSelectCount?.text =
                        "${getString(R.string.selected_count)} $size"
                } else {
                    mDataBinding?.tvSelectCount?.text = ""
                }
            } else if (view.id == R.id.iv_album_more) {
                // The row's song is captured for all actions in the sheet below.
                val newsData = adapter.getItem(position) as NewsInfo
                val rlBottomSheetDialog = BottomSheetDialog(requireContext())
                val view = BottomSheetSongMoreBinding.inflate(layoutInflater)
                view.run {
                    tvSongName.text = newsData.title
                    // Closes the sheet, then shares the same configured app text as llShare under
                    // the same checks.
                    rlShareSong.setOnClickListener {
                        rlBottomSheetDialog.dismiss()
                        val shareConfig = AppConfig.getShareConfig()
                        if (!TextUtils.isEmpty(shareConfig.shareDesc) && !TextUtils.isEmpty(
                                shareConfig.shareUrl
                            ) &&
                            !requireActivity().isFinishing
                        ) {
                            Share2.Builder(requireActivity())
                                .setContentType("text/plain")
                                .setTextContent(
                                    shareConfig.shareDesc + "\n" + shareConfig.shareUrl
                                )
                                .setTitle("Share")
                                .build().shareBySystem()
                        }

                    }
                    // Hands this song to the service to play after the current one.
                    rlSongAddAsNext.setOnClickListener {
                        rlBottomSheetDialog.dismiss()
                        BackstageMusicService.getInstance()
                            .addNextPlayList(newsData)
                    }
                    // Closes the action sheet and opens the album sheet for this single song, with
                    // the same album creation and toggle logic as the multi-select sheet.
                    rlSongAddToPlaylist.setOnClickListener {
                        rlBottomSheetDialog.dismiss()
                        val dialog = BottomSheetDialog(requireContext())
                        val view = BottomSheetAddToAlbumBinding.inflate(layoutInflater)
                        view.run {
                            tvSongName.text = args.channelInfo?.title
                            llMyCollect.setOnClickListener {
                                val selected = ivMyCollectCheck.isSelected
                                if (selected) {
                                    tvMyCollect.setTextColor(Color.BLACK)
                                } else {
                                    tvMyCollect.setTextColor(Color.RED)
                                }
                                ivMyCollectCheck.isSelected = !selected
                                ivMyCollect.isSelected = !selected
                            }
                            rvAlbumList.layoutManager = LinearLayoutManager(requireContext())
                            val albumInfoAdapter = AlbumInfoAdapter()
                            llCreateAlbum.setOnClickListener {
                                MaterialDialog.Builder(requireContext())
                                    .title(R.string.create_new_album)
                                    .positiveText(R.string.add_album)
                                    .negativeText(R.string.cancle)
                                    .inputType(
                                        InputType.TYPE_CLASS_TEXT
                                    )
                                    .input(
                                        getString(R.string.album_name),
                                        null,
                                        MaterialDialog.InputCallback { dialog, input ->
                                            Timber.i("input: $input")
                                            val bean = AlbumBean()
                                            bean.albumName = input.toString()
                                            bean.postUrl = args.channelInfo?.imgUrl
                                            bean.type = "SELF"
                                            DbUtils.addAlbum(bean)
                                            albumInfoAdapter.submitList(
                                                DbUtils.findAllAlbum(
                                                    "SELF"
                                                )
                                            )
                                        }).show()

                            }
                            rvAlbumList.adapter = albumInfoAdapter
                            albumInfoAdapter.submitList(DbUtils.findAllAlbum("SELF"))
                            // Adds the one song to the tvMyCollect album when toggled and to each
                            // selected album, then closes the sheet.
                            tvAddToAlbum.setOnClickListener {
                                if (ivMyCollectCheck.isSelected) {
                                    DbUtils.addSongListNews(
                                        newsData,
                                        tvMyCollect.text.toString(),
                                        "SELF"
                                    )
                                }
                                val currentList = albumInfoAdapter.currentList
                                currentList.forEach {
                                    if (it.isSelect) {
                                        DbUtils.addSongListNews(newsData, it.albumName, "SELF")
                                    }
                                }
                                dialog.dismiss()
                            }
                            // A view that already has a parent cannot be set as dialog content, so
                            // any such parent is emptied first.
                            if (null != root.parent && root.parent is ViewGroup) {
                                (root.parent as ViewGroup).removeAllViews()
                            }
                        }
                        dialog.setContentView(view.root)
                        dialog.show()
                    }
                }
                // The action sheet shows the row's title and stays open until one of its actions
                // dismisses it.
                rlBottomSheetDialog.setContentView(view.root)
                rlBottomSheetDialog.show()
            }
        }
        // Plays from the tapped row: the full list goes over as JSON and the adapter position is
        // the start index, so it indexes the same list with its placeholders.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as NewsInfo
            // Rows of type 888 are the ad placeholders added in createObserver; tapping one does
            // nothing.
            if (item.getItemType() == 888) {
                return@setOnItemClickListener
            }
            AdsManager.showAd(activity, "music_play", object : AdListener.CallBack() {
                override fun onAdClose(ad: BaseAd<*>, isShow: Boolean, reason: String?) {
                    super.onAdClose(ad, isShow, reason)
                    try {
                        nav(this@SongListFragment).navigate(
                            SongListFragmentDirections.actionNavSongListToNavSongPlay(
                                GsonUtils.toJson(mAdapter?.data), position
                            )
                        )
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Subscribes to song pages and fills the bottom bar from the service's current state, then
     * registers for later state changes.
     */
    private fun createObserver() {
        // Each emission is one page and is appended, so the list grows as load-more pages arrive.
        mViewModel.mNewsList.observe(viewLifecycleOwner, {
            // With channel info from the view model, rows are typed and ad placeholders are
            // inserted; without it the page is appended unchanged and an empty view may be shown.
            if (mViewModel.mChannelInfo != null) {
                mViewModel.mChannelInfo?.run {
                    // Insert an ad placeholder item every showAdInterval songs
                    val newList = arrayListOf<NewsInfo>()
                    // The range includes it.size so a placeholder can follow the last song: with 6
                    // songs and an interval of 3, placeholders go in at index 3 and 6, giving 8
                    // rows; with 7 songs, 9 rows.
                    for (index in 0..it.size) {
                        // Index 0 never gets a placeholder, and an interval of 0 or less turns
                        // insertion off, which also avoids a modulo by zero.
                        if (index > 0 && showAdInterval > 0) {
                            if (index % showAdInterval == 0) {
                                val element = NewsInfo()
                                element.setItemType(888)
                                newList.add(element)
                            }
                        }
                        // The extra index it.size adds no song, only a possible trailing
                        // placeholder.
                        if (index < it.size) {
                            val element = it[index]
                            // Type 1000 marks a song row, as opposed to the 888 placeholder.
                            element.setItemType(1000)
                            newList.add(element)
                        }
                    }
                    // The counter restarts per page, so placeholders are placed by each page's own
                    // index, not the running total.
                    mAdapter?.addData(newList)
                    // The count uses adapter data size, so placeholders are counted too: the
                    // 6-song example shows 8.
                    mDataBinding?.tvSongsCount?.text =
                        "(${mAdapter?.data?.size} ${getString(R.string.songs)})"
                }
            } else {
                // In this branch rows keep whatever type they arrived with.
                mAdapter?.addData(it)
                var isEmpty = false
                mAdapter?.apply {
                    if (mAdapter?.data?.size == 0) {
                        isEmpty = true
                    }
                }
                // The empty view is set only when the adapter holds no rows after the append.
                if (isEmpty) {
                    mAdapter?.setEmptyView(
                        View.inflate(
                            requireActivity(),
                            R.layout.empty_activity_one,
                            null
                        )
                    )
                    mAdapter?.notifyDataSetChanged()
                }
            }
            // Both the adapter's and the layout's load-more states are cleared on each emission so
            // the next page can be requested.
            mAdapter?.loadMoreComplete()
            mDataBinding?.swipeToLoadLayout?.finishLoadMore()
        })

        // The listener is a property built with the fragment, so it exists before this call;
        // onDestroyView removes the same instance.
        BackstageMusicService.getInstance().addStateChangeListener(mStateChangeListener)
        // The bar is filled from the current state at once, since the listener only reports later
        // changes.
        val currentMusic = BackstageMusicService.getInstance().currentMusic
        if (currentMusic != null) {
            mDataBinding?.tvBottomTitle?.text = currentMusic.title
            mDataBinding?.tvBottomContent?.text = currentMusic.content
        }
        // Only the pause icon is set here; when nothing is playing the layout's default icon
        // stays.
        val playing = BackstageMusicService.getInstance().isPlaying
        if (playing) {
            mDataBinding?.ivBottomPlay?.setImageResource(R.drawable.ic_baseline_pause_24)
        }
    }

    /**
     * Asks for the first page with load-more false; results arrive through the observer set up in
     * createObserver.
     */
    private fun initData() {
        mViewModel.getMusicList(false, args.channelInfo.tagId)
    }

    /**
     * Keeps the bottom bar in step with the service; every update goes through mDataBinding?, so
     * callbacks after onDestroyView change nothing.
     */
    private val mStateChangeListener = object : MusicService.OnStateChangeListener {

        // A new track shows the pause icon and that track's title and content; a null item leaves
        // both texts empty.
        override fun onPlay(item: Music?) {
            mDataBinding?.apply {
                ivBottomPlay.setImageResource(R.drawable.ic_baseline_pause_24)
                tvBottomTitle.text = item?.title
                tvBottomContent.text = item?.content
            }
        }

        override fun onPlayProgressChange(played: Long, duration: Long) {
        }

        // Only swaps the icon back to play; title and content stay as they were.
        override fun onPause() {
            mDataBinding?.ivBottomPlay?.setImageResource(R.drawable.ic_baseline_play_arrow_white_24)
        }

        override fun onPlayNext() {
        }

        override fun onPlayPre() {
        }
        override fun onGetUrl() {
        }

        override fun canDownload(enable: Boolean) {
        }

        override fun onFullNewsInfo(newsInfo: NewsInfo?) {

        }

    }

    /**
     * Unbinds and drops the binding, then detaches the listener so the service keeps no reference
     * to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mDataBinding?.unbind()
        mDataBinding = null
        BackstageMusicService.getInstance().removeStateChangeListener(mStateChangeListener)
    }
}
