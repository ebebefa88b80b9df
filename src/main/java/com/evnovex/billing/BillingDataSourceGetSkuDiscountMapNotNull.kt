/*
 * Maps an upstream flow of SKU details to formatted price strings; each collect wraps the
 * downstream collector together with the data source that supplies the subscription list.
 */
package com.evnovex.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillingDataSourceGetSkuDiscountMapNotNull<T> (
        private val upstream: Flow<T>,
        private val source: BillingDataSource
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(BillingDataSourceGetSkuDiscountMapNotNullCollector(collector,source))
    }
}
