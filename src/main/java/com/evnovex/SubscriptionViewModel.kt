/*
 * Turns a subscription repository's flows into LiveData for the UI, passes purchase requests to
 * it, and calls a Retrofit backend. After a purchase, postSub sends the purchase token and order
 * data to the server. getAccountId fetches an account, saves it and a member count through Utils,
 * and publishes the id through mAccountId. SkuDetails groups the per-sku flows for one product,
 * and the nested factory lets a ViewModelProvider build the view model around a given repo.
 * Network calls run in viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.evnovex

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.GsonUtils
import com.evnovex.bean.AccountBean
import com.evnovex.bean.ResultInfo
import com.evnovex.network.retrofit.SubscriptionApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Each getter below makes a new asLiveData call, so repeated calls give separate LiveData objects
 * over the same repo flow.
 */
class SubscriptionViewModel( private val repo: SubscriptionRepo):ViewModel(){
    private val _accountId = MutableLiveData<String>();
    public val mAccountId: LiveData<String> = _accountId

    /**
     * A new SkuDetails is built on every call; nothing is cached per sku.
     */
    fun getSkuDetails(sku: String):SkuDetails {
       return SkuDetails(sku,repo)
    }

    fun  getPurchase(): LiveData<Purchase> {
       return repo.purchase.asLiveData()
    }
    fun  canBuySku(sku: String): LiveData<Boolean> {
        return repo.canPurchase(sku).asLiveData()
    }

    /**
     * Returns null when the repo has no flow for the sku, so callers can tell an unknown sku from
     * an unpurchased one.
     */
    fun  isPurchased(sku: String): LiveData<Boolean>? {
        return repo.isPurchased(sku)?.asLiveData()
    }

    fun buySku(activity: Activity,sku: String) {
        repo.buySku(activity,sku)
    }

    fun  getBillingFlowInProcess(): LiveData<Boolean> {
        return repo.billingFlowInProcess.asLiveData()
    }

    /**
     * Only the purchase's first sku is sent as subscriptionId.
     */
    fun postSub(purchase: Purchase) {
        viewModelScope.launch {
            val params = HashMap<String, String?>()
            params["packageName"] = purchase.packageName
            params["subscriptionId"] = purchase.skus[0]
            params["token"] = purchase.purchaseToken
            params["orderId"] = purchase.orderId
            // A network or parsing failure is only printed, so the order is neither recorded nor
            // retried.
            try {
                val backend = SubscriptionApi.getSubService()
                val result = backend.postGoogleSubOrder(params)
                // only a 202 status records the order locally
                if (202 == result.status) {
                    Utils.addOrderInfo(purchase)
                }
                Log.i("BillingDataSource", """purchase: ${purchase.skus} post sub result: $result""")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps a sku only if its LiveData exists and already holds true when this runs. A missing
     * LiveData, or a null or false value, drops the sku. For example, with ["a","b"] where only
     * "a" reads true, the result is ["a"].
     */
    fun getPurchased(skuList: Array<String>): List<String> {
        return skuList.mapNotNull { sku ->
            isPurchased(sku)?.let {
                if (it.value == true) {
                    sku
                } else {
                    null
                }
            }
        }
    }

    /**
     * Returns its result through mAccountId instead of a return value. A missing model, an empty
     * account or any thrown error posts an empty string.
     */
    fun getAccountId(){

        viewModelScope.launch {
            try {
                val params = HashMap<String, Any?>()
                params.putAll(SubscriptionApi.getCommon())
                val backend = SubscriptionApi.getSubService()
                val result = backend.getCreateAccount(params)
                Log.i("BillingDataSource", "getCreateAccount " + GsonUtils.toJson(result))
                // If the model is another non-null type, the cast throws, the catch handles it and
                // an empty string is posted.
                val data = result?.model as AccountBean?

                if (data == null || TextUtils.isEmpty(data.account)) {
                    _accountId.postValue("")
                }else{
                    Utils.saveUserAccount(data.account)
                    Utils.saveMaxMember(data.maxMember.toString())
                    // The !! cannot fail here because the isEmpty check above already rejected a
                    // null account.
                    _accountId.postValue(data.account!!)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _accountId.postValue("")
            }

        }
    }

    /**
     * Each LiveData field is null when the repo returns no flow for that property of the sku.
     */
    class SkuDetails(sku:String, repo: SubscriptionRepo){
          val sku:String
          val title: LiveData<String>?
          val description: LiveData<String>?
          val price: LiveData<String>?
          val discount: LiveData<String>?
          val discountRate: LiveData<Long>?
          val havDiscount: LiveData<Boolean>?
          val haveTrial: LiveData<Boolean>?
          val trialStart: LiveData<String>?
          val trialEnd: LiveData<String>?
          val trialPrice: LiveData<String>?
          val subPeriod: LiveData<String>?
          init {
              this.sku = sku
              title =  repo.getSkuTitle(sku)?.asLiveData()
              description =  repo.getSkuDescription(sku)?.asLiveData()
              price =  repo.getSkuPrice(sku)?.asLiveData()
              discount =  repo.getSkuDiscount(sku)?.asLiveData()
              discountRate =  repo.getSkuDiscountRate(sku)?.asLiveData()
              havDiscount=   repo.havDiscount(sku)?.asLiveData()
              haveTrial =    repo.haveTrial(sku)?.asLiveData()
              trialStart=    repo.trialStart(sku)?.asLiveData()
              trialEnd=      repo.trialEnd(sku)?.asLiveData()
              trialPrice =   repo.trialPrice(sku)?.asLiveData()
              subPeriod =    repo.getSkuPeriod(sku)?.asLiveData()
          }


    }

    class SubscriptionViewModelFactory(private val repo: SubscriptionRepo): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel itself.
            // Any other class throws.
            if (modelClass.isAssignableFrom(SubscriptionViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SubscriptionViewModel(repo) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
