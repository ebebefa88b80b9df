/*
 * Adds a family member on the server from a coroutine tied to this ViewModel, first creating and
 * storing a user account if none is saved, and publishes the outcome as a Boolean. Observers read
 * it through the read-only addMemberResult view of the same UnPeekLiveData.
 */
package com.evnovex

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.evnovex.network.retrofit.SubscriptionApi
import kotlinx.coroutines.launch

class AddMemberViewModel : ViewModel() {

    private val _addMembersResult = UnPeekLiveData(false)
    val addMemberResult: ProtectedUnPeekLiveData<Boolean>
        get() = _addMembersResult

    fun addFamilyMember(memberId: String) {
        viewModelScope.launch {
            try {
                val headerMap = HashMap<String, String>().apply {
                    putAll(SubscriptionApi.common)
                }
                var account = Utils.getUserAccount()
                // With no stored account, one is created and saved so later calls reuse it; a
                // missing model or empty account in the reply posts false and ends the coroutine.
                if (TextUtils.isEmpty(account)) {
                    // 创建账号
                    val accountResult = SubscriptionApi.subService.getCreateAccount(headerMap)
                    val accountBean = accountResult.model
                    if (accountBean == null || TextUtils.isEmpty(accountBean.account)) {
                        _addMembersResult.postValue(false)
                        return@launch
                    }
                    account = accountBean.account
                    Utils.saveUserAccount(account)
                }
                // account cannot be null here, because it was either already stored or just
                // assigned from the reply.
                headerMap["account"] = account!!
                headerMap["memberId"] = memberId
                // 1、添加亲情账号
                val result = SubscriptionApi.subService.getAddFamilyMember(headerMap)
                Log.i("BillingDataSource", "addFamilyMember ${GsonUtils.toJson(result)}")
                // True is posted whenever the request returns without throwing; the response is
                // only logged, not checked.
                _addMembersResult.postValue(true)
            } catch (e: Throwable) {
                e.printStackTrace()
                _addMembersResult.postValue(false)
            }
        }
    }
}
