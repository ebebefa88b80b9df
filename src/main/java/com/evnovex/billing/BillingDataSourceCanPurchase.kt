/*
 * Reports a SKU as purchasable only when it is unpurchased and its details are present.
 */
package com.evnovex.billing

import com.android.billingclient.api.SkuDetails

internal class BillingDataSourceCanPurchase  {
    suspend operator fun invoke(
            skuState: BillingDataSource.SkuState,
            skuDetails: SkuDetails?
    ) = (skuState == BillingDataSource.SkuState.SKU_STATE_UNPURCHASED) && (skuDetails != null)
}
