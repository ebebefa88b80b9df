/*
 * Shows the user's coming-soon reminders as a paged list and lets them select and delete entries.
 * onCreateView first picks up the parent RemindMeFragment's shared view model when there is one.
 * It then inflates the binding, wires the views, registers observers and requests the first page,
 * so observers exist before data arrives. Pages from RemindMeComingSoonViewModel reach the adapter
 * through loadListData, while edit-mode events from the parent show or hide the selection bar.
 * Deleting removes reminders through DbUtils, reloads from the first page and reports DELETE_EVENT
 * back to the parent.
 */
package com.belsaren.mango.tubeflim.modules.mine.view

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
import com.belsaren.mango.tubeflim.databinding.FragmentRemindMeComingSoonBinding
import com.belsaren.mango.tubeflim.ext.loadListData
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent
import com.belsaren.mango.tubeflim.modules.mine.adapter.ComingSoonFilmAdapter
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.RemindMeComingSoonViewModel
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.RemindMeViewModel
import com.belsaren.mango.tubeflim.utils.DbUtils

class RemindMeComingSoonFragment : Fragment(), View.OnClickListener {

    private var mDataBinding: FragmentRemindMeComingSoonBinding? = null
    private val mViewModel: RemindMeComingSoonViewModel by viewModels()
    private var mAdapter: ComingSoonFilmAdapter? = null
    /**
     * Null when the fragment is not hosted by a RemindMeFragment; then update events are never
     * observed and deletes are not reported to a parent.
     */
    private var mRemindMeViewModel: RemindMeViewModel? = null
    /**
     * Toggle state for the select-all button; reset to false each time edit mode starts, so the
     * first tap selects every row.
     */
    private var isSelectAll: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parentFragment = parentFragment
        if (parentFragment is RemindMeFragment) {
            // Scoped to the parent fragment so this fragment and the parent share one instance and
            // one event stream.
            mRemindMeViewModel = ViewModelProvider(parentFragment)[RemindMeViewModel::class.java]
        }

        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_remind_me_coming_soon,
            container,
            false
        )

        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        mDataBinding?.setLifecycleOwner(viewLifecycleOwner)
        initView()
        createObserver()
        initData()
        return mDataBinding?.getRoot()
    }

    private fun initView() {
        mAdapter = ComingSoonFilmAdapter()
        mDataBinding?.apply {
            swipeToLoadLayout.setOnLoadMoreListener {
                // true asks for the next page; the calls passing false ask for the first page
                // again.
                mViewModel.getComingSoonMovie(true)
            }
            // Only load-more is enabled here; pull-to-refresh stays off.
            swipeToLoadLayout.setEnableRefresh(false)
            rvMovieList.layoutManager = LinearLayoutManager(requireContext())
            rvMovieList.adapter = mAdapter

            tvSelectAll.setOnClickListener(this@RemindMeComingSoonFragment)
            tvDelete.setOnClickListener(this@RemindMeComingSoonFragment)
        }
    }

    private fun createObserver() {

        mViewModel.mComingSoonList.observe(viewLifecycleOwner) {
            DialogUtil.closeLoadingDialog(requireActivity())
            // Every page, empty or not, is passed on so the list and load-more state are updated.
            if (it != null) {
                loadListData(it, mAdapter, mDataBinding?.swipeToLoadLayout)
            }
        }

        // Tied to the view lifecycle, so the observer goes away in onDestroyView along with the
        // binding.
        mRemindMeViewModel?.mUpdateEvent?.observe(viewLifecycleOwner) {
            when (it) {
                UpdateEvent.CHANGE_EVENT -> {
                    mAdapter?.toSelect(true)
                    mDataBinding?.rlSelectDelete?.visibility = View.VISIBLE
                    isSelectAll = false
                }
                UpdateEvent.CANCEL_EVENT -> {
                    mAdapter?.toSelect(false)
                    mDataBinding?.rlSelectDelete?.visibility = View.GONE
                }

                // This fragment also receives the DELETE_EVENT it posts itself after deleting,
                // which hides the bar and leaves selection mode.
                UpdateEvent.DELETE_EVENT -> {
                    mDataBinding?.rlSelectDelete?.visibility = View.GONE
                    mAdapter?.toSelect(false)
                }
            }
        }
    }

    private fun initData() {
        DialogUtil.closeLoadingDialog(requireActivity())
        mViewModel.getComingSoonMovie(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the references are dropped, so the RecyclerView no longer
        // points at it once the view is gone.
        mDataBinding?.rvMovieList?.adapter = null
        mAdapter = null
        mDataBinding?.unbind()
        mDataBinding = null
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            RemindMeComingSoonFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_select_all -> {
                // Example: the first tap sets isSelect to true on every item, and a second tap
                // clears all of them.
                isSelectAll = !isSelectAll
                mAdapter?.currentList?.forEach { it.isSelect = isSelectAll }
                // Full rebind so the rows redraw their checkmarks from the items.
                mAdapter?.notifyDataSetChanged()
            }

            R.id.tv_delete -> {
                var isHasSelected = false
                // A copy of the current list; selected items are removed from the copy while the
                // original is iterated. Example: with three items and only the middle one
                // selected, a two-item list is submitted.
                val mList = ArrayList(mAdapter?.currentList)
                mAdapter?.currentList?.forEach { filmItemInfo ->
                    if (filmItemInfo.isSelect) {
                        isHasSelected = true
                        DbUtils.removeReserveNews(filmItemInfo.id)
                        mList.remove(filmItemInfo)
                        filmItemInfo.isSelect = false
                    }
                }
                // Submitted even when nothing was selected, in which case the content is unchanged
                // and no reload or event follows.
                mAdapter?.submitList(mList)
                if (isHasSelected) {
                    // The list loads again from its first page, so later pages start after what
                    // is left.
                    mDataBinding?.swipeToLoadLayout?.setNoMoreData(false)
                    mViewModel.getComingSoonMovie(false)
                    // Tells the parent the delete happened so it can leave edit mode.
                    mRemindMeViewModel?.setUpdateEvent(UpdateEvent.DELETE_EVENT)
                }
            }
        }
    }

    /**
     * Returns null when the row at index is not laid out, so selection state lives only on bound
     * item views, not in the list data.
     */}
