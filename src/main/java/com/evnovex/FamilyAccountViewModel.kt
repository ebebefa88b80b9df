/*
 * Keeps a family subscription plan's member list for the UI, loading and changing it through
 * SubscriptionApi.subService with the shared SubscriptionApi.common parameters. Each public method
 * launches a coroutine in viewModelScope, calls the service, and posts results to private
 * MutableLiveData exposed read-only. Loading and removing a member both replace the list and set
 * the remaining slots to Utils.getMaxMember() minus the list size. Leaving the plan reports
 * success or failure on a separate Boolean stream.
 */
package com.evnovex

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.evnovex.bean.FamilyAccountBean
import com.evnovex.network.retrofit.SubscriptionApi
import kotlinx.coroutines.launch

class FamilyAccountViewModel: ViewModel() {
    /**
     * Starts as an empty list, so observers see a non-null value before the first load finishes.
     */
    private val _familyMembers = MutableLiveData<List<FamilyAccountBean>>(arrayListOf())
    val familyMembers: LiveData<List<FamilyAccountBean>>
        get() = _familyMembers

    /**
     * Has no initial value and gets one only once a call returns; for example, with a maximum of 5
     * and 2 members returned, it gets 3.
     */
    private val _remainingMemberSlots = MutableLiveData<Int>()
    val remainingMemberSlots: LiveData<Int>
        get() = _remainingMemberSlots

    private val _exitFamilyPlan = MutableLiveData<Boolean>()
    val exitFamilyPlan: LiveData<Boolean>
        get() = _exitFamilyPlan

    fun loadFamilyMembers() {
        viewModelScope.launch {
            val paramsMap = hashMapOf<String, Any>()
            paramsMap.putAll(SubscriptionApi.common)
            try {
                val result = SubscriptionApi.subService.getFamilyMembers(paramsMap)
                Log.i("BillingDataSource", "getFamilyMembers ${GsonUtils.toJson(result)}")
                // A null model and an empty model both count as no members, so every slot shows as
                // free.
                if (result.model.isNullOrEmpty()) {
                    _familyMembers.postValue(arrayListOf())
                    _remainingMemberSlots.postValue(Utils.getMaxMember())
                } else {
                    _familyMembers.postValue(result.model!!)
                    _remainingMemberSlots.postValue(Utils.getMaxMember() - result.model!!.size)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // On failure the list is cleared, but the slot count keeps its previous value.
                _familyMembers.postValue(arrayListOf())
            }
        }
    }

    fun removeFamilyMember(memberId: String) {
        viewModelScope.launch {
            Log.e("BillingDataSource", "removeFamilyMember member id: $memberId")
            val paramsMap = hashMapOf<String, Any>()
            paramsMap.putAll(SubscriptionApi.common)
            paramsMap["memberId"] = memberId
            try {
                val result = SubscriptionApi.subService.getRemoveMember(paramsMap)
                Log.e("BillingDataSource", "removeFamilyMember: ${GsonUtils.toJson(result)}")
                // The removal response's model is used as the updated member list, so a successful
                // removal needs no separate reload.
                if (result.model.isNullOrEmpty()) {
                    _familyMembers.postValue(arrayListOf())
                    _remainingMemberSlots.postValue(Utils.getMaxMember())
                } else {
                    _familyMembers.postValue(result.model!!)
                    _remainingMemberSlots.postValue(Utils.getMaxMember() - result.model!!.size)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                Log.e("BillingDataSource", "removeFamilyMember error: ${e.message}")
                // On failure, reloads the list from the server so the UI matches it again.
                loadFamilyMembers()
            }
        }
    }

    fun getRemoveUser() {
        viewModelScope.launch {
            val paramsMap = hashMapOf<String, Any>()
            paramsMap.putAll(SubscriptionApi.common)
            try {
                val result = SubscriptionApi.subService.getRemoveUser(paramsMap)
                Log.e("BillingDataSource", "getRemoveUser: ${GsonUtils.toJson(result)}")
                // Posts true whenever the call returns without throwing; the response content is
                // not checked.
                _exitFamilyPlan.postValue(true)
            } catch (e: Throwable) {
                e.printStackTrace()
                Log.e("BillingDataSource", "getRemoveUser: ${e.message}")
                _exitFamilyPlan.postValue(false)
            }
        }
    }

}
