/*
 * Shows the "TV" viewing history as a list that grows page by page. onCreateView builds the
 * binding and then sets up the adapter, the observer and the first request, in that order.
 * MovieHistoryViewModel publishes each page through mMovieHistoryList. The observer closes the
 * loading dialog and hands the page to loadListData together with the adapter and the swipe
 * layout. More pages are asked for only when the swipe layout fires its load-more listener.
 */
package com.belsaren.mango.tubeflim.modules.history.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.databinding.FragmentMovieHistoryBinding
import com.belsaren.mango.tubeflim.ext.loadListData
import com.belsaren.mango.tubeflim.modules.history.adapter.FilmHistoryListAdapter
import com.belsaren.mango.tubeflim.modules.history.viewmodel.MovieHistoryViewModel
import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 */
class SeriesHistoryFragment : Fragment() {
    private var mDataBinding: FragmentMovieHistoryBinding? = null
    private val mViewModel: MovieHistoryViewModel by viewModels()
    private var mAdapter: FilmHistoryListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_movie_history, container, false)
        // Binding to the view's lifecycle, not the fragment's, stops bound updates once the view
        // is destroyed.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        // The adapter must exist before the observer runs, because the observer passes mAdapter to
        // loadListData.
        initView()
        // The observer is registered before the first request, so the first page reaches the list.
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        mAdapter = FilmHistoryListAdapter("HISTORY_JUMP")
        mDataBinding?.apply {
            swipeToLoadLayout.setOnLoadMoreListener {
                // Passing true asks for the next page after those already loaded.
                mViewModel.getMovieHistoryList(true, "TV")
            }
            // Pull-to-refresh is turned off, so load-more is the only gesture that fetches.
            swipeToLoadLayout.setEnableRefresh(false)
            rvMovieList.layoutManager = LinearLayoutManager(requireContext())
            rvMovieList.adapter = mAdapter
        }
    }

    private fun createObserver() {
        mViewModel.mMovieHistoryList.observe(viewLifecycleOwner, Observer {
            // This closes the dialog opened in initData. It runs on every page, including
            // load-more pages.
            DialogUtil.closeLoadingDialog(requireActivity())
            // Every page, empty or not, is passed on so the list and load-more state are updated.
            loadListData(it, mAdapter, mDataBinding?.swipeToLoadLayout)
        })
    }

    private fun initData() {
        // The dialog stays up until the observer receives the first result.
        DialogUtil.createLoadingDialog(requireActivity())
        mViewModel.getMovieHistoryList(false, "TV")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here. Afterwards the
        // null-safe calls on mDataBinding do nothing.
        mDataBinding?.unbind()
        mDataBinding = null
    }

    companion object {
        /**
         * Creates a new instance of this fragment with empty arguments.
         *
         * @param param1 Parameter 1, currently unused.
         * @param param2 Parameter 2, currently unused.
         * @return A new instance of fragment SeriesHistoryFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SeriesHistoryFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
