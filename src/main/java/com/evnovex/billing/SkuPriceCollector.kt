/*
 * Emits each SkuDetails price followed by the text that source.getPeriod returns for the same
 * value.
 */
package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

class SkuPriceCollector constructor(
    private val collector: FlowCollector<String>,
    private val source: BillingDataSource
) : FlowCollector<SkuDetails?> {
    override suspend fun emit(value: SkuDetails?) {
        // A string template never yields null, so every value is emitted, and a null price appears
        // as the text null.
        val price = "${value?.price}${source.getPeriod(value)}"
        if (price != null) {
            collector.emit(price)
        }
    }
}
