/*
 * Fetches an ad list by posting the package name, device id and app version to a remote endpoint,
 * and exposes the first ad through a one-shot LiveData. getAdInfo runs getAd in viewModelScope.
 * getAd runs a blocking OkHttp call on a new thread and hands its result back to the coroutine
 * with suspendCoroutine. Each failure path inside the thread resolves to an empty ResultInfos, so
 * observers always receive an AdInfo, which is empty when nothing usable came back.
 */
package com.belsaren.mango.tubeflim.modules.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.bean.ResultInfos
import com.belsaren.mango.tubeflim.modules.mine.bean.AdInfo
import com.belsaren.mango.tubeflim.utils.udid.UdidHelper
import androidx.proxy.AdProxy

import java.lang.reflect.Type

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

class H5ViewModel : ViewModel() {
    private val _adInfo = UnPeekLiveData<AdInfo>()
    val mAdInfo: ProtectedUnPeekLiveData<AdInfo> = _adInfo

    fun getAdInfo() {
        viewModelScope.launch {
            val baseInfo = getAd()
            // A null or empty model list falls through to posting a default AdInfo().
            baseInfo.model?.let {
                if (it.size > 0) {
                    _adInfo.postValue(it[0])
                    return@launch
                }
            }
            _adInfo.postValue(AdInfo())
        }
    }

    suspend fun getAd(): ResultInfos<AdInfo> {
        try {
            // The coroutine stays suspended until the worker thread calls resume, which each
            // branch below does exactly once.
            return suspendCoroutine {
                Thread({
                    try {
                        val client = OkHttpClient()
                        val builder = FormBody.Builder()
                        builder.add("pkgName", AdProxy.getHostName(APP.mContext))
                        builder.add("udid", UdidHelper.getUDID(APP.mContext))
                        builder.add("version", AppUtils.getAppVersionName())

                        val request = Request.Builder()
                            .url("https://api.service.example/v1/adsList/ANDROID")
                            .post(builder.build())
                            .build()

                        val response = client.newCall(request).execute()
                        // Only a 200 response with a body is parsed. Any other status falls
                        // through to the empty result below.
                        if (response.code == 200 && null != response.body) {
                            val bytes = response.body?.bytes()
                            val json = String(bytes!!, Charsets.UTF_8)
                            Timber.i("adInfoList: $json")

                            val type: Type =
                                object : TypeToken<ResultInfos<AdInfo?>?>() {}.type
                            val tmpInfo: ResultInfos<AdInfo>? = GsonUtils.fromJson(json, type)

                            // A parsed response whose model is null is treated the same as a
                            // failure.
                            if (tmpInfo != null && tmpInfo.model != null) {
                                it.resume(tmpInfo)
                                return@Thread
                            }
                        }

                        it.resume(ResultInfos<AdInfo>())
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        it.resume(ResultInfos<AdInfo>())
                    }

                }).start()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Reached only when the suspendCoroutine block itself throws.
        return ResultInfos<AdInfo>()
    }
}
