/*
 * Retrofit callback that bridges a request to a suspended coroutine by resuming it with the
 * response's NewsDetailBean model.
 */
package com.belsaren.mango.tubeflim.modules.video.repository

import com.belsaren.mango.tubeflim.bean.NewsDetailBean
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//接受视频列表信息
class NewsListCallback(private val continuation: Continuation<NewsDetailBean>) :
    Callback<NewsDetailBigBean> {
    override fun onResponse(
        call: Call<NewsDetailBigBean>,
        response: Response<NewsDetailBigBean>
    ) {
        // A failed status, a missing body or a null model each resume with an empty NewsDetailBean
        // instead of throwing.
        if (response.isSuccessful && response.body() != null) {
            if (response.body()?.model != null) {
                continuation.resume(response.body()?.model!!)
            } else {
                continuation.resume(NewsDetailBean())
            }
        } else {
            continuation.resume(NewsDetailBean())
        }
    }

    /**
     * Transport failures are likewise turned into an empty bean.
     */
    override fun onFailure(call: Call<NewsDetailBigBean>, t: Throwable) {
        continuation.resume(NewsDetailBean())
    }
}
