/*
 * Runs the search middle page: it takes a keyword and a type from its navigation args, loads
 * channel content, hot words and live suggestions through SearchMiddleViewModel, and flattens the
 * channel data into typed rows for a 6-span grid. onViewCreated calls initView, then
 * createObserver, then initData. initView sets up the adapters, listeners and layout managers,
 * createObserver attaches the LiveData observers, and initData sets the hint and starts the
 * fetches. Searches from the edit box, the search button and a suggestion tap all go through
 * onUpdateKey. It saves the word to history and then navigates to this same screen with new args.
 * The binding and two adapters are nulled in onDestroyView, and later safe calls on them do
 * nothing.
 */
package com.belsaren.mango.tubeflim.modules.search.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.bean.MultiNewsInfo
import com.belsaren.mango.tubeflim.databinding.FragmentSearchMiddleBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.search.adapter.SearchHotAdapter
import com.belsaren.mango.tubeflim.modules.search.adapter.SearchMiddleItemAdapter
import com.belsaren.mango.tubeflim.modules.search.adapter.SuggestionsAdapter
import com.belsaren.mango.tubeflim.modules.search.viewmodel.SearchMiddleViewModel
import com.belsaren.mango.tubeflim.utils.CacheUtil
import timber.log.Timber

/**
 * This fragment is passed to SearchHotAdapter in initView as its OnUpdateKeyListener, and
 * onUpdateKey below is that override.
 */
class SearchMiddleFragment : Fragment(), OnUpdateKeyListener {
    private val mViewModel: SearchMiddleViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is gone; all access goes through safe calls.
     */
    private var mDataBinding: FragmentSearchMiddleBinding? = null

    /**
     * It is lateinit, and initView must assign it before createObserver runs, because the
     * suggestion observer uses it without a null check.
     */
    private lateinit var mSuggestionAdapter: SuggestionsAdapter
    private var mAdapter: SearchMiddleItemAdapter? = null
    private var mHotSearchAdapter: SearchHotAdapter? = null
    /**
     * keyWords may be null or empty and is handled in initData. type is passed along with every
     * search, history update and fetch.
     */
    private val args: SearchMiddleFragmentArgs by navArgs()

