/*
 * Hosts a ViewPager of channel sub-pages for one tag type (112, 113, 115 or 116) taken from the
 * arguments, building the pages from the view model's top-channel list or from a fixed set per
 * type when that list is empty. mCurrentTagId tracks the page in view; search routing, hot words,
 * the all-channel button and the filter bottom sheet all branch on it, and each page change saves
 * it through the view model. onCreateView runs initView (listeners), then createObserver (LiveData
 * subscriptions), then initData (loading dialog and requests), and the observers close the loading
 * dialog when data arrives. The filter sheet is filled by per-page-type condition observers;
 * selections go into the view model's condition cache for the current tag id and are applied with
 * setConditionMap when the user confirms.
 */
package com.belsaren.mango.tubeflim.modules.animes.movies.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.adapter.CustomAdapterViewPager
import com.belsaren.mango.tubeflim.databinding.FlimFilterBottomSheetBinding
import com.belsaren.mango.tubeflim.databinding.FragmentAnimesMoviePagerBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.animes.movies.viewmodel.AnimeMoviePagerViewModel
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilterListAdapter
import com.belsaren.mango.tubeflim.modules.movie.model.FilmCondition
import com.belsaren.mango.tubeflim.modules.movie.view.FeaturedFragment
import com.belsaren.mango.tubeflim.modules.movie.view.MovieCollectionsFragment
import com.belsaren.mango.tubeflim.modules.movie.view.TopActorFragment
import com.belsaren.mango.tubeflim.modules.tv.view.TvActorFragment
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.view.FixedHeightBottomSheetDialog
import timber.log.Timber

/**
 * Argument key under which newInstance stores the tag type that onCreate reads back.
 */
const val TAG_TYPE = "TAG_TYPE"

/**
 * 电影/剧集首页
 */
class AnimeMoviePagerFragment : Fragment() {

    /**
     * 影片Viewmodel
     */
    private val mViewModel: AnimeMoviePagerViewModel by viewModels()

    /**
     * DataBinding
     */
    private var mDataBinding: FragmentAnimesMoviePagerBinding? = null

    /**
     * BottomSheet DataBinding
     */
    private var mBottomSheetDataBinding: FlimFilterBottomSheetBinding? = null

    /**
     * mFragmentList and mTitleList are parallel: the page at index i uses the title at index i.
     * Both are cleared and refilled together on each channel emission and then handed to the pager
     * adapter.
     */
    private val mFragmentList = arrayListOf<Fragment>()
    private val mTitleList = arrayListOf<String>()

    /**
     * Tag type from the arguments; it picks the default tag id, the channel request sent in
     * initData and the fallback page set. Stays 112 when there are no arguments.
     */
    private var mTagType = 112

    /**
     * Tag id of the page in view. It starts at a per-type default, is replaced by the view model's
     * saved media type in initData and after the pager is built, and is updated when a page of a
     * known type is selected.
     */
    private var mCurrentTagId: Int = 8200

