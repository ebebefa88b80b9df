/*
 * Shows the film watch history as a paged list without selection or delete controls, and always
 * requests the "FILM" type. The first page loads when the view is created, behind a loading dialog
 * that the observer closes whenever data arrives. Load-more at the end of the list fetches the
 * following pages into the same adapter.
 */
package com.belsaren.mango.tubeflim.modules.history.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.databinding.FragmentMovieHistoryBinding
import com.belsaren.mango.tubeflim.ext.loadListData
import com.belsaren.mango.tubeflim.modules.history.adapter.FilmHistoryListAdapter
import com.belsaren.mango.tubeflim.modules.history.viewmodel.MovieHistoryViewModel

class MovieHistoryFragment : Fragment() {
    private var mDataBinding: FragmentMovieHistoryBinding? = null
    private val mViewModel: MovieHistoryViewModel by viewModels()
    /**
     * Lazy, so one adapter lasts for the fragment's whole life and is reused, with the items it
     * holds, when the view is recreated.
     */
    private val mAdapter:FilmHistoryListAdapter by lazy {
        FilmHistoryListAdapter("HISTORY_JUMP")
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            MovieHistoryFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_movie_history,
            container,
            false
        )
        mDataBinding?.lifecycleOwner = viewLifecycleOwner

        initView()
        // initData opens the loading dialog that the observer set up here closes on each emission.
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        mDataBinding?.apply {
            swipeToLoadLayout.setOnLoadMoreListener {
                // true fetches the next page; initData passes false for the first.
                mViewModel.getMovieHistoryList(true, "FILM")
            }
            swipeToLoadLayout.isEnableRefresh = false
            rvMovieList.layoutManager = LinearLayoutManager(requireContext())
            rvMovieList.adapter = mAdapter
        }
    }

    private fun createObserver() {
        mViewModel.mMovieHistoryList.observe(viewLifecycleOwner) {
            DialogUtil.closeLoadingDialog(requireActivity())
            loadListData(it, mAdapter, mDataBinding?.swipeToLoadLayout)
        }
    }

    private fun initData() {
        DialogUtil.createLoadingDialog(requireActivity())
        mViewModel.getMovieHistoryList(false, "FILM")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the long-lived adapter lets the destroyed RecyclerView be released instead of
        // staying referenced through it.
        mDataBinding?.rvMovieList?.adapter=null
        mDataBinding?.unbind()
        mDataBinding = null
    }
}
