/*
 * Bridges a Retrofit callback to a suspended coroutine by resuming the given continuation with the
 * response's model. It resumes with an empty CamAndReserveBean instead when the request fails, the
 * status is not successful, the body is missing, or the body's model is null, so the waiting
 * caller always receives a value on these paths.
 */
package com.belsaren.mango.tubeflim.modules.main.repository

import com.belsaren.mango.tubeflim.bean.CamAndReserveBean
import com.belsaren.mango.tubeflim.bean.ResultInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetCamReserveCallback(private val continuation: Continuation<CamAndReserveBean>) :
    Callback<ResultInfo<CamAndReserveBean>> {

    override fun onResponse(
        call: Call<ResultInfo<CamAndReserveBean>>, response: Response<ResultInfo<CamAndReserveBean>>
    ) {
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            continuation.resume(CamAndReserveBean())
            return
        }
        val data = body.model
        if (data == null) {
            continuation.resume(CamAndReserveBean())
            return
        }
        continuation.resume(data)
    }

    override fun onFailure(call: Call<ResultInfo<CamAndReserveBean>>, t: Throwable) {
        continuation.resume(CamAndReserveBean())
    }

}
