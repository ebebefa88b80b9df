/*
 * Carries the outcome of one list load: success or error text, refresh, empty and paging flags,
 * and the items.
 */
package com.belsaren.mango.tubeflim.bean

import java.util.ArrayList

data class ListDataUiState<T>(
    val isSuccess:Boolean,
    val errMessage:String = "",
    val isRefresh:Boolean = false,
    val isEmpty:Boolean = false,
    val hasMore:Boolean = false,
    val isFirstEmpty:Boolean = false,
    var listData:ArrayList<T>? = ArrayList()
)
