/*
 * Runs a search screen: the user types or picks a keyword, the screen records it in a per-type
 * search history and then navigates to a result screen chosen by the navigation argument type.
 * onViewCreated sets up views and listeners first, then registers LiveData observers, then asks
 * the view model for history and channel data, whose results come back through those observers.
 * Typed text, the search button, suggestion taps and callbacks from the child adapters all go
 * through onUpdateKey, which saves the history and then navigates. State is shared through the
 * view model's lastSearchWord and its history map, and the binding is only usable between
 * onCreateView and onDestroyView.
 */
package com.belsaren.mango.tubeflim.modules.search.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayoutMediator
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdViewHelper
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.databinding.FragmentSearchBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.ext.navigateAction
import com.belsaren.mango.tubeflim.fragment.BaseFragment
import com.belsaren.mango.tubeflim.modules.search.adapter.SearchChannelAdapter
import com.belsaren.mango.tubeflim.modules.search.adapter.SearchHotAdapter
import com.belsaren.mango.tubeflim.modules.search.adapter.SuggestionsAdapter
import com.belsaren.mango.tubeflim.modules.search.viewmodel.SearchViewModel
import com.belsaren.mango.tubeflim.utils.CacheUtil

import timber.log.Timber

/**
 * Implements OnUpdateKeyListener and passes itself to the history and channel adapters, so taps
 * inside those lists reach onUpdateKey here.
 */
class SearchFragment : BaseFragment(), OnUpdateKeyListener {
    /**
     * Assigned in onCreateView and cleared in onDestroyView; the !! uses in initView depend on it
     * running only between those two calls.
     */
    private var mDataBinding: FragmentSearchBinding? = null

    private val mViewModel: SearchViewModel by viewModels()

    /**
     * The type argument picks which history list is shown, which channels are loaded and which
     * destination a search opens.
     */
    private val args: SearchFragmentArgs by navArgs()

    private lateinit var mHistorySearchAdapter: SearchHotAdapter
    /**
     * Assigned only when a non-empty channel list arrives, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSearchChannelAdapter: SearchChannelAdapter
    private lateinit var mSuggestionAdapter: SuggestionsAdapter

    companion object {
        @JvmStatic
        fun newInstance(): SearchFragment {
            val args = Bundle()
            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate layout for this fragment
        // 使用 DataBindingUtil 绑定 XML 布局、lifecycleOwner
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)

        // Using the view's lifecycle makes data-bound LiveData stop updating once the view is
        // destroyed, even if the fragment lives on.
        mDataBinding?.lifecycleOwner = this.viewLifecycleOwner

        return mDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始绑定界面
        initView()
        // view 与 viewModel 绑定， 注册 UI 事件
        createObserver()
        // 初始数据获取
        initData()
    }

    /**
     * 绑定XML 页面
     */
    private fun initView() {
        mDataBinding!!.apply {
            btnBack.setOnClickListener {
                findNavController().navigateUp()
            }

            // On the keyboard's search action the trimmed text is used; if it is empty the hint,
            // which initData fills, is used instead. Returning true consumes the action, and false
            // is returned when both are empty or the action is not a search.
            etSearchWord.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mViewModel.lastSearchWord = etSearchWord.text.toString().trim()
                    if (!TextUtils.isEmpty(mViewModel.lastSearchWord)) {
                        etSearchWord.clearFocus()
                        onUpdateKey(mViewModel.lastSearchWord, args.type)
                        return@setOnEditorActionListener true
                    } else {
                        val hintWord = etSearchWord.hint.toString().trim()

                        if (!TextUtils.isEmpty(hintWord)) {
                            etSearchWord.clearFocus()
                            onUpdateKey(hintWord, args.type)
                            return@setOnEditorActionListener true
                        }
                    }
                }
                return@setOnEditorActionListener false
            }

            tvSearch.setOnClickListener {
                // As with the keyboard action, the hint is used as a fallback when the field is
                // empty.
                mViewModel.lastSearchWord = etSearchWord.text.toString()
                if (!TextUtils.isEmpty(mViewModel.lastSearchWord)) {
                    onUpdateKey(mViewModel.lastSearchWord, args.type)
                } else {
                    val hintWord = etSearchWord.hint.toString().trim()
                    if (!TextUtils.isEmpty(hintWord)) {
                        onUpdateKey(hintWord, args.type)
                    }
                }
            }

