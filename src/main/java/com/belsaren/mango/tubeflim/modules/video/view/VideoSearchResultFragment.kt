/*
 * Shows a searchable, paged list of video results and lets the user download an item once storage
 * permission is available. The first page loads in initData with the navigation keyword; after
 * that, pull-to-refresh, load-more and keyboard searches all go through mViewModel.getNewsList.
 * The shared isFirst flag is set before each request and read when mNewsList emits, so the
 * observer knows whether to replace or append and which swipe indicator to finish. Download clicks
 * store the item in mNewsDetailBean before checkPermission, because the permission callback has no
 * other way to reach that item.
 */
package com.belsaren.mango.tubeflim.modules.video.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.adapter.NewsListAdapter
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.FragmentVideoSearchResultBinding
import com.belsaren.mango.tubeflim.fragment.BaseFragment
import com.belsaren.mango.tubeflim.modules.video.viewmodel.VideoSearchResultViewModel
import com.belsaren.mango.tubeflim.utils.CacheUtil
import com.belsaren.mango.tubeflim.utils.Logger
import com.belsaren.mango.tubeflim.utils.ToastUtils
import com.belsaren.mango.tubeflim.utils.Utils
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Passed to EasyPermissions when asking for storage access; onPermissionsGranted does not compare
 * against it.
 */
private const val RC_EXTERNAL_STORAGE_PERM = 12345

class VideoSearchResultFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {
    private lateinit var mDataBinding: FragmentVideoSearchResultBinding
    private val mViewModel: VideoSearchResultViewModel by viewModels()
    private var mSearchWord: String? = null
    private val args: VideoSearchResultFragmentArgs by navArgs()
    private lateinit var mAdapter: NewsListAdapter
    /**
     * Holds the last item whose child view was clicked; onPermissionsGranted force-unwraps its
     * tagId, so it must be set before a permission request starts.
     */
    private var mNewsDetailBean: NewsInfo? = null
    /**是否第一次刷新*/
    private var isFirst = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_search_result, container, false)
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    /**
     * The order matters. initView creates the lateinit mAdapter before createObserver and
     * initData, so results from the first request always find the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        createObserver()
        initData()
    }

    private fun initView() = with(mDataBinding) {
        // With isFirst false, the observer appends the page. Until a search is made, mSearchWord
        // still holds the navigation keyword set in initData, so the fallback only applies if it
        // is null.
        swipeToLoadLayout.setOnLoadMoreListener {
            isFirst = false
            mViewModel.getNewsList(isFirst, mSearchWord ?: args.keyWords)
        }
        swipeToLoadLayout.setOnRefreshListener {
            isFirst = true
            mViewModel.getNewsList(isFirst, mSearchWord ?: args.keyWords)
        }
        //初始化adapter
        mAdapter = NewsListAdapter("video_native", mutableListOf(), 8888).apply {
            setHasStableIds(true)
            //设置动画在第一次加载时展示，这里设置为false
            isFirstOnly(false)
            // Every child click records the item, but only the download icon leads to a permission
            // check and a download.
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as NewsInfo
                mNewsDetailBean = item
                if (view.id == R.id.iv_download) {
                    checkPermission(item, item.tagId)
                }
            }
        }
        rvMovieList.layoutManager = LinearLayoutManager(requireContext())
        rvMovieList.adapter = mAdapter
        //点击返回事件
        btnBack.setOnClickListener { requireActivity().onBackPressed() }
        //点击搜索事件
        rlSearch.setOnClickListener {  }
        //点击键盘搜索事件
        etSearchWord.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // Blank text falls through and returns false, so the IME keeps its default action
                // and no search runs.
                EditorInfo.IME_ACTION_SEARCH -> {
                    val keyWords = etSearchWord.text.toString()
                    if (!TextUtils.isEmpty(keyWords)) {
                        etSearchWord.clearFocus()
                        handSearch(keyWords)
                        return@setOnEditorActionListener true
                    }

                }
            }
            return@setOnEditorActionListener false
        }
    }

    private fun createObserver() {
        //获取新闻列表数据回调
        mViewModel.mNewsList.observe(viewLifecycleOwner, Observer {
            // isFirst is read when the data arrives, not when the request was made. The list is
            // handled according to whichever request last set the flag.
            if (it.isNotEmpty()) {
                if (isFirst) {//是第一次加载
                    // Clearing first and then adding makes a refresh replace the list. Both
                    // branches tag every item with itemType 105 before it is added.
                    mAdapter.data.clear()
                    it.forEach { newsBean ->
                        newsBean.itemType = 105
                    }
                    mAdapter.setIsLock(0, 1)
                    mAdapter.addData(it)
                    mAdapter.loadMoreComplete()
                    mDataBinding.swipeToLoadLayout.finishRefresh()
                } else {
                    it.forEach { newsBean->
                        newsBean.itemType = 105
                    }
                    mAdapter.setIsLock(0, 1)
                    mAdapter.addData(it)
                    mAdapter.loadMoreComplete()
                    mDataBinding.swipeToLoadLayout.finishLoadMore()
                }
            } else {
                // An empty first page shows the empty layout. An empty later page marks the list
                // as having no more data, so load-more stops asking.
                if (isFirst) {
                    emptyView()
                    mDataBinding.swipeToLoadLayout.finishRefresh()
                } else {
                    mDataBinding.swipeToLoadLayout.finishLoadMoreWithNoMoreData()
                    mAdapter.loadMoreComplete()
                }

            }
            // Runs on every emission, empty or not, so it closes the dialog opened by initData or
            // handSearch.
            DialogUtil.closeLoadingDialog(requireActivity())
        })

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Downloads the stored item for any granted request code, using its tagId as the tag.
        Utils.download(requireActivity(), mNewsDetailBean, mNewsDetailBean?.tagId!!)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        ToastUtils.showToastCustom(APP.getAppContext(), android.R.string.cancel)
    }

    private fun emptyView() {
        // Inflated with no parent; notifyDataSetChanged makes the adapter draw the empty view.
        val view = View.inflate(activity, R.layout.empty_activity_one, null)
        mAdapter.emptyView = view
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Once RC_EXTERNAL_STORAGE_PERM is granted, onPermissionsGranted starts the download.
     */
    fun checkPermission(newsBean: NewsInfo?, tag: Int) {
        // If storage access is already granted, the download starts at once with the given item
        // and tag, and no callback is involved.
        if (EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            Logger.e("makati", "hasPermissions")
            Utils.download(activity, newsBean, tag)
        } else {
            // 没有存储的权限。通过该方法请求权限。
            Logger.e("makati", "permissions request")
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_storage),
                RC_EXTERNAL_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun initData() {
        DialogUtil.createLoadingDialog(requireActivity())
        mSearchWord = args.keyWords
        //加载新闻列表数据
        isFirst = true
        mViewModel.getNewsList(isFirst, args.keyWords)
    }

    private fun updateKey(type: String, keyStr: String) {
        // Keeps at most 10 recent keywords, newest first. An existing keyword moves to the front;
        // otherwise a full list drops its last entry. For example, 10 entries plus a new word
        // becomes 9 and then 10. If the cache returns null, nothing is saved.
        var list = CacheUtil.getSearchHistoryData(type)
        if (list != null) {
            if (list.contains(keyStr)) {
                list.remove(keyStr)
            } else if (list.size >= 10) {
                list.removeAt(list.size - 1)
            }
            list.add(0, keyStr)
            val newKeyStr = GsonUtils.toJson(list)
            CacheUtil.setSearchHistoryData(type, newKeyStr)
        }
    }

    /**
     * 处理搜索
     */
    internal fun handSearch(keyWords: String) {
        // Guards callers other than the editor listener, which already skips empty text.
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.showToastCustom(requireContext(), getString(R.string.search_content_cannot_empty))
            return
        }
        // Storing the keyword makes later refresh and load-more calls search for it instead of the
        // navigation argument.
        mSearchWord = keyWords
        updateKey("VIDEO", keyWords)
        DialogUtil.createLoadingDialog(requireActivity())
        //隐藏键盘
        val imm = requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard through the search field's window token before the new first page is
        // requested.
        imm.hideSoftInputFromWindow(mDataBinding.etSearchWord.windowToken, 0)
        // The flag is set to true so the observer replaces the current results rather than
        // appending to them.
        isFirst = true
        mViewModel.getNewsList(isFirst, mSearchWord!!)
    }

    private fun shareText(title: String, content: String) {
        // Builds a plain-text send intent and shows a chooser with the given title.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        startActivity(Intent.createChooser(intent, title))
        // Set after the chooser starts, so the app-level flag turns off for the return from
        // sharing.
        APP.canShowBackAd = false
    }
}
