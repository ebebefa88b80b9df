/*
 * Turns callback-based network calls on DataSource and DbUtils queries into suspend functions that
 * return a default value instead of throwing. Each network method wraps a Retrofit Callback in
 * suspendCoroutine and resumes once, from either onResponse or onFailure. A response is used only
 * when isSuccessful holds and the status code is exactly 200. A failed call, a null body or a null
 * model gives the caller an empty bean, an empty list or false. The two database methods run their
 * query inside the suspend block and pass the rows on, and the object keeps no state between
 * calls.
 */
package com.belsaren.mango.tubeflim.modules.mine.repo

import com.blankj.utilcode.util.GsonUtils
import com.evnovex.bean.AccountBean
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.ResultBean
import com.belsaren.mango.tubeflim.bean.ResultInfo
import com.belsaren.mango.tubeflim.bean.UpdateBean
import com.belsaren.mango.tubeflim.bean.UserBean
import com.belsaren.mango.tubeflim.bean.WelfareBean
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.utils.DbUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

object MineRepo {


    /**
     * The check needs both conditions, so a 204 reply passes isSuccessful but fails the code test
     * and resolves false.
     */
    suspend fun sendFeedback(feedback: String) = try {
        suspendCoroutine<Boolean> {
            DataSource.postFeedback(feedback, object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful && response.code() == 200) {
                        it.resume(true)
                    } else {
                        it.resume(false)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    it.resume(false)
                }
            })
        }
    } catch (e: Throwable) {
        // This catch handles an exception thrown while the suspend block runs, such as one from
        // postFeedback itself, and turns it into false.
        e.printStackTrace()
        false
    }

    suspend fun getUpdateInfo() = try {
        suspendCoroutine<UpdateBean> {
            DataSource.getUpdateInfo(object : Callback<ResultInfo<UpdateBean>> {
                override fun onResponse(
                    call: Call<ResultInfo<UpdateBean>>,
                    response: Response<ResultInfo<UpdateBean>>
                ) {
                    if (response.isSuccessful && response.code() == 200) {
                        // The body or its model may be null, so callers get a default-built
                        // UpdateBean and never null.
                        it.resume(response.body()?.model ?: UpdateBean())
                    } else {
                        it.resume(UpdateBean())
                    }
                }

                override fun onFailure(call: Call<ResultInfo<UpdateBean>>, t: Throwable) {
                    it.resume(UpdateBean())
                }
            })
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        UpdateBean()
    }

    /**
     * Resolves to the nested User model, not the UserBean wrapper, so callers never see the
     * response envelope.
     */
    suspend fun getUserInfo() = try {
        suspendCoroutine<UserBean.User> {
            DataSource.getUserInfo(object : Callback<UserBean> {
                override fun onResponse(call: Call<UserBean>, response: Response<UserBean>) {
                    if (response.isSuccessful && response.code() == 200) {
                        it.resume(response.body()?.model ?: UserBean.User())
                    } else {
                        it.resume(UserBean.User())
                    }
                }

                override fun onFailure(call: Call<UserBean>, t: Throwable) {
                    it.resume(UserBean.User())
                }
            })
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        UserBean.User()
    }





    /**
     * The query runs on the calling thread and the continuation resumes before the block returns,
     * so this does not actually suspend; offset and limit go to DbUtils unchanged.
     */
    suspend fun getAllComingSoon(offset: Int, limit: Int): List<NewsInfo> = try {
        suspendCoroutine {
            val newsList = DbUtils.findAllReserveNews(offset, limit)
            if (newsList.isNotEmpty()) {
                it.resume(newsList)
            } else {
                // An empty query result is swapped for a new mutable list, so the query's own list
                // is returned only when it has rows.
                it.resume(mutableListOf())
            }
        }
    } catch (e: Throwable) {
        // Unlike the network methods, this catch returns the empty list without printing the stack
        // trace.
        mutableListOf()
    }

    suspend fun getAllCamRemind(offset: Int, limit: Int): List<NewsInfo> = try {
        suspendCoroutine {
            val newsList = DbUtils.findAllCamRemindNews(offset, limit)
            if (newsList.isNotEmpty()) {
                it.resume(newsList)
            } else {
                it.resume(mutableListOf())
            }
        }
    } catch (e: Throwable) {
        mutableListOf()
    }

    suspend fun getCreateAccount() = try {
        suspendCoroutine<AccountBean> {
            DataSource.getCreateAccount(object : Callback<ResultInfo<AccountBean>> {
                override fun onResponse(
                    call: Call<ResultInfo<AccountBean>>,
                    response: Response<ResultInfo<AccountBean>>
                ) {
                    // Logging happens before the status check, so failed responses are logged too.
                    Timber.i("getCreateAccount ${GsonUtils.toJson(response.body())}")
                    if (response.isSuccessful && response.code() == 200) {
                        if (response.body()?.model != null) {
                            // The model is read again here after the null check just above, which
                            // the non-null assertion depends on.
                            it.resume(response.body()?.model!!)
                        } else {
                            it.resume(AccountBean())
                        }
                    } else {
                        it.resume(AccountBean())
                    }
                }

                override fun onFailure(call: Call<ResultInfo<AccountBean>>, t: Throwable) {
                    it.resume(AccountBean())
                }
            })
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        AccountBean()
    }

    suspend fun getSupportList(): List<WelfareBean> = try {
        // If no callback ever runs, this call stays suspended, because only the callbacks resume
        // the continuation.
        suspendCoroutine<List<WelfareBean>> { cont ->
            DataSource.postGetWelfareInfo(object : Callback<ResultBean<WelfareBean>> {
                override fun onFailure(call: Call<ResultBean<WelfareBean>>, t: Throwable) {
                    cont.resume(mutableListOf())
                }

                override fun onResponse(
                    call: Call<ResultBean<WelfareBean>>,
                    response: Response<ResultBean<WelfareBean>>
                ) {
                    if (response.isSuccessful && response.code() == 200) {
                        // The elvis binds tighter than the comparison, so this reads as (size ?:
                        // 0) > 0. A model of 3 items gives 3 > 0 and is returned. An empty model
                        // gives 0 and is replaced by a new empty list, the same as a missing
                        // model.
                        if (response.body()?.model != null && response.body()?.model?.size ?: 0 > 0) {
                            cont.resume(response.body()!!.model)
                        } else {
                            cont.resume(mutableListOf())
                        }
                    } else {
                        // Any status other than 200 also yields an empty list, so callers cannot
                        // tell a server error from an empty result.
                        cont.resume(mutableListOf())
                    }
                }

            })
        }
    } catch (e: Throwable) {
        mutableListOf()
    }

}
