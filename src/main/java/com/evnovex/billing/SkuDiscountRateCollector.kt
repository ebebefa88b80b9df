/*
 * Turns each incoming SkuDetails into a whole-number discount percentage. It takes the cheapest
 * matching entry of source.subSkuDetailsList, reduces it to a per-day price, and scales that to
 * the incoming item's period.
 */
package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

class SkuDiscountRateCollector(
    private val collector: FlowCollector<Long>,
    private val source: BillingDataSource,
    private val sku: String
) : FlowCollector<SkuDetails?> {
    override suspend fun emit(value: SkuDetails?) {
        // Only entries in the same group as sku count: both start with "fam", or neither does.
        val skuDetails = (source.subSkuDetailsList.get())
            ?.filter {
                (sku.startsWith("fam") && it.sku.startsWith("fam"))
                        || !(sku.startsWith("fam") || it.sku.startsWith("fam"))
            }
            ?.minByOrNull {
                it.priceAmountMicros
            }
        // Gives per-day micros: for example, P1M at 30,000,000 gives 1,000,000; an unlisted period
        // or no match gives 1.
        val minPrice = when (skuDetails?.subscriptionPeriod) {
            "P1W" -> skuDetails.priceAmountMicros / 7
            "P4W" -> skuDetails.priceAmountMicros / 28
            "P1M" -> skuDetails.priceAmountMicros / 30
            "P3M" -> skuDetails.priceAmountMicros / 90
            "P6M" -> skuDetails.priceAmountMicros / 180
            "P1Y" -> skuDetails.priceAmountMicros / 365
            else -> 1L
        }
        val targetPrice = when(value?.subscriptionPeriod) {
            "P1W" -> minPrice * 7
            "P4W" -> minPrice * 28
            "P1M" -> minPrice * 30
            "P3M" -> minPrice * 90
            "P6M" -> minPrice * 180
            "P1Y" -> minPrice * 365
            else -> 1L
        }
        // A null value gives 0. For example, a target of 90,000,000 against a price of 72,000,000
        // gives 20, and integer division truncates any fraction.
        val discountRate = if (value == null) {
            0L
        } else {
            (targetPrice - value.priceAmountMicros).times(100).div(targetPrice)
        }
        collector.emit(discountRate)
    }
}
