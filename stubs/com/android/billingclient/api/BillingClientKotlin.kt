// Stand-in for billing-ktx's coroutine extensions (not served by any registry): suspends on the real BillingClient's callbacks.
@file:Suppress("DEPRECATION")

package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

/** Runs querySkuDetailsAsync and suspends until its listener answers. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val result = CompletableDeferred<SkuDetailsResult>()
    querySkuDetailsAsync(params) { billingResult, list ->
        result.complete(SkuDetailsResult(billingResult, list))
    }
    return result.await()
}

/** Runs queryPurchasesAsync and suspends until its listener answers. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val result = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(params) { billingResult, list ->
        result.complete(PurchasesResult(billingResult, list))
    }
    return result.await()
}
