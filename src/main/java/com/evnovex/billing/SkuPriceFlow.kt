package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits an sku's price followed by its period.
 */
class SkuPriceFlow constructor(
    private val upstream: Flow<SkuDetails?>,
    private val source: BillingDataSource
) : Flow<String> {
    /**
     * Each collect wraps the given collector; one string is emitted for every upstream value,
     * including null skus.
     */
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        upstream.collect(SkuPriceCollector(collector, source))
    }
}
