/*
 * Shows a paged list of remind entries loaded through CamRemindViewModel, with load-more on the
 * swipe layout and a multi-select delete mode. onCreateView inflates the binding, then sets up the
 * view, then the observers, then asks for the first page. Edit mode is switched by update events
 * on the RemindMeViewModel obtained from a parent RemindMeFragment. A delete removes the checked
 * entries from the database and submits the trimmed list. It then reloads from the first page and
 * posts a delete event back to that shared model.
 */
package com.belsaren.mango.tubeflim.modules.mine.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.FragmentRemindMeHdBinding
import com.belsaren.mango.tubeflim.ext.loadListData
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent
import com.belsaren.mango.tubeflim.modules.mine.adapter.CamRemindFilmAdapter
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.CamRemindViewModel
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.RemindMeViewModel
import com.belsaren.mango.tubeflim.utils.DbUtils

class RemindMeHdFragment : Fragment(), View.OnClickListener {

    /**
     * Select-all toggle state; set back to false on entering edit mode, so the first tap after
     * that checks every item.
     */
    private var isSelectAll: Boolean = false
    private val mViewModel: CamRemindViewModel by viewModels()

    companion object {
        @JvmStatic
        fun newInstance(): RemindMeHdFragment {
            val fragment = RemindMeHdFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private var mDataBinding: FragmentRemindMeHdBinding? = null
    private var mAdapter: CamRemindFilmAdapter? = null
    /**
     * Stays null unless the parent is a RemindMeFragment; every use goes through ?., so in that
     * case no edit-mode events are received or posted.
     */
    private var mRemindMeViewModel: RemindMeViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parentFragment1 = parentFragment
        if (parentFragment1 is RemindMeFragment) {
            // Taken from the parent fragment's ViewModelProvider, so this fragment works on the
            // instance scoped to the parent rather than one of its own.
            mRemindMeViewModel =
                ViewModelProvider(parentFragment1).get(RemindMeViewModel::class.java)
        }
        mDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_remind_me_hd, container, false
        )
        // Binds LiveData updates to the view's lifecycle, which ends in onDestroyView before the
        // fragment itself is gone.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        mAdapter = CamRemindFilmAdapter()
        mDataBinding?.run {
            mDataBinding?.swipeToLoadLayout?.run {
                setOnLoadMoreListener {
                    // Load-more passes true; the first load and the reload after a delete pass
                    // false.
                    mViewModel.getCamRemindMovie(true)
                }
                // Only load-more is active; pull-to-refresh is turned off.
                setEnableRefresh(false)
            }
            rvMovieList.layoutManager = LinearLayoutManager(requireContext())
            rvMovieList.adapter = mAdapter

            tvSelectAll.setOnClickListener(this@RemindMeHdFragment)
            tvDelete.setOnClickListener(this@RemindMeHdFragment)
        }
    }

    private fun createObserver() {
        mViewModel.mCamRemindList.observe(viewLifecycleOwner) {
            DialogUtil.closeLoadingDialog(requireActivity())
            // Every page, empty or not, is passed on so the list and load-more state are updated.
            it.loadListData(mAdapter, mDataBinding?.swipeToLoadLayout)
        }
        // CHANGE shows the checkboxes and the select/delete bar; CANCEL and DELETE hide both.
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
                UpdateEvent.DELETE_EVENT -> {
                    mDataBinding?.rlSelectDelete?.visibility = View.GONE
                    mAdapter?.toSelect(false)
                }
                else -> {
                }
            }
        }
    }

    private fun initData() {
        DialogUtil.closeLoadingDialog(requireActivity())
        mViewModel.getCamRemindMovie(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter and clears the binding so nothing keeps the destroyed view alive.
        mDataBinding?.rvMovieList?.adapter = null
        mAdapter = null
        mDataBinding?.unbind()
        mDataBinding = null
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.tv_select_all) {//全选
            isSelectAll = !isSelectAll
            // Selection is held on the items, so rows scrolled out of view are toggled too.
            mAdapter?.currentList?.forEach { it.isSelect = isSelectAll }
            mAdapter?.notifyDataSetChanged()
        } else if (view?.id == R.id.tv_delete) {//删除
            // A new list is built because submitList needs a separate list to compare against the
            // one it already shows.
            val listData = mutableListOf<NewsInfo>().apply {
                addAll(mAdapter?.currentList!!)
            }
            var isRemoveData = false
            // Every checked item is removed, whether its row is on screen or not.
            mAdapter?.currentList?.forEach { camRemindBean ->
                if (camRemindBean.isSelect) {
                    DbUtils.removeCamRemindNews(camRemindBean.id)
                    isRemoveData = true
                    listData.remove(camRemindBean)
                    // Cleared so the object is not still marked if it appears again.
                    camRemindBean.isSelect = false
                }
            }
            // Runs even when nothing was checked; the list content is then the same as before.
            mAdapter?.submitList(listData)
            if (isRemoveData) {
                // The list loads again from its first page, so later pages start after what is
                // left.
                mDataBinding?.swipeToLoadLayout?.setNoMoreData(false)
                mViewModel.getCamRemindMovie(false)
                // Posts to the shared model; this fragment's own observer gets it too and leaves
                // select mode through the DELETE branch.
                mRemindMeViewModel?.setUpdateEvent(UpdateEvent.DELETE_EVENT)
            }
        }
    }
}
