/*
 * Turns two callback-style DataSource requests into suspend functions that return lists of
 * ChannelInfo. Each call suspends in suspendCoroutine until the Retrofit callback resumes it. On
 * success it resumes with the list. It resumes with an empty list on an unsuccessful response, a
 * missing or empty body, or a failure callback. getTvActorList builds a query map and forwards its
 * paging arguments to getNewsList. A Throwable thrown inside either function's try block is caught
 * and also ends in an empty list.
 */
package com.belsaren.mango.tubeflim.modules.tv.repo

import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean
import com.belsaren.mango.tubeflim.bean.ResultBean
import com.belsaren.mango.tubeflim.datasource.DataSource
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

object TvRepo {
    suspend fun getTvFeaturedChannelList(): List<ChannelInfo> {
        try {
            // The continuation must be resumed exactly once, because a second resume throws. That
            // is why the success branch returns right after resuming.
            return suspendCoroutine { coroutine ->
                DataSource.getTvFeaturedChannelList(object : Callback<ResultBean<ChannelInfo>> {
                    override fun onResponse(
                        call: Call<ResultBean<ChannelInfo>>,
                        response: Response<ResultBean<ChannelInfo>>
                    ) {
                        if (response.isSuccessful) {
                            val res = response.body()?.model
                            // An empty model list is handled like a null one: both fall through to
                            // the empty-list resume below.
                            if (res != null && res.size > 0) {
                                coroutine.resume(res)
                                return
                            }
                        }
                        coroutine.resume(emptyList())
                    }

                    override fun onFailure(call: Call<ResultBean<ChannelInfo>>, t: Throwable) {
                        coroutine.resume(emptyList())
                    }
                })
            }
        } catch (_: Throwable) {
            return emptyList()
        }
    }

    suspend fun getTvActorList(more: Boolean, tag: Int, limit: Int, channelType: Int): List<ChannelInfo> {
        try {
            return suspendCoroutine { coroutine ->
                val params = HashMap<String, String>()
                // The flag travels as a string, so true becomes "true". Tag, limit and channelType
                // are not put in this map; they are passed to getNewsList as separate arguments.
                params["more"] = more.toString()
                params["type"] = "TV"
                DataSource.getNewsList(object: Callback<NewsDetailBigBean> {
                    override fun onResponse(
                        call: Call<NewsDetailBigBean>,
                        response: Response<NewsDetailBigBean?>
                    ) {
                        Timber.i("getTvActorList successful.")
                        if (response.isSuccessful && response.body() != null) {
                            // A null at any step of model, channel or children falls through to
                            // the empty-list resume.
                            val list = response.body()?.model?.channel?.children
                            if (!list.isNullOrEmpty()) {
                                coroutine.resume(list)
                                return
                            }
                        }
                        coroutine.resume(emptyList())
                    }

                    override fun onFailure(call: Call<NewsDetailBigBean>, t: Throwable) {
                        Timber.i("getTvActorList onFailure.")
                        coroutine.resume(emptyList())
                    }
                }, tag, limit, channelType, params)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Timber.i("getTvActorList exception: ${e.message}")
        }
        // Reached only after the catch, since every path inside the try returns.
        return emptyList()
    }
}
