/*
 * Lists devices found by the shared DiscoveryManager, connects to the one the user taps through
 * Connect SDK, casts the current item and then polls position and duration to drive the progress
 * and volume seek bars. A tap resets the per-attempt flags and arms a 60-second fail message on
 * mHandler. It then connects and plays a URL from getPlayUrlByType, either through the local cast
 * proxy or straight from the decrypted source. A successful launch arms another 40-second message.
 * A reported position above 2000 cancels both and saves the working cast type for that device in
 * AppConfig. If the message fires or the launch fails, showCastFailDialog asks whether it plays,
 * and a "no" switches once between proxy and direct URL. The polling Timer runs between
 * enableMedia or onResume and stopUpdating, which pause, stop, a launch error and a progress drag
 * all call.
 */
package com.belsaren.mango.tubeflim.modules.cast.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.SeekBar

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.connectsdk.core.MediaInfo
import com.connectsdk.core.SubtitleInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.device.DevicePicker
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.PlaylistControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.connectsdk.service.sessions.WebAppSession
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.ConnectDeviceInfo
import com.belsaren.mango.tubeflim.databinding.FragmentCastBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.cast.adapter.ConnectDeviceAdapter
import com.belsaren.mango.tubeflim.modules.cast.adapter.OnConnectClickListener
import com.belsaren.mango.tubeflim.modules.main.viewmodel.MainPageViewModel
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.Utils

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

/**
 * Same pattern as the no-videoKey URL formatted inline in getPlayUrlByType: proxy host, item id,
 * then the decrypted source URL as the query string.
 */
const val PROXY_URL_FORMAT = "%s/proxy/%s/index.m3u8?%s"

/**
 * Same as above but with the decrypted videoKey naming the playlist instead of index.
 */
const val VIDEO_PROXY_URL_FORMAT = "%s/proxy/%s/%s.m3u8?%s"

/**
 * Same strings as the castType values that getPlayUrlByType and showCastFailDialog compare as
 * literals.
 */
const val CAST_TYPE_PROXY = "proxy"

const val CAST_TYPE_CONNECT = "connect"

const val ARG_VIDEO_URL = "ARG_VIDEO_URL"

/**
 * Implements OnSeekBarChangeListener itself so one set of callbacks serves both the progress and
 * the volume bar, told apart by view id.
 */
class ConnectCastFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    /**
     * Copied from the tapped device and passed to the cast-issues screen by showCastIssuesDialog.
     */
    private var modelName: String? = null
    private var serviceId: String? = null
    /**
     * Null after onDestroyView; the media listeners reach it with ?. so callbacks arriving after
     * the view is gone change nothing.
     */
    private var mDataBinding: FragmentCastBinding? = null
    private val mMainPageViewModel: MainPageViewModel by activityViewModels()
    /**
     * newsInfo supplies id, title, content and the encrypted source URL and videoKey; subtitleInfo
     * may be null.
     */
    private val args: ConnectCastFragmentArgs by navArgs()
    private var mAdapter: ConnectDeviceAdapter? = null

    private var mDevicePicker: DevicePicker? = null
    private var webAppId: String? = null
    private var mPairingDialog: AlertDialog? = null
    private var mPairingCodeDialog: AlertDialog? = null
    /**
     * Filled from the MediaLaunchObject in the launch onSuccess; play, pause, stop, seek and
     * volume act through these and do nothing while they are null.
     */
    private var mLaunchSession: LaunchSession? = null
    private var mMediaControl: MediaControl? = null
    private var mPlaylistControl: PlaylistControl? = null
    private var mVolumeControl: VolumeControl? = null
    private var mWebAppSession: WebAppSession? = null
    /**
     * At most one polling timer exists; startUpdating cancels the old one before scheduling a new
     * one.
     */
    private var mRefreshTimer: Timer? = null
    /**
     * True from a successful launch until stop or stopMediaSession. onResume restarts polling only
     * when it is set, and enableMedia subscribes to play state only while it is false, so a second
     * launch in the same tap polls instead of subscribing.
     */
    private var isPlaying: Boolean = false
    /**
     * Device being connected or cast to; connectFailed clears it, and connectEnded clears it once
     * it no longer reports connected.
     */
    private var mConnectableDevice: ConnectableDevice? = null
    /**
     * Service names initData looks up on the current device to choose webAppId.
     */
    private val WEBOSID = "webOS TV"//Web OS TV
    private val CASTID = "Chromecast"
    private val MULTISCREENID = "MultiScreen"
    /**
     * Keeps showCastFailDialog to a single dialog per tap; set after the dialog shows and reset by
     * each device tap.
     */
    private var isShowCastErrorDialog: Boolean = false
    /**
     * The only message what posted to mHandler; removeMessages with it cancels every pending
     * timeout at once.
     */
    private val CAST_FAIL_MESSAGE = 1234
    // Fires when a cast attempt has not confirmed playback in time
    private val mHandler :Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        // The callback runs on the main looper. activity is checked first because requireActivity
        // throws once the fragment is detached, and the timeout can fire after that.
        if (activity != null && !requireActivity().isFinishing) {
            DialogUtil.closeLoadingDialog(requireActivity())
        }

        // Returns early by itself if a dialog was already shown for this tap.
        showCastFailDialog()

        // Returning true marks the message as handled.
        true
    })
    /**
     * False until the first "no" answer; the switch to the other cast type runs only while it is
     * false, giving each tap one retry.
     */
    private var firstCast: Boolean = false
    /**
     * Key under which AppConfig stores and looks up the cast type that worked for this device.
     */
    private var castDeviceId: String? = null
    /**
     * Type of the URL last built by getPlayUrlByType; it is saved when playback is confirmed and
     * flipped on retry.
     */
    private var castType: String? = null
    /**
     * Makes the position listener save the type and cancel the timeout once per tap rather than on
     * every poll above 2000.
     */
    private var isSaveCastSuccess: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_cast, container, false)
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        // initView creates the picker dialogs and the adapter first, initData then fills the list
        // from devices already discovered, and createObserver keeps it current afterwards.
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }


    private fun initView() {
        // The pairing dialogs must exist before any connect, because onPairingRequired shows them.
        setupPicker()
        mAdapter = ConnectDeviceAdapter(object : OnConnectClickListener {
            override fun onConnectClick(connectDeviceInfo: ConnectDeviceInfo) {
                // Closed again by the timeout handler, a launch error, or the first position
                // report above 2000.
                DialogUtil.createLoadingDialog(requireActivity())
                Timber.i("OnConnectClickListener onConnectClick: $connectDeviceInfo")
                // Fresh state for this attempt, so the fail dialog and the one retry are available
                // again.
                isShowCastErrorDialog = false
                firstCast = false
                isSaveCastSuccess = false
                modelName = connectDeviceInfo.modelName
                serviceId = connectDeviceInfo.serviceId
                castDeviceId = connectDeviceInfo.mConnectableDevice.id
                Timber.e("castDeviceId: $castDeviceId")
                // Gives 60 seconds for connect and launch. A launch success adds a second,
                // 40-second message without removing this one, and removeMessages later clears
                // both.
                mHandler.sendEmptyMessageDelayed(CAST_FAIL_MESSAGE, 60*1000)
                mConnectableDevice = connectDeviceInfo.mConnectableDevice
                mConnectableDevice?.apply {
                    // The listener is added before connect so pairing requests and ready, failed
                    // and disconnected events for this device reach mDeviceListener.
                    this.addListener(mDeviceListener)
                    this.setPairingType(null)
                    // Playback is requested right after connect is called, not from onDeviceReady.
                    this.connect()
                }
                // VIDEO items always start with the proxy URL; other items use the type saved for
                // this device id, or the proxy URL before any save.
                if("VIDEO" == args.newsInfo.newsType){
                    getPlayUrlByType("proxy")?.let { castPlay(it) }
                }else{
                    // Example: a device whose last confirmed type was "connect" gets the direct
                    // source URL; a device with nothing saved gets the proxy URL.
                    val type = AppConfig.getCastType(castDeviceId) ?: "proxy"
                    getPlayUrlByType(type)?.let { castPlay(it) }
                }

                refreshUI()
            }
        })

        mDataBinding?.apply {
            ivBack.setOnClickListener {
                requireActivity().onBackPressed()
            }

            ivRefresh.setOnClickListener{
                // Restarts discovery on the shared manager and redraws from devices already known;
                // new ones arrive later through mDeviceManagerListener.
                mMainPageViewModel.mDiscoveryManager.start()
                refreshAdapter()
            }
            rvDevices.layoutManager = LinearLayoutManager(requireContext())
            rvDevices.adapter = mAdapter

            // 100 holds only until mDurationListener replaces it with the reported duration, so
            // progress and seek then use the device's position units.
            seekbarProgress.max = 100
            seekbarProgress.setOnSeekBarChangeListener(this@ConnectCastFragment)

            // Percent scale, converted to and from the device's 0..1 volume in onProgressChanged
            // and mVolumeListener.
            seekbarVolume.max = 100
            seekbarVolume.setOnSeekBarChangeListener(this@ConnectCastFragment)

            btPlay.setOnClickListener {
                // Play and pause reach the last launched media and do nothing before a launch has
                // succeeded.
                mMediaControl?.play(null)
            }

            btPause.setOnClickListener {
                mMediaControl?.pause(null)
            }

            btStop.setOnClickListener {
                // Closes the launch session on the device and stops polling before the proxy shuts
                // down.
                mLaunchSession?.close(null)
                mLaunchSession = null
                stopUpdating()
                // A throw from the proxy service is only printed, so isPlaying is still cleared
                // below.
                try {
                    APP.getCastProxyService(APP.mContext).stop()
                }catch(e:Throwable){
                    e.printStackTrace()
                }
                isPlaying = false
            }
        }



    }

    private fun createObserver() {
        // Added here and removed in onDestroyView, because the manager lives in the
        // activity-scoped view model and outlives this view.
        mMainPageViewModel.mDiscoveryManager.addListener(mDeviceManagerListener)

    }

    private fun initData() {
        refreshAdapter()

        // Takes the first of the webOS, Chromecast and MultiScreen services the current device
        // has; with no device, webAppId stays unchanged.
        if (mConnectableDevice?.getServiceByName(WEBOSID) != null) {
            webAppId = "YOUR_WEBOS_APP_ID"
        } else if (mConnectableDevice?.getServiceByName(CASTID) != null) {
            webAppId = "YOUR_CAST_APP_ID"
        } else if (mConnectableDevice?.getServiceByName(MULTISCREENID) != null) {
            webAppId = "YOUR_MULTISCREEN_APP_ID"
        }
    }

    /**
     * Builds both pairing dialogs once per view. onPairingRequired shows one of them depending on
     * pairing type, and onDeviceReady or connectEnded dismisses whichever is showing.
     */
    private fun setupPicker() {


        mDevicePicker = DevicePicker(requireActivity())
        mPairingDialog = AlertDialog.Builder(requireActivity())
            .setTitle("Pairing with TV")
            .setMessage("Please confirm the connection on your TV")
            .setPositiveButton("Okay", null)
            .setNegativeButton("Cancel") { _, _ ->
                mDevicePicker?.cancelPicker()
                // Cancelling pairing disconnects a connected device, or else just redraws the
                // list.
                connectToggle()
            }
            .create()

        // One EditText serves every showing of the code dialog, so text from an earlier attempt
        // stays in it.
        val input = EditText(requireActivity())
        input.inputType = InputType.TYPE_CLASS_TEXT
        val manager: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        mPairingCodeDialog = AlertDialog.Builder(requireActivity())
            .setTitle("Enter Pairing Code on TV")
            .setView(input)
            .setPositiveButton(android.R.string.ok,
                DialogInterface.OnClickListener { _, _ ->
                    mConnectableDevice?.apply {
                        val code = input.text.toString().trim()
                        // The trimmed code goes to the current device; onDeviceReady dismisses the
                        // dialogs once pairing completes.
                        sendPairingKey(code)
                        manager.hideSoftInputFromWindow(
                            input.windowToken,
                            0
                        )
                    }
                })
            .setNegativeButton(android.R.string.cancel,
                DialogInterface.OnClickListener { _, _ ->
                    mDevicePicker?.cancelPicker()
                    connectToggle()
                    manager.hideSoftInputFromWindow(
                        input.windowToken,
                        0
                    )
                })
            .create()
    }


    private fun showCastFailDialog() {
        // One dialog per tap: later timeouts or launch errors in the same attempt return here.
        if(isShowCastErrorDialog){
            return
        }
        try{
            if(!requireActivity().isFinishing) {
                MaterialDialog.Builder(requireContext())
                    .content(R.string.cast_are_play)
                    .positiveText(R.string.yes)
                    .negativeText(R.string.no)
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        // "Yes" confirms the current castType works on this device and stores it,
                        // so the next tap on the device starts with that type.
                        mHandler.removeMessages(CAST_FAIL_MESSAGE)
                        AppConfig.saveCastType(castDeviceId,castType)
                    }
                    .onNegative { dialog, _ ->
                        mHandler.removeMessages(CAST_FAIL_MESSAGE)
                        // Example: the first attempt used "proxy" and the user answers no. The
                        // cast pauses, the direct URL is cast and castType becomes "connect". With
                        // firstCast already true, the issues list opens instead of retrying.
                        if(!firstCast){
                            firstCast = true
                            mMediaControl?.pause(null)
                            if(castType == "proxy"){
                                getPlayUrlByType("connect")?. let { castPlay(it) }
                                castType = "connect"
                            }else if(castType == "connect"){
                                getPlayUrlByType("proxy") ?. let { castPlay(it) }
                                castType = "proxy"
                            }
                            ToastUtils.showLong(R.string.re_cast_tip)

                        }else {
                            showCastIssuesDialog()
                        }
                        dialog.dismiss()
                    }

                    .show()
                // Set only after show returns, so if building or showing throws, a later call can
                // try again.
                isShowCastErrorDialog = true
            }

        }catch (e:Throwable){
            e.printStackTrace()
        }

    }
    /**
     * Stores type in castType before building, so a later save or retry refers to the URL actually
     * cast. Returns null for any type other than "proxy" or "connect".
     */
    private fun getPlayUrlByType(type: String?):String?{
        castType = type
        var playUrl:String? = null
        Timber.e("castType: $type")
        if(type == "proxy") {
            // With a videoKey the proxy path ends in the decrypted key plus ".m3u8"; without one
            // it ends in "index.m3u8". Both carry the decrypted source URL as the query string
            // after the proxy host and the item id; the proxy fetches only that source for the id.
            APP.getCastProxyService(APP.mContext).allow(args.newsInfo.id, Utils.decryptString(args.newsInfo.sourcePlayUrl))
            // Example: proxy host H, id 42, a videoKey decrypting to k and a source decrypting to
            // S give "H/proxy/42/k.m3u8?S"; with an empty videoKey it is
            // "H/proxy/42/index.m3u8?S".
            playUrl = if(!TextUtils.isEmpty(args.newsInfo.videoKey)){
                String.format(
                    "%s/proxy/%s/%s.m3u8?%s", APP.getCastProxyService(
                        APP.mContext
                    ).host,args.newsInfo.id, Utils.decryptString(
                        args.newsInfo.videoKey
                    ), Utils.decryptString(
                        args.newsInfo.sourcePlayUrl
                    )
                )
            }else {
                String.format(
                    "%s/proxy/%s/index.m3u8?%s", APP.getCastProxyService(
                        APP.mContext
                    ).host,args.newsInfo.id, Utils.decryptString(
                        args.newsInfo.sourcePlayUrl
                    )
                )
            }
        }else if(type == "connect"){
            // The device receives the decrypted source URL directly, without going through the
            // proxy.
            playUrl = Utils.decryptString(args.newsInfo.sourcePlayUrl)
        }

        return playUrl
    }

    private fun castPlay(playUrl :String){

        Timber.e("play url: $playUrl")
        var subtitleInfoBuilder: SubtitleInfo.Builder? = null
        // Subtitles are attached only when the item carries subtitle info and the device reports
        // WebVTT support; otherwise the media is sent without them.
        args.subtitleInfo?.let {
            if(mConnectableDevice?.hasCapabilities(MediaPlayer.Subtitle_WebVTT)==true) {
                subtitleInfoBuilder = SubtitleInfo.Builder(it.url).setLabel(it.label)
                    .setLanguage(it.language)
            }
        }
        var mediaInfo: MediaInfo? = null
        if(subtitleInfoBuilder != null) {
            mediaInfo = MediaInfo.Builder(
                playUrl,
                "video/mp4"
            ).setTitle(args.newsInfo.title)
                .setDescription(args.newsInfo.content)
                .setSubtitleInfo(subtitleInfoBuilder!!.build()).build()
        }else{
            mediaInfo = MediaInfo.Builder(
                playUrl,
                "video/mp4"
            ).setTitle(args.newsInfo.title)
                .setDescription(args.newsInfo.content)
                .build()
        }

        // If getCapability returns null, nothing is launched, and only the pending 60-second
        // message ends the loading dialog.
        mConnectableDevice?.getCapability(MediaPlayer::class.java)
            ?.playMedia(mediaInfo, false, object : MediaPlayer.LaunchListener {
                override fun onError(error: ServiceCommandError?) {
                    Timber.i("LaunchListener onError: ${error?.cause}")
                    // Clears the session and polling before asking the user, so stop and the
                    // progress bar act on nothing stale.
                    stopMediaSession()
                    if (activity != null && !requireActivity().isFinishing) {
                        DialogUtil.closeLoadingDialog(requireActivity())
                    }

                    showCastFailDialog()
                    // Removes the pending timeout; its dialog would be suppressed anyway by
                    // isShowCastErrorDialog.
                    mHandler.removeMessages(CAST_FAIL_MESSAGE)
                }

                override fun onSuccess(mediaPlayer: MediaPlayer.MediaLaunchObject?) {
                    Timber.i("LaunchListener onSuccess")
                    mLaunchSession = mediaPlayer?.launchSession
                    mMediaControl = mediaPlayer?.mediaControl
                    mPlaylistControl = mediaPlayer?.playlistControl
                    mVolumeControl =
                        mConnectableDevice?.getCapability(VolumeControl::class.java)
                    // Drops any timer left from an earlier launch before enableMedia chooses
                    // between play-state subscription and polling.
                    stopUpdating()
                    enableMedia()
                    // Set after enableMedia, so on a tap's first launch the play-state
                    // subscription can be chosen; a retry launch finds it already true and polls.
                    isPlaying = true
                    // Playback must report a position above 2000 within 40 seconds of launch or
                    // the fail dialog appears.
                    mHandler.sendEmptyMessageDelayed(CAST_FAIL_MESSAGE, 40*1000)
                }
            })
        // Reported on every cast attempt, whatever the outcome of the launch.
        DataReportUtils.postReport("CHOOSE_CAST_DEVICE","FILM","",0,0,null)
    }

    /**
     * Lists likely causes; the neutral button opens the issues screen with the tapped device's
     * modelName and serviceId.
     */
    private fun showCastIssuesDialog() {
        try {
            if (!requireActivity().isFinishing) {
                MaterialDialog.Builder(requireContext())
                    .title(R.string.cast_playback_problems)
                    .items(
                        getString(R.string.cast_device_not_supported), getString(
                            R.string.poor_network,
                        ), getString(
                            R.string.bit_rate_high,
                        )
                    )
                    .positiveText(android.R.string.ok)
                    .neutralText(R.string.feedback)
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                    }
                    .onNeutral { dialog, _ ->
                        nav().navigate(
                            ConnectCastFragmentDirections
                                .actionNavMovieConnectCastToNavCastIssues(
                                    modelName, serviceId
                                )
                        )
                        dialog.dismiss()
                    }
                    .show()
            }
        }catch(e:Throwable){
            e.printStackTrace()
        }

    }

    /**
     * Called when a pairing dialog is cancelled: a connected device is disconnected, otherwise the
     * list is simply redrawn.
     */
    private fun connectToggle() {
        if (!requireActivity().isFinishing) {
            if (mConnectableDevice != null && mConnectableDevice!!.isConnected) {
                mConnectableDevice?.disconnect()
            } else {

                refreshAdapter()
            }
        }
    }


    private fun refreshAdapter() {
        // A new list is built each time from every device the manager knows. ListAdapter ignores a
        // resubmitted identical list, and ConnectDeviceDiffCallback works out which rows changed.
        val devices = mMainPageViewModel.mDiscoveryManager.allDevices.values
        val list = ArrayList<ConnectDeviceInfo>()
        for(it in devices) {
            val info = ConnectDeviceInfo()
            info.id = it.id
            info.ipAddress = it.ipAddress
            info.friendlyName = it.friendlyName
            info.connectedServiceNames = it.connectedServiceNames
            info.modelName = it.modelName
            info.modelNumber = it.modelNumber
            info.serviceId = it.serviceId
            // Keeps the device object itself so a tap can connect to it.
            info.mConnectableDevice = it
            list.add(info)
        }
        mAdapter?.submitList(list)
    }

    override fun onResume() {
        super.onResume()
        // Polling was stopped in onPause; it restarts only if a launch is still marked active.
        if(isPlaying){
            startUpdating()
        }
    }

    override fun onPause() {
        stopUpdating()
        super.onPause()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding is null and the media listeners skip their UI updates.
        mMainPageViewModel.mDiscoveryManager.removeListener(mDeviceManagerListener)
        mDataBinding?.unbind()
        mDataBinding = null
    }
    private val mDeviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice?) {
            Timber.i("onDeviceReady: $device")
            // Ready means pairing is done, so any pairing dialog still open is closed.
            if (mPairingDialog != null && mPairingDialog!!.isShowing) {
                mPairingDialog!!.dismiss()
            }
            if (mPairingCodeDialog != null && mPairingCodeDialog!!.isShowing) {
                mPairingCodeDialog!!.dismiss()
            }

            registerSuccess(device)
        }

        override fun onDeviceDisconnected(device: ConnectableDevice?) {
            Timber.i("onDeviceDisconnected: $device")
            connectEnded(device)
        }

        override fun onPairingRequired(
            device: ConnectableDevice?,
            service: DeviceService?,
            pairingType: DeviceService.PairingType?
        ) {
            Timber.i("onPairingRequired: $device")
            // FIRST_SCREEN needs a confirmation on the TV; PIN_CODE and MIXED need a code typed
            // into mPairingCodeDialog; any other type, including null, shows nothing.
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {
                    Timber.i("2ndScreenAPP: First Screen")
                    mPairingDialog?.show()
                }
                DeviceService.PairingType.PIN_CODE, DeviceService.PairingType.MIXED -> {
                    Timber.i("2ndScreenAPP: Pin Code")
                    mPairingCodeDialog?.show()
                }
                else -> Timber.i("2ndScreenAPP: none")
            }
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice?,
            added: List<String>?,
            removed: List<String>?
        ) {
            Timber.i("onCapabilityUpdated: $device")
        }

        override fun onConnectionFailed(
            device: ConnectableDevice?,
            error: ServiceCommandError?
        ) {
            Timber.i("onConnectionFailed: $device")
            connectFailed(device)
        }
    }

    private val mDeviceManagerListener: DiscoveryManagerListener = object :
        DiscoveryManagerListener {
        // Every discovery event, even a failed discovery, rebuilds the whole list from the devices
        // the manager currently holds.
        override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
            Timber.i("DiscoveryManagerListener onDeviceAdded")
            refreshAdapter()
        }

        override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
            Timber.i("DiscoveryManagerListener onDeviceUpdated")
            refreshAdapter()
        }

        override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
            Timber.i("DiscoveryManagerListener onDeviceRemoved")
            refreshAdapter()
        }

        override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
            Timber.i("DiscoveryManagerListener onDiscoveryFailed")
            refreshAdapter()
        }
    }

    private fun registerSuccess(device: ConnectableDevice?) {
        Timber.i("2ndScreenApp: successful register")
    }

    private fun connectFailed(device: ConnectableDevice?) {
        // A null device is ignored. Otherwise it detaches the listener from mConnectableDevice,
        // not from the argument, disconnects it and forgets it.
        if (device != null) {
            if (mConnectableDevice != null) mConnectableDevice!!.removeListener(
                mDeviceListener
            )
            if (mConnectableDevice != null) mConnectableDevice!!.disconnect()
            mConnectableDevice = null
        }
    }

    private val mPositionListener: MediaControl.PositionListener =
        object : MediaControl.PositionListener {
            override fun onSuccess(position: Long?) {
                Timber.i("PositionListener onSuccess position: $position")
                // The raw position fits the bar because mDurationListener sets max to the duration
                // in the same units; null shows 0.
                mDataBinding?.seekbarProgress?.progress= position?.toInt() ?: 0
                // Example: a report of 2500 closes the loading dialog and, the first time in a
                // tap, cancels the timeouts and saves castType for castDeviceId; a report of 1500
                // only moves the bar.
                if((position?:0)>2*1000){
                    if (activity != null && !requireActivity().isFinishing) {
                        DialogUtil.closeLoadingDialog(requireActivity())
                    }
                    if(!isSaveCastSuccess){
                        mHandler.removeMessages(CAST_FAIL_MESSAGE)
                        AppConfig.saveCastType(castDeviceId,castType)
                        isSaveCastSuccess = true
                    }
                }
            }

            override fun onError(error: ServiceCommandError?) {
                // Wrapped because requireActivity throws once the fragment is detached, and this
                // callback can still arrive then.
                try {
                    Timber.i("PositionListener onError： ${error?.cause}")
                    DialogUtil.closeLoadingDialog(requireActivity())

                }catch(e:Throwable){
                    e.printStackTrace()
                }

            }
        }
    private val mDurationListener: MediaControl.DurationListener =
        object : MediaControl.DurationListener {
            override fun onSuccess(duration: Long?) {
                Timber.i("DurationListener onSuccess duration: $duration")
                // The duration becomes the progress bar's max; null gives 0.
                mDataBinding?.seekbarProgress?.max = duration?.toInt() ?: 0
            }

            override fun onError(error: ServiceCommandError?) {

                Timber.i("DurationListener onError： ${error?.cause}")

            }
        }

    /**
     * Ticks at once and then every 1000 ms on the Timer's own thread, each tick requesting
     * position and duration.
     */
    private fun startUpdating() {
        if (mRefreshTimer != null) {
            mRefreshTimer!!.cancel()
            mRefreshTimer = null
        }
        mRefreshTimer = Timer()
        mRefreshTimer!!.schedule(object : TimerTask() {
            override fun run() {
                mMediaControl?.getPosition(mPositionListener)
                mMediaControl?.getDuration(mDurationListener)
            }
        }, 0, 1000)
    }

    private fun connectEnded(device: ConnectableDevice?) {
        if (mPairingDialog != null && mPairingDialog!!.isShowing) {
            mPairingDialog!!.dismiss()
        }
        if (mPairingCodeDialog != null && mPairingCodeDialog!!.isShowing) {
            mPairingCodeDialog!!.dismiss()
        }
        mConnectableDevice?.apply {
            // A device that still reports connected stays current with its listener; only a
            // disconnected one is forgotten.
            if(!this.isConnected) {
                this.removeListener(mDeviceListener)
                mConnectableDevice = null
            }
        }
    }

    private fun stopUpdating() {
        // Does nothing when no timer is running.
        if (mRefreshTimer == null) return
        mRefreshTimer!!.cancel()
        mRefreshTimer = null
    }


    private fun disableMedia() {
    }

    private fun enableMedia() {
        val device = mConnectableDevice
        // While subscription is possible and nothing is marked playing, play-state updates start
        // polling through mPlayStateListener. Otherwise duration is fetched once and polling
        // starts at once.
        if (device?.hasCapability(MediaControl.PlayState_Subscribe) == true && !isPlaying) {
            mMediaControl?.subscribePlayState(mPlayStateListener)
        }
        else {
            mMediaControl?.getDuration(mDurationListener)
            startUpdating()
        }
        // A one-off read and a subscription both feed mVolumeListener, each only if the device
        // supports it.
        if (device?.hasCapability(VolumeControl.Volume_Get) == true) {
            mVolumeControl?.getVolume(mVolumeListener)
        }
        if (device?.hasCapability(VolumeControl.Volume_Subscribe) == true) {
            mVolumeControl?.subscribeVolume(mVolumeListener)
        }
    }
    private val mPlayStateListener: MediaControl.PlayStateListener =
        object : MediaControl.PlayStateListener {
            override fun onSuccess(playStateStatus: MediaControl.PlayStateStatus?) {
                Timber.i("PlayStateListener onSuccess")
                // Playing starts polling and reports a successful connect; Finished resets the bar
                // to 0; any other state, including null, stops polling.
                when (playStateStatus) {
                    MediaControl.PlayStateStatus.Playing -> {
                        startUpdating()
                        mMediaControl?.getDuration(mDurationListener)
                        DataReportUtils.postReport("CAST_CONNECT_SUCCESS","FILM","",0,0,null)
                    }
                    MediaControl.PlayStateStatus.Finished -> mDataBinding?.seekbarProgress?.progress =0
                    else -> stopUpdating()
                }
            }

            override fun onError(error: ServiceCommandError?) {
                Timber.i("PlayStateListener onError： ${error?.cause}")
                DataReportUtils.postReport("CAST_CONNECT_FAIL", "FILM","",0,0,null)
            }
        }
    private fun stopMediaSession() {
        // Acts only while a session is held. It drops the reference and stops polling, whereas the
        // stop button also closes the session and the proxy.
        if (mLaunchSession != null) {
            mLaunchSession = null
            stopUpdating()
            isPlaying = false
        }
    }
    private val mVolumeListener: VolumeControl.VolumeListener =
        object : VolumeControl.VolumeListener {
            override fun onSuccess(volume: Float?) {
                Timber.i("VolumeListener onSuccess： $volume")
                // Volume is 0..1, the seek bar runs 0..100
                mDataBinding?.seekbarVolume?.progress = ((volume ?: 0f) * 100).toInt()
            }

            override fun onError(error: ServiceCommandError?) {
                Timber.i("VolumeListener onError： ${error?.cause}")

            }
        }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        Timber.i("onProgressChanged")
        when (seekBar?.id) {
            R.id.seekbar_progress -> {
            }
            R.id.seekbar_volume -> {
                Timber.i("onProgressChanged seekbarVolume: $progress")
                // Only user drags change the device volume, so updates from mVolumeListener do not
                // echo back; example: progress 35 sets 0.35. Progress changes are handled on
                // release in onStopTrackingTouch.
                if (fromUser) {
                    mVolumeControl?.setVolume(progress/100f, null)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        Timber.i("onStartTrackingTouch")
        when (seekBar?.id) {
            R.id.seekbar_progress -> {
                // Polling pauses during the drag so position reports do not move the thumb;
                // secondaryProgress marks where the drag began.
                seekBar.secondaryProgress = seekBar.progress
                stopUpdating()
            }
            R.id.seekbar_volume -> {
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        Timber.i("onStopTrackingTouch")
        when (seekBar?.id) {
            R.id.seekbar_progress -> {
                seekBar.secondaryProgress = 0
                val device = mConnectableDevice
                // Seeks once on release to the thumb position, and only if the device supports
                // Seek; otherwise no seek is sent and polling is not restarted.
                if (seekBar != null && device?.hasCapability(MediaControl.Seek) == true) {
                    mMediaControl?.seek(
                        seekBar.progress.toLong(),
                        object : ResponseListener<Any?> {
                            override fun onSuccess(`object`: Any?) {
                                Timber.i("seek onSuccess")
                                // Polling resumes whether or not the seek succeeded.
                                startUpdating()
                            }

                            override fun onError(error: ServiceCommandError?) {
                                Timber.i("seek onError: ${error?.cause}")
                                startUpdating()
                            }

                        })
                }
            }
            R.id.seekbar_volume -> {

            }
        }
    }
    private fun refreshUI() {
    }
}