            ivSearchClean.setOnClickListener {
                // Setting empty text fires onTextChanged, which schedules hiding the suggestion
                // list as well.
                mDataBinding?.etSearchWord?.setText("")
                ivSearchClean.visibility = View.GONE
            }
        }

        mHistorySearchAdapter = SearchHotAdapter(this, args.type)
        // The history chips are laid out in rows that wrap and start at the left edge.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        mDataBinding!!.searchHistoryRv.apply {
            layoutManager = flexboxLayoutManager
            adapter = mHistorySearchAdapter
        }
        mDataBinding!!.searchClear.setOnClickListener {
            cleanHistoryData()
        }

        mDataBinding?.etSearchWord?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Timber.i("beforeTextChanged $s")
            }

            // Non-empty text requests suggestions for the current type and shows the clear icon.
            // Empty text hides the suggestion list and the clear icon after 500 ms, using a new
            // main-thread Handler for each change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Timber.i("onTextChanged $s")
                if (!TextUtils.isEmpty(s)) {
                    mViewModel.getSuggestWordList(s.toString(), args.type)

                    mDataBinding?.ivSearchClean?.visibility = View.VISIBLE
                } else {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        mDataBinding?.rvSuggestList?.visibility = View.GONE

                        mDataBinding?.ivSearchClean?.visibility = View.GONE
                    }, 500)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                Timber.i("afterTextChanged $s")
            }
        })
        // A tapped suggestion hides the list and then goes through the same path as a typed
        // search.
        mSuggestionAdapter = SuggestionsAdapter {
            mDataBinding?.rvSuggestList?.visibility = View.GONE
            onUpdateKey(it, args.type)
        }
        mDataBinding?.rvSuggestList?.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding?.rvSuggestList?.adapter = mSuggestionAdapter
        // 打开键盘
        openInput()
        mDataBinding?.etSearchWord?.requestFocus()

        val handler = mDataBinding?.adBox?.getHandler()
        // An AdViewHelper using the native ad layout is installed only when getHandler() on adBox
        // returns null.
        if (handler == null) {
            mDataBinding?.adBox?.setAdHelper(
                AdViewHelper(
                    requireContext(),
                    R.layout.native_ad_layout
                )
            )
        }
        // Creates a fresh ad from the "search_native" slot each time the view is built; showAd
        // runs only when adBox is present.
        mDataBinding?.adBox?.setNativeAd(AdsManager.getAd("search_native").newAd())?.showAd()

    }

    /**
     * 通过lambda监听 view model 数据变化，修改 UI 显示
     */
    private fun createObserver() {
        // The history map is keyed by type, and only this screen's type list is shown. The whole
        // map is saved back on every non-empty emission, even when this type has no entry.
        // notifyDataSetChanged forces a redraw, because updateKey and cleanHistoryData change the
        // same list objects in place.
        mViewModel.mHistoryData.observe(viewLifecycleOwner, Observer {
            if (!it.isEmpty()) {

                val dataList = it[args.type]
                if (dataList != null) {
                    mHistorySearchAdapter.submitList(dataList)
                    mHistorySearchAdapter.notifyDataSetChanged()

                }
                mViewModel.saveHistoryData(it)
            }
        })
        // Each non-empty channel list builds a new pager adapter and attaches a TabLayoutMediator
        // that labels tab N with the name of channel N. An empty list leaves the pager as it was.
        mViewModel.mSearchChannelList.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                mSearchChannelAdapter = SearchChannelAdapter(it, this)
                mDataBinding?.apply {
                    viewPager.adapter = mSearchChannelAdapter
                    TabLayoutMediator(
                        tabs, viewPager
                    ) { tab, position ->
                        tab.text = it[position].name
                    }.attach()
                }
            }
        })

        mViewModel.mSuggestWordList.observe(viewLifecycleOwner, Observer {
            // A null or empty result hides the list after the same 500 ms delay used by the text
            // watcher.
            if (!it.isNullOrEmpty()) {
                mDataBinding?.rvSuggestList?.visibility = View.VISIBLE
                mSuggestionAdapter.submitList(it)
            } else {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    mDataBinding?.rvSuggestList?.visibility = View.GONE
                }, 500)
            }
        })
    }

    private fun initData() {
        // 搜索关键字
        if (!TextUtils.isEmpty(args.searchKey)) {
            val keyWord = args.searchKey

            if (keyWord != null) {

                mViewModel.lastSearchWord = keyWord
                mDataBinding?.etSearchWord?.hint = keyWord
            }
        } else {
            mDataBinding?.etSearchWord?.hint = mViewModel.lastSearchWord
        }
        // Both requests run after createObserver, so their results reach observers that are
        // already registered.
        mViewModel.getHistoryData(args.type)

        mViewModel.getSearchChannel(args.type)
    }

    /**
     * 事件函数
     */

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.menu_search, menu)

        val itemSearch = menu.findItem(R.id.action_search)

        // Requires menu_search to contain action_search with a SearchView action view; otherwise
        // the non-null cast throws.
        val mSearchView = itemSearch?.actionView as SearchView
        mSearchView.maxWidth = Integer.MAX_VALUE
        // The maximum width lets the view fill the toolbar, and onActionViewExpanded opens it
        // right away instead of showing only an icon.
        mSearchView.onActionViewExpanded()
        // The two-argument fromHtml is used only above API 24, so API 24 itself takes the
        // single-argument overload. Both wrap the hint string in a green font tag.
        if (Build.VERSION.SDK_INT > 24) {
            mSearchView.queryHint =
                Html.fromHtml(
                    "<font color = #2cb51f>" + getString(
                        R.string.search_hint
                    ) + "</font>",
                    Html.FROM_HTML_MODE_LEGACY
                )
        } else {
            mSearchView.queryHint =
                Html.fromHtml(
                    "<font color = #2cb51f>" + getString(
                        R.string.search_hint
                    ) + "</font>"
                )
        }

        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // On submit the history is updated and the edit field cleared. The four movie-like
            // types first open the movie result screen, then also navigate to the middle screen
            // inside a try. MUSIC opens the audio result screen. Any other type only updates the
            // history. Returning false keeps SearchView's default submit handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    updateKey(args.type, query)

                    mDataBinding?.etSearchWord?.setText("")
                    when (args.type) {
                        "ANIMESMOVIE", "ANIMESTV", "TV", "FILM" -> {
                            nav(this@SearchFragment).navigateAction(
                                R.id.action_nav_search_to_nav_movie_search_result,
                                Bundle().apply {
                                    putString("PARAM_SEARCH_WORD", query)
                                    putString("PARAMS_MOVIE_TYPE", args.type)
                                }
                            )

                            try {
                                nav(this@SearchFragment).navigate(
                                    SearchFragmentDirections.actionNavSearchToNavSearchMiddle(
                                        query, args.type
                                    )
                                )
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        "MUSIC" -> {
                            nav(this@SearchFragment).navigateAction(
                                R.id.action_nav_search_to_nav_music_audio_search_result,
                                Bundle().apply {
                                    putString("PARAM_SEARCH_WORD", query)
                                }
                            )
                        }

                    }
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

        })
        mSearchView.isSubmitButtonEnabled = true // 拿到 GoButton 控制更改样式

        // Reads SearchView's private mGoButton field through reflection to change its icon.
        // getDeclaredField throws NoSuchFieldException if the runtime class does not declare a
        // field with that name.
        val field = mSearchView.javaClass.getDeclaredField("mGoButton")
        field.isAccessible = true
        val mGoButton = field[mSearchView] as ImageView
        mGoButton.setImageResource(R.drawable.icon_search)

        super.onCreateOptionsMenu(menu, inflater)

    }

    /**
     * Keeps a deduplicated, newest-first list of at most 10 keys. With 10 keys a..j, adding k
     * drops j and gives k,a..i. Adding an existing c removes it and puts it back at the front, so
     * the size stays the same. If the cache has no list for the type, only lastSearchWord changes
     * and nothing is saved.
     */
    fun updateKey(type: String, keyStr: String) {
        mViewModel.lastSearchWord = keyStr
        val data = CacheUtil.getSearchHistoryData(type)

        if (data != null) {
            // 更新数据
            if (data.contains(keyStr)) {
                data.remove(keyStr)
            } else {
                if (data.size >= 10) {
                    data.removeAt(data.size - 1)
                }
            }
            data.add(0, keyStr)
            mViewModel.setHistoryData(type, data)
        }

    }

    private fun cleanHistoryData() {
        // Empties this type's list inside the current LiveData map and saves it. Nothing happens
        // when the map or the entry is null.
        val searchHistoryData = mViewModel.mHistoryData.value

        if (searchHistoryData != null) {
            val data = searchHistoryData[args.type]
            if (data != null) {
                data.clear()
                mViewModel.setHistoryData(args.type, data)
            }
        }

    }

    /**
     * 监听子页面事件更改 key
     */
    override fun onUpdateKey(word: String, newsType: String) {
        // Saves the history first, so the word is recorded even if navigation fails.
        updateKey(newsType, word)

        // VIDEO opens the adult result screen, MUSIC the audio result screen, and the four
        // movie-like types only the middle screen. Unlike onQueryTextSubmit, those types do not
        // open the movie result screen first. Navigation's IllegalArgumentException, thrown when
        // the current destination lacks the action, is caught for the middle screen only.
        when (newsType) {

            "VIDEO" -> {
                nav(this@SearchFragment).navigate(
                    SearchFragmentDirections.actionNavSearchToNavAdultSearchResult(
                        word
                    )
                )
            }

            "MUSIC" -> {
                nav(this@SearchFragment).navigateAction(
                    R.id.action_nav_search_to_nav_music_audio_search_result,
                    Bundle().apply {
                        putString("PARAM_SEARCH_WORD", word)
                    }
                )
            }
            "ANIMESMOVIE", "ANIMESTV" -> {

                try {
                    nav(this@SearchFragment).navigate(
                        SearchFragmentDirections.actionNavSearchToNavSearchMiddle(
                            word, newsType
                        )
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            "TV", "FILM" -> {
                try {
                    nav(this@SearchFragment).navigate(
                        SearchFragmentDirections.actionNavSearchToNavSearchMiddle(
                            word, newsType
                        )
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

        }

        // Clearing the field after navigating also hides the suggestion list and the clear icon
        // through the text watcher.
        mDataBinding?.etSearchWord?.setText("")
    }

    /**
     * 解除view binding 的引用
     */
    override fun onDestroyView() {
        // The binding is released here, in onDestroyView. Callbacks elsewhere use ?. on
        // mDataBinding, so they do nothing once it is null.
        mDataBinding?.unbind()
        mDataBinding = null
        super.onDestroyView()
    }

    private fun openInput() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggling shows the keyboard when it is hidden. With HIDE_NOT_ALWAYS, a later toggle
        // hides it only if it was not shown explicitly.
        inputMethodManager.toggleSoftInput(
            0,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