    companion object {
        @JvmStatic
        fun newInstance() =
            SearchMiddleFragment().apply {
                arguments = Bundle()
            }
    }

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
        mDataBinding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_search_middle, container, false
            )
        // Ties the binding's LiveData to the view lifecycle rather than the fragment's, which
        // outlives the view.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        return mDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order matters: the observers created next use the adapters built here.
        initView()
        createObserver()
        initData()
    }

    private fun showBanner() {
        mDataBinding?.adBox?.let {
            // Shows a fresh ad from the "search_common_banner" slot in adBox; onDestroyView
            // unbinds the same slot.
            it.setNativeAd(AdsManager.getAd("search_common_banner").newAd())
                .showAd()
        }
    }

    private fun initView() {
        // A non-null clicked item opens film detail for it. A null item opens the search-result
        // screen with this screen's own keyWords and type.
        mAdapter = SearchMiddleItemAdapter { view ->
            Timber.i("on click $view")
            try {
                if (view != null) {
                    nav().navigate(
                        SearchMiddleFragmentDirections.actionNavSearchMiddleToNavFilmDetail(view)
                    )
                } else {
                    nav().navigate(
                        R.id.action_nav_search_middle_to_nav_movie_search_result,
                        Bundle().apply {
                            putString("PARAM_SEARCH_WORD", args.keyWords)
                            putString("PARAMS_MOVIE_TYPE", args.type)
                        }
                    )
                }


            } catch (e: Throwable) {
                // Navigation errors, for example from a second tap after the destination has
                // already changed, are printed instead of crashing.
                e.printStackTrace()
            }
        }
        mDataBinding?.apply {
            btnBack.setOnClickListener {
                nav().navigateUp()
            }

            // Six spans let rows be full width (6), halves (3) or thirds (2). Three consecutive
            // type-805 items fill one row (2+2+2), and 803 and 804 items sit two to a row.
            rvSearchMiddle.layoutManager =
                GridLayoutManager(requireContext(), 6).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // The cast relies on every list element being a MultiNewsInfo, which
                            // the channel observer guarantees by building only those.
                            val item = mAdapter?.currentList?.get(position) as MultiNewsInfo
                            return when (item.itemType) {
                                803 -> {
                                    3
                                }
                                804 -> {
                                    3
                                }
                                805 -> {
                                    2
                                }
                                else -> 6
                            }
                        }
                    }
                }
            rvSearchMiddle.adapter = mAdapter
            etSearchWord.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is kept as lastSearchWord. If it is empty, the hint is
                    // searched instead; initData sets the hint to the current keyword.
                    mViewModel.lastSearchWord = etSearchWord.text.toString().trim()
                    if (!TextUtils.isEmpty(mViewModel.lastSearchWord)) {
                        etSearchWord.clearFocus()
                        onUpdateKey(mViewModel.lastSearchWord!!, args.type)
                        // Returning true consumes the search action. When both text and hint are
                        // empty, false lets the default handling run.
                        return@setOnEditorActionListener true
                    } else if (!TextUtils.isEmpty(etSearchWord.hint.toString().trim())) {
                        etSearchWord.clearFocus()
                        onUpdateKey(etSearchWord.hint.toString().trim(), args.type)
                        return@setOnEditorActionListener true
                    }
                }
                return@setOnEditorActionListener false
            }
            etSearchWord.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    Timber.i("beforeTextChanged $s")
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Each non-empty edit asks the view model for suggestions, and the suggestion
                    // observer shows the list.
                    if (!TextUtils.isEmpty(s)) {
                        mViewModel.getSuggestWordList(s.toString())
                        ivSearchClean.visibility = View.VISIBLE
                    } else {
                        // On empty text the list and the clear icon are hidden after 500 ms, the
                        // same delay the suggestion observer uses.
                        Handler(Looper.getMainLooper()).postDelayed({
                            rvSuggestList.visibility = View.GONE
                            ivSearchClean.visibility = View.GONE
                        }, 500)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    Timber.i("afterTextChanged $s")
                }

            })

            tvSearch.setOnClickListener {
                // Unlike the keyboard path, the text is not trimmed here, so whitespace-only input
                // is searched as typed.
                mViewModel.lastSearchWord = etSearchWord.text.toString()
                if (!TextUtils.isEmpty(mViewModel.lastSearchWord)) {
                    onUpdateKey(mViewModel.lastSearchWord!!, args.type)
                } else if (!TextUtils.isEmpty(etSearchWord.hint.toString())) {
                    onUpdateKey(etSearchWord.hint.toString(), args.type)
                }
            }
            ivSearchClean.setOnClickListener {
                // Setting empty text fires onTextChanged with empty input, which also schedules
                // hiding the suggestion list.
                mDataBinding?.etSearchWord?.setText("")
                ivSearchClean.visibility = View.GONE
            }
            mSuggestionAdapter = SuggestionsAdapter {
                // The list is hidden at once, not after a delay, before the tapped word is
                // searched with the current type.
                rvSuggestList.visibility = View.GONE
                onUpdateKey(it, args.type)
            }
            rvSuggestList.layoutManager = LinearLayoutManager(requireContext())
            rvSuggestList.adapter = mSuggestionAdapter
            // The keyboard is toggled first, and then the edit box takes focus so typing goes into
            // it.
            openInput()
            mDataBinding?.etSearchWord?.requestFocus()
            mHotSearchAdapter = SearchHotAdapter(this@SearchMiddleFragment, args.type)
            // Hot words are laid out as tags in rows that start at the left edge.
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
            searchHotRv.layoutManager = layoutManager
            searchHotRv.adapter = mHotSearchAdapter
        }
        showBanner()

    }

    private fun createObserver() {
        // Each channel becomes rows according to its showType; showTypes not listed here are
        // dropped. If the list is null or empty, the grid keeps what it showed before.
        mViewModel.mChannelList.observe(viewLifecycleOwner) {
            Timber.i("get channel list ${GsonUtils.toJson(it)}")
            if (it != null && it.size > 0) {
                val showList = mutableListOf<MultiNewsInfo>()
                for (item in it) {
                    when (item?.showType) {
                        // A channel of showType 112 gives one 806 row for each model entry.
                        // Channels with an empty or null model give no rows at all.
                        112 -> {
                            item?.let { bi ->
                                if (bi.model != null && bi.model.isNotEmpty()) {
                                    val resultInfo = bi.model
                                    for (data in resultInfo) {
                                        showList.add(
                                            MultiNewsInfo().apply {
                                                itemType = 806
                                                channelInfo = bi
                                                newsInfo = data
                                            }
                                        )
                                    }
                                    // A trailing 809 row is added only when homepageRefresh is 1.
                                    // For example, 3 model entries with homepageRefresh 1 give
                                    // three 806 rows and one 809 row.
                                    if (1 == bi.homepageRefresh) {
                                        showList.add(
                                            MultiNewsInfo().apply {
                                                itemType = 809
                                                channelInfo = bi
                                            }
                                        )
                                    }

                                }
                            }

                        }
                        // showTypes 113, 100 and 315 each give a single row (807, 808 or 811)
                        // carrying the whole channel and no newsInfo.
                        113 -> {
                            showList.add(
                                MultiNewsInfo().apply {
                                    itemType = 807
                                    channelInfo = item
                                }
                            )
                        }
                        100 -> {
                            showList.add(
                                MultiNewsInfo().apply {
                                    itemType = 808
                                    channelInfo = item
                                }
                            )
                        }
                        101,
                        102,
                        103,
                        104,
                        105 -> {
                            item?.let { bi ->
                                if (bi.model != null && bi.model.isNotEmpty()) {
                                    // Both 104 and 105 map to 802, which getSpanSize gives full
                                    // width. For example, showType 103 with 4 entries gives four
                                    // 805 rows: three in one row and one alone on the next.
                                    val type =
                                        when (bi.showType) {
                                            101 -> 803
                                            102 -> 804
                                            103 -> 805
                                            else -> 802
                                        }
                                    val resultInfo = bi.model
                                    for (data in resultInfo) {
                                        showList.add(
                                            MultiNewsInfo().apply {
                                                itemType = type
                                                channelInfo = bi
                                                newsInfo = data
                                            }
                                        )
                                    }
                                    if (1 == bi.homepageRefresh) {
                                        showList.add(
                                            MultiNewsInfo().apply {
                                                itemType = 809
                                                channelInfo = bi
                                            }
                                        )
                                    }
                                }

                            }
                        }
                        315 -> {
                            showList.add(
                                MultiNewsInfo().apply {
                                    itemType = 811
                                    channelInfo = item
                                }
                            )
                        }
                    }
                }
                // submitList replaces the whole grid content with the new flattened list.
                mAdapter?.submitList(showList)
            } else {
                Timber.i("data is empty")
            }
        }
        // A non-empty result shows the list immediately. A null or empty result hides it after 500
        // ms.
        mViewModel.mSuggestWordList.observe(viewLifecycleOwner) {
            if (it != null && !it.isEmpty()) {
                mDataBinding?.rvSuggestList?.visibility = View.VISIBLE
                mSuggestionAdapter.submitList(it)
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    mDataBinding?.rvSuggestList?.visibility = View.GONE
                }, 500)

            }
        }
        mViewModel.mHotData.observe(viewLifecycleOwner) {
            // The hot section is only ever made visible here, never hidden, and an empty result
            // leaves it as it was.
            if (!it.isEmpty()) {
                mDataBinding?.tvHotSearch?.visibility = View.VISIBLE
                mDataBinding?.searchHotRv?.visibility = View.VISIBLE
                mHotSearchAdapter?.submitList(it)
            }
        }
    }

    private fun initData() {
        // With no keyword arg, the hint and title show whatever lastSearchWord the view model
        // already holds.
        if (TextUtils.isEmpty(args.keyWords)) {
            mDataBinding?.etSearchWord?.hint = mViewModel.lastSearchWord
            mDataBinding?.tvKeyWords?.text = mViewModel.lastSearchWord
        } else {
            args.keyWords?.let {
                mViewModel.lastSearchWord = it
                mDataBinding?.etSearchWord?.hint = it
                mDataBinding?.tvKeyWords?.text = it
            }

        }
        // The raw keyWords arg is passed even when it is null or empty. These two calls fill the
        // channel and hot-word observers.
        mViewModel.getChannelList(args.type, args.keyWords, false)
        mViewModel.getHotWords(more = false, type = args.type)
    }

    override fun onDestroyView() {
        // The ad is unbound before the binding is released, undoing the binding made in
        // showBanner.
        AdsManager.getAd("search_common_banner").unbindView()
        mDataBinding?.unbind()
        mDataBinding = null
        // Only these two adapters are cleared; mSuggestionAdapter is lateinit and keeps its
        // reference.
        mAdapter = null
        mHotSearchAdapter = null
        super.onDestroyView()
    }

    //外部cell点击事件 更新搜索词记录 传给其他页面
    override fun onUpdateKey(word: String, newsType: String) {
        // History is written before navigating, so the next screen's data reflects this word.
        updateKey(newsType, word)
        // Clearing the text also triggers the delayed hiding of the suggestion list through the
        // text watcher.
        mDataBinding?.etSearchWord?.setText("")
        // Navigates to this same screen with word and type as its args, where initData loads
        // results for them.
        nav().navigate(
            SearchMiddleFragmentDirections.actionNavSearchMiddleSelf(
                word,
                newsType
            )
        )
    }

    /**
     * Keeps history newest first, without duplicates and capped at 10. For example, [a,b,c] plus b
     * becomes [b,a,c]. With 10 entries plus a new x, the last entry is dropped and x goes to the
     * front, so the size stays 10.
     */
    private fun updateKey(newsType: String, keyStr: String) {
        mViewModel.lastSearchWord = keyStr
        var removeIndex: Int
        // The list must be mutable because entries are removed and inserted in place. If it is
        // null, nothing is saved.
        val keyList = CacheUtil.getSearchHistoryData(newsType)
        if (keyList != null) {
            if (keyList.contains(keyStr)) {//有重复的先把重复的删了 然后强行插入头部
                removeIndex = keyList.indexOf(keyStr)
                keyList.removeAt(removeIndex)
            } else {
                //没重复，长度>=限制则去除最初条
                if (keyList.size >= 10) {
                    // Only one entry is removed, so a stored list already longer than 10 still
                    // grows past the cap.
                    keyList.removeAt(keyList.size - 1)
                }
            }

            keyList.add(0, keyStr)
            // The updated list is written back through the view model under the same newsType key
            // it was read from.
            mViewModel.setHistoryData(newsType, keyList)
        }
    }

    private fun openInput() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles the keyboard rather than forcing it on, so a keyboard that is already open
        // gets closed.
        imm.toggleSoftInput(
            0,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
