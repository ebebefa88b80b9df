/*
 * Builds and caches the Retrofit client for the premium server and declares its subscription, VIP
 * task and family account routes. Callers take subService and pass common, or a copy with more
 * entries, as each call's query map. subService is rebuilt whenever AppConfig.getHost() returns a
 * different host. service and serviceHost are shared state written only inside the synchronized
 * getter, so the cached client always matches the host it was built for.
 */
package com.evnovex.network.retrofit

import com.belsaren.mango.tubeflim.bean.TaskInfo
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.evnovex.Utils
import com.evnovex.bean.AccountBean
import com.evnovex.bean.FamilyAccountBean
import com.evnovex.bean.FamilySubBean
import com.evnovex.bean.ResultInfo
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The premium server's routes, on the app's host setting (AppConfig.getHost()). Every request
 * carries the common parameters as its query.
 */
object SubscriptionApi {

    /**
     * The cached client and the host it was built from; both are set together, only inside the
     * synchronized getter.
     */
    private var service: Service? = null
    private var serviceHost: String? = null

    /**
     * The parameters every premium request starts from: the billing user id the app saved for
     * the signed-in user ("" before one is saved). Read at each call, so a later save counts.
     */
    @get:JvmName("common")
    val common: Map<String, String>
        get() = hashMapOf("userId" to Utils.getBillingUserId())

    /**
     * Returns a fresh common map under the Kotlin-style name, so Java callers can use either
     * common() or getCommon().
     */
    fun getCommon(): Map<String, String> = common

    /**
     * One service per host: it is built on first use and again when the host setting changed.
     */
    @get:JvmName("subService")
    val subService: Service
        @Synchronized get() {
            val host = AppConfig.getHost()
            val current = service
            // The host is compared by value: changing the setting from A to B and back to A builds
            // a new client each time.
            if (current != null && host == serviceHost) {
                return current
            }
            // Each rebuild also makes a new OkHttpClient, so the old client's connection pool is
            // not carried over.
            val created = Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClient())
                .build()
                .create(Service::class.java)
            service = created
            serviceHost = host
            return created
        }

    fun getSubService(): Service = subService

    interface Service {
        /** The individual and family plans; their task codes are the billing SKUs. */
        @GET("v1/subscription/list")
        suspend fun getSubscriptionList(
            @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
        ): ResultInfo<FamilySubBean>

        /** Reports a Google Play purchase; status 202 means the server took it. */
        @POST("v1/subscription/order")
        suspend fun postGoogleSubOrder(
            @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
        ): ResultInfo<Any>

        @GET("v1/vip/task/list")
        suspend fun getVipTaskList(
            @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
        ): ResultInfo<List<TaskInfo>>

        @POST("v1/family/create")
        suspend fun getCreateAccount(
            @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
        ): ResultInfo<AccountBean>

        @GET("v1/family/account")
        suspend fun getFamilyAccount(
            @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
        ): ResultInfo<AccountBean>

        @GET("v1/family/members")
        suspend fun getFamilyMembers(
            @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
        ): ResultInfo<List<FamilyAccountBean>>

        /** Adds memberId to the family of account. */
        @POST("v1/family/member/add")
        suspend fun getAddFamilyMember(
            @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
        ): ResultInfo<Any>

        /** Removes memberId; answers with the members left. */
        @POST("v1/family/member/remove")
        suspend fun getRemoveMember(
            @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
        ): ResultInfo<List<FamilyAccountBean>>

        /** The current user leaves the family plan. */
        @POST("v1/family/exit")
        suspend fun getRemoveUser(
            @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
        ): ResultInfo<Any>
    }
}
