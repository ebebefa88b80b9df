/*
 * Builds the "mine" tab screen. It inflates a data-bound layout and wires each row to a navigation
 * action, a dialog or an external intent. It also shows view-model data in the header, the
 * horizontal recent-films strip and a red-point badge. onCreateView runs initView, createObserver
 * and initData in that order, so the adapter and observers exist before the view model is asked to
 * load. MyViewModel belongs to this fragment alone. MainPageViewModel is shared with the host
 * activity and supplies the badge count.
 */
package com.belsaren.mango.tubeflim.modules.mine.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.activity.MySpreadActivity
import com.belsaren.mango.tubeflim.databinding.FragmentMyBinding
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.ext.loadListData
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections
import com.belsaren.mango.tubeflim.modules.main.viewmodel.MainPageViewModel
import com.belsaren.mango.tubeflim.modules.mine.adapter.MineRecentFilmListAdapter
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.MyViewModel
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.LocaleUtils
import com.belsaren.mango.tubeflim.utils.Utils
import java.util.Locale

class MyFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so a
     * callback arriving without a view does nothing.
     */
    private var mDataBinding: FragmentMyBinding? = null

    private val mViewModel: MyViewModel by viewModels()

    /**
     * Obtained with activityViewModels, so every fragment in the same activity gets this same
     * instance and its badge count.
     */
    private val mMainPageViewModel: MainPageViewModel by activityViewModels()

    /**
     * Created in initView and filled only by the mMovieRecentList observer.
     */
    private var mRecentFilmAdapter: MineRecentFilmListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance passes an empty Bundle, and nothing is read from it here.
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false)
        // Using the view lifecycle stops binding updates once onDestroyView runs.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner

        initView()

        createObserver()

        initData()

        return mDataBinding?.root
    }

    private fun initView() {
        mRecentFilmAdapter = MineRecentFilmListAdapter()
        mDataBinding?.run {
            rvRecentList.run {
                // Horizontal and not reversed, so the first recent film sits at the left edge.
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = mRecentFilmAdapter
            }

            rlRecent.setOnClickListener {
                try {
                    // NavController.navigate throws when the current destination lacks this
                    // action. The catch only prints the error, and the tap has no further effect.
                    nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavHistoryPager())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // paySwitch is read once per view creation. A later change shows up only when the view
            // is built again.
            if (AppConfig.paySwitch) {
                rlSub.visibility = View.VISIBLE
                try {
                    rlSub.setOnClickListener {
                        val bundle = Bundle().apply {
                            // The billing graph receives showBack=true in its arguments bundle.
                            putBoolean("showBack", true)
                        }
                        nav().navigate(R.id.action_nav_main_page_to_billing_graph, bundle)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else {
                rlSub.visibility = View.GONE
            }
            rlDownload.setOnClickListener {
                try {
                    nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavDownloadPager())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            rlCollection.setOnClickListener {
                try {
                    nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavFavoritePager())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            rlShare.setOnClickListener {
                // Starts an activity directly instead of going through the nav graph.
                MySpreadActivity.startMe(activity)
            }
            rlRemoveAds.setOnClickListener {
                try {
                    // The remove-ads row uses a global action to the share guide, not a main-page
                    // action.
                    nav().navigate(MainPageFragmentDirections.actionGlobalNavShareGuide())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            rlSettings.setOnClickListener {
                try {
                    nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavSettings())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            rlOnlineCustomer.setOnClickListener {
                try {
                    nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavSupport())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            rlFeedback.setOnClickListener {
                try {
                    nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavFeedback())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            rlAbout.setOnClickListener {
                try {
                    nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavAbout())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            rlCleanCache.setOnClickListener {
                // The positive button shows a toast and nothing else. The negative button just
                // closes the dialog.
                MaterialDialog.Builder(requireContext())
                    .onPositive { _, _ ->
                        ToastUtils.showLong(R.string.removed_successfully)
                    }.title(R.string.clear_cache)
                    .content(R.string.clear_cache_content)
                    .positiveText(android.R.string.ok)
                    .negativeText(R.string.cancle)
                    .show()
            }
            ivSearch.setOnClickListener {
                try {
                    // Opens search with the type "FILM" and an empty second argument.
                    nav().navigate(
                        MainPageFragmentDirections.actionNavMainPageToNavSearch(
                            "FILM", ""
                        )
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            rlUpdate.setOnClickListener {
                // Views updateUrl in whatever app handles ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK lets
                // the start succeed from a non-activity context.
                val i = Intent("android.intent.action.VIEW", Uri.parse(mViewModel.updateUrl))
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                ActivityUtils.startActivity(i)
            }
            rlRemindMe.setOnClickListener {
                nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavRemindMe())
            }
            rlChangeLanguage.setOnClickListener {
                // Items are the display strings from getLocaleStr, in localeList order, so the
                // chosen index maps straight back to a Locale.
                MaterialDialog.Builder(requireContext())
                    .title("Language")
                    .items(LocaleUtils.localeList.map {
                        LocaleUtils.getLocaleStr(it)
                    })
                    .itemsCallbackSingleChoice(-1) { _, _, which, _ ->
                        if (which != -1) {
                            val locale = LocaleUtils.localeList[which]
                            // A language-only entry takes the country from the current
                            // configuration. For example, Locale("es") with a system country of
                            // "MX" is saved as es_MX.
                            if (TextUtils.isEmpty(locale.country)) {
                                // Language-only locale: take the country from the current system configuration
                                val country =
                                    APP.mContext.resources.configuration.locale
                                        .country
                                AppConfig.saveUserLocale(Locale(locale.language, country))

                                try {
                                    // Only on the language-only branch, the locale from
                                    // Utils.getLocale is stored in DataSource.common under
                                    // "locale" and the cached "TOKEN" is set to an empty string.
                                    // Any failure here is printed, and the relaunch still runs.
                                    DataSource.common.put(
                                        "locale",
                                        Utils.getLocale(APP.appContext)
                                    )
                                    CacheDiskStaticUtils.put("TOKEN", "")
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            } else {
                                AppConfig.saveUserLocale(locale)
                            }

                            // Both branches relaunch the app, so the saved locale takes effect
                            // from a fresh start.
                            AppUtils.relaunchApp()
                        }
                        // Returning true lets the dialog accept the tapped item as the selection.
                        true
                    }
                    .positiveText("Ok")
                    .show()
            }
        }
    }

    private fun createObserver() {
        mViewModel.run {
            mMovieRecentList.observe(viewLifecycleOwner) {
                // A null or empty listData leaves the adapter's current items untouched. Only a
                // non-empty list goes to loadListData.
                if (it.listData?.isNotEmpty() == true) {
                    loadListData(it, mRecentFilmAdapter, null)
                }
            }
        }
        mMainPageViewModel.mRedPoint.observe(viewLifecycleOwner) {
            // Badge mapping: 5 shows "5", 150 shows "...", and 0 or any negative count hides the
            // badge.
            if (it in 1..99) {
                mDataBinding?.tvRedPoint?.run {
                    text = it.toString()
                    visibility = View.VISIBLE
                }
            } else if (it > 99) {
                mDataBinding?.tvRedPoint?.run {
                    text = "..."
                    visibility = View.VISIBLE
                }
            } else {
                mDataBinding?.tvRedPoint?.visibility = View.GONE
            }
        }
        // A non-empty id hides the create-account prompt and sets the title to the account_id
        // string followed by the id. The loading dialog is closed on every emission, including
        // empty ones.
        mViewModel.accountId.observe(viewLifecycleOwner) { id ->
            if (!TextUtils.isEmpty(id)) {
                mDataBinding?.apply {
                    tvCreateAccount.visibility = View.GONE
                    tvTitle.text = getString(R.string.account_id) + id
                }
            }
            DialogUtil.closeLoadingDialog(requireActivity())
        }
        // Updates the title the same way as accountId but leaves the loading dialog alone.
        // Whichever of the two emits last decides the title text.
        mViewModel.mUserId.observe(viewLifecycleOwner) {
            if (!TextUtils.isEmpty(it)) {
                mDataBinding?.apply {
                    tvCreateAccount.visibility = View.GONE
                    tvTitle.text = getString(R.string.account_id) + it
                }
            }
        }
    }

    private fun initData() {
        // Runs after the observers are attached, so results posted by these three calls reach the
        // screen.
        mViewModel.initData()
        mViewModel.getUserInfo()
        mViewModel.getRecentFilmList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and dropping the reference keeps the old view hierarchy from outliving the
        // view while the fragment stays alive.
        mDataBinding?.unbind()
        mDataBinding = null
    }

    companion object {

        @JvmStatic
        fun newInstance() = MyFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
