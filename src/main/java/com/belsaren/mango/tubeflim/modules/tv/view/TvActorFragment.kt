/*
 * Shows a three-column grid of ChannelInfo items from TvActorViewModel, with load-more paging and
 * no pull-to-refresh. onViewCreated sets up the adapter and listeners first, then the observers,
 * then the first request. That order means the first list emission already finds an adapter to
 * append to. The isMore flag marks whether the pending request is a load-more page. Only a
 * first-page result restores the scroll position that the view model saved when an item was
 * clicked.
 */
package com.belsaren.mango.tubeflim.modules.tv.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.databinding.FragmentTvActorBinding
import com.belsaren.mango.tubeflim.fragment.BaseFragment
import com.belsaren.mango.tubeflim.modules.movie.adapter.FeaturedChannelAdapter
import com.belsaren.mango.tubeflim.modules.tv.viewmodel.TvActorViewModel
import timber.log.Timber

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TvActorFragment : BaseFragment() {
    private val mViewModel: TvActorViewModel by viewModels()

    private var param1: String? = null
    private var param2: String? = null

    private var mDataBinding: FragmentTvActorBinding? = null
    private var mAdapter: FeaturedChannelAdapter? = null

    /**
     * True while a load-more request is pending. Every first-page request clears it, so the list
     * observer knows whether to restore the scroll position.
     */
    private var isMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tv_actor, container, false)
        mDataBinding?.apply {
            lifecycleOwner = viewLifecycleOwner
        }

        return mDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        createObserver()
        initData()
    }

    private fun initView() {
        Timber.i("initView")
        mAdapter = FeaturedChannelAdapter(ArrayList())
        mDataBinding?.apply {
            swipeToLoadLayout.setEnableRefresh(false)
            swipeToLoadLayout.setOnLoadMoreListener {
                isMore = true
                mViewModel.getTvActorList(true)
            }

            rvActorList.layoutManager = GridLayoutManager(requireContext(), 3)
            rvActorList.adapter = mAdapter
            mAdapter?.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                item as ChannelInfo

                val controller = Navigation.findNavController(requireView())
                // The position is stored in the view model, which outlives this view, so the grid
                // can scroll back to it after returning.
                mViewModel.setPos(position)
                mAdapter?.data?.clear()

                val bundle = Bundle()
                bundle.putSerializable("PARAM_COLLECTIONS_MOVIE_CHANNEL", item)
                // The destination reads the clicked item and the type "TV" from these two bundle
                // keys.
                bundle.putSerializable("PARAM_COLLECTIONS_MOVIE_TYPE", "TV")
                controller.navigate(R.id.action_nav_main_page_to_nav_movie_collections_list, bundle)
            }
        }
    }

    private fun createObserver() {
        Timber.i("createObserver")
        // Each tag id value resets paging and reloads the first page. This includes a value the
        // LiveData already holds when observation starts.
        mViewModel.mTvActorTagId.observe(viewLifecycleOwner) {
            Timber.i("tv actor tag id: $it")
            isMore = false
            mViewModel.getTvActorList(false)
        }

        mViewModel.mTvActorList.observe(viewLifecycleOwner) {
            Timber.i("get tv actor list size: ${it?.size}")
            if (it.isNotEmpty()) {
                // Results are appended to what the adapter already holds, so each load-more page
                // extends the grid.
                mAdapter?.addData(it)

                if (!isMore) {
                    val pos = mViewModel.getPos()
                    if (pos > 0) {
                        mAdapter?.data?.apply {
                            mDataBinding?.apply {
                                // The saved position is clamped to the last item; for example, a
                                // saved 20 with 12 items scrolls to 11. Position 0 is skipped
                                // since it needs no scroll.
                                rvActorList?.scrollToPosition(pos.coerceAtMost(size - 1))
                            }
                        }
                    }
                }

                mDataBinding?.apply {
                    swipeToLoadLayout?.finishLoadMore()
                }
            } else {
                mDataBinding?.apply {
                    swipeToLoadLayout?.finishLoadMore()
                }
            }

            // Closed on every emission, empty or not, to match the dialog opened in initData.
            DialogUtil.closeLoadingDialog(requireActivity())
        }
    }

    private fun initData() {
        DialogUtil.createLoadingDialog(requireActivity())
        Timber.i("initData")
        isMore = false
        mViewModel.getTvActorList(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding and adapter are dropped here. They are
        // rebuilt in onCreateView and initView.
        mDataBinding?.unbind()
        mDataBinding = null
        mAdapter = null
    }

    companion object {
        /**
         * Packs both strings into the arguments under the keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TvActorFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
