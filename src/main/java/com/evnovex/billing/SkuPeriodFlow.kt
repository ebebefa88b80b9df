package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that just emits an sku's subscription period if it's not null.
 */
class SkuPeriodFlow(private val upstream: Flow<SkuDetails?>) : Flow<String> {
    /**
     * Each collect wraps the caller's collector, so nothing is emitted for null skus or periods.
     */
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        upstream.collect(SkuPeriodCollector(collector))
    }
}
