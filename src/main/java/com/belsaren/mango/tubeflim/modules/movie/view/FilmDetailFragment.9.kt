package com.belsaren.mango.tubeflim.modules.movie.view

import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.facebook.CallbackManager
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.FragmentFilmDetailBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.player.component.ExoTitleView
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.player.util.PIPManager
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.DbUtils
import xyz.doikki.videoplayer.player.VideoViewManager

class FilmDetailFragment : Fragment(), ITitleEvent, IControlViewEvent {
    private var playUrlType: String? = null
    private var mCallbackManager: CallbackManager? = null
    private var videoLoadingTime: Long = 0L
    internal lateinit var mNewsInfo: NewsInfo
    internal lateinit var mPIPManager: PIPManager
    private var mExoTitleView: ExoTitleView? = null
    private var mDataBinding: FragmentFilmDetailBinding? = null
    private var mShareTipDialog: AlertDialog? = null
    private var mSharePopupWindow: SharePopupWindow? = null
    private var mCamTipDialog: AlertDialog? = null
    private var isOpenShare = false

  //当正在播放中时回调
    override fun onPlayPlaying() {

        // The reported duration is the time from videoLoadingTime until playback starts.
        DataReportUtils.postReport(
            "PLAY_SUCCESS",
            mNewsInfo.newsType,
            mNewsInfo.id,
            mNewsInfo.tagId,
            System.currentTimeMillis() - videoLoadingTime,
            null,
            "",
            playUrlType
        )

        // Only CAM quality entries show the reminder bar and, once, the tip dialog.
        if ("CAM".equals(mNewsInfo.quality))
            openCamTip()
    }


    /**
     * State 10 shows the banner and state 11 unbinds the movie_banner ad; other states are
     * ignored.
     */
    override fun onPlayerStateChanged(playerState: Int) {
        when (playerState) {
            10 -> {

                showBanner()
            }
            11 -> {

                AdsManager.getAd("movie_banner").unbindView()
            }
        }
    }


  //展示分享弹窗
    private fun openShareDialog(newsInfo: NewsInfo) {

        // Nothing opens while the share popup or share tip dialog is showing, or while the
        // fragment is not resumed.
        if (mSharePopupWindow?.isShowing == true)
            return
        if (mShareTipDialog?.isShowing == true)
            return
        if (!isResumed) return
        // Both shareUrl and shareDesc are required, since the popup needs them to share.
        if (!TextUtils.isEmpty(newsInfo.shareUrl) && !TextUtils.isEmpty(newsInfo.shareDesc)) {
            // isOpenShare guards against a second dialog stacking up before the first is
            // dismissed; every exit path resets it to false.
            if (isOpenShare) return
            isOpenShare = true
            AlertDialog.Builder(requireActivity(), R.style.NoBackGroundDialog).apply {

                val contentView = layoutInflater.inflate(R.layout.dialog_share, null).apply {
                    findViewById<TextView>(R.id.tv_share_tip).apply {
                        text =
                            if (TextUtils.isEmpty(newsInfo.shareTips))
                                String.format(getString(R.string.share_content), newsInfo.title)
                            else
                                newsInfo.shareTips
                    }
                }
                val cv_share_btn = contentView.findViewById<CardView>(R.id.cv_share_btn)
                val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
                val tvGetPremium = contentView.findViewById<TextView>(R.id.tv_get_premium).apply {
                    paint.flags = Paint.UNDERLINE_TEXT_FLAG
                }
                setView(contentView)
                setCancelable(true)
                mShareTipDialog = create().apply {
                    show()
                }
                DataReportUtils.postReport("PLAY_VIDEO_OPEN_SHARE_DIALOG_COUNT", "", "", 0, 0L, "")

                cv_share_btn.setOnClickListener {

                    isOpenShare = false
                    mShareTipDialog?.dismiss()
                    // One CallbackManager is created lazily and reused for every later share
                    // popup.
                    if (mCallbackManager == null) {
                        mCallbackManager = CallbackManager.Factory.create()
                    }
                    mSharePopupWindow =
                        SharePopupWindow(this@FilmDetailFragment, mCallbackManager, newsInfo.shareDesc, newsInfo.shareUrl).apply {

                            setOnDismissListener {
                                //恢复播放
                                VideoViewManager.instance().get("pip").resume()
                            }
                        }
                    DataReportUtils.postReport("PLAY_VIDEO_SHARE_CLICK_COUNT", "", "", 0, 0L, "")
                    DataReportUtils.postReport("CLICK_SHARE", mNewsInfo.newsType, mNewsInfo.id, mNewsInfo.tagId, 0L, "dialog")
                }
                ivClose.setOnClickListener {
                    mShareTipDialog?.dismiss()
                    isOpenShare = false
                    VideoViewManager.instance().get("pip").resume()
                }
                tvGetPremium.setOnClickListener {

                    // In full screen the title view's back button is clicked first to leave full
                    // screen before navigating to billing, and the player is then paused.
                    if (VideoViewManager.instance().get("pip").isFullScreen){
                        mExoTitleView?.findViewById<ImageView>(R.id.back)?.performClick()
                        VideoViewManager.instance().get("pip").pause()
                    }
                    val bdl = Bundle().apply { putBoolean("showBack", true) }
                    nav().navigate(R.id.action_nav_film_detail_to_billing_graph, bdl)
                    mShareTipDialog?.dismiss()
                    isOpenShare = false
                }
                // A back press or outside touch dismisses without any button handler, so the flag
                // is also cleared here.
                mShareTipDialog?.setOnDismissListener {
                    isOpenShare = false
                }

                // Playback is paused while the share dialog is up; the close button and the share
                // popup's dismiss listener resume it.
                VideoViewManager.instance().get("pip").pause()
                // show() has already run, so the dialog's window exists here and its attributes
                // can be resized after display.
                val window = mShareTipDialog!!.window!!

                //Resizing dialog
                val d = requireActivity().windowManager.defaultDisplay
                val p = window.attributes
                // In landscape the width is set to the display height, the shorter side, so the
                // dialog stays about as wide as in portrait; in portrait it takes 80% of the
                // width, e.g. 1080 px gives 864.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    p.width = d.height//横屏，width=screen.height
                else
                    p.width = (d.width * 0.8).toInt() //竖屏，width=screen.width
                p.gravity = Gravity.CENTER
                // Changed attributes take effect only once they are assigned back to the window.
                window.attributes = p//设置生效
            }
        }
    }

