package com.belsaren.mango.tubeflim.modules.favorite.view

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
import com.belsaren.mango.tubeflim.databinding.FragmentFilmFavoriteBinding
import com.belsaren.mango.tubeflim.ext.loadListData
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent
import com.belsaren.mango.tubeflim.modules.favorite.viewmodel.FavoritePagerViewModel
import com.belsaren.mango.tubeflim.modules.favorite.viewmodel.FilmFavoriteViewModel
import com.belsaren.mango.tubeflim.modules.history.adapter.FilmHistoryListAdapter
import com.belsaren.mango.tubeflim.utils.DbUtils
import timber.log.Timber

/**
 * Bundle key shared by newInstance and onCreate.
 */
private const val FILM_TYPE = "FILM_TYPE"

/**
 * Favourites of one type (FILM, TV, VIDEO, MV, ANIMESMOVIE, ANIMESTV) as a page of the favourite
 * pager, with load-more and the pager's select-and-delete mode.
 */
class FilmFavoriteFragment : Fragment() {
    private var mDataBinding: FragmentFilmFavoriteBinding? = null
    private var filmType: String? = null
    private var mAdapter: FilmHistoryListAdapter? = null
    private val mViewModel: FilmFavoriteViewModel by viewModels()

    private var mFavoritePagerViewModel: FavoritePagerViewModel? = null

    companion object {
        @JvmStatic
        fun newInstance(filmType: String) =
            FilmFavoriteFragment().apply {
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
            R.layout.fragment_film_favorite,
            container,
            false
        )
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        // Edit mode comes from the favourite pager's view model; outside the pager there is none.
        if (parentFragment is FavoritePagerFragment) {
            mFavoritePagerViewModel = ViewModelProvider(parentFragment as FavoritePagerFragment)
                .get(FavoritePagerViewModel::class.java)
        }

        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        mAdapter = FilmHistoryListAdapter("FAVORITE_JUMP")
        mDataBinding?.apply {
            swipeToLoadLayout.setOnLoadMoreListener {
                mViewModel.getMovieFavorite(true, filmType!!)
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
                // The checked favourites leave the store, then the list keeps the unchecked ones.
                mAdapter?.currentList?.forEach {
                    if (it.isSelect) DbUtils.removeFavoriteNews(it)
                }
                mAdapter?.submitList(mAdapter?.currentList?.filter {
                    !it.isSelect
                })
                // The list loads again from its first page, so later pages start after what is
                // left.
                swipeToLoadLayout.setNoMoreData(false)
                mViewModel.getMovieFavorite(false, filmType!!)
                mFavoritePagerViewModel?.setUpdateEvent(UpdateEvent.DELETE_EVENT)
            }
        }
    }

    private fun createObserver() {
        mViewModel.mMovieFavoriteList.observe(viewLifecycleOwner) {
            DialogUtil.closeLoadingDialog(requireActivity())
            if (!it.listData.isNullOrEmpty()) loadListData(
                it, mAdapter, mDataBinding?.swipeToLoadLayout
            ) else mDataBinding?.swipeToLoadLayout?.finishLoadMoreWithNoMoreData()
        }

        mFavoritePagerViewModel?.mUpdateEvent?.observe(viewLifecycleOwner) {
            when (it) {
                UpdateEvent.CHANGE_EVENT -> {
                    mAdapter?.setShowSelect(true)
                    mDataBinding?.rlSelectDelete?.visibility = View.VISIBLE
                }
                UpdateEvent.DELETE_EVENT, UpdateEvent.CANCEL_EVENT -> {
                    mAdapter?.setShowSelect(false)
                    mDataBinding?.rlSelectDelete?.visibility = View.GONE
                }
            }
        }
    }

    private fun initData() {
        // Closed by the list observer when the first page arrives.
        DialogUtil.createLoadingDialog(requireActivity())
        mViewModel.getMovieFavorite(false, filmType!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDataBinding?.unbind()
        mDataBinding = null
    }
}
