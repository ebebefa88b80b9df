/*
 * Wraps a BillingDataSource for subscription products, passing SKU detail queries straight through
 * and starting purchase flows. Construction starts two coroutines in defaultScope: one re-emits
 * each finished purchase on the purchase flow, the other logs consumed purchases. Purchases reach
 * only collectors already subscribed when they are emitted, because the shared flow has no replay.
 */
package com.evnovex

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import com.android.billingclient.api.Purchase
import com.evnovex.billing.BillingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SubscriptionRepo(
    private val billingDataSource: BillingDataSource,
    private val subSkuList: List<String>,
    private val defaultScope: CoroutineScope,
) {
    /**
     * With no replay or buffer, emit drops a purchase when nobody collects and otherwise suspends
     * until every collector takes it.
     */
    private val subPurchase = MutableSharedFlow<Purchase>()

    init {
        finishPurchase()

        defaultScope.launch {
            billingDataSource.consumedPurchases.collect {
                it.forEach {
                    Log.i(TAG, "consumed purchases sku: $it")
                }
            }
        }
    }

    /**
     * The data source itself is handed out, so it can be registered with a lifecycle owner.
     */
    val billingLifecycleObserver: LifecycleObserver
        get() = billingDataSource

    fun getSkuTitle(sku: String) = billingDataSource.getSkuTitle(sku)

    fun getSkuPrice(sku: String) = billingDataSource.getSkuPrice(sku)

    fun getSkuDescription(sku: String) = billingDataSource.getSkuDescription(sku)

    fun getSkuPeriod(sku: String) = billingDataSource.getSkuPeriod(sku)

    fun getSkuDiscount(sku: String) = billingDataSource.getSkuDiscount(sku)

    fun getSkuDiscountRate(sku: String) = billingDataSource.getSkuDiscountRate(sku)

    fun havDiscount(sku: String) = billingDataSource.havDiscount(sku)

    fun haveTrial(sku: String) = billingDataSource.haveTrial(sku)

    fun trialStart(sku: String) = billingDataSource.trialStart(sku)

    fun trialEnd(sku: String) = billingDataSource.trialEnd(sku)

    fun trialPrice(sku: String) = billingDataSource.trialPrice(sku)

    fun canPurchase(sku: String) = billingDataSource.canPurchase(sku)

    fun isPurchased(sku: String) = billingDataSource.isPurchased(sku)

    fun buySku(activity: Activity, sku: String) {
        // Only the first copy of sku is removed, so for the list [a, b] buying a leaves [b].
        val leftSkuList = subSkuList.toMutableList().apply { remove(sku) }

        if (leftSkuList.isEmpty()) {
            billingDataSource.launchBillingFlow(activity, sku)
        } else {
            // The rest of the list goes along as varargs, so buying a from [a, b] calls
            // launchBillingFlow(activity, a, b).
            billingDataSource.launchBillingFlow(activity, sku, *leftSkuList.toTypedArray())
        }
    }

    val purchase: Flow<Purchase>
        get() = subPurchase

    private fun finishPurchase() {
        defaultScope.launch {
            // If collection throws, runCatching ends it quietly and no later purchases are
            // forwarded.
            runCatching {
                billingDataSource.finishPurchases.collect {
                    it.forEach { purchase ->
                        subPurchase.emit(purchase)
                    }
                }
            }
        }
    }

    suspend fun refreshPurchases() {
        billingDataSource.refreshPurchases()
    }

    val billingFlowInProcess: Flow<Boolean>
        get() = billingDataSource.billingFlowInProcess

    companion object {
        val TAG = "SubscriptionRepo"
    }
}
