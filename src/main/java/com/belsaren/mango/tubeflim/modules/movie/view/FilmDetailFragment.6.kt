package com.belsaren.mango.tubeflim.modules.movie.view

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.ShareConfigBean
import com.belsaren.mango.tubeflim.databinding.DialogShareRemoveAdBinding
import com.belsaren.mango.tubeflim.databinding.FragmentFilmDetailBinding
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.MMKVUtils
import kotlin.jvm.internal.Ref
import timber.log.Timber
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * This file holds one part of the FilmDetailFragment class: the movie detail screen's
 * banner, favourite icon, server selection buttons and the share-to-remove-ads dialog.
 * Members declared elsewhere in the class and used here:
 *   val mViewModel: FilmDetailViewModel
 *   private fun onShareTextClick(fragment: FilmDetailFragment, type: DataReportUtils.AdType, removeAdDialogDataBinding: Ref.ObjectRef<DialogShareRemoveAdBinding>, shareConfigBean: ShareConfigBean, view: View)
 *   private fun onLearnMoreClick(fragment: FilmDetailFragment, type: DataReportUtils.AdType, removeAdDialogDataBinding: Ref.ObjectRef<DialogShareRemoveAdBinding>, view: View)
 *   private fun onCancelClick(fragment: FilmDetailFragment, type: DataReportUtils.AdType, removeAdDialogDataBinding: Ref.ObjectRef<DialogShareRemoveAdBinding>, view: View)
 *   private fun onCloseClick(fragment: FilmDetailFragment, type: DataReportUtils.AdType, removeAdDialogDataBinding: Ref.ObjectRef<DialogShareRemoveAdBinding>, view: View)
 */
