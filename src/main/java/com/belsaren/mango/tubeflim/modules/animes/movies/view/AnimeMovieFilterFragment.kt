/*
 * Shows a filterable, paged list of films for one of four tag ids, with a header row of filter
 * conditions and ad placeholders inserted into the list. The parent fragment's
 * AnimeMoviePagerViewModel holds the condition lists and a per-tag condition map cache; this
 * fragment's own AnimeMovieFilterViewModel fetches film pages and channel info. Picking a
 * condition or a change to the shared condition map refetches from the first page. Channel info
 * then picks the layout manager and span size and attaches the adapter, and each film page is
 * reshaped into rows before it is appended or replaces the list. The isMore flag links each
 * request to how its response is applied.
 */
package com.belsaren.mango.tubeflim.modules.animes.movies.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeMovieFilterBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.animes.movies.viewmodel.AnimeMovieFilterViewModel
import com.belsaren.mango.tubeflim.modules.animes.movies.viewmodel.AnimeMoviePagerViewModel
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections
import com.belsaren.mango.tubeflim.modules.movie.adapter.ConditionListAdapter
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmListAdapter
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import timber.log.Timber

class AnimeMovieFilterFragment : Fragment() {
    /**
     * True only while a load-more request is pending; the list observer appends when it is true
     * and replaces the whole list when it is false, so every request path sets it first.
     */
    private var isMore = false
    private lateinit var mViewModel: AnimeMovieFilterViewModel
    private lateinit var mAnimeMovieMainPagerViewModel: AnimeMoviePagerViewModel
    private var mDataBinding: FragmentAnimeMovieFilterBinding? = null
    private var mFilmListAdapter: FilmListAdapter? = null
    private var mConditionRecyclerView: RecyclerView? = null
    /**
     * Default page when no arguments exist; getPageType maps only 2998, 2999, 10100 and 10200, and
     * any other value turns off fetching and condition loading.
     */
    private var tagId = 2999
    /**
     * Column count the ad rows (item types 888 and 2000) span, so they fill a whole grid row; it
     * is set by the channel-info observer and read by the span lookup.
     */
    private var spanSize = 1
    private var mNewsType: String? = "FILM"
    /**
     * Bundle.getInt returns 0 when arguments exist but lack the tag key, which gives a tagId that
     * getPageType does not map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mNewsType = it.getString(ARG_NEWS_TYPE)
            tagId = it.getInt(ARG_NEWS_TAG_ID)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the film list and the saved click position outlive view
        // recreation.
        mViewModel = ViewModelProvider(this).get(AnimeMovieFilterViewModel::class.java)
        // Scoped to the parent fragment so that sibling pages share condition data;
        // requireParentFragment throws if this fragment is not nested in another fragment.
        mAnimeMovieMainPagerViewModel =
            ViewModelProvider(requireParentFragment()).get(AnimeMoviePagerViewModel::class.java)
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_anime_movie_filter,
            container,
            false
        )
        // Binds the layout's LiveData to the view lifecycle rather than the fragment's, so nothing
        // updates a destroyed view.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        // Order matters: createObserver uses the adapter and header RecyclerView built in
        // initView, and initData sends requests only after the observers are registered.
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        Timber.i("initView")

        mDataBinding?.let {
            // Pull-to-refresh is off, so new first pages come only from filter changes and
            // condition-map updates.
            it.swipeToLoadLayout.setEnableRefresh(false)
            // Loads the next page with the current cached filters; the third argument is true only
            // here and the last is false, unlike the filter-change fetches.
            it.swipeToLoadLayout.setOnLoadMoreListener {
                isMore = true
                getPageType(tagId)?.let { type ->
                    mViewModel.getFilmList(
                        tagId,
                        type,
                        true,
                        mAnimeMovieMainPagerViewModel.getConditionMapCache(tagId),
                        false
                    )
                }
            }

        }
        // Starts empty; rows are added only by the list observer.
        mFilmListAdapter = FilmListAdapter("movie_native", ArrayList())
        // Plain vertical RecyclerView used as the adapter header to hold the condition rows; it
        // gets its adapter once conditions arrive.
        mConditionRecyclerView = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        mFilmListAdapter?.removeAllHeaderView()
        // Any existing header is removed first, so the condition header appears only once.
        mFilmListAdapter?.addHeaderView(mConditionRecyclerView)
        // Ad placeholder rows span spanSize columns and every other row spans one; with a 3-column
        // grid an ad row takes a full row and films sit three per row.
        mFilmListAdapter?.setSpanSizeLookup { gridLayoutManager, position ->
            val newsInfo = mFilmListAdapter?.getItem(position)!!
            return@setSpanSizeLookup when (newsInfo.itemType) {
                888, 2000 -> spanSize
                else -> 1
            }
        }
        // Rows of type 888 do nothing when tapped; any other row opens the detail screen.
        mFilmListAdapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            val newsInfo = baseQuickAdapter.getItem(position) as NewsInfo
            if (newsInfo.itemType == 888) {
                return@setOnItemClickListener
            }
            // Saved so that the next full-list replacement scrolls back near this row.
            mViewModel.pos = position
            newsInfo.showType = 100
            // A Throwable thrown by navigate is only printed, so a failed navigation leaves the
            // user on this page.
            try {
                nav().navigate(
                    MainPageFragmentDirections.actionNavMainPageToNavFilmDetail(
                        newsInfo
                    )
                )
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

        }

    }


    private fun createObserver() {
        // Same tag-to-page-type mapping as getPageType; an unmapped tag leaves the condition
        // header empty.
        val conditionLiveData = when (tagId) {
            2998 -> mAnimeMovieMainPagerViewModel.getConditionLiveData("TV")
            2999 -> mAnimeMovieMainPagerViewModel.getConditionLiveData("FILM")
            10100 -> mAnimeMovieMainPagerViewModel.getConditionLiveData("ANIMESMOVIE")
            10200 -> mAnimeMovieMainPagerViewModel.getConditionLiveData("ANIMESTV")
            else -> null
        }

        conditionLiveData?.observe(viewLifecycleOwner) { list ->
            Timber.i("$tagId 页面获取到条件列表数据: " + GsonUtils.toJson(list))
            if (list.isNotEmpty()) {
                // The adapter is assigned on a later main-thread turn instead of inside the
                // observer callback; an empty list leaves the previous header adapter in place.
                Handler(Looper.getMainLooper()).post {
                    mConditionRecyclerView?.adapter = ConditionListAdapter(
                        list,
                        mAnimeMovieMainPagerViewModel.getConditionMapCache(tagId)
                    ).apply {
                        // Receives the group key and its options; the loop reads the chosen option
                        // to update the shared cache, which the next fetch and the header both
                        // read.
                        setOutClickListener { key, conditionList ->
                            // 处理数据,构造一个Map


                            for (condition in conditionList) {
                                // Each chosen entry makes its own fetch and report; a chosen
                                // option with an empty value removes the key, so that filter is no
                                // longer sent.
                                if (condition.isChoose) {
                                    if (TextUtils.isEmpty(condition.value)) {
                                        mAnimeMovieMainPagerViewModel.getConditionMapCache(tagId)
                                            .remove(key)
                                    } else {
                                        mAnimeMovieMainPagerViewModel.getConditionMapCache(tagId)
                                            .put(key, condition.value)
                                    }
                                    // A filter change restarts the list, so the response replaces
                                    // the data rather than appending to it.
                                    isMore = false
                                    DialogUtil.createLoadingDialog(requireActivity())
                                    mAnimeMovieMainPagerViewModel.getConditionMapCache(tagId)
                                        .let { map ->
                                            getPageType(tagId)
                                                ?.let {
                                                    mViewModel.getFilmList(
                                                        tagId,
                                                        it, false, map, true
                                                    )
                                                }
                                        }

                                    // Reports the whole condition map as JSON after the change,
                                    // not only the key that changed.
                                    DataReportUtils.postReport(
                                        "FLITER",
                                        "ANIME_MOVIE", null,
                                        0, 0,
                                        GsonUtils.toJson(
                                            mAnimeMovieMainPagerViewModel.getConditionMapCache(
                                                tagId
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                }

            }


        }
        // Any update to the shared condition map for this page type, including updates made by
        // another page using the same parent, refetches page one and syncs the header's
        // selections.
        getPageType(tagId)?.let {
            mAnimeMovieMainPagerViewModel.getConditionMapLiveData(it).observe(viewLifecycleOwner) {
                isMore = false
                getPageType(tagId)?.let { type ->
                    mViewModel.getFilmList(
                        tagId,
                        type,
                        false,
                        mAnimeMovieMainPagerViewModel.getConditionMapCache(tagId),
                        true
                    )
                }
                (mConditionRecyclerView?.adapter as? ConditionListAdapter)?.let {
                    it.setConditionMap(mAnimeMovieMainPagerViewModel.getConditionMapCache(tagId))
                }
                // Closes the loading dialog opened by initData or by a condition click.
                DialogUtil.closeLoadingDialog(requireActivity())
            }
        }

        // The film adapter is attached only here, so rows are not shown until channel info has
        // been emitted once.
        mViewModel.getMChannelInfo().observe(viewLifecycleOwner) { channelInfo ->

            Timber.i("获取到频道数据: " + channelInfo)
            if (null != channelInfo) {
                // subShowType picks the layout: 100 gives a horizontal list, 101 and 102 a
                // 2-column grid, 103 a 3-column grid, 104 and 105 one column, and any other value
                // or null channel info a 3-column grid.
                when (channelInfo.subShowType) {
                    100 -> {

                        mDataBinding?.rvAnimeMovieFilter?.layoutManager =
                            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                        spanSize = 1
                    }
                    101 -> {
                        spanSize = 2
                        mDataBinding?.rvAnimeMovieFilter?.layoutManager =
                            GridLayoutManager(requireContext(), 2)
                    }
                    102 -> {
                        spanSize = 2
                        mDataBinding?.rvAnimeMovieFilter?.layoutManager =
                            GridLayoutManager(requireContext(), 2)
                    }
                    103 -> {
                        spanSize = 3
                        mDataBinding?.rvAnimeMovieFilter?.layoutManager =
                            GridLayoutManager(requireContext(), 3)
                    }
                    104, 105 -> {
                        spanSize = 1
                        mDataBinding?.rvAnimeMovieFilter?.layoutManager =
                            GridLayoutManager(requireContext(), 1)
                    }
                    else -> {
                        spanSize = 3
                        mDataBinding?.rvAnimeMovieFilter?.layoutManager =
                            GridLayoutManager(requireContext(), 3)
                    }
                }

            } else {
                spanSize = 3
                mDataBinding?.rvAnimeMovieFilter?.layoutManager =
                    GridLayoutManager(requireContext(), 3)
            }
            // postFirstNewsInfoList is called only after the adapter and layout manager are in
            // place.
            mDataBinding?.rvAnimeMovieFilter?.adapter = mFilmListAdapter
            mViewModel.postFirstNewsInfoList()
        }
        // Applies each film page: it sends a report, reshapes the rows, inserts ads, then appends
        // or replaces the data and ends the loading state in every branch.
        mViewModel.mNewsList.observe(viewLifecycleOwner) { newsInfoList ->
            try {
                Timber.i("收到电影列表数据")
                if (null != newsInfoList && !newsInfoList.isEmpty()) {
                    Timber.i("电影列表大小为: " + newsInfoList.size)
                    // The adapter's current size sets the report type: FEED_SUCCESS when rows
                    // already exist, FIRST_LOAD_SUCCESS when the list is empty.
                    val size = mFilmListAdapter?.data?.size!!
                    if (size > 0) {
                        if (mViewModel.getMChannelInfo().value != null) {
                            DataReportUtils.postReport(
                                "FEED_SUCCESS",
                                "FILM",
                                null,
                                mViewModel.getMChannelInfo().value?.tagId,
                                0,
                                null
                            )
                        } else {
                            DataReportUtils.postReport(
                                "FEED_SUCCESS",
                                "FILM",
                                null,
                                tagId,
                                0,
                                null
                            )
                        }
                    } else {
                        if (mViewModel.getMChannelInfo().value != null) {
                            DataReportUtils.postReport(
                                "FIRST_LOAD_SUCCESS",
                                "FILM",
                                null,
                                mViewModel.getMChannelInfo().value?.tagId,
                                0,
                                null
                            )
                        } else {
                            DataReportUtils.postReport(
                                "FIRST_LOAD_SUCCESS",
                                "FILM",
                                null,
                                tagId,
                                0,
                                null
                            )
                        }
                    }

                    // Drops any incoming type-888 rows and sets each film's itemType and showType
                    // to the channel's subShowType, or to 103 when there is no channel info.
                    val tempList = ArrayList<NewsInfo>()
                    for (i in newsInfoList.indices) {
                        val newsInfo = newsInfoList[i]
                        // Every kept item is added here, because the let block runs whenever the
                        // value was non-null in the check before it.
                        if (888!=newsInfo.itemType) {
                            if (mViewModel.getMChannelInfo().value != null) {
                                mViewModel.getMChannelInfo().value?.let {
                                    newsInfo.itemType = it.subShowType
                                    newsInfo.showType = it.subShowType
                                    tempList.add(newsInfo)
                                }
                            }
                            else{
                                newsInfo.itemType = 103
                                newsInfo.showType = 103
                                tempList.add(newsInfo)
                            }
                        }
                    }
                    // Final row list with ad placeholders; ads are inserted only when channel info
                    // exists.
                    val dataList: MutableList<NewsInfo> = ArrayList()
                    if (tempList.size > 0) {

                            // The range includes tempList.size, so an ad pair can follow the last
                            // film. With showAdInterval 3 and 6 films, the rows are three films, a
                            // 2000/888 pair, three films and another pair.
                            for (i in 0..tempList.size) {
                                // 每隔 showAdInterval 项插入一组广告占位
                                if (i > 0) {
                                    if (mViewModel.getMChannelInfo().value != null) {
                                        // Each insertion adds two rows: a type-2000 row followed
                                        // by a type-888 row. Both span the full row, and the click
                                        // listener ignores only the 888 row.
                                        if (mViewModel.getMChannelInfo().value?.showAdInterval!! > 0 && i % mViewModel.getMChannelInfo().value?.showAdInterval!! == 0) {
                                            val adNewsInfo = NewsInfo()
                                            adNewsInfo.itemType = 2000
                                            dataList.add(adNewsInfo)

                                            val adNewsInfo2 = NewsInfo()
                                            adNewsInfo2.itemType = 888
                                            dataList.add(adNewsInfo2)
                                        }
                                    }
                                }
                                // Skips the extra last iteration, which exists only to place a
                                // trailing ad pair.
                                if (i < tempList.size){
                                    val newsInfo = tempList[i]
                                    if (mViewModel.getMChannelInfo().value != null) {
                                        mViewModel.getMChannelInfo().value?.let {
                                            newsInfo.itemType = it.subShowType
                                            newsInfo.showType = it.subShowType
                                            dataList.add(newsInfo)
                                        }
                                    }else{
                                        newsInfo.itemType = 103
                                        newsInfo.showType = 103
                                        dataList.add(newsInfo)
                                    }

                                }
                            }


                        // Load-more appends after the existing rows; any other request clears the
                        // data and inserts at index 0.
                        if (isMore) {
                            mFilmListAdapter?.addData(dataList)
                            mDataBinding?.swipeToLoadLayout?.finishLoadMore()
                        } else {
                            // Clearing the backing list directly and then calling addData at
                            // position 0 puts the new page in place of the old list.
                            mFilmListAdapter?.data?.clear()
                            mFilmListAdapter?.addData(0, dataList)
                            mDataBinding?.rvAnimeMovieFilter?.scrollToPosition(0)
                            mDataBinding?.swipeToLoadLayout?.finishRefresh()
                        }

                        // This overrides the scroll to the top just before it and returns to the
                        // last tapped row, capped to the list's end. With pos 40 and 20 rows the
                        // list scrolls to row 19.
                        if (!isMore) {
                            mDataBinding?.rvAnimeMovieFilter?.scrollToPosition(
                                Math.min(
                                    mViewModel.pos,
                                    mFilmListAdapter?.data?.size!!-1
                                )
                            )
                        }
                    } else {
                        // Same ending as the null or empty response branch: a fresh request
                        // empties the list, a load-more keeps what is shown, and the matching
                        // loading indicator is stopped.
                        if (!isMore) {
                            mFilmListAdapter?.data?.clear()
                            mFilmListAdapter?.notifyDataSetChanged()
                        }
                        mFilmListAdapter?.loadMoreComplete()

                        if (isMore) {
                            mDataBinding?.swipeToLoadLayout?.finishLoadMore()
                        } else {
                            mDataBinding?.swipeToLoadLayout?.finishRefresh()
                        }
                    }
                } else {
                    // The adapter is null only after onDestroyView, and then no view is left to
                    // update.
                    if (mFilmListAdapter != null) {
                        if (!isMore) {
                            mFilmListAdapter?.data?.clear()
                            mFilmListAdapter?.notifyDataSetChanged()
                        }
                        mFilmListAdapter?.loadMoreComplete()

                        if (isMore) {
                            mDataBinding?.swipeToLoadLayout?.finishLoadMore()
                        } else {
                            mDataBinding?.swipeToLoadLayout?.finishRefresh()
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // Any failure while building or applying rows is logged, and the loading
                // indicators are still stopped, so the footer does not stay stuck.
                Timber.e(throwable)
                mFilmListAdapter?.loadMoreComplete()
                if (isMore) {
                    mDataBinding?.swipeToLoadLayout?.finishLoadMore()
                } else {
                    mDataBinding?.swipeToLoadLayout?.finishRefresh()
                }

            }
            // Runs for every emission, whatever the outcome, and closes the dialog opened before
            // the request.
            DialogUtil.closeLoadingDialog(requireActivity())
        }

    }


    /**
     * Shows a loading dialog, then asks the parent view model for this page type's conditions and
     * the first film page; the responses arrive through the observers in createObserver.
     */
    private fun initData() {
        DialogUtil.createLoadingDialog(requireActivity())
        when (tagId) {
            2998 -> {
                mAnimeMovieMainPagerViewModel.getFilmCondition("TV")
            }
            2999 -> {
                mAnimeMovieMainPagerViewModel.getFilmCondition("FILM")
            }
            10100 -> {
                mAnimeMovieMainPagerViewModel.getFilmCondition("ANIMESMOVIE")
            }
            10200 -> {
                mAnimeMovieMainPagerViewModel.getFilmCondition("ANIMESTV")
            }
        }
        // Requests ANIMESMOVIE conditions for every tag id, in addition to the request for the
        // page's own type above.
        mAnimeMovieMainPagerViewModel.getFilmCondition("ANIMESMOVIE")
        isMore = false
        // The last argument is false here but true on filter changes, and there is no fetch when
        // the tag id is unmapped.
        getPageType(tagId)?.let {

            mViewModel.getFilmList(
                tagId,
                it,
                false,
                mAnimeMovieMainPagerViewModel.getConditionMapCache(tagId),
                false
            )
        }
        Handler(Looper.getMainLooper()).sendEmptyMessage(1)

    }

