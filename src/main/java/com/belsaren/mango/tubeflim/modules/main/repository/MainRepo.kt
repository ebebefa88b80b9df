/*
 * Wraps the callback-based DataSource.getCamAndReserve request in suspendCoroutine, using
 * GetCamReserveCallback as the bridge, and returns an empty CamAndReserveBean if the call throws.
 */
package com.belsaren.mango.tubeflim.modules.main.repository

import com.belsaren.mango.tubeflim.bean.CamAndReserveBean
import com.belsaren.mango.tubeflim.datasource.DataSource
import kotlin.coroutines.suspendCoroutine

object MainRepo {

    suspend fun getCamReserve(newsIds: String): CamAndReserveBean {

        return try {
            suspendCoroutine {
                DataSource.getCamAndReserve(GetCamReserveCallback(it), newsIds)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            CamAndReserveBean()
        }
    }


}
