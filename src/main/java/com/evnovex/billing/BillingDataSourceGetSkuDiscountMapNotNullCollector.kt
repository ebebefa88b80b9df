/*
 * Prices a SKU from the daily rate of the cheapest loaded subscription scaled to the SKU's own
 * period, then prefixes the first character of the SKU's price text.
 */
package com.evnovex.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

class BillingDataSourceGetSkuDiscountMapNotNullCollector<T>(
    private val downstream: FlowCollector<String>,
    private val source: BillingDataSource
) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        // Throws ClassCastException for anything other than SkuDetails or null.
        value as SkuDetails?
        val monthlySkuDetails = source.subSkuDetailsList.get()?.minByOrNull { it.priceAmountMicros }

        // Daily price of the cheapest subscription, scaled to this SKU's period below.
        val timeTierValues: Long = when(monthlySkuDetails?.subscriptionPeriod) {
            "P1Y" -> (monthlySkuDetails.priceAmountMicros) / 365
            "P6M" -> (monthlySkuDetails.priceAmountMicros) / 180
            "P3M" -> (monthlySkuDetails.priceAmountMicros) / 90
            "P1M" -> (monthlySkuDetails.priceAmountMicros) / 30
            "P4W" -> (monthlySkuDetails.priceAmountMicros) / (7*4L)
            "P1W" -> (monthlySkuDetails.priceAmountMicros) / 7
            else -> 1L
        }

        // Example: 333,000 daily on a P3M SKU gives 29,970,000 micros; unknown periods yield 1.
        val price = when(value?.subscriptionPeriod) {
            "P1Y" -> timeTierValues*365
            "P6M" -> timeTierValues*180
            "P3M" -> timeTierValues*90
            "P1M" -> timeTierValues*30
            "P4W" -> timeTierValues*7*4L
            "P1W" -> timeTierValues*7
            else->1L
        }

        val symbol: Char? = value?.price?.first()
        // 29,970,000 micros formats as 29.97, using the default locale's decimal separator;
        // without a SKU, the daily rate is shown.
        val formattedPriceInDollars =
            if (value != null) {
                "$symbol${String.format("%.2f", price/1000000f)}"
            } else {
                "$symbol${String.format("%.2f", timeTierValues/1000000f)}"
            }

        downstream.emit(formattedPriceInDollars)
    }
}
