/*
 * Builds the subscription repository once the server's subscription list arrives, using the task
 * codes of its individual and family entries as subscription ids, then reports each purchase it
 * emits to the server. The work runs on GlobalScope, so it is not tied to any screen, and subRepo
 * stays null until the list has loaded. A null model or an exception triggers a retry with
 * exponential backoff, up to MAX_TRY_COUNT times. tryCount is shared across these retries and is
 * reset only by init.
 */
package com.evnovex

import android.app.Application
import com.evnovex.billing.BillingDataSource
import com.evnovex.network.retrofit.SubscriptionApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.pow

object BillingManager {
    private var mSubRepo: SubscriptionRepo? = null
    private const val MAX_TRY_COUNT = 5
    /**
     * Counts retries since the last init; it is a Double so it feeds 2.0.pow without conversion.
     */
    private var tryCount = 0.0

    val subRepo: SubscriptionRepo?
        get() = mSubRepo

    /**
     * Resetting tryCount gives each init call the full number of retries.
     */
    fun init(application: Application) {
        tryCount = 0.0
        initRepo(application)
    }

    private fun initRepo(app: Application) {
        GlobalScope.launch {
            val headerMap = HashMap<String, String>().apply {
                putAll(SubscriptionApi.common)
            }
            try {
                // 获取订阅列表
                val subListResult = SubscriptionApi.subService.getSubscriptionList(headerMap)
                if (subListResult.model != null) {
                    val familySubBean = subListResult.model!!
                    val ids = ArrayList<String>()
                    if (familySubBean.individual != null && familySubBean.individual!!.isNotEmpty()) {
                        ids.addAll(familySubBean.individual!!.map { it.taskCode })
                    }
                    if (familySubBean.family != null && familySubBean.family!!.isNotEmpty()) {
                        ids.addAll(familySubBean.family!!.map { it.taskCode })
                    }

                    // Only the second id array is filled; the first and third are passed empty.
                    val subRepo = BillingDataSource.getInstance(
                        app,
                        this,
                        emptyArray(),
                        ids.toTypedArray(),
                        emptyArray()
                    )
                    mSubRepo = SubscriptionRepo(subRepo, ids, this)
                    // collectLatest cancels handling of an earlier purchase if a newer one arrives
                    // first, and keeps this coroutine suspended while the flow is active.
                    mSubRepo?.purchase?.collectLatest { purchase ->
                        try {
                            // Orders already recorded locally are skipped; since an order is
                            // recorded only on status 202, any other status leaves it to be
                            // reported again on a later emission.
                            if (!Utils.isReportOrderInfo(purchase)) {
                                // 上报订单信息
                                val result = SubscriptionApi.subService.postGoogleSubOrder(
                                    hashMapOf<String, Any>(
                                        "packageName" to purchase.packageName,
                                        "subscriptionId" to purchase.skus[0],
                                        "token" to purchase.purchaseToken,
                                        "orderId" to purchase.orderId
                                    )
                                )
                                if (result.status == 202) {
                                    Utils.addOrderInfo(purchase)
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    if (tryCount < MAX_TRY_COUNT) {
                        // The wait is 7000 ms times 2 to the tryCount: 7 s, 14 s, 28 s, 56 s, then
                        // 112 s for counts 0 to 4; after that tryCount is 5 and retries stop.
                        delay(7000L * 2.0.pow(tryCount).toLong())
                        // initRepo launches a new coroutine and returns at once, so this one ends
                        // while the retry runs on its own.
                        tryCount++
                        initRepo(app)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // The same backoff and limit apply when the request or repository setup throws.
                if (tryCount < MAX_TRY_COUNT) {
                    delay(7000L * 2.0.pow(tryCount).toLong())
                    tryCount++
                    initRepo(app)
                }
            }
        }
    }
}
