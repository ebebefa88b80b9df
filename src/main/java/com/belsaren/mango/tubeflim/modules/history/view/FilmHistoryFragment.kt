/*
 * Shows one film type's watch history as a paged list, with a selection mode for deleting entries.
 * onCreateView inflates the binding, links to the parent pager's shared HistoryPagerViewModel,
 * attaches the adapter and listeners, and starts the first load behind a loading dialog. Every
 * emission of the history LiveData closes that dialog and feeds the adapter and load-more state.
 * Selection mode is driven by UpdateEvent values on the shared model: the parent or a delete here
 * sets the event, and this fragment's observer shows or hides the select/delete bar.
 */
package com.belsaren.mango.tubeflim.modules.history.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.databinding.FragmentMovieHistoryBinding
import com.belsaren.mango.tubeflim.ext.loadListData
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent
import com.belsaren.mango.tubeflim.modules.history.adapter.FilmHistoryListAdapter
import com.belsaren.mango.tubeflim.modules.history.viewmodel.HistoryPagerViewModel
import com.belsaren.mango.tubeflim.modules.history.viewmodel.MovieHistoryViewModel
import com.belsaren.mango.tubeflim.utils.DbUtils
import timber.log.Timber

/**
 * Key under which newInstance stores the film type and onCreate reads it back.
 */
private const val FILM_TYPE = "FILM_TYPE"

class FilmHistoryFragment : Fragment() {
    private var mDataBinding: FragmentMovieHistoryBinding? = null
    /**
     * Passed to every history load; the !! in those calls throws if the fragment was built without
     * newInstance's argument.
     */
    private var filmType: String? = null
    private var mAdapter:FilmHistoryListAdapter?=null
    private val mViewModel: MovieHistoryViewModel by viewModels()

    /**
     * Stays null unless the parent is a HistoryPagerFragment, in which case events are neither
     * sent nor observed.
     */
    private var mHistoryPagerViewModel: HistoryPagerViewModel? = null

    companion object {
        @JvmStatic
        fun newInstance(filmType: String) =
            FilmHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString(FILM_TYPE, filmType)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            filmType = it.getString(FILM_TYPE)
        }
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
        // Scoping the provider to the parent gives sibling fragments under the same pager one
        // shared instance, so a mode change or delete reaches all of them. This must run before
        // createObserver, which only subscribes when the model is set.
        if(parentFragment is HistoryPagerFragment){
            mHistoryPagerViewModel= ViewModelProvider(parentFragment as HistoryPagerFragment).get(HistoryPagerViewModel::class.java)
        }

        // initView attaches the adapter before any data can arrive, and initData opens the loading
        // dialog that the observer closes on the first emission.
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        mAdapter= FilmHistoryListAdapter("HISTORY_JUMP")
        mDataBinding?.apply {
            swipeToLoadLayout.setOnLoadMoreListener {
                // true requests the next page; initData and the delete handler pass false.
                mViewModel.getMovieHistoryList(true, filmType!!)
            }
            swipeToLoadLayout.isEnableRefresh = false
            rvMovieList.layoutManager = LinearLayoutManager(requireContext())
            rvMovieList.adapter = mAdapter
            tvSelectAll.setOnClickListener {
                Timber.i("select all")
                mAdapter?.toSelectAll()
            }
            tvDelete.setOnClickListener {
                Timber.i("delete select")
                // Remove the selected entries from the history store, then keep only the unselected ones in the list
                mAdapter?.currentList?.forEach {
                    if(it.isSelect) DbUtils.removeHistoryNews(it)
                }
                mAdapter?.submitList(mAdapter?.currentList?.filter {
                    it.isSelect==false
                })
                // The list loads again from its first page, so later pages start after what is
                // left.
                swipeToLoadLayout.setNoMoreData(false)
                mViewModel.getMovieHistoryList(false, filmType!!)
                // Posting DELETE_EVENT through the shared model makes this fragment's own
                // observer, and any sibling's, leave selection mode and hide the bar.
                mHistoryPagerViewModel?.setUpdateEvent(UpdateEvent.DELETE_EVENT)
            }
        }
    }

    private fun createObserver() {
        mViewModel.mMovieHistoryList.observe(viewLifecycleOwner) {
            DialogUtil.closeLoadingDialog(requireActivity())
            // Every page, empty or not, is passed on so the list and load-more state are updated.
            loadListData(it, mAdapter, mDataBinding?.swipeToLoadLayout)
        }

        mHistoryPagerViewModel?.mUpdateEvent?.observe(viewLifecycleOwner){
            // CHANGE_EVENT turns on selection marks and shows the select/delete bar; DELETE_EVENT
            // and CANCEL_EVENT both turn them off, with the same effect here.
            when(it){
                UpdateEvent.CHANGE_EVENT->{
                    Timber.i("change event")
                    mAdapter?.setShowSelect(true)
                    mDataBinding?.rlSelectDelete?.visibility = View.VISIBLE
                }
                UpdateEvent.DELETE_EVENT->{
                    Timber.i("delete event")
                    mAdapter?.setShowSelect(false)
                    mDataBinding?.rlSelectDelete?.visibility = View.GONE

                }
                UpdateEvent.CANCEL_EVENT->{
                    Timber.i("cancel event")
                    mAdapter?.setShowSelect(false)
                    mDataBinding?.rlSelectDelete?.visibility = View.GONE
                }
            }
        }
    }

    private fun initData() {
        DialogUtil.createLoadingDialog(requireActivity())
        mViewModel.getMovieHistoryList(false, filmType!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once unbound and nulled, the mDataBinding?. calls in late callbacks do nothing instead
        // of touching the destroyed view.
        mDataBinding?.unbind()
        mDataBinding = null
    }
}
