/*
 * Wraps the callback-based DataSource search calls as suspend functions that return plain lists.
 * Each method suspends with suspendCoroutine, starts one DataSource request with an anonymous
 * Retrofit Callback, and resumes once from onResponse or onFailure. Every failure path yields an
 * empty list: an unsuccessful HTTP status, a missing body, a network failure or an exception
 * caught around the call. Callers therefore cannot tell an error apart from no results. The object
 * keeps no state between calls.
 */
package com.belsaren.mango.tubeflim.modules.search.repo

import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.HotSearchWordBean
import com.belsaren.mango.tubeflim.bean.ResultInfos
import com.belsaren.mango.tubeflim.bean.SearchChannel
import com.belsaren.mango.tubeflim.datasource.DataSource

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SearchRepo {

    /**
     * Forwards params and type to DataSource.getSearchHotWord and returns a copy of the response
     * model. For example, a successful body whose model is null still gives an empty list.
     */
    suspend fun getSearchHotWord(params: Map<String, String>, type: String): List<String> {
        return try {
            // suspendCoroutine is not cancellable, so the caller stays suspended until Retrofit
            // calls one of the two callback methods.
            suspendCoroutine { cont ->
                DataSource.getSearchHotWord(object : Callback<HotSearchWordBean> {
                    override fun onResponse(
                        call: Call<HotSearchWordBean>,
                        response: Response<HotSearchWordBean>
                    ) {
                        if (!response.isSuccessful || (response.body() == null)) {
                            cont.resume(listOf())
                            return
                        }
                        response.body()?.model?.let {
                            cont.resume(ArrayList(it))
                        } ?: cont.resume(listOf())
                    }

                    override fun onFailure(call: Call<HotSearchWordBean>, t: Throwable) {
                        cont.resume(listOf())
                    }
                }, type, params)
            }
        } catch (e: Throwable) {
            // Anything thrown while the request is started or resumed ends up here and becomes an
            // empty list.
            listOf()
        }
    }

    suspend fun getSearchChannel(): List<SearchChannel> {
        return try {
            suspendCoroutine { cont ->
                DataSource.getSearchChannel(object : Callback<ResultInfos<SearchChannel>> {
                    override fun onResponse(
                        call: Call<ResultInfos<SearchChannel>>,
                        response: Response<ResultInfos<SearchChannel>>
                    ) {
                        val body = response.body()
                        if (!response.isSuccessful || body == null) {
                            cont.resume(listOf())
                            return
                        }
                        // body.model is returned as given, without the copy made for hot words.
                        cont.resume(body.model)
                    }

                    override fun onFailure(call: Call<ResultInfos<SearchChannel>>, t: Throwable) {
                        cont.resume(listOf())
                    }
                })
            }
        } catch (e: Throwable) {
            listOf()
        }
    }

    /**
     * type, keyWords and more are passed straight through to DataSource.getSearchMiddleList, and
     * empty results follow the same rules as the other two methods.
     */
    suspend fun getSearchMiddleList(
        type: String,
        keyWords: String,
        more: Boolean
    ): List<ChannelInfo> {
        return try {
            suspendCoroutine {
                DataSource.getSearchMiddleList(object : Callback<ResultInfos<ChannelInfo>> {
                    override fun onResponse(
                        call: Call<ResultInfos<ChannelInfo>>,
                        response: Response<ResultInfos<ChannelInfo>>
                    ) {
                        val body = response.body()
                        if (!response.isSuccessful || body == null) {
                            it.resume(listOf())
                            return
                        }
                        it.resume(body.model)
                    }

                    override fun onFailure(call: Call<ResultInfos<ChannelInfo>>, t: Throwable) {
                        it.resume(listOf())
                    }
                }, type, keyWords, more)
            }
        } catch (e: Throwable) {
            listOf()
        }
    }
}
