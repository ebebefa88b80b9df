package com.belsaren.mango.tubeflim.modules.movie.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.facebook.CallbackManager
import com.fastgo.sydialoglib.DialogUtil
import com.google.android.gms.cast.framework.CastButtonFactory
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.FragmentFilmDetailBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.main.viewmodel.MainPageViewModel
import com.belsaren.mango.tubeflim.modules.movie.adapter.EpisodesListAdapter
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmChannelAdapter
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.FilmDetailViewModel
import com.belsaren.mango.tubeflim.player.component.ExoCompleteView
import com.belsaren.mango.tubeflim.player.component.ExoControlView
import com.belsaren.mango.tubeflim.player.component.ExoTitleView
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.player.util.PIPManager
import com.belsaren.mango.tubeflim.utils.AppConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class FilmDetailFragment : Fragment(), ITitleEvent, IControlViewEvent {

    private val mViewModel: FilmDetailViewModel by viewModels()
    private val mMainPagerViewModel: MainPageViewModel by activityViewModels()

    private val args: FilmDetailFragmentArgs by navArgs()

    private var isOpenShare: Boolean = false
    private var isSeamless: Boolean = false
    private var isShowInterAd: Boolean = false
    private var lastShareSharePosition: Int = 0

    private var mCallbackManager: CallbackManager? = null
    private var mCamTipDialog: AlertDialog? = null

    private var mDataBinding: FragmentFilmDetailBinding? = null

    private var mFilmChannelAdapter: FilmChannelAdapter? = null
    private var mEpisodesListAdapter: EpisodesListAdapter? = null

    private var mExoControlView: ExoControlView? = null
    private var mExoTitleView: ExoTitleView? = null
    private var mExoCompleteView: ExoCompleteView? = null

    lateinit var mNewsInfo: NewsInfo
    lateinit var mPIPManager: PIPManager

    private var mSharePopupWindow: SharePopupWindow? = null
    private var mShareTipDialog: AlertDialog? = null

    private var playUrlType: String? = null

    private var shareDialog: AlertDialog? = null

    var showAdProcess: Boolean = false

    private var videoLoadingTime: Long = 0L

    var autoChooseEps: Boolean = true

    private var seekAdSwitch: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created before initView, createObserver and initData run, so those steps
        // can rely on mDataBinding being non-null; it stays null only if inflation fails, in which
        // case the safe calls below do nothing.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_film_detail, container, false)
        // Binding to viewLifecycleOwner rather than the fragment means bound LiveData stops
        // updating when the view is destroyed, even while the fragment survives on the back stack.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        AdsManager.entryModel(requireActivity(), AdsManager.MODEL.PLAYER)
        mNewsInfo = args.newsInfo
        // Going back does not stop this method: setup continues with an empty id, so code below
        // must tolerate that case.
        if (TextUtils.isEmpty(mNewsInfo.id)) {
            requireActivity().onBackPressed()
        }
        showAdProcess = false
        mFilmChannelAdapter = FilmChannelAdapter(mutableListOf(), mNewsInfo.newsType)
        mEpisodesListAdapter = EpisodesListAdapter(mutableListOf())
        mDataBinding?.let {
            it.newsInfo = mNewsInfo
            it.rvFilmDetailRecommend.layoutManager = LinearLayoutManager(requireContext())
            mFilmChannelAdapter?.setOutClickListener { newsInfo ->
                try {
                    nav().navigate(FilmDetailFragmentDirections.actionNavFilmDetailSelf(newsInfo))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            it.rvFilmDetailRecommend.adapter = mFilmChannelAdapter
            it.rvFilmDetailEpisodes.layoutManager = LinearLayoutManager(requireContext())
            mEpisodesListAdapter?.setOnItemClickListener { adapter, _, position ->
                val episodesInfo = adapter.getItem(position) as NewsInfo.EpisodesInfo
                mNewsInfo.epid = episodesInfo.epid
                mEpisodesListAdapter?.setLastPosition(position)
                mViewModel.setPlayerUrl(false, null)
                // The loading dialog opened here is expected to be dismissed once the
                // getTvNewsInfo result is observed.
                DialogUtil.createLoadingDialog(requireActivity())
                mViewModel.setPlayerUrlCache(null)
                mViewModel.getTvNewsInfo(mNewsInfo.id, mNewsInfo.tagId.toString(), episodesInfo.epid)
            }
            it.rvFilmDetailEpisodes.adapter = mEpisodesListAdapter
            it.ivShare.setOnClickListener { onShareClick() }
            it.ivCast.setOnClickListener { onCastClick() }
            // The cast route button is only wired up when a device is already connected; otherwise
            // it is shown without setup.
            if (mMainPagerViewModel.mChromecastDeviceIsConnect.value == true) {
                it.ivChromecast.visibility = View.VISIBLE
                it.ivChromecast.remoteIndicatorDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_chromecast)
                CastButtonFactory.setUpMediaRouteButton(requireContext(), it.ivChromecast)
                it.ivChromecast.setAlwaysVisible(true)
            } else {
                it.ivChromecast.visibility = View.VISIBLE
            }
            it.ivChromecast.setOnClickListener { onChromecastClick() }
            it.ivDownload.setOnClickListener { onDownloadClick() }
            it.ivFavorite.setOnClickListener { onFavoriteClick() }
            it.tvFilmContent.apply {
                // The expandable text measures its lines against this width, the app screen width
                // minus 2dp, so it must match the view's real width for the suffix to land
                // correctly.
                initWidth(ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(2f))
                maxLines = 2
                setHasAnimation(true)
                setOpenSuffix(getString(R.string.expand))
                setCloseSuffix(getString(R.string.collapse))
                setCloseInNewLine(true)
                setOpenSuffixColor(resources.getColor(R.color.colorPrimary))
                setCloseSuffixColor(resources.getColor(R.color.colorPrimary))
                setOriginalText(mNewsInfo.content)
            }
            it.ivBack.setOnClickListener { nav().navigateUp() }
            // The premium entry appears only when both the pay switch and the ad switch are on.
            if (AppConfig.getPaySwitch() && AppConfig.getAdSwitch()) {
                it.llGetPremium.visibility = View.VISIBLE
                it.llGetPremium.setOnClickListener {
                    try {
                        // The shared "pip" player is paused before opening billing so playback
                        // does not continue behind that screen.
                        VideoViewManager.instance().get("pip").pause()
                        Bundle().apply {
                            // showBack tells the billing screen to show a back control because it
                            // is opened from here rather than as a root destination.
                            putBoolean("showBack", true)
                        }.apply {
                            nav().navigate(R.id.action_nav_film_detail_to_billing_graph, this)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else {
                it.llGetPremium.visibility = View.GONE
            }
            // These run after the binding fields are set, since they read mNewsInfo and the bound
            // views.
            setFavoriteIcon()
            showBanner()
        }
    }
}
