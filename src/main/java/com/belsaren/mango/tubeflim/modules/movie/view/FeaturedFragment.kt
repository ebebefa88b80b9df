/*
 * Shows a film feed as a six-column grid of channel sections. The fragment asks FeaturedViewModel
 * for channels, observes its mChannelList, turns each ChannelInfo into typed MultiNewsInfo rows
 * and hands them to MultiChannelAdapter. The isMore flag is set by the load-more listener and
 * cleared by initData, and it decides whether an emitted list replaces the grid or is appended to
 * it. Row clicks come back through the adapter's listener: a channel's more button fetches extra
 * entries directly from MovieRepository and inserts them in place. See-all and item clicks
 * navigate away after saving the clicked position in the view model, which outlives the view and
 * is used to restore the scroll position when the list is rebuilt.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.AdDataBean
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.MultiNewsInfo
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeMovieFeaturedBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections
import com.belsaren.mango.tubeflim.modules.movie.adapter.MultiChannelAdapter
import com.belsaren.mango.tubeflim.modules.movie.repository.MovieRepository
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.FeaturedViewModel
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Bundle key for the feed type string; newInstance writes it and onCreate reads it back.
 */
const val ARG_NEWS_TYPE = "ARG_NEWS_TYPE"
/**
 * Bundle key for the channel tag id; newInstance writes it, and onCreate and getTagId read it.
 */
const val ARG_NEWS_TAG_ID = "ARG_NEWS_TAG_ID"

class FeaturedFragment : Fragment() {
    /**
     * Scoped to the fragment rather than to its view, so the channel list and the saved pos
     * survive onDestroyView and a later onCreateView.
     */
    private val mViewModel: FeaturedViewModel by viewModels()
    /**
     * Created anew in initView each time the view is created and set to null in onDestroyView; the
     * callbacks below reach it only through safe calls.
     */
    var mAdapter: MultiChannelAdapter? = null
    private var mDataBinding: FragmentAnimeMovieFeaturedBinding? = null

    /**
     * These defaults apply only when the fragment has no arguments. When a Bundle is present,
     * onCreate overwrites both, and Bundle.getInt yields 0 if the tag key is missing.
     */
    private var channelTagId: Int = 8200
    private var mNewsType: String? = "FILM"
    /**
     * Shared by the load-more listener, initData and the channel observer: true means the next
     * emitted channel list is appended after the current rows, and false means it replaces them.
     */
    private var isMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mNewsType = it.getString(ARG_NEWS_TYPE)
            channelTagId = it.getInt(ARG_NEWS_TAG_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root itself.
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_anime_movie_featured,
            container,
            false
        )
        // Ties data binding to the view lifecycle, so bound LiveData stops updating when the view
        // goes, not when the fragment does.
        mDataBinding?.lifecycleOwner = this.viewLifecycleOwner

