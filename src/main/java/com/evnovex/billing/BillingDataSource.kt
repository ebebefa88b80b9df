/*
 * Keeps one MutableStateFlow of state and one of details for every SKU given at construction, and
 * updates them from the billing client's callbacks. init creates the flows and connects; a
 * successful setup queries details for both SKU types and refreshes held purchases, and a lost
 * connection reconnects after growing delays. The purchase query and onPurchasesUpdated both end
 * in processPurchaseList, which sets SKU states and acknowledges or consumes new purchases;
 * finished ones reach finishPurchases. The public getters read or map those per-SKU flows, and
 * getInstance keeps one instance for the process.
 */
package com.evnovex.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume

/**
 * The Google Play Billing client (4.0) as flows per SKU: its details, its purchase state, and the
 * purchases that completed. What is purchased comes only from the billing client's answers:
 * onPurchasesUpdated and the purchase queries. Until the client connects, every SKU stays
 * unpurchased and has no details.
 */
class BillingDataSource private constructor(
    application: Application,
    private val defaultScope: CoroutineScope,
    knownInappSkus: Array<String>?,
    knownSubscriptionSkus: Array<String>?,
    autoConsumeSkus: Array<String>?
) : LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * A SKU is PENDING for a pending purchase, PURCHASED once paid, and PURCHASED_AND_ACKNOWLEDGED
     * when acknowledgement succeeds or the purchase arrives already acknowledged; a consumed
     * purchase goes back to UNPURCHASED.
     */
    enum class SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * Null arrays become empty lists, so a data source with no subscriptions skips every SUBS
     * query.
     */
    private val knownInappSkus = knownInappSkus?.toList() ?: emptyList()
    private val knownSubscriptionSkus = knownSubscriptionSkus?.toList() ?: emptyList()
    /**
     * A set, since it is only tested for membership.
     */
    private val knownAutoConsumeSkus = autoConsumeSkus?.toSet() ?: emptySet()

    /**
     * Filled only from init, so each known SKU has exactly one state flow and one details flow;
     * any other SKU finds null here and is ignored, or gets a null flow from the getters.
     */
    private val skuStateMap = HashMap<String, MutableStateFlow<SkuState>>()
    private val skuDetailsMap = HashMap<String, MutableStateFlow<SkuDetails?>>()

    /** The subscription SKUs' details from the last query; null before one answered. */
    val subSkuDetailsList = AtomicReference<List<SkuDetails>?>(null)

    /**
     * With no replay, purchases emitted while nothing collects are lost; the one-slot buffer lets
     * an emit go on while a collector is still handling the previous list.
     */
    private val newPurchaseFlow = MutableSharedFlow<List<Purchase>>(extraBufferCapacity = 1)
    /**
     * Without a buffer, an emit waits until every collector has taken the value.
     */
    internal val purchaseConsumedFlow = MutableSharedFlow<List<String>>()
    private val billingFlowInProcessState = MutableStateFlow(false)

    /** Purchases that are purchased and acknowledged, as each query or update reports them. */
    val finishPurchases: Flow<List<Purchase>> = newPurchaseFlow.asSharedFlow()

    /** The SKUs of each consumed purchase. */
    val consumedPurchases: Flow<List<String>> = purchaseConsumedFlow.asSharedFlow()

    /** True from a launched billing flow until Google Play answers it. */
    val billingFlowInProcess: Flow<Boolean> = billingFlowInProcessState.asStateFlow()

    /**
     * Pending purchases are enabled, so purchases can arrive in the PENDING state that
     * processPurchaseList maps to SKU_STATE_PENDING.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    /**
     * Reconnect attempts are posted to the main thread after the current delay.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * False until a setup answers OK, and again after a disconnect; while false, resume and the
     * details requery do nothing.
     */
    private var billingSetupComplete = false
    /**
     * Doubles after each disconnect: 1 s, 2 s, 4 s and so on; from the eleventh consecutive wait
     * it stays at the 15-minute cap, and a successful setup resets it.
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    /**
     * Starting at minus the requery time makes the first freshness check pass, since
     * elapsedRealtime minus this value is more than four hours once any time has passed since
     * boot.
     */
    private var skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME

    init {
        addSkuFlows(this.knownInappSkus)
        addSkuFlows(this.knownSubscriptionSkus)
        // Started last, after the flows exist, so its callbacks find every known SKU in the maps.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingSetupComplete = true
            // Resetting after a success makes the next disconnect retry after one second again.
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
            // Details and purchases are both fetched on every successful connection, reconnects
            // included.
            querySkuDetailsAsync()
            defaultScope.launch { refreshPurchases() }
        }
    }

    /** A lost connection is retried, waiting twice as long each time up to 15 minutes. */
    override fun onBillingServiceDisconnected() {
        billingSetupComplete = false
        // The delayed start passes this object as the listener again, so the outcome comes back to
        // onBillingSetupFinished or here.
        handler.postDelayed({ billingClient.startConnection(this) }, reconnectMilliseconds)
        reconnectMilliseconds = minOf(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }

    private fun addSkuFlows(skus: List<String>) {
        // A SKU listed twice gets new flows the second time, and the map keeps only those.
        for (sku in skus) {
            val skuState = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val details = MutableStateFlow<SkuDetails?>(null)
            // Details are queried again when something starts collecting them and the last
            // answer is older than the requery time.
            BillingDataSourceAddSkuFlowsMap(details.subscriptionCount)
                .distinctUntilChanged()
                .onEach { isActive ->
                    if (isActive && billingSetupComplete &&
                        SystemClock.elapsedRealtime() - skuDetailsResponseTime > SKU_DETAILS_REQUERY_TIME
                    ) {
                        // The time is set before querying, so a second collector that becomes
                        // active before the answer does not query again.
                        skuDetailsResponseTime = SystemClock.elapsedRealtime()
                        querySkuDetailsAsync()
                    }
                }
                .launchIn(defaultScope)
            skuStateMap[sku] = skuState
            skuDetailsMap[sku] = details
        }
    }

    private fun querySkuDetailsAsync() {
        // In-app and subscription SKUs need separate queries; each answer reaches
        // onSkuDetailsResponse on its own.
        if (knownInappSkus.isNotEmpty()) {
            billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.INAPP)
                    .setSkusList(knownInappSkus)
                    .build(),
                ::onSkuDetailsResponse
            )
        }
        if (knownSubscriptionSkus.isNotEmpty()) {
            billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.SUBS)
                    .setSkusList(knownSubscriptionSkus)
                    .build(),
                ::onSkuDetailsResponse
            )
        }
    }

    private fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // The list is set before the details are emitted, so collectors comparing a SKU
            // with the others read the new list.
            val subs = skuDetailsList.filter { it.type == BillingClient.SkuType.SUBS }
            // Only an answer that holds subscriptions replaces the list, so the in-app answer
            // never clears the subscriptions' details.
            if (subs.isNotEmpty()) {
                subSkuDetailsList.set(subs)
            }
            for (skuDetails in skuDetailsList) {
                // tryEmit on a MutableStateFlow always succeeds; details for a SKU with no flow
                // are dropped.
                skuDetailsMap[skuDetails.sku]?.tryEmit(skuDetails)
            }
            skuDetailsResponseTime = SystemClock.elapsedRealtime()
        } else {
            Log.e(TAG, "onSkuDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
            // A failed answer marks the details stale, so the next collector that becomes active
            // after setup queries again.
            skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME
        }
    }

    /** Queries the held purchases of the known SKUs and takes their states from the answer. */
    suspend fun refreshPurchases() {
        if (knownInappSkus.isNotEmpty()) {
            // Passing the known SKUs lets processPurchaseList reset those absent from the answer;
            // a failed query gives null, which skips that so the states are kept.
            queryPurchases(BillingClient.SkuType.INAPP)?.let { processPurchaseList(it, knownInappSkus) }
        }
        if (knownSubscriptionSkus.isNotEmpty()) {
            queryPurchases(BillingClient.SkuType.SUBS)?.let { processPurchaseList(it, knownSubscriptionSkus) }
        }
    }

    /** The held purchases of a type, or null when the billing client gave no list. */
    private suspend fun queryPurchases(skuType: String): List<Purchase>? =
        suspendCancellableCoroutine { cont ->
            billingClient.queryPurchasesAsync(skuType) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Each answer resumes the waiting caller once: with the list on OK, with null
                    // on any other code.
                    cont.resume(purchases)
                } else {
                    Log.e(TAG, "queryPurchases: ${billingResult.responseCode} ${billingResult.debugMessage}")
                    cont.resume(null)
                }
            }
        }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            // No SKU list here: the update carries only the purchases that changed, so other SKUs
            // keep their state.
            processPurchaseList(list, null)
        } else {
            Log.d(TAG, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
        // Cleared on every answer, including a cancelled or failed purchase, so resume can refresh
        // again.
        billingFlowInProcessState.value = false
    }

    /**
     * Sets the states of the purchases' SKUs: pending, purchased, or purchased and acknowledged.
     * An unacknowledged purchase is acknowledged (or consumed, for an auto-consumed SKU) through
     * the billing client; acknowledged ones are emitted on finishPurchases. The SKUs of
     * skusToUpdate that no purchase names become unpurchased.
     */
    internal fun processPurchaseList(purchases: List<Purchase>?, skusToUpdate: List<String>?) {
        // Example: a refresh of subscriptions known as [m, y] returns one acknowledged purchase of
        // m; m becomes PURCHASED_AND_ACKNOWLEDGED and is emitted, while y, absent from
        // updatedSkus, drops to UNPURCHASED.
        val updatedSkus = HashSet<String>()
        val finished = ArrayList<Purchase>()
        purchases?.forEach { purchase ->
            purchase.skus.forEach { sku ->
                if (skuStateMap[sku] == null) {
                    // An unknown SKU gets no state change here or in setSkuStates.
                    Log.e(TAG, "Unknown SKU $sku in a purchase")
                } else {
                    updatedSkus.add(sku)
                }
            }
            // A pending purchase still counts in updatedSkus, so the reset below never marks its
            // SKUs unpurchased.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> setSkuStates(purchase, SkuState.SKU_STATE_PENDING)
                Purchase.PurchaseState.PURCHASED -> when {
                    // Auto-consumed SKUs are consumed rather than acknowledged, even when already
                    // acknowledged, and this branch never adds them to finished.
                    purchase.skus.any { it in knownAutoConsumeSkus } -> {
                        setSkuStates(purchase, SkuState.SKU_STATE_PURCHASED)
                        consumePurchase(purchase)
                    }
                    purchase.isAcknowledged -> {
                        setSkuStates(purchase, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                        finished.add(purchase)
                    }
                    else -> {
                        setSkuStates(purchase, SkuState.SKU_STATE_PURCHASED)
                        // If acknowledging fails, the state stays PURCHASED and the purchase is
                        // still unacknowledged at the next query, which tries again.
                        acknowledgePurchase(purchase)
                    }
                }
                else -> setSkuStates(purchase, SkuState.SKU_STATE_UNPURCHASED)
            }
        }
        skusToUpdate?.forEach { sku ->
            if (sku !in updatedSkus) {
                // The safe call keeps a SKU without a flow from throwing.
                skuStateMap[sku]?.value = SkuState.SKU_STATE_UNPURCHASED
            }
        }
        if (finished.isNotEmpty()) {
            // emit can suspend, so it runs in a coroutine; the acknowledged purchases of one call
            // go out as one list.
            defaultScope.launch { newPurchaseFlow.emit(finished) }
        }
    }

    private fun setSkuStates(purchase: Purchase, state: SkuState) {
        // Every SKU of a multi-SKU purchase gets the same state.
        purchase.skus.forEach { sku -> skuStateMap[sku]?.value = state }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                setSkuStates(purchase, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                // A purchase acknowledged here is emitted on its own, apart from any list
                // processPurchaseList emits.
                defaultScope.launch { newPurchaseFlow.emit(listOf(purchase)) }
            } else {
                Log.e(TAG, "acknowledgePurchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
            }
        }
    }

    private fun consumePurchase(purchase: Purchase) {
        billingClient.consumeAsync(
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Once consumed, the SKU can be bought again, so its state goes back to
                // UNPURCHASED.
                setSkuStates(purchase, SkuState.SKU_STATE_UNPURCHASED)
                defaultScope.launch { BillingDataSourceConsumePurchase(this@BillingDataSource, purchase)(this) }
            } else {
                // On failure the purchase stays held and PURCHASED; the next query returns it and
                // the consume is tried again.
                Log.e(TAG, "consumePurchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * Starts Google Play's purchase screen for sku. When exactly one of upgradeSkus is held as a
     * subscription, the new one replaces it. Without details for sku (billing never answered)
     * nothing starts.
     */
    fun launchBillingFlow(activity: Activity, sku: String, vararg upgradeSkus: String) {
        // Only the details flow's current value is read; before the first successful details query
        // it is null and nothing starts.
        val skuDetails = skuDetailsMap[sku]?.value
        if (skuDetails == null) {
            Log.e(TAG, "launchBillingFlow: no details for $sku")
            return
        }
        val builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
        defaultScope.launch {
            if (upgradeSkus.isNotEmpty()) {
                // The held subscriptions are queried fresh: one match gives the token to replace,
                // none means a plain purchase, and more than one is logged and also bought
                // plainly. A failed query counts as none.
                val held = queryPurchases(BillingClient.SkuType.SUBS).orEmpty()
                    .filter { purchase -> purchase.skus.any { it in upgradeSkus } }
                if (held.size == 1) {
                    builder.setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldSkuPurchaseToken(held[0].purchaseToken)
                            .build()
                    )
                } else if (held.size > 1) {
                    Log.e(TAG, "launchBillingFlow: ${held.size} subscriptions held, none replaced")
                }
            }
            val billingResult = billingClient.launchBillingFlow(activity, builder.build())
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Set only when the screen actually launched; onPurchasesUpdated sets it back to
                // false.
                billingFlowInProcessState.value = true
            } else {
                Log.e(TAG, "launchBillingFlow: ${billingResult.responseCode} ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * Like each getter below, returns null for a SKU not given at construction; otherwise the flow
     * is built on that SKU's details state flow.
     */
    fun getSkuTitle(sku: String): Flow<String>? = skuDetailsMap[sku]?.let { SkuTitleFlow(it) }

    fun getSkuPrice(sku: String): Flow<String>? = skuDetailsMap[sku]?.let { SkuPriceFlow(it, this) }

    fun getSkuDescription(sku: String): Flow<String>? =
        skuDetailsMap[sku]?.let { BillingDataSourceGetSkuDescriptionMapNotNull(it) }

    fun getSkuPeriod(sku: String): Flow<String>? = skuDetailsMap[sku]?.let { SkuPeriodFlow(it) }

    fun getSkuDiscount(sku: String): Flow<String>? =
        skuDetailsMap[sku]?.let { BillingDataSourceGetSkuDiscountMapNotNull(it, this) }

    fun getSkuDiscountRate(sku: String): Flow<Long>? =
        skuDetailsMap[sku]?.let { SkuDiscountRateFlow(it, this, sku) }

    fun havDiscount(sku: String): Flow<Boolean>? = skuDetailsMap[sku]?.let { details ->
        flow { details.collect(HavDiscountCollector(this, this@BillingDataSource)) }
    }

    /** Whether the SKU's details offer a free trial. */
    fun haveTrial(sku: String): Flow<Boolean>? =
        skuDetailsMap[sku]?.map { !it?.freeTrialPeriod.isNullOrEmpty() }

    /** For a SKU with a free trial: the date it starts, today. */
    fun trialStart(sku: String): Flow<String>? = skuDetailsMap[sku]?.mapNotNull { details ->
        if (details?.freeTrialPeriod.isNullOrEmpty()) null
        else DateFormat.getDateInstance().format(Calendar.getInstance().time)
    }

    /** For a SKU with a free trial: the date it ends, today plus the trial period. */
    fun trialEnd(sku: String): Flow<String>? = skuDetailsMap[sku]?.mapNotNull { details ->
        val period = details?.freeTrialPeriod
        // Example: freeTrialPeriod P1W gives the date seven days after today; details without a
        // trial emit nothing. Today is read each time a value is mapped.
        if (period.isNullOrEmpty()) null
        else DateFormat.getDateInstance().format(addPeriod(Calendar.getInstance(), period).time)
    }

    /** For a SKU with an introductory price: that price. */
    fun trialPrice(sku: String): Flow<String>? = skuDetailsMap[sku]?.mapNotNull { details ->
        details?.introductoryPrice?.takeIf { it.isNotEmpty() }
    }

    /** True for an unpurchased SKU whose details have come; false for a SKU billing doesn't know. */
    fun canPurchase(sku: String): Flow<Boolean> {
        // An unknown SKU gets a flow that emits false once and completes.
        val skuState = skuStateMap[sku] ?: return flowOf(false)
        val skuDetails = skuDetailsMap[sku] ?: return flowOf(false)
        val canPurchase = BillingDataSourceCanPurchase()
        // combine emits at once, since both state flows always hold a value, and again whenever
        // either one changes.
        return skuState.combine(skuDetails) { state, details -> canPurchase(state, details) }
    }

    /** True once the SKU's purchase is purchased and acknowledged. */
    fun isPurchased(sku: String): Flow<Boolean>? =
        skuStateMap[sku]?.map { it == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }

    /** The text shown after a price for the SKU's billing period, "" when there is none. */
    fun getPeriod(skuDetails: SkuDetails?): String = when (skuDetails?.subscriptionPeriod) {
        "P1W" -> "/week"
        "P4W" -> "/4 weeks"
        "P1M" -> "/month"
        "P3M" -> "/3 months"
        "P6M" -> "/6 months"
        "P1Y" -> "/year"
        else -> ""
    }

    /** Purchases made while the app was away are picked up when its screen comes back. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        // Skipped while a purchase screen is open; its result comes through onPurchasesUpdated
        // instead.
        if (billingSetupComplete && !billingFlowInProcessState.value) {
            defaultScope.launch { refreshPurchases() }
        }
    }

    companion object {
        private const val TAG = "BillingDataSource"
        /**
         * Reconnect delays in milliseconds: 1,000 at first and at most 900,000, which is 15
         * minutes.
         */
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L
        /**
         * 14,400,000 ms, which is four hours.
         */
        private const val SKU_DETAILS_REQUERY_TIME = 1000L * 60L * 60L * 4L

        /**
         * Volatile so the unsynchronised read in getInstance sees an instance built by another
         * thread.
         */
        @Volatile
        private var sInstance: BillingDataSource? = null

        /** Adds an ISO-8601 period such as P3D, P1W or P1M to calendar. */
        private fun addPeriod(calendar: Calendar, period: String): Calendar {
            // Each number and unit letter is applied in turn: P1Y2M adds one year and then two
            // months, and P2W adds 14 days. Letters other than Y, M, W and D are ignored.
            Regex("(\\d+)([YMWD])").findAll(period).forEach { match ->
                val amount = match.groupValues[1].toInt()
                when (match.groupValues[2]) {
                    "Y" -> calendar.add(Calendar.YEAR, amount)
                    "M" -> calendar.add(Calendar.MONTH, amount)
                    "W" -> calendar.add(Calendar.DAY_OF_YEAR, amount * 7)
                    "D" -> calendar.add(Calendar.DAY_OF_YEAR, amount)
                }
            }
            // The calendar passed in is changed in place and returned.
            return calendar
        }

        /** The one instance; the first call's SKUs and scope make it. */
        @JvmStatic
        fun getInstance(
            application: Application,
            defaultScope: CoroutineScope,
            knownInappSkus: Array<String>?,
            knownSubscriptionSkus: Array<String>?,
            autoConsumeSkus: Array<String>?
        ): BillingDataSource = sInstance ?: synchronized(this) {
            // Later calls return the first instance and ignore their own arguments.
            sInstance ?: BillingDataSource(
                application,
                defaultScope,
                knownInappSkus,
                knownSubscriptionSkus,
                autoConsumeSkus
            ).also { sInstance = it }
        }
    }
}
