/*
 * A ViewModel that loads subscription task codes and the family account from the subscription
 * service in coroutines and exposes them as LiveData. getIndividualSub and getFamilySub read
 * private caches, and they call getSubscriptionList only when the requested cache is empty. That
 * call also republishes subSkuList as the individual codes followed by the family codes.
 * getOrderList overwrites subSkuList with the VIP task codes, so the request that posts last
 * decides its value. Errors are caught and printed and never rethrown.
 */
package com.evnovex

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.evnovex.bean.AccountBean
import com.evnovex.network.retrofit.SubscriptionApi
import kotlinx.coroutines.launch

class TaskViewModel : ViewModel() {

    private val _subSkuList = MutableLiveData<List<String>>(mutableListOf())
    val subSkuList: LiveData<List<String>> = _subSkuList

    private val _individualSkuList = MutableLiveData<List<String>>(mutableListOf())
    val individualSkuList: LiveData<List<String>> = _individualSkuList

    private val _familySkuList = MutableLiveData<List<String>>(mutableListOf())
    val familySkuList: LiveData<List<String>> = _familySkuList

    /**
     * Only getSubscriptionList fills these caches. An empty cache counts as not loaded, so an
     * empty server list triggers a new request on every call.
     */
    private var individualSkuCache = arrayListOf<String>()
    private var familySkuCache = arrayListOf<String>()

    private val _userId = MutableLiveData<String?>()
    val userId:LiveData<String?> = _userId

    private val _familyAccount = MutableLiveData<AccountBean?>()
    val familyAccount:LiveData<AccountBean?> = _familyAccount

    fun getOrderList(){
        viewModelScope.launch {
            val params = hashMapOf<String, String?>()
            params.putAll(SubscriptionApi.getCommon())
            Log.i("BillingDataSource", "params: $params")
            try{
                val service = SubscriptionApi.getSubService()
                val result = service.getVipTaskList(params)
                Log.i("BillingDataSource", "get order list: ${GsonUtils.toJson(result)}")
                val model = result.model
                // An empty model leaves the previous subSkuList value in place.
                if (model.isNotEmpty()){
                    _subSkuList.postValue(model.map { it.taskCode })
                }
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }
    }

    fun getIndividualSub() {
        viewModelScope.launch {
            if (individualSkuCache.isEmpty()) {
                getSubscriptionList()
            }
            // If the fetch failed or returned nothing, observers receive an empty list instead of
            // no update.
            _individualSkuList.postValue(individualSkuCache)
        }
    }

    fun getFamilySub() {
        viewModelScope.launch {
            if (familySkuCache.isEmpty()) {
                getSubscriptionList()
            }
            _familySkuList.postValue(familySkuCache)
        }
    }

    fun loadFamilyAccount(){
        viewModelScope.launch {
            try {
                val params = hashMapOf<String, String?>()
                params.putAll(SubscriptionApi.getCommon())
                val service = SubscriptionApi.getSubService()
                val userInfo = service.getFamilyAccount(params)
                Log.i("BillingDataSource", "getFamilyAccount: ${GsonUtils.toJson(userInfo)}")
                val model = userInfo.model
                // A null model posts a blank AccountBean, so observers still receive a value and
                // are not left waiting.
                if (model!=null) {
                    Utils.saveMaxMember(model.maxMember.toString())
                    // 更新UI
                    _familyAccount.postValue(model)
                    // userId keeps its previous value when the account has no user id.
                    if (!TextUtils.isEmpty(model.userId)) {
                        _userId.postValue(model.userId)
                    }
                }else {
                    _familyAccount.postValue(AccountBean())
                }
            }catch (e:Throwable){
                e.printStackTrace()
                // A failure also posts a blank AccountBean, the same as a null model.
                _familyAccount.postValue(AccountBean())
            }
        }
    }

    /**
     * It is only called from the cache getters, which run inside viewModelScope, so the suspend
     * network call never blocks the caller.
     */
    private suspend fun getSubscriptionList() {
        val params = hashMapOf<String, String?>()
        params.putAll(SubscriptionApi.getCommon())
        try {
            val service = SubscriptionApi.getSubService()
            val result = service.getSubscriptionList(params)
            Log.i("BillingDataSource", "subscription list: ${GsonUtils.toJson(result)}")
            result.model?.let { fsBean ->
                fsBean.individual?.let {
                    // A null or empty list leaves its cache untouched, so codes from an earlier
                    // response survive a partial one.
                    if (it.isNotEmpty()) {
                        individualSkuCache.clear()
                        individualSkuCache.addAll(it.map { bean -> bean.taskCode })
                    }
                }
                fsBean.family?.let {
                    if (it.isNotEmpty()) {
                        familySkuCache.clear()
                        familySkuCache.addAll(it.map { bean -> bean.taskCode })
                    }
                }
                // The combined list is posted only when the model is non-null. For example,
                // individual [a, b] and family [c] give [a, b, c].
                val plans = arrayListOf<String>()
                plans.addAll(individualSkuCache)
                plans.addAll(familySkuCache)
                _subSkuList.postValue(plans)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.e("BillingDataSource", e.message.orEmpty())
        }
    }

}