        // Order matters: the adapter and RecyclerView must exist before the observer can fill
        // them, and the observer must be registered before initData triggers the first load.
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        //创建并设置Adapter
        mAdapter = MultiChannelAdapter("movie_native", ArrayList<MultiNewsInfo>())
        // The grid has six columns, so a row's span sets how many fit across. Types 803 and 804
        // take 3 (two per line), 805 takes 2 (three per line), and every other type, such as
        // headers, ads and footers, takes the full width of 6.
        mAdapter?.setSpanSizeLookup { gridLayoutManager, position ->
            val info = mAdapter?.data?.get(position)!!
            return@setSpanSizeLookup when (info.itemType) {
                803 -> {
                    3
                }
                804 -> {
                    3
                }
                805 -> {
                    2
                }
                else -> {
                    6
                }
            }
        }
        // One listener serves all channel rows; pos is the adapter position of the clicked row.
        mAdapter?.setOnMultiChannelItemClickListener(object :
            MultiChannelAdapter.OnMultiChannelItemClickListener {
            override fun onMoreClick(
                multiNewsInfo: MultiNewsInfo?,
                pos: Int,
                adapter: BaseQuickAdapter<NewsInfo, BaseViewHolder>?
            ) {
                // Rows without a channel are ignored, so no loading dialog is shown and no request
                // is made.
                if (multiNewsInfo?.channelInfo != null) {
                    // The "more" entry is sent with the request alongside the channel's tagId and
                    // the fixed arguments 12 and 1.
                    val maps: MutableMap<String, String> = mutableMapOf()
                    maps["more"] = "true"

                    DialogUtil.createLoadingDialog(this@FeaturedFragment.requireActivity())
                    MovieRepository.getFilmList(
                        object : Callback<NewsDetailBigBean> {
                            override fun onResponse(
                                call: Call<NewsDetailBigBean>,
                                response: Response<NewsDetailBigBean>
                            ) {
                                // A failed response, a missing body or a body without a model adds
                                // nothing, but the dialog below is still closed.
                                if (response.isSuccessful && response.body() != null && response.body()?.model != null) {
                                    val model = response.body()?.model!!
                                    val entities = model.entities
                                    if (entities.isNotEmpty()) {
                                        //将获得到的数据赋值到该频道的model属性
                                        val list = multiNewsInfo.channelInfo.model
                                        // Appends to the channel's own model list, so the
                                        // ChannelInfo shared by all of that channel's rows now
                                        // holds every entry loaded so far.
                                        list.addAll(entities)
                                        // Show types 100 and 113 render their entries inside a
                                        // nested list, so the new entries are tagged with the show
                                        // type and added to the child adapter the row passed in.
                                        // Every other show type lays its entries out as separate
                                        // grid rows.
                                        when (multiNewsInfo.channelInfo.showType) {
                                            100, 113 -> {
                                                adapter?.let { childAdapter ->
                                                    for (newsInfo in model.entities) {
                                                        newsInfo.itemType = multiNewsInfo.channelInfo.showType
                                                    }
                                                    childAdapter.addData(model.entities)
                                                }
                                            }
                                            else -> {
                                                //转成指定类型
                                                val type = when (multiNewsInfo.channelInfo.showType) {
                                                    112 -> 806
                                                    113 -> 807
                                                    100 -> 808
                                                    101 -> 803
                                                    102 -> 804
                                                    104, 105 -> 802
                                                    else -> 805
                                                }
                                                val newsList: MutableList<MultiNewsInfo> =
                                                    ArrayList()
                                                for (newsInfo in model.entities) {
                                                    val m = MultiNewsInfo()
                                                    m.itemType = type
                                                    m.newsInfo = newsInfo
                                                    m.channelInfo = multiNewsInfo.channelInfo
                                                    newsList.add(m)
                                                }
                                                // Inserts at pos, the position of the clicked row,
                                                // so the new entries land just above it and the
                                                // clicked row moves down by their count. For
                                                // example, clicking the row at 10 with 12 new
                                                // entries places them at 10 to 21 and moves the row
                                                // to 22.
                                                mAdapter?.addData(pos, newsList)
                                            }
                                        }

                                    }
                                }

                                // requireActivity throws once the fragment is detached, which can
                                // happen before a slow response arrives; the catch keeps that from
                                // escaping the callback.
                                try {
                                    DialogUtil.closeLoadingDialog(this@FeaturedFragment.requireActivity())
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }

                            // Network or conversion failures only close the dialog; the grid is
                            // left unchanged.
                            override fun onFailure(call: Call<NewsDetailBigBean>, t: Throwable) {
                                try {
                                    DialogUtil.closeLoadingDialog(this@FeaturedFragment.requireActivity())
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                        },
                        multiNewsInfo.channelInfo.tagId, 12, 1, maps
                    )
                }

            }

            override fun onSeeAllClick(multiNewsInfo: MultiNewsInfo?, pos: Int) {
                //进入频道查看更多界面
                mViewModel.pos = pos
                val nav: NavController = NavHostFragment.findNavController(this@FeaturedFragment)
                val args = Bundle()
                // The channel and the feed type travel as Serializable arguments under fixed keys,
                // which the collections screen must read with the same names.
                args.putSerializable(
                    "PARAM_COLLECTIONS_MOVIE_CHANNEL",
                    multiNewsInfo?.channelInfo
                )
                args.putSerializable(
                    "PARAM_COLLECTIONS_MOVIE_TYPE",
                    mNewsType
                )
                nav.navigate(R.id.action_nav_main_page_to_nav_movie_collections_list, args)
            }

            override fun onNewsClick(newsInfo: NewsInfo?, pos: Int) {
                //记录位置
                mViewModel.pos = pos
                // Entries whose newsType is BANNERAD copy their image, ad type and app URL into an
                // AdDataBean and go to Utils.adJump instead of opening the detail screen.
                if ("BANNERAD" == newsInfo?.newsType) {
                    //banner广告
                    val bannerBean = AdDataBean()
                    bannerBean.imgUrl = newsInfo.thumbnailUrl
                    bannerBean.adType = newsInfo.adType
                    bannerBean.appUrl = newsInfo.appUrl
                    Utils.adJump(requireContext(), bannerBean)
                } else {//进入详情界面
                    //设置显示类型
                    newsInfo?.showType = mViewModel.mChannelInfo.showType
                    // A null newsInfo, or a navigate call that NavController rejects from the
                    // current destination, throws inside this try, and the exception is only
                    // printed.
                    try {
                        val nav = this@FeaturedFragment.nav()
                        nav.navigate(
                            MainPageFragmentDirections.actionNavMainPageToNavFilmDetail(newsInfo!!)
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

        })

        mDataBinding?.let {
            //禁用下拉刷新
            it.swipeToLoadLayout.isEnableRefresh = false
            // Setting isMore before the request tells the observer to append the result and to end
            // the load-more animation.
            it.swipeToLoadLayout.setOnLoadMoreListener {
                isMore = true
                mViewModel.getFilmList(channelTagId, isMore, mNewsType!!)
            }

            // Six columns match the span sizes returned by the span lookup above.
            it.rvAnimeMovieFeaturedChannel.layoutManager =
                GridLayoutManager(requireContext(), 6)

            it.rvAnimeMovieFeaturedChannel.itemAnimator = DefaultItemAnimator()
            it.rvAnimeMovieFeaturedChannel.adapter = mAdapter
        }
    }

    private fun createObserver() {
        // Runs on every emission while the view is alive, and rebuilds the rows from the whole
        // emitted list each time.
        mViewModel.mChannelList.observe(viewLifecycleOwner) { value: List<ChannelInfo> ->
            if (value.isNotEmpty()) {
                val mNewsInfoList: MutableList<MultiNewsInfo> = java.util.ArrayList()
                AppConfig.getShareConfig()
                val size = value.size
                // The range includes size, so one extra pass can add an ad row after the last
                // channel; the check below then stops the loop before it indexes past the end.
                for (i in 0..size) {
                    // 添加自身广告
                    if (i > 0 && mViewModel?.mChannelInfo?.showAdInterval!! > 0 && i % mViewModel?.mChannelInfo?.showAdInterval!! == 0) {
                        val info = MultiNewsInfo()
                        info.itemType = 888
                        mNewsInfoList.add(info)
                    }
                    if (i >= value.size) {
                        break
                    }
                    val realData = value[i]
                    Timber.i("channel info tag id: ${realData.tagId}")
                    // Channels for which isHot18TagHide returns true are skipped after the ad
                    // check, so they still count toward the ad spacing.
                    if (AppConfig.isHot18TagHide(realData.tagId)) {
                        continue
                    }
                    // Each supported show type becomes a full-width 801 header row followed by its
                    // content; show types not listed here add nothing.
                    when (realData.showType) {
                        // Show types 100 and 113 keep all their entries in one row (808 or 807)
                        // that carries the whole channel, which is why onMoreClick adds to that
                        // row's nested adapter for these types.
                        100 -> {
                            val info = MultiNewsInfo()
                            info.itemType = 801
                            info.channelInfo = realData
                            mNewsInfoList.add(info)
                            val moreInfo = MultiNewsInfo()
                            moreInfo.itemType = 808
                            moreInfo.channelInfo = realData
                            mNewsInfoList.add(moreInfo)
                        }
                        101 -> {
                            val info = MultiNewsInfo()
                            info.itemType = 801
                            info.channelInfo = realData
                            mNewsInfoList.add(info)
                            // Entry rows and the 809 footer are added only when the channel has
                            // entries, and the footer also needs homepageRefresh equal to 1. The
                            // cases for 102 to 112 below follow the same pattern with their own
                            // row type.
                            if (realData.model != null && realData.model!!.isNotEmpty()) {
                                for (newsInfo in realData.model!!) {
                                    val multiNewsInfo = MultiNewsInfo()
                                    multiNewsInfo.itemType = 803
                                    multiNewsInfo.channelInfo = realData
                                    multiNewsInfo.newsInfo = newsInfo
                                    mNewsInfoList.add(multiNewsInfo)
                                }
                                //新闻刷新
                                if (1 == realData.homepageRefresh) {
                                    val moreInfo = MultiNewsInfo()
                                    moreInfo.itemType = 809
                                    moreInfo.channelInfo = realData
                                    mNewsInfoList.add(moreInfo)
                                }
                            }
                        }
                        102 -> {
                            val info = MultiNewsInfo()
                            info.itemType = 801
                            info.channelInfo = realData
                            mNewsInfoList.add(info)
                            if (realData.model != null && realData.model!!.isNotEmpty()) {
                                for (newsInfo in realData.model!!) {
                                    val multiNewsInfo = MultiNewsInfo()
                                    multiNewsInfo.itemType = 804
                                    multiNewsInfo.channelInfo = realData
                                    multiNewsInfo.newsInfo = newsInfo
                                    mNewsInfoList.add(multiNewsInfo)
                                }
                                //新闻刷新
                                if (1 == realData.homepageRefresh) {
                                    val moreInfo = MultiNewsInfo()
                                    moreInfo.itemType = 809
                                    moreInfo.channelInfo = realData
                                    mNewsInfoList.add(moreInfo)
                                }
                            }
                        }
                        103 -> {
                            val info = MultiNewsInfo()
                            info.itemType = 801
                            info.channelInfo = realData
                            mNewsInfoList.add(info)
                            if (realData.model != null && realData.model!!.isNotEmpty()) {
                                for (newsInfo in realData.model!!) {
                                    val multiNewsInfo = MultiNewsInfo()
                                    multiNewsInfo.itemType = 805
                                    multiNewsInfo.channelInfo = realData
                                    multiNewsInfo.newsInfo = newsInfo
                                    mNewsInfoList.add(multiNewsInfo)
                                }
                                //新闻刷新
                                if (1 == realData.homepageRefresh) {
                                    val moreInfo = MultiNewsInfo()
                                    moreInfo.itemType = 809
                                    moreInfo.channelInfo = realData
                                    mNewsInfoList.add(moreInfo)
                                }
                            }
                        }
                        // Show types 104 and 105 both use row type 802.
                        104 -> {
                            val info = MultiNewsInfo()
                            info.itemType = 801
                            info.channelInfo = realData
                            mNewsInfoList.add(info)
                            if (realData.model != null && realData.model!!.isNotEmpty()) {
                                for (newsInfo in realData.model!!) {
                                    val multiNewsInfo = MultiNewsInfo()
                                    multiNewsInfo.itemType = 802
                                    multiNewsInfo.channelInfo = realData
                                    multiNewsInfo.newsInfo = newsInfo
                                    mNewsInfoList.add(multiNewsInfo)
                                }
                                //新闻刷新
                                if (1 == realData.homepageRefresh) {
                                    val moreInfo = MultiNewsInfo()
                                    moreInfo.itemType = 809
                                    moreInfo.channelInfo = realData
                                    mNewsInfoList.add(moreInfo)
                                }
                            }
                        }
                        105 -> {
                            val info = MultiNewsInfo()
                            info.itemType = 801
                            info.channelInfo = realData
                            mNewsInfoList.add(info)
                            if (realData.model != null && realData.model!!.isNotEmpty()) {
                                for (newsInfo in realData.model!!) {
                                    val multiNewsInfo = MultiNewsInfo()
                                    multiNewsInfo.itemType = 802
                                    multiNewsInfo.channelInfo = realData
                                    multiNewsInfo.newsInfo = newsInfo
                                    mNewsInfoList.add(multiNewsInfo)
                                }
                                //新闻刷新
                                if (1 == realData.homepageRefresh) {
                                    val moreInfo = MultiNewsInfo()
                                    moreInfo.itemType = 809
                                    moreInfo.channelInfo = realData
                                    mNewsInfoList.add(moreInfo)
                                }
                            }
                        }
                        112 -> {
                            val info = MultiNewsInfo()
                            info.itemType = 801
                            info.channelInfo = realData
                            mNewsInfoList.add(info)
                            if (realData.model != null && realData.model!!.isNotEmpty()) {
                                for (newsInfo in realData.model!!) {
                                    val multiNewsInfo = MultiNewsInfo()
                                    multiNewsInfo.itemType = 806
                                    multiNewsInfo.channelInfo = realData
                                    multiNewsInfo.newsInfo = newsInfo
                                    mNewsInfoList.add(multiNewsInfo)
                                }
                                //新闻刷新
                                if (1 == realData.homepageRefresh) {
                                    val moreInfo = MultiNewsInfo()
                                    moreInfo.itemType = 809
                                    moreInfo.channelInfo = realData
                                    mNewsInfoList.add(moreInfo)
                                }
                            }
                        }
                        113 -> {
                            val info = MultiNewsInfo()
                            info.itemType = 801
                            info.channelInfo = realData
                            mNewsInfoList.add(info)
                            val multiNewsInfo = MultiNewsInfo()
                            multiNewsInfo.itemType = 807
                            multiNewsInfo.channelInfo = realData
                            mNewsInfoList.add(multiNewsInfo)
                        }
                        // Show type 315 becomes a single 811 row with no header row.
                        315 -> {
                            val info = MultiNewsInfo()
                            info.itemType = 811
                            info.channelInfo = realData
                            mNewsInfoList.add(info)
                        }
                        else -> {
                        }
                    }
                }
                // A fresh load replaces every row, then scrolls to the saved position capped at
                // the last index; for example, with pos 40 and 25 rows it scrolls to 24.
                if (!isMore) {
                    mAdapter?.data?.clear()
                    mAdapter?.addData(mNewsInfoList)

                    //恢复滚动位置
                    val pos = mViewModel.pos
                    mDataBinding?.rvAnimeMovieFeaturedChannel?.scrollToPosition(
                        pos.coerceAtMost(
                            mAdapter!!.data.size - 1
                        )
                    )
                } else {
                    // On load more, the new rows go after the existing ones and the swipe layout's
                    // loading footer is closed.
                    mAdapter?.addData(mNewsInfoList)
                    mDataBinding?.swipeToLoadLayout?.finishLoadMore()
                }
            } else if (isMore) {
                // An empty list during load more still ends the loading animation; an empty first
                // load leaves the grid as it is.
                mDataBinding?.swipeToLoadLayout?.finishLoadMore()
            }
        }
    }

    private fun initData() {
        // Resets isMore so that the first result replaces any rows, for example after the view is
        // recreated with a new, empty adapter.
        isMore = false
        mViewModel.getFilmList(channelTagId, false, mNewsType!!)
    }

    fun getTagId(): Int {
        // Reads the tag id straight from the arguments when they exist, where a missing key yields
        // 0, and falls back to channelTagId only when the fragment has no arguments.
        return arguments?.getInt(ARG_NEWS_TAG_ID) ?: channelTagId
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding and the adapter along with the view; the view model, and the pos it
        // holds, stays until the fragment itself is destroyed.
        mDataBinding?.unbind()
        mDataBinding = null

        mAdapter?.destroy()
        mAdapter = null
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param newsType  新闻类型
         * @param tagId 新闻分类标签
         * @return A new instance of fragment FeaturedFragment.
         */
        @JvmStatic
        fun newInstance(newsType: String, tagId: Int) =
            FeaturedFragment().apply {
                // Stored in arguments so the values survive fragment recreation and are read back
                // in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_NEWS_TYPE, newsType)
                    putInt(ARG_NEWS_TAG_ID, tagId)
                }
            }
    }
}
