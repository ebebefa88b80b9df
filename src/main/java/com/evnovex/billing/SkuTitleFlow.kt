package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that just emits an sku's title if it's not null.
 */
class SkuTitleFlow constructor(private val upstream: Flow<SkuDetails?>) : Flow<String> {
    /**
     * Delegates per collection, so each subscriber receives titles only for skus that have one.
     */
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        upstream.collect(SkuTitleCollector(collector))
    }
}
