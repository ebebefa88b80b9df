/*
 * Loads startup settings for the main screen from remote endpoints, saves each result to a disk
 * cache, database or preference helper, and posts it to a LiveData field that the UI observes. It
 * also tracks the link to nearby cast devices. The fetch methods do not depend on each other: each
 * enqueues a Retrofit call and does its work in the callback. Several fetches report the outcome
 * and the elapsed milliseconds through DataReportUtils, passing the endpoint path as the
 * second-to-last argument. Bottom tags and web tips come from a cache first when one exists, and
 * initConnectDiscovery must run before the cast fields hold values, because it builds the session
 * listener and the cast context.
 */
package com.belsaren.mango.tubeflim.modules.main.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.connectsdk.discovery.DiscoveryManager
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.bean.AdsBean
import com.belsaren.mango.tubeflim.bean.BottomTagInfo
import com.belsaren.mango.tubeflim.bean.ChannelConfigBean
import com.belsaren.mango.tubeflim.bean.CommonDictBean
import com.belsaren.mango.tubeflim.bean.FissionUrlBean
import com.belsaren.mango.tubeflim.bean.ResultInfo
import com.belsaren.mango.tubeflim.bean.ResultInfos
import com.belsaren.mango.tubeflim.bean.ShareConfigBean
import com.belsaren.mango.tubeflim.bean.UserBean
import com.belsaren.mango.tubeflim.bean.WebDialogBean
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.modules.main.repository.MainRepo
import com.belsaren.mango.tubeflim.modules.main.repository.MainRepository
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.DbUtils
import com.belsaren.mango.tubeflim.utils.MMKVUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class MainPageViewModel : ViewModel() {

    var mPornSwitch = 0

    /**
     * Web dialog tips for the UI. They are posted from the disk cache first and from the network
     * only when nothing was cached (see tipIsCache).
     */
    var mWebDialogBeanMutableLiveData: UnPeekLiveData<ArrayList<WebDialogBean>> = UnPeekLiveData()
    private val _shareConfig = UnPeekLiveData<ShareConfigBean?>()
    /**
     * Filled only by getShareConfig, after the same config has been saved through AppConfig.
     */
    val mShareConfig: ProtectedUnPeekLiveData<ShareConfigBean?> =
        _shareConfig as ProtectedUnPeekLiveData<ShareConfigBean?>
    private val _showPageTag = UnPeekLiveData<Int?>()
    /**
     * Set by setShowPageTag, which also saves the posted tag under LAST_OPEN_PAGE_TAG.
     */
    val mShowPageTag: ProtectedUnPeekLiveData<Int?> =
        _showPageTag as ProtectedUnPeekLiveData<Int?>
    val _fissionUrl = UnPeekLiveData<FissionUrlBean>()
    val mFissionUrl: ProtectedUnPeekLiveData<FissionUrlBean> = _fissionUrl

    /**
     * In-memory second tier of the bottom-tag lookup. It starts as an empty list and only a
     * successful network reply appends to it, so getBottomTagInfo reuses it for the life of this
     * ViewModel when the AppConfig copy is empty.
     */
    val bottomTagInfoListCache = MutableLiveData<ArrayList<BottomTagInfo>?>(arrayListOf())
    val _bottomTagInfoList = UnPeekLiveData<ArrayList<BottomTagInfo>>()
    val mBottomTagInfoList: ProtectedUnPeekLiveData<ArrayList<BottomTagInfo>> =
        _bottomTagInfoList

    /**
     * Count of reminder items that have become playable, computed by getRedPointCount. It stays 0
     * until the first count is posted.
     */
    private val _redPointCount = MutableLiveData<Int>(0)

    val mRedPoint: LiveData<Int> = _redPointCount

    /**
     * Shared discovery singleton. It finds nothing until initConnectDiscovery configures and
     * starts it.
     */
    val mDiscoveryManager: DiscoveryManager = DiscoveryManager.getInstance()

    var mCastContext: CastContext? = null
    /**
     * True while the cast framework reports any state other than no devices available. It stays
     * false until the cast state listener first fires.
     */
    private val _chromecastDeviceIsConnect: MutableLiveData<Boolean?> = MutableLiveData(false)
    var mChromecastDeviceIsConnect: LiveData<Boolean?> = _chromecastDeviceIsConnect

    /**
     * Assigned by setUpCastListener, and reading it before then throws. This is why
     * initConnectDiscovery builds it before registering it with the session manager.
     */
    lateinit var mSessionManagerListener: SessionManagerListener<CastSession>
    /**
     * Gets a session only from onSessionStarted. Resumed, ended and failed sessions post nothing
     * here.
     */
    private val _castSession = UnPeekLiveData<CastSession?>()
    var mCastSessionLiveData: ProtectedUnPeekLiveData<CastSession?> =
        _castSession as ProtectedUnPeekLiveData<CastSession?>

    /**
     * Set to true once cached web tips have been posted, which stops getWebTips from posting the
     * network list. This class only ever sets it to true.
     */
    var tipIsCache: Boolean = false

    /**
     * Retrofit calls onResponse for any HTTP reply, error codes included, so the success event is
     * reported before isSuccessful is checked. Only failures to get a reply at all reach
     * onFailure.
     */
    fun getCommonDict() {
        val start = System.currentTimeMillis()
        MainRepository.getCommonDict(object : retrofit2.Callback<ResultInfo<CommonDictBean>> {
            override fun onResponse(
                call: retrofit2.Call<ResultInfo<CommonDictBean>>,
                response: retrofit2.Response<ResultInfo<CommonDictBean>>
            ) {
                val end = System.currentTimeMillis()
                // Elapsed time in milliseconds from the call being enqueued to the callback. For
                // example, start 10000 and end 10350 give 350.
                val dur = end - start
                DataReportUtils.postReport(
                    "API_REQUEST_SUCCESS",
                    "",
                    "",
                    0,
                    dur,
                    "",
                    "/v1/user/common/dict/{locale}",
                    ""
                )
                if (response.isSuccessful) {
                    // When the model is null, the five tip strings cached earlier stay on disk
                    // unchanged.
                    if (response.body()!!.model != null) {
                        CacheDiskStaticUtils.put("vip_lock_tip", response.body()!!.model.vip_lock_tip)
                        CacheDiskStaticUtils.put("movie_playing_tip", response.body()!!.model.movie_playing_tip)
                        CacheDiskStaticUtils.put("grace_period_tip", response.body()!!.model.grace_period_tip)
                        CacheDiskStaticUtils.put("buy_vip_tip", response.body()!!.model.buy_vip_tip)
                        CacheDiskStaticUtils.put("over_view_tip", response.body()!!.model.over_view_tip)
                    }
                }
            }

            override fun onFailure(
                call: retrofit2.Call<ResultInfo<CommonDictBean>>,
                t: Throwable
            ) {
                val end = System.currentTimeMillis()
                val dur = end - start
                DataReportUtils.postReport(
                    "API_REQUEST_FAIL",
                    "",
                    "",
                    0,
                    dur,
                    "",
                    "/v1/user/common/dict/{locale}",
                    ""
                )
            }
        })
    }

    /**
     * 拉去广告信息
     */
    fun getAdData() {
        // The start time is taken before enqueuing, so the reported duration covers the network
        // round trip up to the callback.
        val start = System.currentTimeMillis()
        MainRepository.getAdData("", object: retrofit2.Callback<AdsBean> {
            override fun onResponse(
                call: retrofit2.Call<AdsBean>,
                response: retrofit2.Response<AdsBean>
            ) {
                val end = System.currentTimeMillis()
                val dur = end - start
                DataReportUtils.postReport(
                    "API_REQUEST_SUCCESS",
                    "",
                    "",
                    0,
                    dur,
                    "",
                    "/v1/ad/channel/placement/{platform}",
                    ""
                )
                // Ad placements reach DbUtils.saveAdList only when the reply succeeds and has a
                // model. A failure leaves the stored ads untouched.
                if (response.isSuccessful) {
                    if (response.body()!!.model != null) {
                        val adBean = response.body()
                        DbUtils.saveAdList(adBean?.model)
                    }
                }
            }

            override fun onFailure(call: retrofit2.Call<AdsBean>, t: Throwable) {
                val end = System.currentTimeMillis()
                val dur = end - start
                DataReportUtils.postReport(
                    "API_REQUEST_FAIL",
                    "",
                    "",
                    0,
                    dur,
                    "",
                    "/v1/ad/channel/placement/{platform}",
                    ""
                )
            }
        })
    }

    fun getWebTips() {
        // The try covers the cache read and the enqueuing, and anything thrown there is dropped.
        // The callbacks run later, outside it.
        try {
            // The tips stored after the last request; none cached yet reads as null.
            val data = APP.mACache.getAsObject("WEB_DIALOG_DATA") as List<WebDialogBean>?
            if (data != null && !data.isEmpty()) {
                // Marks that the UI already has tips, which stops the network callback below from
                // posting a second list.
                tipIsCache = true
                mWebDialogBeanMutableLiveData.postValue(ArrayList<WebDialogBean>(data))
            }
            // The request runs even when cached tips were shown, so the cache is refreshed for the
            // next call.
            val start = System.currentTimeMillis()
            MainRepository.getWebTips(object : retrofit2.Callback<ResultInfos<WebDialogBean?>> {
                override fun onResponse(
                    call: retrofit2.Call<ResultInfos<WebDialogBean?>>,
                    response: retrofit2.Response<ResultInfos<WebDialogBean?>>
                ) {
                    val end = System.currentTimeMillis()
                    val dur = end - start
                    DataReportUtils.postReport(
                        "API_REQUEST_SUCCESS",
                        "",
                        "",
                        0,
                        dur,
                        "",
                        "/v1/webtips/{locale}/{platform}",
                        ""
                    )
                    // Body, model and size are checked in turn. An empty list neither overwrites
                    // the cache nor posts, so the tips cached earlier survive.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.model != null) {
                            if (response.body()!!.model.size > 0) {
                                // Caches a copy of the model, separate from the list posted below.
                                APP.mACache.put(
                                    "WEB_DIALOG_DATA",
                                    ArrayList<WebDialogBean>(
                                        response.body()!!.model as List<WebDialogBean>
                                    )
                                )
                                // Posts the network list only when this ViewModel showed nothing
                                // from the cache. For example, if the cache held 2 tips and the
                                // server returns 3, the UI keeps the 2 and the 3 are stored for a
                                // later read.
                                if (!tipIsCache) {
                                    mWebDialogBeanMutableLiveData.postValue(
                                        ArrayList<WebDialogBean>(
                                            response.body()!!.model as List<WebDialogBean>
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<ResultInfos<WebDialogBean?>>,
                    t: Throwable
                ) {
                    val end = System.currentTimeMillis()
                    val dur = end - start
                    DataReportUtils.postReport(
                        "API_REQUEST_FAIL",
                        "",
                        "",
                        0,
                        dur,
                        "",
                        "/v1/webtips/{locale}/{platform}",
                        ""
                    )
                }
            })
        } catch (e: Throwable) {
        }
    }

    fun getShareConfig() {
        // Saves the share config through AppConfig, then posts it. No timing report is sent, and
        // failures are ignored.
        MainRepository.getShareConfig(object : retrofit2.Callback<ResultInfo<ShareConfigBean?>> {
            override fun onResponse(
                call: retrofit2.Call<ResultInfo<ShareConfigBean?>>,
                response: retrofit2.Response<ResultInfo<ShareConfigBean?>>
            ) {
                if (response.isSuccessful) {
                    if (response.body()!!.model != null) {
                        AppConfig.saveShareConfig(response.body()!!.model)
                        _shareConfig.postValue(response.body()!!.model)
                    }
                }
            }

            override fun onFailure(
                call: retrofit2.Call<ResultInfo<ShareConfigBean?>>,
                t: Throwable
            ) {
            }
        })
    }

    fun getFissionUrl() {
        val start = System.currentTimeMillis()
        MainRepository.getFissionUrl(object : retrofit2.Callback<ResultInfo<FissionUrlBean>> {
            override fun onResponse(
                call: retrofit2.Call<ResultInfo<FissionUrlBean>>,
                response: retrofit2.Response<ResultInfo<FissionUrlBean>>
            ) {
                val end = System.currentTimeMillis()
                val dur = end - start
                DataReportUtils.postReport(
                    "API_REQUEST_SUCCESS",
                    "",
                    "",
                    0,
                    dur,
                    "",
                    "v1/link/fission",
                    ""
                )
                // The model is posted whole even when its url is empty. Only a non-empty url is
                // written to disk, so an empty one keeps the earlier FISSION_URL value.
                if (response.isSuccessful) {
                    if (response.body()!!.model != null) {
                        _fissionUrl.postValue(response.body()!!.model)
                        if (!TextUtils.isEmpty(response.body()!!.model!!.url)) {
                            CacheDiskStaticUtils.put(
                                "FISSION_URL",
                                response.body()!!.model!!.url
                            )
                        }
                        // Only ever sets the switch. A false open flag writes nothing, so a switch
                        // stored as open by an earlier reply stays open.
                        if (response.body()!!.model!!.open) {
                            CacheDiskStaticUtils.put("ERAN_MONEY_SWITCH", "open")
                        }
                    }
                }
            }

            override fun onFailure(
                call: retrofit2.Call<ResultInfo<FissionUrlBean>>,
                t: Throwable
            ) {
                val end = System.currentTimeMillis()
                val dur = end - start
                DataReportUtils.postReport(
                    "API_REQUEST_FAIL",
                    "",
                    "",
                    0,
                    dur,
                    "",
                    "v1/link/fission",
                    ""
                )
            }
        })
    }

    fun getUserInfo() {
        // Saves the user model and sets the ad switch from its adFreeEndTime. A failed or empty
        // reply leaves the stored user data unchanged.
        DataSource.getUserInfo(object : retrofit2.Callback<UserBean> {
            override fun onResponse(call: retrofit2.Call<UserBean>, response: retrofit2.Response<UserBean>) {
                if (response.isSuccessful) {
                    if (response.body()!!.model != null) {
                        DbUtils.saveUserInfo(response.body()!!.model)
                        AppConfig.setAdSwitch(response.body()!!.model.adFreeEndTime)
                    }
                }
            }

            override fun onFailure(call: retrofit2.Call<UserBean>, t: Throwable) {
            }
        })
    }

    fun setShowPageTag(pageTag: Int) {
        val temp= _showPageTag.value

        // Posts when no tag is set yet, when the tag changes, or for tag 111 every time. For
        // example, a current 2 with pageTag 2 does nothing, while 111 posts again even if the
        // current tag is already 111.
        if (temp == null || pageTag != temp || 111 == pageTag) {
            _showPageTag.postValue(pageTag)
            MMKVUtils.save("LAST_OPEN_PAGE_TAG", pageTag)
        }
    }

    fun getBottomTagInfo() {
        // First tier: a non-empty list persisted in AppConfig wins and ends the lookup, so no
        // request is made.
        val cacheData = AppConfig.getBottomTagInfo()
        if (cacheData.isNotEmpty()) {
            _bottomTagInfoList.postValue(ArrayList(cacheData))
            return
        }

        // Second tier: the in-memory list filled by an earlier network reply in this ViewModel.
        if (bottomTagInfoListCache.value != null && !bottomTagInfoListCache.value!!.isEmpty()) {
            _bottomTagInfoList.postValue(bottomTagInfoListCache.value)
            return
        }
        // The coroutine only enqueues the callback-based call. The result arrives in onResponse or
        // onFailure, not in this scope.
        viewModelScope.launch {
            MainRepository.getBottomTagInfo(object : retrofit2.Callback<ResultInfos<BottomTagInfo?>> {
                override fun onResponse(
                    call: retrofit2.Call<ResultInfos<BottomTagInfo?>>,
                    response: retrofit2.Response<ResultInfos<BottomTagInfo?>>
                ) {
                    // Needs a successful reply with a non-empty list. Anything else, failures
                    // included, posts an empty list so observers still get a value.
                    if (response.isSuccessful && response.body()?.model != null && response?.body()?.model?.size!! > 0) {
                        if (response.body()?.model != null) {
                            val tagIds: List<Int> =
                                (response.body()?.model as List<BottomTagInfo>).map { it.tagId }
                            // Makes sure a tag with id 888 exists. When it is missing, an entry
                            // titled My with enabled 1 and defaultOpen 0 is appended to the
                            // response list itself. For example, ids 1, 2 become 1, 2, 888.
                            if (!tagIds.contains(888)) {
                                val pageTagInfo = BottomTagInfo()
                                pageTagInfo.tagId = 888
                                pageTagInfo.title = "My"
                                pageTagInfo.enabled = 1
                                pageTagInfo.defaultOpen = 0
                                (response.body()?.model as MutableList<BottomTagInfo?>).add(pageTagInfo)
                            }
                        }
                        // The in-memory cache gets the list after the 888 entry is added, so a
                        // later call served from it also contains that entry.
                        bottomTagInfoListCache.value?.addAll(ArrayList(response.body()?.model as List<BottomTagInfo>? ?: mutableListOf()))
                        _bottomTagInfoList.postValue(
                            ArrayList<BottomTagInfo>(response.body()?.model as List<BottomTagInfo>? ?: mutableListOf())
                        )
                    } else {
                        _bottomTagInfoList.postValue(arrayListOf())
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<ResultInfos<BottomTagInfo?>>,
                    t: Throwable
                ) {
                    _bottomTagInfoList.postValue(arrayListOf())
                }
            })
        }
    }

    fun getRedPointCount() {
        viewModelScope.launch {
            // Both reminder tables are read with the same 0, 0 arguments, and only the ids are
            // kept.
            val camRemindNews = DbUtils.findAllCamRemindNews(0,0)
            val camRemindNewsIds = camRemindNews.map { it.id }
            val reserveNews = DbUtils.findAllReserveNews(0,0)
            val reserveNewsIds = reserveNews.map { it.id }

            // The set drops ids that appear in both lists, so each id is sent once in the request.
            val idList = ArraySet<String?>()
            if (!camRemindNewsIds.isEmpty()) {
                idList.addAll(camRemindNewsIds)
            }
            if (!reserveNewsIds.isEmpty()) {
                idList.addAll(reserveNewsIds)
            }

            // When there are no saved ids, no request is made and the count is 0.
            if (idList.isEmpty()) {
                _redPointCount.postValue(0)
            } else {
                // Puts a comma after every id, the last one included. For example, ids a and b
                // give the request string a,b,
                val builder = StringBuilder()
                for (idItem in idList) {
                    builder.append(idItem).append(",")
                }
                val requestIds = builder.toString()
                // Runs inside the coroutine and returns the ids grouped into cloud and hd lists,
                // which are saved before counting.
                val camAndReserveBean = MainRepo.getCamReserve(requestIds)
                //将正在提示可播放的id持久化存储起来
                AppConfig.saveCanPlayList(camAndReserveBean.cloud)
                AppConfig.saveHdList(camAndReserveBean.hd)
                // Counts reserve ids found in cloud plus cam remind ids found in hd, using the
                // original lists rather than the set. For example, reserve r1, r2 with cloud
                // holding r1, and cam c1 with hd holding c1, gives 2.
                var dotCount = 0
                for (id in reserveNewsIds) {
                    if (camAndReserveBean.cloud.contains(id)) {
                        dotCount++
                    }
                }
                for (id in camRemindNewsIds) {
                    if (camAndReserveBean.hd.contains(id)) {
                        dotCount++
                    }
                }
                _redPointCount.postValue(dotCount)
            }
        }
    }

    /**
     * 拉取渠道配置
     */
    fun getChannelConfig() {
        DataSource.getUserChannelConfig(object : retrofit2.Callback<ResultInfo<ChannelConfigBean>> {
            override fun onResponse(
                call: retrofit2.Call<ResultInfo<ChannelConfigBean>>,
                response: retrofit2.Response<ResultInfo<ChannelConfigBean>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.model != null) {
                        val channelConfig = response.body()!!.model
                        Timber.e("channelConfig: %s", GsonUtils.toJson(channelConfig))
                        // Any paySwitch other than 1 stores false.
                        if (channelConfig!!.paySwitch == 1) {
                            AppConfig.savePaySwitch(true)
                        } else {
                            AppConfig.savePaySwitch(false)
                        }

                        // The init switch is set to false when initConfig is null or empty, or
                        // when no entry's platform matches the name compared case-insensitively.
                        // When a match exists nothing is stored, so the earlier value stays.
                        if (channelConfig!!.initConfig != null && channelConfig.initConfig.size > 0) {
                            val init = channelConfig.initConfig
                            var isHasTenjin = false
                            for (item in init!!) {
                                if ("Tenjin".equals(item.platform, true)) {
                                    isHasTenjin = true
                                }
                            }
                            if (!isHasTenjin) {
                                AppConfig.saveTenjinInitSwitch(false)
                            }
                        } else {
                            AppConfig.saveTenjinInitSwitch(false)
                        }
                    }
                }
            }

            override fun onFailure(
                call: retrofit2.Call<ResultInfo<ChannelConfigBean>>,
                t: Throwable
            ) {
            }
        })
    }

    fun initConnectDiscovery(context: Context) {
        // Sets the discovery manager to default device types, no pairing and service integration,
        // then starts it.
        mDiscoveryManager.registerDefaultDeviceTypes()
        mDiscoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.OFF)
        mDiscoveryManager.setServiceIntegration(true)
        mDiscoveryManager.start()
        // Must come before the session manager registration below, which reads the lateinit
        // listener.
        setUpCastListener()

        // Cast setup is skipped when Play services or the cast context is unavailable, which
        // leaves mCastContext null and the connect flag false.
        if (isCastApiAvailable(context)) {
            mCastContext = CastContext.getSharedInstance(context)
            mCastContext?.addCastStateListener { state ->
                Timber.e("state: $state")
                // Any state other than no devices available posts true, including devices seen but
                // not connected.
                _chromecastDeviceIsConnect.postValue(state != CastState.NO_DEVICES_AVAILABLE)
            }
            mCastContext?.sessionManager?.addSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        }
    }

    private fun setUpCastListener() {
        mSessionManagerListener = object : SessionManagerListener<CastSession> {
            // Only a started session is posted to the session LiveData. A resumed session is
            // passed to onApplicationConnected alone.
            override fun onSessionStarted(p0: CastSession, p1: String) {
                Timber.e("SessionManagerListener onSessionStarted")
                onApplicationConnected(p0)
                _castSession.postValue(p0)
            }

            override fun onSessionResumeFailed(p0: CastSession, p1: Int) {
                Timber.e("SessionManagerListener onSessionResumeFailed")
                onApplicationDisconnected()
            }

            override fun onSessionEnded(p0: CastSession, p1: Int) {
                Timber.e("SessionManagerListener onSessionEnded")
                onApplicationDisconnected()
            }

            override fun onSessionResumed(p0: CastSession, p1: Boolean) {
                Timber.e("SessionManagerListener onSessionResumed")
                onApplicationConnected(p0)
            }

            override fun onSessionStartFailed(p0: CastSession, p1: Int) {
                Timber.e("SessionManagerListener onSessionStartFailed")
                onApplicationDisconnected()
            }

            override fun onSessionEnding(p0: CastSession) {
                Timber.e("SessionManagerListener onSessionEnding")
            }

            override fun onSessionResuming(p0: CastSession, p1: String) {
                Timber.e("SessionManagerListener onSessionResuming")
            }

            override fun onSessionStarting(p0: CastSession) {
                // Reports the device-choice event as soon as a connection attempt begins, before
                // it is known to succeed.
                Timber.e("SessionManagerListener onSessionStarting")
                //点击了某个投屏选项，正在尝试连接
                DataReportUtils.postReport("CHOOSE_CHROMECAST_DEVICE", "FILM", "", 0, 0L, null)
            }

            override fun onSessionSuspended(p0: CastSession, p1: Int) {
                Timber.e("SessionManagerListener onSessionSuspended")
            }

            private fun onApplicationConnected(castSession: CastSession?) {}

            private fun onApplicationDisconnected() {}
        }
    }

    private fun isCastApiAvailable(context: Context): Boolean {
        var isAvailable = false
        // True only when Play services report SUCCESS.
        isAvailable =
            (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                    == ConnectionResult.SUCCESS)

        // Getting the shared cast context is also tried. Any throwable makes the result false even
        // when Play services are present.
        try {
            CastContext.getSharedInstance(context)
        } catch (e: Throwable) {
            return false
        }

        return isAvailable
    }

}
