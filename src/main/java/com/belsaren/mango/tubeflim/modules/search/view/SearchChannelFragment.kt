/*
 * Shows one SearchChannel's model items in a two-column grid. newInstance stores the channel in
 * the arguments Bundle as a Serializable, onCreate reads it back, and onViewCreated builds the
 * list once onCreateView has inflated the binding. The adapter reports picked words to the parent
 * fragment, so the grid is only filled when this fragment sits inside a SearchFragment.
 */
package com.belsaren.mango.tubeflim.modules.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.SearchChannel
import com.belsaren.mango.tubeflim.databinding.FragmentSearchChannelBinding
import com.belsaren.mango.tubeflim.fragment.BaseFragment
import com.belsaren.mango.tubeflim.modules.search.adapter.SearchNewsListAdapter

import timber.log.Timber

/**
 * Bundle key used by both newInstance and onCreate, so both must keep the same value for the
 * channel to be found.
 */
private const val ARG_PARAM_SEARCH_CHANNEL = "ARG_PARAM_SEARCH_CHANNEL"

class SearchChannelFragment : BaseFragment() {
    private var mSearchChannel: SearchChannel? = null
    private lateinit var mAdapter: SearchNewsListAdapter
    private lateinit var mDataBinding: FragmentSearchChannelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // Stays null when no arguments were set, and initView then leaves the grid empty.
            mSearchChannel = arguments?.getSerializable(ARG_PARAM_SEARCH_CHANNEL) as SearchChannel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_channel, container,
            false)
        // Ties data-binding observation to the view's lifecycle rather than the fragment's, so
        // updates stop once the view is destroyed.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val parentFragment = requireParentFragment()
        if (parentFragment is SearchFragment) {
            // The parent receives onUpdateKey when an item is picked; the cast relies on
            // SearchFragment implementing OnUpdateKeyListener.
            mAdapter = SearchNewsListAdapter(parentFragment as OnUpdateKeyListener)
            // Two items per row.
            val layoutManager = GridLayoutManager(requireContext(), 2)
            mDataBinding.rvSearchRank.layoutManager = layoutManager
            mDataBinding.rvSearchRank.adapter = mAdapter
            mSearchChannel?.let {
                // An empty model skips submitList, so the adapter keeps no list at all.
                if (it.model.isNotEmpty()) {
                    mAdapter.submitList(it.model)
                }
            }
        } else {
            // Any other parent leaves the adapter unset and nothing is shown.
            Timber.i("fragment error !")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(searchChannel: SearchChannel) =
            SearchChannelFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM_SEARCH_CHANNEL, searchChannel)
                }
            }
    }
}
