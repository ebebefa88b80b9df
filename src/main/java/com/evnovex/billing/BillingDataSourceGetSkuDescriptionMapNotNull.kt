/*
 * Maps an upstream flow of SKU details to description strings; each collect wraps the downstream
 * collector in a null-skipping collector.
 */
package com.evnovex.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillingDataSourceGetSkuDescriptionMapNotNull<T> (private val upstream: Flow<T>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {

        upstream.collect (
                BillingDataSourceGetSkuDescriptionMapNotNullCollector(collector)
        )
    }
}
