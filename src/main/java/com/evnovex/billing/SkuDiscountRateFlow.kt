/*
 * Exposes an upstream SkuDetails flow as a flow of discount percentages, creating a new
 * SkuDiscountRateCollector bound to source and sku for each collection.
 */
package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkuDiscountRateFlow(
    private val upstream: Flow<SkuDetails?>,
    private val source: BillingDataSource,
    private val sku: String
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(SkuDiscountRateCollector(collector, source, sku))
    }
}
