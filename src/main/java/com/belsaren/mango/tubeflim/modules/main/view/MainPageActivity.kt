/*
 * Sets up the main screen: it applies the user's chosen locale, hosts the navigation graph in
 * nav_host_fragment, and starts the startup data loads through a MainPageViewModel scoped to this
 * activity. onCreate must inflate the layout before initData, because initData looks up the nav
 * controller. Startup work runs on a timeline: some loads start at once, more follow 5 s later,
 * and the open ad follows at 6 s. LiveData observers react to those loads. A fission config with
 * open set shows a floating, animated treasure box. A web tip list can show a home notice dialog.
 * checkPron re-sends the current page tag so the fragment's page observer runs again.
 */
package com.belsaren.mango.tubeflim.modules.main.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.gyf.immersionbar.ImmersionBar
import com.ironsource.mediationsdk.IronSource
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.umeng.analytics.MobclickAgent
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.fragment.WebViewDialogFragment
import com.belsaren.mango.tubeflim.modules.main.viewmodel.MainPageViewModel
import com.belsaren.mango.tubeflim.player.util.PIPManager
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.LocaleUtils
import timber.log.Timber
import java.util.Locale

class MainPageActivity : AppCompatActivity() {

    /**
     * Scoped to the activity, so MainPageFragment's activityViewModels() gets this same instance;
     * this is how checkPron's tag reaches the fragment's observer.
     */
    private val mViewModel: MainPageViewModel by viewModels()

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before super, so every resource lookup in this activity
        // resolves in the stored user locale rather than the system one.
        val locale: Locale = AppConfig.getUserLocale()
        super.attachBaseContext(LocaleUtils.getLocaleContext(newBase, locale))
    }

    private var mDataBinding: ViewDataBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entry event is sent before the brought-to-front check, so it is counted even when
        // the activity finishes at once.
        MobclickAgent.onEvent(this, "app_entry", "B.2")
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish()
            // Returning here skips setContentView, so no observers or startup loads are registered
            // for this throwaway instance.
            return
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_page)
        mDataBinding?.lifecycleOwner = this
        // initData must run after the layout is set, since it finds the nav controller inside the
        // inflated nav_host_fragment.
        initView()
        createObserver()
        initData()
    }

    private fun logAdvertiserId(context: Activity) {
        val advertiserId = IronSource.getAdvertiserId(context)
        Timber.i("AdvertiserId: $advertiserId")
    }

    private fun initView() {
        initImmersionBar()

    }


    private fun createObserver() {
        // A null value is ignored. Each emission whose open flag is true calls showBox again,
        // which posts another delayed float.
        mViewModel.mFissionUrl.observe(this) {
            it?.run {
                if (it.open) {
                    showBox()
                }
            }
        }
        // The safe call means no observer is registered if this LiveData field is null.
        mViewModel.mWebDialogBeanMutableLiveData?.observe(this) {
            if (it != null && it.size > 0) {
                for (bean in it) {
                    // Only entries whose tipsType is HomeNotice are shown, and only while the
                    // activity is not finishing.
                    if ("HomeNotice" == bean.tipsType && !isFinishing) {
                        try {
                            val fragment: WebViewDialogFragment =
                                WebViewDialogFragment.newInstance(bean, true)
                            // Not cancelable, so back presses and outside taps cannot close the
                            // notice.
                            fragment.isCancelable = false
                            val beginTransaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            beginTransaction.add(fragment, "homeNotice")
                            // Allowing state loss lets the dialog be committed even if the
                            // activity's state has already been saved.
                            beginTransaction.commitAllowingStateLoss()
                            // Stops after the first notice that is added. If adding it throws, the
                            // loop goes on to the next HomeNotice entry.
                            return@observe
                        } catch (th: Throwable) {
                            th.printStackTrace()
                        }
                    }
                }
            }
        }
    }


    private fun initData() {
        AdsManager.entryModel(this, AdsManager.MODEL.START)
        Timber.i("initData")
        mViewModel.getShareConfig()
        // The subscription result is only logged, at error level, for success and failure alike;
        // nothing else depends on it.
        FirebaseMessaging.getInstance().subscribeToTopic("news")
            .addOnCompleteListener { task ->
                var msg = "success"
                if (!task.isSuccessful) {
                    msg = "failed"
                }
                Timber.e(msg)
            }

        // 启动后延时5秒
        Handler(Looper.getMainLooper()).postDelayed({
            // These four loads start 5000 ms after initData, through a main-looper Handler.
            mViewModel.getCommonDict()
            //获取广告数据
            mViewModel.getAdData()
            mViewModel.getWebTips() // 获取弹窗提示
            mViewModel.getFissionUrl()


        }, 5000)

        // TextUtils.isEmpty is true for a missing extra as well as an empty one, so the open ad is
        // scheduled unless a non-empty showAd value was passed. It runs at 6000 ms, one second
        // after the delayed loads.
        if (TextUtils.isEmpty(intent.getStringExtra("showAd"))) {
            Handler(Looper.getMainLooper()).postDelayed({
                Timber.i("启动延时开屏广告")
                //启动延时开屏广告
                showOpenAd()
            }, 6000)
        }

        val newsInfo = intent.getSerializableExtra("newsInfo")
        // When launched with a NewsInfo extra, the app jumps straight to film detail and forwards
        // the same showAd extra to it.
        if (newsInfo is NewsInfo) {
            val navController: NavController =
                Navigation.findNavController(this@MainPageActivity, R.id.nav_host_fragment)
            val bundle = Bundle()
            bundle.putSerializable("newsInfo", newsInfo)
            bundle.putString("showAd", intent.getStringExtra("showAd"))
            navController.navigate(R.id.action_global_nav_film_detail, bundle)
        }


        mViewModel.getRedPointCount()
        mViewModel.getChannelConfig()
        mViewModel.getUserInfo()
     // On a new version, the disk-cached TOKEN entry is overwritten. A failure here is only
     // printed, so startup continues.
     if( AppConfig.isNewVersion()){
                Timber.i("版本更新")
                try {
                    CacheDiskStaticUtils.put("TOKEN", "")
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
        mViewModel.initConnectDiscovery(this)


    }


    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.main_title_bg)
            .statusBarAlpha(0.1f)
            .init()
    }

    /**
     * Re-entry guard for showOpenAd. Only onAdClose clears it, so further calls do nothing until
     * the ad reports closing.
     */
    private var interAdIsShow = false
    fun showOpenAd() {

        if (interAdIsShow) return
        // The flag is set before loading starts, so a second call made while the ad is still
        // loading returns early.
        interAdIsShow = true
        Timber.i("展示开屏位置插屏广告")
        AdsManager.LoadAndShowAd(this, "open_ad",
            object : AdListener {

                override fun onAdClose(ad: BaseAd<*>?, isShow: Boolean, msg: String?) {
                    interAdIsShow = false
                }

                override fun onAdShow(ad: BaseAd<*>?, isShow: Boolean, msg: String?) {
                    Timber.i("onAdShow")
                }

                override fun onAdLoaded(ad: BaseAd<*>?, isShow: Boolean, msg: String?) {
                    Timber.i("onAdLoaded")
                }

                override fun onAdClicked(ad: BaseAd<*>?) {
                    Timber.i("onAdClicked")
                }
            })
    }


    /**
     * If the shown page is already TAG_PORN and the switch is 1 (PIN-lock mode), the same tag is
     * posted again. This lets the fragment's TAG_PORN branch re-check APP.pronLockState and show
     * either the lock page or the content page. Any exception is swallowed.
     */
    fun checkPron() {
        Timber.i("检查小视频锁")

        try {
            val value = mViewModel.mShowPageTag.value
            if (value != null && value == TAG_PORN && mViewModel.mPornSwitch == 1) {
                // Posted to the next main-looper pass rather than set inline.
                Handler(Looper.getMainLooper())
                    .post({ mViewModel.setShowPageTag(TAG_PORN) })
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        // Pauses Jzvd playback with the activity; onResume resumes it.
        Jzvd.goOnPlayOnPause();
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        Jzvd.goOnPlayOnResume();
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBinding?.unbind()
        mDataBinding = null
    }

    override fun finish() {
        super.finish()
        // Applies the fade transition on every finish, including the early finish in onCreate.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp()
    }

    override fun onBackPressed() {
        // PIPManager handles back first. The default back action runs only when it returns false.
        if (!PIPManager.getInstance().onBackPress()) {
            super.onBackPressed()
        }
    }


    private fun showBox() {
        // The float appears 5000 ms after the fission config arrives. It is anchored bottom-end,
        // 300 px up, and snaps to the nearer horizontal edge when dragged.
        Handler(Looper.getMainLooper()).postDelayed({
            EasyFloat.with(this@MainPageActivity)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag("TREASURE_BOX_TAG").setImmersionStatusBar(true)
                .setGravity(Gravity.END or Gravity.BOTTOM, 0, -300)
                .setLayout(R.layout.float_custom) {
                    val treasureBox = it.findViewById<ImageView>(R.id.iv_treasure_box)
                    val animatorSet = AnimatorSet()
                    // The scale goes 0.5 → 1.2 → 0.5 over 1500 ms and repeats forever, so the box
                    // pulses.
                    val valueAnimator = ValueAnimator.ofFloat(0.5f, 1.2f, 0.5f).setDuration(1500)
                    valueAnimator.repeatCount = ValueAnimator.INFINITE
                    valueAnimator.interpolator = AccelerateDecelerateInterpolator()

                    valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        // count selects the frame and isChange latches one swap per trough. A swap
                        // happens when the value drops below 0.6, and the latch resets above 0.8.
                        // For example, the first trough makes count 1 and shows treasure_box_2;
                        // the sixth makes count 6, and 6 % 6 is 0, so it shows treasure_box_1.
                        var count = 0
                        var isChange = false
                        override fun onAnimationUpdate(animation: ValueAnimator) {

                            val value = animation.animatedValue as Float
                            treasureBox.scaleX = value
                            treasureBox.scaleY = value
                            if (value < 0.6) {
                                if (!isChange) {
                                    isChange = true
                                    count++

                                    if (count % 6 == 0) {
                                        treasureBox.setImageResource(R.drawable.treasure_box_1)
                                    } else if (count % 6 == 1) {
                                        treasureBox.setImageResource(R.drawable.treasure_box_2)
                                    } else if (count % 6 == 2) {
                                        treasureBox.setImageResource(R.drawable.treasure_box_3)
                                    } else if (count % 6 == 3) {
                                        treasureBox.setImageResource(R.drawable.treasure_box_4)
                                    } else if (count % 6 == 4) {
                                        treasureBox.setImageResource(R.drawable.treasure_box_5)
                                    } else if (count % 6 == 5) {
                                        treasureBox.setImageResource(R.drawable.treasure_box_6)
                                    }
                                    treasureBox.invalidate()

                                }
                            }
                            if (value > 0.8) {
                                isChange = false
                            }
                        }

                    })
                    animatorSet.play(valueAnimator)
                    animatorSet.start()

                    treasureBox.setOnClickListener {
                        val navController: NavController =
                            Navigation.findNavController(this@MainPageActivity, R.id.nav_host_fragment)
                        // Tapping the box uses a global action, so it works from whatever
                        // destination is current.
                        navController.navigate(R.id.action_global_earnMoneyWebViewFragment)
                    }

                }.show()


        }, 5000)
    }
}
