/*
 * Shows a load-more list of channels for the fixed tag id 10102. initData opens a loading dialog
 * and requests the first page, and each load-more requests another. The channel LiveData observer
 * replaces or appends the adapter data depending on isMore. Tapping an item saves its position in
 * the view model, navigates to the collections list with the channel as argument and reports the
 * click. The saved position is used to scroll back when the first page loads again.
 */
package com.belsaren.mango.tubeflim.modules.animes.movies.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeMovieSeriesBinding
import com.belsaren.mango.tubeflim.modules.animes.movies.viewmodel.AnimeMovieSeriesViewModel
import com.belsaren.mango.tubeflim.modules.movie.adapter.MovieCollectionsAdapter
import com.belsaren.mango.tubeflim.utils.DataReportUtils

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AnimeMovieSeriesFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

    private val mViewModel: AnimeMovieSeriesViewModel by viewModels()

    /**
     * Fixed tag id passed to every getFilmList request.
     */
    private val tagId = 10102

    private var mAdapter: MovieCollectionsAdapter? = null


    private var mDataBinding: FragmentAnimeMovieSeriesBinding? = null

    //标记是否加载更多
    private var isMore: Boolean = false




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return DataBindingUtil.inflate<FragmentAnimeMovieSeriesBinding>(
            inflater,
            R.layout.fragment_anime_movie_series,
            container,
            false
        ).apply {
            // The binding is stored before initView runs, because initView and the observer reach
            // the views only through mDataBinding.
            mDataBinding = this
            lifecycleOwner = viewLifecycleOwner
        }.let {

            initView()

            createObserver()

            initData()

            mDataBinding?.root
        }
    }

    private fun initView() {

        mAdapter = MovieCollectionsAdapter(ArrayList())

        //加载更多
        mDataBinding?.swipeToLoadLayout?.apply {
            // Pull-to-refresh is off, so the layout only loads more. Setting isMore makes the
            // observer append the next page instead of replacing the list.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                isMore = true
                mViewModel.getFilmList(tagId, true)
            }


        }?.also {

            mDataBinding?.rvAnimeMovieSeries?.layoutManager = LinearLayoutManager(
                requireContext()
            )

            mDataBinding?.rvAnimeMovieSeries?.itemAnimator = DefaultItemAnimator()

            mDataBinding?.rvAnimeMovieSeries?.adapter = mAdapter


        }


        mAdapter?.apply {
            setOnItemClickListener { adapter, _, position ->
                val data = adapter.getItem(position) as ChannelInfo?

                //记录当前跳转点
                if (mAdapter?.data?.size!! > 0)
                    // Skipped when the adapter is empty. The saved position is where the observer
                    // scrolls after the next first-page load.
                    mViewModel.pos = position


                val bundle = Bundle()

                bundle.putSerializable("PARAM_COLLECTIONS_MOVIE_CHANNEL", data)

                NavHostFragment.findNavController(this@AnimeMovieSeriesFragment)
                    .navigate(R.id.action_nav_main_page_to_nav_movie_collections_list, bundle)

                // The click is reported with the tapped channel's own tagId, not the fixed 10102.
                DataReportUtils.postReport(
                    "CHANNEL_CLICK",
                    "ANIME_MOVIE",
                    null,
                    data!!.tagId,
                    0L,
                    null
                )

            }

        }


    }

    private fun createObserver() {
        mViewModel.mChannelList.observe(viewLifecycleOwner) { channelList ->
            if (channelList.isNotEmpty()) {
                // The first page clears the adapter and refills it, then scrolls to the saved
                // position clamped to the last item; e.g. a saved 25 with 20 items scrolls to 19.
                if (!isMore) {

                    mAdapter?.data?.clear()

                    mAdapter?.notifyDataSetChanged()


                    mAdapter?.addData(channelList)

                    //页面要跳转的位置
                    val pos = mViewModel.pos

                    mDataBinding?.rvAnimeMovieSeries?.apply {
                        scrollToPosition(
                            pos.coerceAtMost(
                                this@AnimeMovieSeriesFragment.mAdapter?.data?.size!! - 1
                            )
                        )
                    }


                    mAdapter?.loadMoreComplete()
                    mDataBinding?.swipeToLoadLayout?.finishLoadMore()
                } else {
                    // A later page is appended after the existing items.
                    mAdapter?.addData(channelList)

                    mAdapter?.loadMoreComplete()
                    mDataBinding?.swipeToLoadLayout?.finishLoadMore()
                }

            } else {

                // An empty page changes no data and only ends the load-more state.
                mAdapter?.loadMoreComplete()
                mDataBinding?.swipeToLoadLayout?.finishLoadMore()

            }

            // Runs on every emission, so the dialog from initData closes whether the page was
            // empty or not.
            DialogUtil.closeLoadingDialog(requireActivity())
        }
    }

    private fun initData() {
        DialogUtil.createLoadingDialog(requireActivity())

        // isMore false makes the first emission replace the list and scroll to the saved position.
        isMore = false

        mViewModel.getFilmList(tagId, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Adapter and binding are released with the view; onCreateView creates both again.
        mAdapter = null
        mDataBinding?.unbind()
        mDataBinding = null
    }


    companion object {
        /**
         * Puts both strings in the arguments, where onCreate reads them.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AnimeMovieSeriesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
