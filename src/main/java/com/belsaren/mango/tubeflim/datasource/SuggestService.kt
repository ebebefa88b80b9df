/*
 * Builds a Retrofit client for a search-suggestion endpoint and exposes one suspending GET that
 * sends the caller's query parameters and parses the JSON reply into SuggestWords through Gson.
 */
package com.belsaren.mango.tubeflim.datasource

import com.belsaren.mango.tubeflim.bean.search.SuggestWords
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SuggestService {
    companion object {
        private const val SUGGEST_URL = "https://sugg.search.yahoo.net"
        fun create(): SuggestService {

            // Connect, read and write each time out after ten seconds, so a stalled request fails
            // instead of hanging the calling coroutine.
            val client = OkHttpClient.Builder().connectTimeout(10,TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS).writeTimeout(10,TimeUnit.SECONDS).build()

            return Retrofit.Builder()
                .baseUrl(SUGGEST_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(SuggestService::class.java)
        }
    }

    @GET("sg")
    suspend fun getSuggestList(@QueryMap params:Map<String,String> ):SuggestWords

}
