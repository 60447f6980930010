/*
 * Drives Google Play Billing subscription purchases for one activity. The constructor builds a
 * BillingClient whose purchase listener handles completed purchases. startConnection connects, and
 * once setup reports OK, it calls querySkuDetails, which looks up the chosen subscription and
 * opens the purchase screen. A successful purchase starts SettingsActivity and finishes the
 * current activity. Separately, haveActivePurchase queries owned subscriptions, acknowledges the
 * first purchased one and stores the premium flag through SharedPreferencesHelper.
 */
package app.torrira.fdmanager.helper

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.torrira.fdmanager.activity.SettingsActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionHelper(val activity: Activity) {
    /**
     * This receives the outcome of launchBillingFlow. Only an OK response with a non-null purchase
     * list triggers any action; a user cancellation and any other response code do nothing.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    val intent = Intent(activity, SettingsActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    Toast.makeText(activity, "Thank you for supporting us!", Toast.LENGTH_LONG)
                        .show()
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            } else {
            }
        }
    /**
     * Assigned once in init and shared by every method. launchBillingFlow needs the connection
     * opened by startConnection.
     */
    var billingClient: BillingClient

    init {
        // The Billing library requires enablePendingPurchases before build. The listener attached
        // here receives every purchase update from this client.
        billingClient = BillingClient.newBuilder(activity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    fun startConnection(selectedSku: String) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Launched on Main so that launchBillingFlow and the Toast in querySkuDetails
                    // run on the UI thread. A setup result other than OK does nothing.
                    CoroutineScope(Dispatchers.Main).launch {
                        querySkuDetails(selectedSku)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Builds a single-SKU subscription query. For example, selectedSku "gold" gives skusList
     * [gold] with type SUBS. The first returned SkuDetails opens the billing flow, and its result
     * arrives in purchasesUpdatedListener.
     */
    suspend fun querySkuDetails(selectedSku: String) {
        val skuList = ArrayList<String>()
        skuList.add(selectedSku)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // leverage querySkuDetails Kotlin extension function
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }

        //Process the result.
        val list = skuDetailsResult.skuDetailsList!!
        // When no details come back for the SKU, a toast is shown instead of a purchase flow.
        if (list.isNotEmpty()) {

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(list[0])
                .build()
            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

            val responseCode = billingResult.responseCode
        } else {
            Toast.makeText(activity, "no sku", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns at once without a result. The premium flag is written later from the setup callback,
     * so callers cannot wait on it.
     */
    fun haveActivePurchase() {
        CoroutineScope(Dispatchers.IO).launch {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
            val result = billingClient.queryPurchasesAsync(params.build())

            // Acknowledge the first active subscription and store the premium state
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Only purchases in the PURCHASED state count, so a pending subscription
                        // leaves the list empty and premium false.
                        val purchased = result.purchasesList.filter {
                            it.purchaseState == Purchase.PurchaseState.PURCHASED
                        }

                        if (purchased.isNotEmpty()) {
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchased[0].purchaseToken)
                            val acknowledgePurchaseResponseListener =
                                AcknowledgePurchaseResponseListener {
                                    Toast.makeText(
                                        activity,
                                        "Subscription acknowledged!",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            billingClient.acknowledgePurchase(
                                acknowledgePurchaseParams.build(),
                                acknowledgePurchaseResponseListener
                            )
                        }

                        // This runs regardless of the acknowledgement outcome. With no purchased
                        // subscription it writes false; with one or more it writes true.
                        SharedPreferencesHelper.setPremium(purchased.isNotEmpty())
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }
}