    companion object {

        /**
         * The tag type is put in the arguments rather than a field, so it is still there when the
         * fragment is recreated from its arguments.
         */
        @JvmStatic
        fun newInstance(tagType: Int)
                = AnimeMoviePagerFragment().apply {
            arguments = Bundle().apply {
                putInt(TAG_TYPE, tagType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt gives 0 for a missing key; a type that matches no branch below keeps the 8200
            // default.
            mTagType = it.getInt(TAG_TYPE)
            // Default tag id per type, e.g. 113 gives 8600 and 116 gives 10200.
            when (mTagType) {
                112 -> {
                    mCurrentTagId = 8200
                }

                113 -> {
                    mCurrentTagId = 8600
                }

                115 -> {
                    mCurrentTagId = 10101
                }

                116 -> {
                    mCurrentTagId = 10200
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_animes_movie_pager, container, false)
        // 设置LifecycleOwner保证LiveData可以绑定UI
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        // 影片广告处理
        AdsManager.entryModel(requireActivity(), AdsManager.MODEL.MOVIE)
        // 初始化view
        initView()
        // 创建观察者观察viewmodel中的数据变化, 先创建观察者, 在接口中统一发请求
        createObserver()
        // init data, 通过viewmodel向接口请求数据
        initData()
        // The loading dialog opened by initData is closed by the channel observer or by a
        // condition observer once data arrives.
        return mDataBinding?.root
    }

    /**
     * Runs before createObserver and initData, so every click and page listener is in place before
     * any data comes back.
     */
    private fun initView() {
        mDataBinding?.apply {
            // On each page change this keeps mCurrentTagId and the saved media type in step with
            // the visible page, reports the tab switch and sets the all-channel button visibility.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // A position past the current list leaves mCurrentTagId unchanged, but it is
                    // still saved and the button is still updated below.
                    if (position < mFragmentList.size) {
                        val fragment: Fragment = mFragmentList[position]
                        if (fragment is FeaturedFragment) {
                            // Featured and filter pages report their own tag id; the other page
                            // types get fixed ids in their branches.
                            mCurrentTagId = fragment.getTagId()
                            // Only these four ids are reported; a featured page built with 10101
                            // or 10201 updates the tag id without a report.
                            when (mCurrentTagId) {

                                10100 -> {
                                    DataReportUtils.postReport(
                                        "TOP_BUTTON",
                                        "ANIME_MOVIE", null, 0, 0L,
                                        "featured"
                                    )
                                }

                                10200 -> {
                                    DataReportUtils.postReport(
                                        "TOP_BUTTON",
                                        "ANIME_TV", null, 0, 0L,
                                        "featured"
                                    )
                                }

                                8200 -> {
                                    DataReportUtils.postReport(
                                        "TOP_BUTTON",
                                        "FILM", null, 0, 0L,
                                        "featured"
                                    )
                                }

                                8600 -> {
                                    DataReportUtils.postReport(
                                        "TOP_BUTTON",
                                        "TV", null, 0, 0L,
                                        "featured"
                                    )
                                }
                            }
                        } else if (fragment is AnimeMovieFilterFragment) {
                            mCurrentTagId = fragment.getTagId()
                            // Filter pages are created only with 2998, 2999, 10100 or 10200, so
                            // each of them is reported here with the filter label.
                            when (mCurrentTagId) {

                                10100 -> {
                                    DataReportUtils.postReport(
                                        "TOP_BUTTON",
                                        "ANIME_MOVIE", null, 0, 0L,
                                        "filter"
                                    )
                                }

                                10200 -> {
                                    DataReportUtils.postReport(
                                        "TOP_BUTTON",
                                        "ANIME_TV", null, 0, 0L,
                                        "filter"
                                    )
                                }

                                2999 -> {
                                    DataReportUtils.postReport(
                                        "TOP_BUTTON",
                                        "FILM", null, 0, 0L,
                                        "filter"
                                    )
                                }

                                2998 -> {
                                    DataReportUtils.postReport(
                                        "TOP_BUTTON",
                                        "TV", null, 0, 0L,
                                        "filter"
                                    )
                                }
                            }
                        } else if (fragment is MovieCollectionsFragment) {
                            // Pages without their own tag id get fixed ids that getHotDataType,
                            // getPageType and the search branches all recognise.
                            mCurrentTagId = 8100
                            DataReportUtils.postReport(
                                "TOP_BUTTON",
                                "FILM", null, 0, 0L,
                                "collections"
                            )
                        } else if (fragment is TopActorFragment) {
                            mCurrentTagId = 8700
                            DataReportUtils.postReport(
                                "TOP_BUTTON",
                                "FILM", null, 0, 0L,
                                "actor"
                            )
                        } else if (fragment is AnimeMovieSeriesFragment) {
                            mCurrentTagId = 10102
                            DataReportUtils.postReport(
                                "TOP_BUTTON",
                                "ANIME_MOVIE", null, 0, 0L,
                                "collections"
                            )
                        } else if (fragment is TvActorFragment) {
                            mCurrentTagId = 15000
                            DataReportUtils.postReport(
                                "TOP_BUTTON",
                                "TV", null, 0, 0L,
                                "actor"
                            )
                        }
                    }

                    Timber.i("onPageSelected tagType: $mTagType position: $position tagId: $mCurrentTagId")
                    // getMediaType is also what initData and the channel observer use to choose
                    // the starting page, so the page chosen here is the one restored later.
                    mViewModel.saveMediaType(mTagType, mCurrentTagId)
                    // 只有筛选页显示全部频道按钮
                    when (mViewModel.getMediaType(mTagType)) {
                        // For example, selecting the 8200 featured page hides the button, while
                        // the 2999 filter page shows it.
                        2998, 2999, 10100, 10200 -> {
                            mDataBinding?.ibAllChannel?.visibility = View.VISIBLE
                        }

                        else -> {
                            mDataBinding?.ibAllChannel?.visibility = View.GONE
                        }
                    }
                }
            })

            // 跳转到搜索界面进行搜索
            tvSearchWord.setOnClickListener {
                // Any exception from navigation is printed and swallowed, so the click leaves the
                // screen unchanged.
                try {
                    // The tag id picks the search category, and the hot word currently shown
                    // becomes the initial query. Ids not listed do nothing.
                    when (mCurrentTagId) {
                        10100, 10101, 10102 -> {
                            nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavSearch(
                                "ANIMESMOVIE", tvSearchWord.text.toString()))
                        }

                        10200, 10201 -> {
                            nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavSearch(
                                "ANIMESTV", tvSearchWord.text.toString()))
                        }

                        2999, 8100, 8200, 8700 -> {
                            nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavSearch(
                                "FILM", tvSearchWord.text.toString()))
                        }

                        2998, 8600, 15000 -> {
                            nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavSearch(
                                "TV", tvSearchWord.text.toString()))
                        }

                        else -> {}
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            // 下载按钮
            ivDownload.setOnClickListener {
                try {
                    // Fixed navigation actions that do not depend on the tag id; failures are
                    // printed and swallowed as in the search click.
                    nav().navigate(R.id.action_nav_main_page_to_nav_download_pager)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            // 历史记录
            ivHistory.setOnClickListener {
                try {
                    nav().navigate(R.id.action_nav_main_page_to_nav_history_pager)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            // 收藏
            ivFavorite.setOnClickListener {
                try {
                    nav().navigate(R.id.action_nav_main_page_to_nav_favorite_pager)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            // 支付走通性：是否隐藏订阅图标入口
            if (AppConfig.getPaySwitch() && AppConfig.getAdSwitch()) {
                ivSub.visibility = View.VISIBLE
                ivSub.setOnClickListener {
                    try {
                        nav().navigate(R.id.action_nav_main_page_to_billing_graph, Bundle().apply { putBoolean("showBack", true) })
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            } else {
                ivSub.visibility = View.GONE
            }

            ibAllChannel.setOnClickListener {
                // Each click inflates a new sheet binding and stores it in the field. The
                // condition observers write into whichever sheet was opened last, and write
                // nothing while the field is null.
                mBottomSheetDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.flim_filter_bottom_sheet, null, false)
                // The sheet height is fixed at 70% of the screen height, e.g. a 2000 px screen
                // gives 1400 px.
                val dialog = FixedHeightBottomSheetDialog(
                    requireActivity(),
                    (ScreenUtils.getScreenHeight() * 0.7).toInt()
                )
                mBottomSheetDataBinding?.apply {
                    // 设置BottomSheet的内容布局
                    dialog.setContentView(root)
                    tvFilterNow.setOnClickListener {
                        // loading
                        DialogUtil.createLoadingDialog(requireActivity())
                        // getPageType returns null for an unmapped tag id, and then no condition
                        // map is applied.
                        val pageType = getPageType(mCurrentTagId)
                        if (null != pageType) {
                            // Copies the selections cached for the current tag id into the
                            // condition map of its page type, e.g. tag id 8700 applies them to
                            // FILM.
                            mViewModel.setConditionMap(pageType, mViewModel.getConditionMapCache(mCurrentTagId))
                        }
                        dialog.dismiss()
                    }
                    tvCancel.setOnClickListener {
                        dialog.dismiss()
                    }
                    // Only the movie type chip is used: the TV chip is hidden and the movie chip
                    // is preselected.
                    tvTypeTv.visibility = View.GONE
                    tvTypeMovie.isSelected = true
                    tvTypeTv.isSelected = false
                    // loading
                    DialogUtil.createLoadingDialog(requireActivity())
                    // Groups tag ids the same way getPageType does, e.g. 8700 requests FILM
                    // conditions and 15000 requests TV conditions. Unlisted ids send no request.
                    when (mCurrentTagId) {

                        10100, 10101, 10102 -> {
                            mViewModel.getFilmCondition("ANIMESMOVIE")
                        }

                        10200, 10201 -> {
                            mViewModel.getFilmCondition("ANIMESTV")
                        }

                        2999, 8100, 8200 -> {
                            mViewModel.getFilmCondition("FILM")
                        }

                        8700 -> {
                            mViewModel.getFilmCondition("FILM")
                        }

                        2998, 8600 -> {
                            mViewModel.getFilmCondition("TV")
                        }

                        15000 -> {
                            mViewModel.getFilmCondition("TV")
                        }

                        else -> {}
                    }
                    // The sheet opens at once; its tag flows are filled by the condition observers
                    // set up in createObserver.
                    dialog.show()
                }
            }

            searchIcon.setOnClickListener {
                try {
                    // Same tag-id grouping as the search-word click, but search opens with an
                    // empty query and a SEARCH event is reported.
                    when (mCurrentTagId) {
                        10100, 10101, 10102 -> {
                            nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavSearch(
                                "ANIMESMOVIE", ""))
                            DataReportUtils.postReport(
                                "SEARCH", "ANIME_MOVIE", null, 0, 0L, null
                            )
                        }

                        10200, 10201 -> {
                            nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavSearch(
                                "ANIMESTV", ""))
                            DataReportUtils.postReport(
                                "SEARCH", "ANIME_TV", null, 0, 0L, null
                            )
                        }

                        2999, 8100, 8200, 8700 -> {
                            nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavSearch(
                                "FILM", ""))
                            DataReportUtils.postReport(
                                "SEARCH", "FILM", null, 0, 0L, null
                            )
                        }

                        2998, 8600, 15000 -> {
                            nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavSearch(
                                "TV", ""))
                            DataReportUtils.postReport(
                                "SEARCH", "TV", null, 0, 0L, null
                            )
                        }

                        else -> {}
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
    }

    private fun createObserver() {
        // Each emission rebuilds both lists. A non-empty channel list gives one page per
        // recognised tag id, in list order; an empty list falls back to a fixed set for the tag
        // type.
        mViewModel.mAnimeMovieTopChannel.observe(viewLifecycleOwner) { channelList ->
            if (channelList.isNotEmpty()) {
                mFragmentList.clear()
                mTitleList.clear()
                for (channelInfo in channelList) {
                    // A channel with an unrecognised tag id adds neither a page nor a title, so
                    // the two lists stay aligned.
                    when (channelInfo.tagId) {
                        2998 -> {
                            mFragmentList.add(AnimeMovieFilterFragment.newInstance("TV", 2998))
                            mTitleList.add(channelInfo.title)
                        }

                        2999 -> {
                            mFragmentList.add(AnimeMovieFilterFragment.newInstance("FILM", 2999))
                            mTitleList.add(channelInfo.title)
                        }

                        8200 -> {
                            mFragmentList.add(FeaturedFragment.newInstance("FILM", 8200))
                            mTitleList.add(channelInfo.title)
                        }

                        8700 -> {
                            mFragmentList.add(TopActorFragment())
                            mTitleList.add(channelInfo.title)
                        }

                        8100 -> {
                            mFragmentList.add(MovieCollectionsFragment())
                            mTitleList.add(channelInfo.title)
                        }

                        8600 -> {
                            mFragmentList.add(FeaturedFragment.newInstance("TV", 8600))
                            mTitleList.add(channelInfo.title)
                        }

                        15000 -> {
                            mFragmentList.add(TvActorFragment())
                            mTitleList.add(channelInfo.title)
                        }

                        10201 -> {
                            mFragmentList.add(FeaturedFragment.newInstance("ANIMESTV", 10201))
                            mTitleList.add(channelInfo.title)
                        }

                        10101 -> {
                            mFragmentList.add(FeaturedFragment.newInstance("ANIMESMOVIE", 10101))
                            mTitleList.add(channelInfo.title)
                        }

                        10100 -> {
                            mFragmentList.add(AnimeMovieFilterFragment.newInstance("ANIMESMOVIE", 10100))
                            mTitleList.add(channelInfo.title)
                        }

                        10102 -> {
                            mFragmentList.add(AnimeMovieSeriesFragment())
                            mTitleList.add(channelInfo.title)
                        }

                        10200 -> {
                            mFragmentList.add(AnimeMovieFilterFragment.newInstance("ANIMESTV", 10200))
                            mTitleList.add(channelInfo.title)
                        }
                    }
                }
            } else {
                mFragmentList.clear()
                mTitleList.clear()
                // Fallback sets per tag type; e.g. type 115 gets two pages, filter 10100 and
                // featured 10101, with titles from local strings.
                when (mTagType) {
                    112 -> {
                        mFragmentList.add(FeaturedFragment.newInstance("FILM", 8200))
                        mFragmentList.add(AnimeMovieFilterFragment.newInstance("FILM", 2999))
                        mFragmentList.add(MovieCollectionsFragment())
                        mFragmentList.add(TopActorFragment())
                        mFragmentList.add(AnimeMovieFilterFragment.newInstance("ANIMESMOVIE", 10100))
                        mFragmentList.add(FeaturedFragment.newInstance("ANIMESMOVIE", 10101))
                        mFragmentList.add(AnimeMovieSeriesFragment())
                        // Titles are added in page order, so for type 112 the fourth page,
                        // TopActorFragment, gets top_actor.
                        mTitleList.add(getString(R.string.bottom_movie_feature))
                        mTitleList.add(getString(R.string.bottom_movie))
                        mTitleList.add(getString(R.string.bottom_collections))
                        mTitleList.add(getString(R.string.top_actor))
                        mTitleList.add(getString(R.string.bottom_movie))
                        mTitleList.add(getString(R.string.bottom_movie_feature))
                        mTitleList.add(getString(R.string.bottom_collections))
                    }

                    113 -> {
                        mFragmentList.add(FeaturedFragment.newInstance("TV", 8600))
                        mFragmentList.add(AnimeMovieFilterFragment.newInstance("ANIMESTV", 2998))
                        mFragmentList.add(TvActorFragment())
                        mFragmentList.add(AnimeMovieFilterFragment.newInstance("ANIMESTV", 10200))
                        mFragmentList.add(FeaturedFragment.newInstance("ANIMESTV", 10201))
                        mTitleList.add(getString(R.string.bottom_movie_feature))
                        mTitleList.add(getString(R.string.top_tv_show))
                        mTitleList.add(getString(R.string.top_actor))
                        mTitleList.add(getString(R.string.bottom_movie))
                        mTitleList.add(getString(R.string.bottom_movie_feature))
                    }

                    115 -> {
                        mFragmentList.add(AnimeMovieFilterFragment.newInstance("ANIMESMOVIE", 10100))
                        mFragmentList.add(FeaturedFragment.newInstance("ANIMESMOVIE", 10101))
                        mTitleList.add(getString(R.string.bottom_movie))
                        mTitleList.add(getString(R.string.bottom_movie_feature))
                    }

                    116 -> {
                        mFragmentList.add(AnimeMovieFilterFragment.newInstance("ANIMESTV", 10200))
                        mFragmentList.add(FeaturedFragment.newInstance("ANIMESTV", 10201))
                        mTitleList.add(getString(R.string.bottom_movie))
                        mTitleList.add(getString(R.string.bottom_movie_feature))
                    }
                }
            }
            mDataBinding?.apply {
                // A new adapter is set on every emission, so the pager shows the rebuilt lists.
                viewPager.adapter = CustomAdapterViewPager(
                    childFragmentManager, mFragmentList, mTitleList
                )
                // The off-screen limit equals the page count, so every page stays alive while the
                // user switches tabs.
                viewPager.offscreenPageLimit = mFragmentList.size
                tabLayout.setupWithViewPager(viewPager)
                // The saved media type chooses the start page: the loop selects each page whose
                // tag id matches, so the last match wins. With no match the pager keeps its
                // current item.
                mCurrentTagId = mViewModel.getMediaType(mTagType)
                Timber.i("pos tag id: $mCurrentTagId")
                for ((pos, fragment) in mFragmentList.withIndex()) {
                    Timber.i("index: $pos fragment: $fragment")
                    if (fragment is FeaturedFragment) {
                        Timber.i("fragment tag id: ${fragment.getTagId()}")
                        if (mCurrentTagId == fragment.getTagId()) {
                            viewPager.currentItem = pos
                        }
                    } else if (fragment is AnimeMovieFilterFragment) {
                        Timber.i("fragment tag id: ${fragment.getTagId()}")
                        if (mCurrentTagId == fragment.getTagId()) {
                            viewPager.currentItem = pos
                        }
                    } else if (fragment is MovieCollectionsFragment) {
                        if (mCurrentTagId == 8100) {
                            viewPager.currentItem = pos
                        }
                    } else if (fragment is TopActorFragment) {
                        if (mCurrentTagId == 8700) {
                            viewPager.currentItem = pos
                        }
                    } else if (fragment is AnimeMovieSeriesFragment) {
                        if (mCurrentTagId == 10102) {
                            viewPager.currentItem = pos
                        }
                    } else if (fragment is TvActorFragment) {
                        if (mCurrentTagId == 15000) {
                            viewPager.currentItem = pos
                        }
                    }
                }
                Timber.i("viewpager current item: ${viewPager.currentItem}")
            }
            // 只有筛选页显示全部频道按钮
            when (mViewModel.getMediaType(mTagType)) {
                2998, 2999, 10100, 10200 -> {
                    mDataBinding?.ibAllChannel?.visibility = View.VISIBLE
                }

                else -> {
                    mDataBinding?.ibAllChannel?.visibility = View.GONE
                }
            }
            // close loading
            DialogUtil.closeLoadingDialog(requireActivity())
        }

        // One observer per page type. Whatever type emits, its conditions go into the currently
        // open sheet, so the sheet shows the conditions that arrived last.
        for (pageType in arrayListOf("FILM", "ANIMESMOVIE", "TV", "ANIMESTV")) {
            mViewModel.getConditionLiveData(pageType).observe(viewLifecycleOwner) { data ->
                // close loading
                DialogUtil.closeLoadingDialog(requireActivity())
                // Each entry maps a condition key to its options; only region, filmType, year and
                // sortOrder are used, and any other key is ignored.
                if (null != data && data.isNotEmpty()) {
                    for (map in data) {
                        if ("region" == map.key) {
                            // 地区
                            val list = arrayListOf<String>()
                            // tempList holds all options, while list holds only the non-empty keys
                            // as labels. A selected label position is read directly as an index
                            // into tempList.
                            val tempList: List<FilmCondition.KeyValue> = map.value
                            for (filmCondition in map.value) {
                                if (!TextUtils.isEmpty(filmCondition.key)) {
                                    list.add(filmCondition.key)
                                }
                            }
                            mBottomSheetDataBinding?.apply {
                                tfFilmCountries.setAdapter(
                                    FilterListAdapter(requireActivity(), list)
                                )
                                // Single selection. The listener stores the chosen option's value
                                // under region in the cache for the current tag id, and removes
                                // the key when the selection is cleared.
                                tfFilmCountries.maxSelectCount = 1
                                tfFilmCountries.setOnSelectListener { selectedList: Set<Int> ->
                                    val selectPosArr: Array<Int> = selectedList.toTypedArray()
                                    if (selectPosArr.isNotEmpty()) {
                                        // Only the first selected position is read; with
                                        // maxSelectCount 1 there is at most one.
                                        mViewModel.getConditionMapCache(
                                            mCurrentTagId
                                        )["region"] = tempList[selectPosArr[0]].value
                                    } else {
                                        mViewModel.getConditionMapCache(mCurrentTagId).remove("region")
                                    }
                                }
                                // A cached region preselects every option whose value equals it,
                                // so the last equal one ends up selected. With nothing cached, the
                                // option at index 0 is preselected.
                                val region = mViewModel.getConditionMapCache(mCurrentTagId)["region"]

                                // 从缓存中获取默认选项
                                if (!TextUtils.isEmpty(region)) {
                                    val count = list.size
                                    for (index in 0 until count) {
                                        if (region == tempList[index].value) {
                                            tfFilmCountries.adapter.setSelectedList(index)
                                        }
                                    }
                                } else {
                                    tfFilmCountries.adapter.setSelectedList(0)
                                }
                            }
                        } else if ("filmType" == map.key) {
                            // 类型
                            val list = arrayListOf<String>()
                            val tempList: List<FilmCondition.KeyValue> = map.value
                            for (filmCondition in map.value) {
                                if (!TextUtils.isEmpty(filmCondition.key)) {
                                    list.add(filmCondition.key)
                                }
                            }
                            // Same pattern as region, with the genre flow and the filmType key.
                            mBottomSheetDataBinding?.apply {
                                tfFilmGenres.setAdapter(
                                    FilterListAdapter(requireActivity(), list)
                                )
                                tfFilmGenres.maxSelectCount = 1
                                tfFilmGenres.setOnSelectListener { selectedList: Set<Int> ->
                                    val selectPosArr: Array<Int> = selectedList.toTypedArray()
                                    if (selectPosArr.isNotEmpty()) {
                                        mViewModel.getConditionMapCache(
                                            mCurrentTagId
                                        )["filmType"] = tempList[selectPosArr[0]].value
                                    } else {
                                        mViewModel.getConditionMapCache(mCurrentTagId).remove("filmType")
                                    }
                                }
                                val filmType = mViewModel.getConditionMapCache(mCurrentTagId)["filmType"]

                                // 从缓存中获取默认选项
                                if (!TextUtils.isEmpty(filmType)) {
                                    val count = list.size
                                    for (index in 0 until count) {
                                        if (filmType == tempList[index].value) {
                                            tfFilmGenres.adapter.setSelectedList(index)
                                        }
                                    }
                                } else {
                                    tfFilmGenres.adapter.setSelectedList(0)
                                }
                            }
                        } else if ("year" == map.key) {
                            // 年份
                            val tempList: List<FilmCondition.KeyValue> = map.value
                            val list = arrayListOf<String>()
                            for (filmCondition in map.value) {
                                if (!TextUtils.isEmpty(filmCondition.key)) {
                                    list.add(filmCondition.key)
                                }
                            }
                            // Same pattern as region, with the release flow and the year key.
                            mBottomSheetDataBinding?.apply {
                                tfFilmReleaseIn.setAdapter(
                                    FilterListAdapter(requireActivity(), list)
                                )
                                tfFilmReleaseIn.maxSelectCount = 1
                                tfFilmReleaseIn.setOnSelectListener { selectedList: Set<Int> ->
                                    val selectPosArr: Array<Int> = selectedList.toTypedArray()
                                    if (selectPosArr.isNotEmpty()) {
                                        mViewModel.getConditionMapCache(
                                            mCurrentTagId
                                        )["year"] = tempList[selectPosArr[0]].value
                                    } else {
                                        mViewModel.getConditionMapCache(mCurrentTagId).remove("year")
                                    }
                                }
                                val year = mViewModel.getConditionMapCache(mCurrentTagId)["year"]

                                // 从缓存中获取默认选项
                                if (!TextUtils.isEmpty(year)) {
                                    val count = list.size
                                    for (index in 0 until count) {
                                        if (year == tempList[index].value) {
                                            tfFilmReleaseIn.adapter.setSelectedList(index)
                                        }
                                    }
                                } else {
                                    tfFilmReleaseIn.adapter.setSelectedList(0)
                                }
                            }
                        } else if ("sortOrder" == map.key) {
                            // 排序
                            val list = arrayListOf<String>()
                            val tempList: List<FilmCondition.KeyValue> = map.value
                            for (filmCondition in map.value) {
                                if (!TextUtils.isEmpty(filmCondition.key)) {
                                    list.add(filmCondition.key)
                                }
                            }
                            // Same pattern as region, with the composite flow and the sortOrder
                            // key.
                            mBottomSheetDataBinding?.apply {
                                tfFilmComposite.setAdapter(
                                    FilterListAdapter(requireActivity(), list)
                                )
                                tfFilmComposite.maxSelectCount = 1
                                tfFilmComposite.setOnSelectListener { selectedList: Set<Int> ->
                                    val selectPosArr: Array<Int> = selectedList.toTypedArray()
                                    if (selectPosArr.isNotEmpty()) {
                                        mViewModel.getConditionMapCache(
                                            mCurrentTagId
                                        )["sortOrder"] = tempList[selectPosArr[0]].value
                                    } else {
                                        mViewModel.getConditionMapCache(mCurrentTagId)
                                            .remove("sortOrder")
                                    }
                                }
                                val sortOrder = mViewModel.getConditionMapCache(mCurrentTagId)["sortOrder"]

                                // 从缓存中获取默认选项
                                if (!TextUtils.isEmpty(sortOrder)) {
                                    val count = list.size
                                    for (index in 0 until count) {
                                        if (sortOrder == tempList[index].value) {
                                            tfFilmComposite.adapter.setSelectedList(index)
                                        }
                                    }
                                } else {
                                    tfFilmComposite.adapter.setSelectedList(0)
                                }
                            }
                        }
                    }
                }
            }
        }

        // 影片热搜词
        val hotDataType = getHotDataType(mCurrentTagId)
        // The hot-word type is chosen once, when the observer is set up. createObserver runs
        // before initData, so this uses the default from onCreate; e.g. type 113 gives 8600, which
        // maps to TV.
        if (hotDataType != null) {
            mViewModel.getHotData(hotDataType).observe(viewLifecycleOwner) { strings ->
                if (strings != null && strings.isNotEmpty()) {
                    // The stored index moves forward by one and wraps to 0 only once it exceeds
                    // the size; coerceAtMost keeps it a valid index. With 3 words, a stored 2
                    // becomes 3, which does not wrap, shows strings[2] and saves 3; the next time,
                    // 3 becomes 4, which wraps to 0 and shows strings[0].
                    var index = AppConfig.getSearchKeyIndex() + 1
                    if (index > strings.size) {
                        index = 0
                        AppConfig.saveSearchKeyIndex(0)
                    }
                    val hotWord: String = strings[(strings.size - 1).coerceAtMost(index)]
                    if (!TextUtils.isEmpty(hotWord)) {
                        mDataBinding?.tvSearchWord?.let {
                            it.text = hotWord
                            // The index is saved only when a non-empty word is shown; the wrap
                            // above has already saved 0.
                            AppConfig.saveSearchKeyIndex(index)
                        }
                    }
                    // startHandler is called on every non-empty hot-word emission.
                    mViewModel.startHandler()
                }
            }
        }

        // 轮播热搜词
        mViewModel.mSearchKeyIndex.observe(viewLifecycleOwner) { keyIndex ->
            val type = getHotDataType(mCurrentTagId)
            if (type != null) {
                // Same wrap and clamp rule as above, but counted from the emitted keyIndex instead
                // of the stored index.
                var index = keyIndex + 1
                val keys = mViewModel.getHotData(type).value
                if (keys != null && keys.isNotEmpty()) {
                    if (index > keys.size) {
                        index = 0
                        AppConfig.saveSearchKeyIndex(0)
                    }
                    val hotWord: String = keys[(keys.size - 1).coerceAtMost(index)]
                    if (!TextUtils.isEmpty(hotWord)) {
                        mDataBinding?.tvSearchWord?.let {
                            it.text = hotWord
                            AppConfig.saveSearchKeyIndex(index)
                        }
                    }
                }
            }
        }
    }

    private fun initData() {
        // loading
        DialogUtil.createLoadingDialog(requireActivity())
        // The tag id is restored from the view model before the requests go out, replacing the
        // onCreate default.
        mCurrentTagId = mViewModel.getMediaType(mTagType)
        Timber.i("init data tag id: $mCurrentTagId")
        // Each type requests its top channels plus conditions and hot words: 112 and 113 cover two
        // page types each, while 115 and 116 cover one.
        when (mTagType) {
            112 -> {
                // init data, 通过viewmodel向接口请求数据
                mViewModel.getAnimeMovieTopChannel("FILMSPECIAL")
                mViewModel.getFilmCondition("FILM")
                mViewModel.getHotWords(false, "FILM")
                mViewModel.getFilmCondition("ANIMESMOVIE")
                mViewModel.getHotWords(false, "ANIMESMOVIE")
            }

            113 -> {
                // init data, 通过viewmodel向接口请求数据
                mViewModel.getAnimeMovieTopChannel("TVFEATURED")
                mViewModel.getFilmCondition("TV")
                mViewModel.getHotWords(false, "TV")
                mViewModel.getFilmCondition("ANIMESTV")
                mViewModel.getHotWords(false, "ANIMESTV")
            }

            115 -> {
                // init data, 通过viewmodel向接口请求数据
                mViewModel.getAnimeMovieTopChannel("ANIMESMOVIE")
                mViewModel.getFilmCondition("ANIMESMOVIE")
                mViewModel.getHotWords(false, "ANIMESMOVIE")
            }

            116 -> {
                // init data, 通过viewmodel向接口请求数据
                mViewModel.getAnimeMovieTopChannel("ANIMESTV")
                mViewModel.getFilmCondition("ANIMESTV")
                mViewModel.getHotWords(false, "ANIMESTV")
            }
        }
    }

    /**
     * Maps a tag id to its hot-word type. A null result skips the hot-word observer setup and each
     * rotation step.
     */
    private fun getHotDataType(mCurrentTagId: Int): String? {
        return when (mCurrentTagId) {
            2998, 8600, 15000 -> {
                "TV"
            }

            2999, 8100, 8200, 8700 -> {
                "FILM"
            }

            10100, 10101, 10102 -> {
                "ANIMESMOVIE"
            }

            10200, 10201 -> {
                "ANIMESTV"
            }

            else -> {
                null
            }
        }
    }

    /**
     * Same mapping as getHotDataType, used as the condition page type; null means confirming the
     * sheet applies nothing.
     */
    private fun getPageType(mCurrentTagId: Int): String? {
        return when (mCurrentTagId) {
            2998, 8600, 15000 -> {
                "TV"
            }

            2999, 8100, 8200, 8700 -> {
                "FILM"
            }

            10100, 10101, 10102 -> {
                "ANIMESMOVIE"
            }

            10200, 10201 -> {
                "ANIMESTV"
            }

            else -> {
                null
            }
        }
    }

    override fun onDestroyView() {
        // The view model is cleared and both bindings are unbound and set to null, so nothing
        // keeps the destroyed view's bindings.
        super.onDestroyView()
        // view destroy, 清除 viewmodel 数据
        mViewModel.onDestroy()
        // 清除 dataBinding 资源
        mDataBinding?.unbind()
        mDataBinding = null
        // 清除 bottom sheet binding
        mBottomSheetDataBinding?.unbind()
        mBottomSheetDataBinding = null
    }
}
