/*
 * Turns three callback-based DataSource requests for film detail screens into suspend functions,
 * each built on suspendCoroutine so the caller waits until one Retrofit callback resumes it. None
 * of them reports failure to the caller: an unsuccessful response, a missing body or model, or
 * onFailure all resume with an empty NewsInfo, an empty RecommendFilmList or an empty list. The
 * try/catch around each suspension returns the same empty value for a Throwable that reaches it.
 * The three methods share no state and can be called in any order.
 */
package com.belsaren.mango.tubeflim.modules.movie.repository

import com.belsaren.mango.tubeflim.bean.ActorChannelList
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.ResultInfo
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.modules.movie.model.RecommendFilmList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FilmDetailRepo {

    suspend fun getNewsInfo(
        newsId: String,
        tagId: String?,
        epId: String?,
        ssId: String?
    ): NewsInfo {
        try {
            // The coroutine stays suspended until one of the two callback methods below calls
            // resume, and each branch resumes exactly once.
            return suspendCoroutine { continuation ->
                DataSource.getFullNews5(object :
                    Callback<ResultInfo<NewsInfo>> {
                    override fun onResponse(
                        call: Call<ResultInfo<NewsInfo>>,
                        response: Response<ResultInfo<NewsInfo>>
                    ) {
                        // The checks short-circuit from left to right, so the else branch runs
                        // only when both the body and its model are non-null, which the non-null
                        // assertions rely on.
                        if (!response.isSuccessful || response.body() == null || response.body()?.model == null) {
                            continuation.resume(NewsInfo())
                        } else {
                            continuation.resume(response.body()!!.model!!)
                        }
                    }

                    override fun onFailure(call: Call<ResultInfo<NewsInfo>>, t: Throwable) {
                        // A network or conversion failure yields the same empty NewsInfo as a bad
                        // response, so callers cannot tell a failure from a result with no
                        // content.
                        continuation.resume(NewsInfo())
                    }

                }, newsId, tagId, epId, ssId)
            }
        } catch (e: Throwable) {
            // Of the three methods, only this one prints the caught Throwable before returning the
            // empty value.
            e.printStackTrace()
            return NewsInfo()
        }
    }



    suspend fun getRecommendFilm(
        newsId: String,
        tagId: String?,
        type: String
    ): RecommendFilmList {
        return try {
            suspendCoroutine { continuation ->
                DataSource.getRecommendChannel(object :
                    Callback<ResultInfo<RecommendFilmList>> {
                    override fun onResponse(
                        call: Call<ResultInfo<RecommendFilmList>>,
                        response: Response<ResultInfo<RecommendFilmList>>
                    ) {
                        if (!response.isSuccessful || response.body() == null || response.body()?.model == null) {
                            continuation.resume(RecommendFilmList())
                        } else {
                            continuation.resume(response.body()?.model!!)
                        }
                    }

                    override fun onFailure(call: Call<ResultInfo<RecommendFilmList>>, t: Throwable) {
                        continuation.resume(RecommendFilmList())
                    }

                }, newsId, tagId, type)
            }
        } catch (e: Throwable) {
            // Unlike getNewsInfo, the caught Throwable is dropped without being printed.
            RecommendFilmList()
        }
    }

    suspend fun getActorChannelList(
        newsId: String,
        tagId: String,
    ): List<ChannelInfo> {
        return try {
            suspendCoroutine { continuation ->
                DataSource.getFilmActorList(object :
                    Callback<ResultInfo<ActorChannelList>> {

                    override fun onResponse(
                        call: Call<ResultInfo<ActorChannelList>>,
                        response: Response<ResultInfo<ActorChannelList>>
                    ) {
                        // Null channels and a zero-size channel list both take this branch, so the
                        // caller sees the same emptyList() for either case.
                        if (!response.isSuccessful || response.body() == null
                            || response.body()?.model == null
                            || response.body()?.model?.channels == null
                            || response.body()?.model?.channels!!.size <= 0
                        ) {
                            continuation.resume(emptyList())
                        } else {
                            continuation.resume(response.body()?.model?.channels!!)
                        }

                    }

                    override fun onFailure(call: Call<ResultInfo<ActorChannelList>>, t: Throwable) {
                        // A failed request gives the same empty list as a response with no
                        // channels.
                        continuation.resume(emptyList())
                    }

                }, newsId, tagId)

            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

}