class FilmDetailFragment : Fragment(), ITitleEvent,
    IControlViewEvent {
    internal lateinit var mNewsInfo: NewsInfo

    private var mDataBinding: FragmentFilmDetailBinding? = null

    private var shareDialog: AlertDialog? = null

    private var mShareTipDialog: AlertDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.i("onActivityResult requestCode: $requestCode data: $data")
        // Request code 256 is treated as the return from the share flow. The movie is marked
        // unlocked in MMKV under "UserLockMovie" plus the movie id, the tip dialog is closed and
        // the "pip" player is resumed.
        if (requestCode == 256) {
            // The key depends on mNewsInfo, so this handler needs mNewsInfo to be set before a
            // result with code 256 arrives, or the lateinit access throws.
            val key = "UserLockMovie" + mNewsInfo.id
            MMKVUtils.save(key, true)
            mShareTipDialog?.dismiss()
            VideoViewManager.instance().get("pip").resume()
        }
    }

    /**
     * The ad box only gets a banner while the view binding exists; if the binding is null, nothing
     * is shown.
     */
    private fun showBanner() {
        mDataBinding?.apply {
            adBox.setNativeAd(AdsManager.getAd("movie_banner").newAd()).showAd()
        }
    }

    /**
     * The filled icon marks a movie that DataSource already holds as a favorite, and the outline
     * icon marks one it does not. Call this again after the favorite state changes.
     */
    private fun setFavoriteIcon() {
        mDataBinding?.apply {
            if (DataSource.isFavorite(mNewsInfo)) {
                ivFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_p)
            } else {
                ivFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_n)
            }
        }
    }

    /**
     * Shows one button for each of the first four play sources. Server 1 always starts out
     * selected, since playback starts from playList[0].
     */
    private fun initServerBtn(item: NewsInfo) {
        mDataBinding?.apply {
            tvServerTitle.visibility = View.VISIBLE

            // Every row is hidden first and only the rows that have a source are shown again
            // below, so an earlier call with more sources leaves no stale buttons.
            rlServer01.visibility = View.GONE
            rlServer02.visibility = View.GONE
            rlServer03.visibility = View.GONE
            rlServer04.visibility = View.GONE

            // Selected state and text color are set together: the selected server shows black text
            // and the others white. Every click handler below keeps this pairing.
            tvServer01.isSelected = true
            tvServer01.setTextColor(Color.BLACK)
            tvServer02.isSelected = false
            tvServer02.setTextColor(Color.WHITE)
            tvServer03.isSelected = false
            tvServer03.setTextColor(Color.WHITE)
            tvServer04.isSelected = false
            tvServer04.setTextColor(Color.WHITE)

            // Only the first four play sources get a button; with 7 entries in playList,
            // serverCount is 4 and entries 5 to 7 get no button.
            var serverCount = item.playList.size
            if (serverCount > 4) {
                serverCount = 4
            }

            // The download icon is only ever made visible here, never hidden, so it keeps whatever
            // state it already had when downloadList is null or empty.
            if (item.downloadList != null && item.downloadList.size > 0) {
                ivDownload.visibility = View.VISIBLE
            }

            // The cases are cumulative: case 4 wires rows 4 down to 1, case 3 wires rows 3 down to
            // 1, and so on. An empty playList matches no case, so every row stays hidden.
            when (serverCount) {
                4 -> {
                    val ns04 = item.playList[3]
                    rlServer04.visibility = View.VISIBLE
                    rlServer04.setOnClickListener {
                        // Clicking the server that is already selected does nothing, so the player
                        // is not reset and the toast is not shown again.
                        if (!it.isSelected) {
                            // The player URL is cleared through setPlayerUrl(true, null) before
                            // the new source is handed over with setNewsPlaySource.
                            mViewModel.setPlayerUrl(true, null)
                            mViewModel.setNewsPlaySource(ns04)

                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)
                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)
                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)
                            tvServer04.isSelected = true
                            tvServer04.setTextColor(Color.BLACK)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns03 = item.playList[2]
                    rlServer03.visibility = View.VISIBLE
                    rlServer03.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns03)

                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = true
                            tvServer03.setTextColor(Color.BLACK)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns02 = item.playList[1]
                    rlServer02.visibility = View.VISIBLE
                    rlServer02.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns02)

                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)

                            tvServer02.isSelected = true
                            tvServer02.setTextColor(Color.BLACK)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    // Rows are wired from the last one down to the first; the order makes no
                    // difference because each handler only captures its own playList entry.
                    val ns01 = item.playList[0]
                    rlServer01.visibility = View.VISIBLE
                    rlServer01.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns01)
                            tvServer01.isSelected = true
                            tvServer01.setTextColor(Color.BLACK)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }
                }
                3 -> {
                    val ns03 = item.playList[2]
                    rlServer03.visibility = View.VISIBLE
                    rlServer03.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)
                            mViewModel.setNewsPlaySource(ns03)
                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = true
                            tvServer03.setTextColor(Color.BLACK)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)
                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns02 = item.playList[1]
                    rlServer02.visibility = View.VISIBLE
                    rlServer02.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns02)
                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)

                            tvServer02.isSelected = true
                            tvServer02.setTextColor(Color.BLACK)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns01 = item.playList[0]

                    rlServer01.visibility = View.VISIBLE
                    rlServer01.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns01)
                            tvServer01.isSelected = true
                            tvServer01.setTextColor(Color.BLACK)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)
                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                }
                2 -> {
                    val ns02 = item.playList[1]
                    rlServer02.visibility = View.VISIBLE
                    rlServer02.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns02)
                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)

                            tvServer02.isSelected = true
                            tvServer02.setTextColor(Color.BLACK)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns01 = item.playList[0]
                    rlServer01.visibility = View.VISIBLE
                    rlServer01.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns01)
                            tvServer01.isSelected = true
                            tvServer01.setTextColor(Color.BLACK)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                }
                1 -> {
                    val ns01 = item.playList[0]

                    rlServer01.visibility = View.VISIBLE
                    rlServer01.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns01)
                            tvServer01.isSelected = true
                            tvServer01.setTextColor(Color.BLACK)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)
                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }
                }
            }

        }
    }

    /**
     * Builds and shows the share-to-remove-ads dialog for the given ad type, using text from
     * shareConfigBean. Each button's work is handed to the matching on*Click handler.
     */
    internal fun openShareRemoveAd(shareConfigBean: ShareConfigBean, type: DataReportUtils.AdType) {
        // A second call while the dialog is still showing returns early, so repeated taps never
        // stack two share dialogs.
        if (shareDialog != null && shareDialog!!.isShowing) {
            return
        }
        val builder = AlertDialog.Builder(requireActivity(), R.style.NoBackGroundDialog)
        val removeAdDialogDataBinding = Ref.ObjectRef<DialogShareRemoveAdBinding>()
        removeAdDialogDataBinding.element = DialogShareRemoveAdBinding.inflate(layoutInflater)
        // The binding sits in a Ref.ObjectRef so the click handlers receive the same holder and
        // all see the same binding element.
        removeAdDialogDataBinding.element?.apply {
            // The tip text is always set. The share and learn-more labels only replace the
            // layout's defaults when the config gives a non-empty value.
            tvShareTip.text = shareConfigBean.shareTips
            if (!TextUtils.isEmpty(shareConfigBean.removeAds)) {
                tvShare.text = shareConfigBean.removeAds
            }
            if (!TextUtils.isEmpty(shareConfigBean.learnMore)) {
                tvLearnMore.text = shareConfigBean.learnMore
            }
            tvShare.setOnClickListener { v: View ->
                onShareTextClick(
                    this@FilmDetailFragment,
                    type,
                    removeAdDialogDataBinding,
                    shareConfigBean,
                    v
                )
            }
            tvLearnMore.setOnClickListener { v1: View ->
                onLearnMoreClick(
                    this@FilmDetailFragment,
                    type,
                    removeAdDialogDataBinding,
                    v1
                )
            }
            tvCancel.setOnClickListener { v12: View ->
                onCancelClick(
                    this@FilmDetailFragment,
                    type,
                    removeAdDialogDataBinding,
                    v12
                )
            }
            ivClose.setOnClickListener { v13: View ->
                onCloseClick(
                    this@FilmDetailFragment,
                    type,
                    removeAdDialogDataBinding,
                    v13
                )
            }
        }
        builder.setView(removeAdDialogDataBinding.element?.root)
        shareDialog = builder.create()
        // Window attributes are changed only after show(), because the dialog window's size must
        // be set once it is displayed for the new width to take effect.
        if (shareDialog != null) shareDialog!!.show()
        val mWindow = shareDialog?.window
        val d = requireActivity().windowManager.defaultDisplay // 获取屏幕宽、高用
        // mWindow is forced non-null here; it comes from the dialog created just above.
        val p = mWindow!!.attributes // 获取对话框当前的参数值
        val orientation = resources.configuration.orientation
        // In landscape the dialog width is set to the screen height, so it stays as narrow as in
        // portrait; e.g. a 2400x1080 screen gives a width of 1080.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            p.width = d.height
        } else {
            // Portrait width is 80% of the screen width; for a 1080 pixel wide screen that is
            // (1080 * 0.8).toInt() = 864.
            p.width = (d.width * 0.8).toInt() // 宽度设置为屏幕的0.8
        }
        p.gravity = Gravity.CENTER
        mWindow.attributes = p
    }


}
