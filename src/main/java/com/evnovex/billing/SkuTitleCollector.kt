/*
 * Forwards only the title of each incoming SkuDetails, skipping null details and null titles, so
 * downstream receives only non-null strings.
 */
package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

class SkuTitleCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<SkuDetails?> {
    override suspend fun emit(value: SkuDetails?) {
        val title = value?.title
        if (title != null) {
            collector.emit(title)
        }
    }
}
