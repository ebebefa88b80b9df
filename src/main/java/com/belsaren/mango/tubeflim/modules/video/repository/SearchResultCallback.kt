/*
 * Retrofit callback that resumes a suspended search with the NewsInfo list from a SearchResultBean
 * response.
 */
package com.belsaren.mango.tubeflim.modules.video.repository

import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.SearchResultBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//接受用户搜索后的返回信息
class SearchResultCallback(private val continuation: Continuation<List<NewsInfo>>) :
    Callback<SearchResultBean<NewsInfo>> {
    override fun onResponse(
        call: Call<SearchResultBean<NewsInfo>>,
        response: Response<SearchResultBean<NewsInfo>>
    ) {
        // A failed status, a missing body or a null model resume with an empty list.
        if (response.isSuccessful && response.body() != null) {
            if (response.body()?.model != null) {
                // The model is copied into a new ArrayList before resuming, so the caller does not
                // hold the list inside the response body.
                continuation.resume(ArrayList(response.body()!!.model))
            } else {
                continuation.resume(emptyList())
            }
        } else {
            continuation.resume(emptyList())
        }
    }

    override fun onFailure(call: Call<SearchResultBean<NewsInfo>>, t: Throwable) {
        continuation.resume(emptyList())
    }
}
