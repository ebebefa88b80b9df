/*
 * Wraps callback-based DataSource requests in suspend functions so coroutine callers get a plain
 * result instead of handling Retrofit callbacks. Each function suspends with suspendCoroutine and
 * resumes exactly once, from either onResponse or onFailure. An unsuccessful response, missing
 * data or network failure becomes an empty value rather than an exception. The object holds no
 * state, so the calls are independent of each other and can run in any order.
 */
package com.belsaren.mango.tubeflim.modules.animes.repo

import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean
import com.belsaren.mango.tubeflim.bean.ResultBean
import com.belsaren.mango.tubeflim.bean.ResultInfo
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.modules.movie.model.FilmCondition
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AnimeRepo {

    /**
     * Resumes with the body's model list only when the HTTP status is successful and the list is
     * non-empty. A null body, null model, empty list or failure all resume with an empty list, so
     * callers cannot tell an error from no data.
     */
    suspend fun getTopChannelList(
        channelType: String
    ): List<ChannelInfo> {
        return try {
            suspendCoroutine { s ->
                DataSource.getTopChannelList(channelType, object : Callback<ResultBean<ChannelInfo>> {
                    override fun onResponse(
                        call: Call<ResultBean<ChannelInfo>>,
                        response: Response<ResultBean<ChannelInfo>>
                    ) {
                        if (response.isSuccessful) {
                            if (response.body()?.model?.isNotEmpty() == true) {
                                s.resume(response.body()?.model!!)
                                // Returning here keeps the code from reaching the second resume
                                // below; resuming the same continuation twice throws
                                // IllegalStateException.
                                return
                            }
                        }
                        s.resume(emptyList())
                    }

                    override fun onFailure(
                        call: Call<ResultBean<ChannelInfo>>,
                        t: Throwable
                    ) {
                        s.resume(emptyList())
                    }

                })
            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    suspend fun getAnimeSeriesTopChannelList(): List<ChannelInfo> {
        // Passes a fixed channel type string, so the result follows the same empty-on-failure
        // rules as getTopChannelList.
        return getTopChannelList("ANIMESTV")
    }

    suspend fun getFilmList(
        type: String,
        tag: Int,
        limit: Int,
        channelType: Int,
        params: HashMap<String, String>
    ): NewsDetailBigBean {
        // The params map is changed in place, so the caller's map keeps the type entry afterward,
        // and any existing type key is replaced.
        return try {
            // The film type is sent to the server as part of the query parameters
            params["type"] = type
            suspendCoroutine { s ->
                DataSource.getNewsList(object : Callback<NewsDetailBigBean> {
                    override fun onResponse(
                        call: Call<NewsDetailBigBean>,
                        response: Response<NewsDetailBigBean>
                    ) {
                        if (response.isSuccessful) {
                            // Only a non-null model is required here. Unlike the channel list, an
                            // empty model is still returned as is, while a default
                            // NewsDetailBigBean stands for every failure case.
                            if (response.body()?.model != null) {
                                s.resume((response.body() as NewsDetailBigBean))
                                return
                            }
                        }
                        s.resume(NewsDetailBigBean())
                    }

                    override fun onFailure(
                        call: Call<NewsDetailBigBean>,
                        t: Throwable
                    ) {
                        s.resume(NewsDetailBigBean())
                    }

                }
                    , tag, limit, channelType, params)
            }
        } catch (e: Throwable) {
            NewsDetailBigBean()
        }
    }

    suspend fun getFilmCondition(params: Map<String, String>): List<FilmCondition.KeyKeyValue> {
        return try {
            suspendCoroutine { s ->
                DataSource.getFilmCondition(object : Callback<ResultInfo<List<FilmCondition.KeyKeyValue>>> {
                    override fun onResponse(
                        call: Call<ResultInfo<List<FilmCondition.KeyKeyValue>>>,
                        response: Response<ResultInfo<List<FilmCondition.KeyKeyValue>>>
                    ) {
                        // Success needs a non-null body and a non-empty model list; otherwise a
                        // new empty ArrayList is returned.
                        if (response.isSuccessful && response.body() != null) {
                            val listModel =
                                response.body()!!.model
                            if (listModel?.isNotEmpty() == true) {
                                s.resume(listModel)
                                return
                            }
                        }
                        s.resume(ArrayList())
                    }

                    override fun onFailure(call: Call<ResultInfo<List<FilmCondition.KeyKeyValue>>>, t: Throwable) {
                        s.resume(ArrayList())
                    }

                }, params)
            }
        } catch (e: Throwable) {
            ArrayList()
        }
    }

}