    /**
     * Shows the CAM reminder toggle on the page and, unless already shown before, a one-time tip
     * dialog that pauses playback.
     */
    private fun openCamTip() {

        mDataBinding?.apply {
            rlCamRemindBg.visibility = View.VISIBLE
            // The toggle starts from whether this entry is already stored as a reminder.
            ivCamTip.isSelected = DbUtils.isInCamRemindNews(mNewsInfo)
            ivCamTip.setOnClickListener {
                ivCamTip.isSelected = !ivCamTip.isSelected
                if (ivCamTip.isSelected) {
                    DbUtils.addCamRemindNews(mNewsInfo)
                    ToastUtils.showLong(R.string.add_hd_tip)
                } else {
                    // Removal is keyed by id, so an entry with an empty id is never removed,
                    // though the toast still shows.
                    if (!TextUtils.isEmpty(mNewsInfo.id))
                        DbUtils.removeCamRemindNews(mNewsInfo.id)
                    ToastUtils.showLong(R.string.remove_reserve_tip)
                }
            }
            rlCamRemindBg.setOnClickListener {
                ivCamTip.isSelected = !ivCamTip.isSelected
                if (ivCamTip.isSelected) {
                    DbUtils.addCamRemindNews(mNewsInfo)
                    ToastUtils.showLong(R.string.add_hd_tip)
                } else {
                    if (!TextUtils.isEmpty(mNewsInfo.id))
                        DbUtils.removeCamRemindNews(mNewsInfo.id)
                    ToastUtils.showLong(R.string.remove_reserve_tip)
                }
            }
        }
        // The dialog below appears at most once, because AppConfig.saveRemindCamTip() records it
        // right after it is shown.
        if (AppConfig.isRemindCamTip()) return
        AlertDialog.Builder(requireActivity(), R.style.NoBackGroundDialog).apply {

            val contentView = layoutInflater.inflate(R.layout.dialog_cam_remind, null)
            val ivClose = contentView.findViewById<ImageView>(R.id.iv_cam_close)
            val ivRemind = contentView.findViewById<ImageView>(R.id.iv_remind_switch).apply {
                // Reminding is preselected, so Continue adds the entry unless the user turns it
                // off.
                isSelected = true
            }
            val tvContinue = contentView.findViewById<TextView>(R.id.tv_continue)
            setView(contentView)
            setCancelable(true)
            mCamTipDialog = create().apply {
                show()
                mPIPManager.pause()
                // Every dismissal resumes playback, including back press or outside touch.
                setOnDismissListener {

                    mPIPManager.resume()
                }
            }

            ivClose.setOnClickListener {
                mCamTipDialog?.dismiss()
                mPIPManager.resume()
            }
            ivRemind.setOnClickListener {
                ivRemind.isSelected = !ivRemind.isSelected
            }
            tvContinue.setOnClickListener {
                mCamTipDialog?.dismiss()
                mPIPManager.resume()
                // Choosing Continue with the switch on also marks the page toggle and stores the
                // reminder.
                if (ivRemind.isSelected) {
                    mDataBinding?.ivCamTip?.isSelected = true
                    DbUtils.addCamRemindNews(mNewsInfo)
                }
            }
            val window = mCamTipDialog!!.window!!

            //Resizing dialog
            val d = requireActivity().windowManager.defaultDisplay
            val p = window.attributes
            // Same sizing as the share dialog, but 95% of the width in portrait, e.g. 1080 px
            // gives 1026.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                p.width = d.height//横屏，width=screen.height
            else
                p.width = (d.width * 0.95).toInt() //竖屏，width=screen.width
            p.gravity = Gravity.CENTER
            window.attributes = p//设置生效
            //弹出弹窗就不再弹了
            AppConfig.saveRemindCamTip()
        }
    }
}
