/*
 * Maps each incoming SkuDetails to true only when its price differs from the lowest-priced entry
 * in source.subSkuDetailsList.
 */
package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

class HavDiscountCollector(
    private val collector: FlowCollector<Boolean>,
    private val source: BillingDataSource
) : FlowCollector<SkuDetails?> {
    override suspend fun emit(value: SkuDetails?) {
        val maxDiscount = (source.subSkuDetailsList.get())
            ?.minByOrNull { it.priceAmountMicros }
        // A null value, or a missing or empty list, gives false.
        collector.emit(value != null && maxDiscount != null && value.priceAmountMicros != maxDiscount.priceAmountMicros)
    }
}
