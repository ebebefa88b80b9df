/*
 * Maps an upstream flow to Booleans: each collect wraps the downstream collector, so values are
 * converted as they arrive.
 */
package com.evnovex.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillingDataSourceAddSkuFlowsMap<T> (private val upstream: Flow<T>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
                BillingDataSourceAddSkuFlowsMapCollector(collector)
        )
    }
}
