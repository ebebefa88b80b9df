/*
 * Converts each numeric value to true when its integer part is above zero, otherwise false.
 */
package com.evnovex.billing

import kotlinx.coroutines.flow.FlowCollector

class BillingDataSourceAddSkuFlowsMapCollector<T>(
        private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {


    override suspend fun emit(value: T) {
        // Truncation decides the result: 0.5 becomes 0 and gives false, while 2.7 becomes 2 and
        // gives true.
        downstream.emit(
                ((value as Number).toInt() > 0)
        )
    }
}
