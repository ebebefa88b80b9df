/*
 * Helpers for screens with toolbars and paged lists: a Toolbar setup that renders an HTML title
 * and calls a back callback, a String-to-Spanned converter that picks the HTML API by platform
 * level, and a routine that pushes a ListDataUiState into a ListAdapter and ends the matching
 * refresh or load-more state on a RefreshLayout.
 */
package com.belsaren.mango.tubeflim.ext

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.ListDataUiState

/**
 * 返回箭头
 */
fun Toolbar.initClose(
    titleStr: String = "",
    backImg: Int = R.drawable.ic_baseline_arrow_back_24,
    onBack: Toolbar.() -> Unit
): Toolbar {
    // The title goes through toHtml, so any markup in titleStr is rendered rather than shown as
    // text.
    title = titleStr.toHtml()
    setNavigationIcon(backImg)
    // The callback gets this Toolbar as its receiver, so the back handler can act on it directly.
    setNavigationOnClickListener { onBack(this) }
    return this
}

fun String.toHtml(flag: Int = 0): Spanned {

    // The flag-taking overload exists only from API 24 (N); older devices use the single-argument
    // form, which ignores flag.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, flag)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }

}

/**
 * 根据 ListDataUiState 提交列表数据并结束刷新/加载更多
 */
fun <T> loadListData(
    data: ListDataUiState<T>,
    listAdapter: ListAdapter<T, *>?,
    refreshLayout: RefreshLayout?
) {

    // On failure the pending refresh or load-more is finished.
    when (data.isSuccess) {
        true -> {
            // An empty first page clears the adapter and finishes the refresh.
            if (!data.isFirstEmpty) {
                listAdapter?.submitList(data.listData)

                when (data.isRefresh) {
                    true -> refreshLayout?.finishRefresh()
                    false -> refreshLayout?.finishLoadMore()
                }

                // Runs after the refresh or load-more finish call, so a page with hasMore false
                // marks the layout as having no more data in both cases.
                if (!data.hasMore)
                    refreshLayout?.finishLoadMoreWithNoMoreData()

                listAdapter?.notifyDataSetChanged()

            } else {
                // Only finishRefresh runs here, whatever isRefresh says, and hasMore is not
                // checked.
                listAdapter?.submitList(data.listData)
                refreshLayout?.finishRefresh()
            }
        }
        false -> {
            when (data.isRefresh) {
                false -> refreshLayout?.finishLoadMore()
                true -> refreshLayout?.finishRefresh()
            }
        }
    }
}
