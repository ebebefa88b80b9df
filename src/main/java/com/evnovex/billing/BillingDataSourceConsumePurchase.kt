/*
 * Announces one purchase as consumed by emitting all of its SKUs, as a single list, on the
 * source's consumed-purchase flow.
 */
package com.evnovex.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

internal class BillingDataSourceConsumePurchase(
        private val source: BillingDataSource,
        private val purchase: Purchase
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        source.purchaseConsumedFlow.emit(purchase.skus)
    }
}
