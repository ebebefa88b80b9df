/*
 * Forwards each SKU's description downstream; a null value emits nothing, and values that are not
 * SkuDetails fail the cast.
 */
package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

class BillingDataSourceGetSkuDescriptionMapNotNullCollector<T>(
    private val downstream: FlowCollector<String>) : FlowCollector<T>{

    override suspend fun emit(value: T) {
        (value as SkuDetails?)?.description?.let { description ->
            downstream.emit(description)
        }
    }
}
