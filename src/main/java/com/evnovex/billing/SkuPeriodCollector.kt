/*
 * Forwards only the subscription period of each incoming SkuDetails, dropping null details and
 * null periods.
 */
package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

class SkuPeriodCollector
constructor(
    private val collector: FlowCollector<String>
) : FlowCollector<SkuDetails?> {
    override suspend fun emit(value: SkuDetails?) {
        val period = value?.subscriptionPeriod
        if (period != null) {
            collector.emit(period)
        }
    }
}