    /**
     * Prefers the argument value, falling back to the field only when there are no arguments; a
     * Bundle without the key returns 0.
     */
    fun getTagId(): Int = arguments?.getInt(ARG_NEWS_TAG_ID) ?: tagId

    /**
     * Drops references to the view, adapter and header so they are not held after the view is
     * gone; both view models are kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mFilmListAdapter = null
        mDataBinding?.unbind()
        mDataBinding = null
        mConditionRecyclerView = null
    }

    /**
     * Maps the four supported tag ids to the page type used in requests and cache lookups; null
     * stops every request path that calls it.
     */
    private fun getPageType(tagId: Int): String? {
        return when (tagId) {
            2998 -> "TV"
            2999 -> "FILM"
            10100 -> "ANIMESMOVIE"
            10200 -> "ANIMESTV"
            else -> null
        }
    }

    companion object {
        private const val ARG_NEWS_TYPE = "ARG_NEWS_TYPE"
        private const val ARG_NEWS_TAG_ID = "ARG_NEWS_TAG_ID"

        /**
         * Puts both values in the arguments Bundle, which the system restores with the fragment so
         * that onCreate can read them again.
         */
        @JvmStatic
        fun newInstance(newsType: String, tagId: Int): AnimeMovieFilterFragment {
            val fragment = AnimeMovieFilterFragment()
            val args = Bundle()
            args.putString(ARG_NEWS_TYPE, newsType)
            args.putInt(ARG_NEWS_TAG_ID, tagId)
            fragment.arguments = args
            return fragment
        }
    }
}
