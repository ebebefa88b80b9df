/*
 * A fragment screen that shows which subscription plan the user has (free, individual or family)
 * and lets them switch between plan lists, buy, restore, cancel or manage a family account.
 * initData starts the loads on TaskViewModel, and createObserver reacts to the results. Once a
 * non-empty subscription SKU list arrives, a SubscriptionRepo and SubscriptionViewModel are
 * created, and purchase observers swap the visible plan panels. The SKU list observers fill the
 * horizontal plan list only after that view model exists. isMaster is written by the purchase and
 * family-account observers and is passed on when navigating to the family account screen.
 */
package com.evnovex.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.fastgo.sydialoglib.DialogUtil
import com.evnovex.BillingManager
import com.evnovex.SubscriptionRepo
import com.evnovex.SubscriptionViewModel
import com.evnovex.TaskViewModel
import com.evnovex.Utils
import com.evnovex.billing.BillingDataSource
import com.evnovex.billing.R
import com.evnovex.billing.databinding.FragmentSubscribeFamilyBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Because of the MainScope delegation, each launch in this class runs on the main thread.
 */
class SubscribeFamilyFragment : Fragment(), CoroutineScope by MainScope() {
    private var mDataBinding: FragmentSubscribeFamilyBinding? = null
    /**
     * Filled in onCreate from the "showBack" argument and read once in initView to show or hide
     * the back arrow.
     */
    private var showBack: Boolean? = false
    /**
     * Starts as the shared repo from BillingManager; when that is null, createObserver builds one
     * on the first non-empty SKU list.
     */
    var mSubRepo: SubscriptionRepo? = BillingManager.subRepo
    private val taskViewModel by viewModels<TaskViewModel>()
    /**
     * Null until subSkuList emits a non-empty list, so every safe call on it before then does
     * nothing.
     */
    private var mViewModel: SubscriptionViewModel? = null
    /**
     * Whichever observer ran last decides this value; the manage-account button passes it to the
     * navigation action.
     */
    private var isMaster: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean yields false when the key is absent, so the back arrow stays hidden by
            // default.
            showBack = it.getBoolean("showBack")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_subscribe_family,
            container,
            false
        )
        // Binds LiveData in the layout to the view's lifecycle rather than the fragment's, so the
        // bindings stop when the view is destroyed.
        mDataBinding?.setLifecycleOwner(viewLifecycleOwner)
        // showBack has already been read in onCreate, so initView can use it here.
        initView()
        return mDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are attached before initData starts the loads whose results they display.
        createObserver()
        initData()
    }

    private fun initView() {
        mDataBinding?.also {
            if (showBack == true) {
                it.ivBack.visibility = View.VISIBLE
            } else {
                it.ivBack.visibility = View.GONE
            }
            it.ivBack.setOnClickListener {
                requireActivity().onBackPressed()
            }
            it.tvTapRestore.setOnClickListener {
                // Restore shows a loading dialog, re-queries purchases in the main scope, and
                // closes the dialog 500 ms after refreshPurchases returns.
                DialogUtil.createLoadingDialog(requireContext())
                launch {
                    mSubRepo?.refreshPurchases()
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        DialogUtil.closeLoadingDialog(requireContext())
                    }, 500)
                }
            }
            it.tvCancelSub.setOnClickListener {
                // The SKUs from both plan lists are gathered so that a purchase of either kind can
                // be found.
                val skus = mutableListOf<String>()
                skus.addAll(taskViewModel.individualSkuList.value!!.toMutableList())
                skus.addAll(taskViewModel.familySkuList.value!!.toMutableList())
                val purchased = mViewModel?.getPurchased(skus.toTypedArray())
                // The result is null while mViewModel is not yet created, and the general
                // subscriptions page opens in that case too.
                if (purchased == null || purchased.isEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                    startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Only the first purchased SKU is used; for example, purchased ["fam_month"]
                    // fills sku=fam_month and this app's package into the query.
                    intent.data =
                        Uri.parse(
                            String.format(
                                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                                purchased.first(),
                                AppUtils.getAppPackageName()
                            )
                        )
                    startActivity(intent)
                }
            }
            // The individual tab greys out the family-members line, sets the closed icon and asks
            // TaskViewModel for individual SKUs; the individualSkuList observer then redraws the
            // list.
            it.tvSubTypeIndividual.setOnClickListener { view ->
                view.isSelected = true
                it.tvSubTypeFamily.isSelected = false
                it.tvFamilyMembers.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.sub_fun_disable_color
                    )
                )
                it.tvFamilyMembers.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireContext(), R.drawable.sub_fun_close),
                    null,
                    null,
                    null
                )
                taskViewModel.getIndividualSub()
            }
            // The family tab mirrors the individual tab: normal title colour, open icon, and a
            // load of the family SKUs.
            it.tvSubTypeFamily.setOnClickListener { view ->
                view.isSelected = true
                it.tvSubTypeIndividual.isSelected = false
                it.tvFamilyMembers.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.fun_title_color
                    )
                )
                it.tvFamilyMembers.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireContext(), R.drawable.sub_fun_open),
                    null,
                    null,
                    null
                )
                taskViewModel.getFamilySub()
            }
            it.tvManageAccount.setOnClickListener {
                try {
                    // Any Throwable from navigation, such as a missing NavController, is caught
                    // and only printed.
                    Navigation.findNavController(it).navigate(
                        SubscribeFamilyFragmentDirections.actionSubscribeFamilyFragmentToNavBillingFamilyAccount(
                            isMaster
                        )
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // The members line is built from a format string filled with Utils.getMaxMember().
            it.tvFamilyMembers.setText(
                String.format(
                    getString(R.string.up_to_x_members),
                    Utils.getMaxMember()
                )
            )
        }
    }

    private fun createObserver() {
        taskViewModel.subSkuList.observe(viewLifecycleOwner) {
            // Empty emissions are ignored, so the loading dialog from initData stays open until a
            // non-empty list comes in.
            if (it.isNotEmpty()) {
                // The repo is built only once. BillingDataSource receives the subscription SKUs in
                // its second array and empty first and third arrays.
                if (mSubRepo == null) {
                    mSubRepo =
                        SubscriptionRepo(
                            BillingDataSource.getInstance(
                                requireActivity().application,
                                this,
                                arrayOf(),
                                it.toTypedArray(),
                                arrayOf(),
                            ),
                            it,
                            this
                        )
                }
                // ViewModelProvider scoped to this fragment returns the same SubscriptionViewModel
                // on later emissions, so the factory only matters the first time.
                mViewModel =
                    ViewModelProvider(
                        this,
                        SubscriptionViewModel.SubscriptionViewModelFactory(mSubRepo!!)
                    ).get(SubscriptionViewModel::class.java)
                // A purchase not yet reported per Utils.isReportOrderInfo is sent with postSub.
                // Its first SKU then picks the panel: a "fam" prefix shows the family plan and
                // makes the user master; anything else shows the individual plan.
                mViewModel?.getPurchase()?.observe(viewLifecycleOwner, { p ->
                    if (!Utils.isReportOrderInfo(p)) {
                        mViewModel?.postSub(p)
                    }
                    Log.e("BillingDataSource", "purchase: ${p.skus}")
                    mDataBinding?.also {
                        it.rlFreePlan.visibility = View.GONE
                        // A purchase with no SKUs only hides the free panel.
                        if (p.skus.size > 0) {
                            val sku = p.skus[0]
                            Log.e("BillingDataSource", "first $sku is sub")
                            // SKUs starting with "fam" are family plans
                            if (sku.startsWith("fam")) {
                                it.rlSubIndividualPlan.visibility = View.GONE
                                it.rlSubFamilyPlan.visibility = View.VISIBLE
                                it.rlFreePlan.visibility = View.GONE
                                it.tvCurrentPlanUpToMembers.setText(
                                    String.format(
                                        getString(
                                            R.string.up_to_x_members
                                        ), Utils.getMaxMember()
                                    )
                                )
                                this.isMaster = true
                            } else {
                                it.rlSubIndividualPlan.visibility = View.VISIBLE
                                it.rlSubFamilyPlan.visibility = View.GONE
                                it.rlFreePlan.visibility = View.GONE
                                this.isMaster = false
                            }
                            // The SKU's description goes into the family plan label or the
                            // individual period label, following the same "fam" prefix rule.
                            mViewModel?.getSkuDetails(sku)?.description?.observe(
                                viewLifecycleOwner,
                                { s ->
                                    if (sku.startsWith("fam")) {
                                        it.tvSubType.setText(s)
                                    } else {
                                        it.tvIndividualPeriod.setText(s)
                                    }
                                })

                        }
                    }
                })
                // Each subscription SKU is watched separately with the same panel logic. A false
                // value leaves the layout unchanged, and the last true emission decides the panel
                // and isMaster.
                for (sub in it) {
                    mViewModel?.isPurchased(sub)?.observe(viewLifecycleOwner, {
                        Log.e("BillingDataSource", "$sub is sub: $it")
                        if (it) {
                            mDataBinding?.also {
                                it.rlFreePlan.visibility = View.GONE
                                if (sub.startsWith("fam")) {
                                    it.rlSubIndividualPlan.visibility = View.GONE
                                    it.rlSubFamilyPlan.visibility = View.VISIBLE
                                    it.rlFreePlan.visibility = View.GONE
                                    it.tvCurrentPlanUpToMembers.setText(
                                        String.format(
                                            getString(
                                                R.string.up_to_x_members
                                            ), Utils.getMaxMember()
                                        )
                                    )
                                    this.isMaster = true
                                } else {
                                    it.rlSubIndividualPlan.visibility = View.VISIBLE
                                    it.rlSubFamilyPlan.visibility = View.GONE
                                    it.rlFreePlan.visibility = View.GONE
                                    this.isMaster = false
                                }
                                mViewModel?.getSkuDetails(sub)?.description?.observe(
                                    viewLifecycleOwner,
                                    { s ->
                                        if (sub.startsWith("fam")) {
                                            it.tvSubType.setText(s)
                                        } else {
                                            it.tvIndividualPeriod.setText(s)
                                        }
                                    })
                            }
                        }
                    })
                }
                // Closes the dialog opened by initData once the SKU list has been handled.
                DialogUtil.closeLoadingDialog(requireContext())
            }
        }
        // The adapter is only built when mViewModel exists, so a list emitted before the first
        // non-empty subSkuList is not shown.
        taskViewModel.individualSkuList.observe(viewLifecycleOwner, { skuList ->
            mDataBinding?.also {
                mViewModel?.also { vm ->
                    it.rvSubList.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    it.rvSubList.adapter = SubPurchaseAdapter(skuList, vm, this)
                }
            }
        })
        // The individual and family observers both replace the adapter of the same RecyclerView,
        // so whichever list emitted last is displayed.
        taskViewModel.familySkuList.observe(viewLifecycleOwner, { skuList ->
            mDataBinding?.also {
                mViewModel?.also { vm ->
                    it.rvSubList.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    it.rvSubList.adapter = SubPurchaseAdapter(skuList, vm, this)
                }
            }
        })
        // A family account counts only when its orderId is non-empty, and a null account is
        // skipped. Both branches show the family panel; master == 1 labels the button for managing
        // and sets isMaster, while any other value labels it for viewing.
        taskViewModel.familyAccount.observe(viewLifecycleOwner, {
            Log.e("BillingDataSource", "accountBean: ${GsonUtils.toJson(it)}")
            if (!TextUtils.isEmpty(it?.orderId)) {
                mDataBinding?.also { mb ->
                    mb.rlFreePlan.visibility = View.GONE
                    if (it?.master == 1) {
                        mb.rlSubIndividualPlan.visibility = View.GONE
                        mb.rlSubFamilyPlan.visibility = View.VISIBLE
                        mb.tvManageAccount.setText(getString(R.string.manage_family))
                        mb.tvCurrentPlanUpToMembers.setText(
                            String.format(
                                getString(R.string.up_to_x_members),
                                Utils.getMaxMember()
                            )
                        )
                        this.isMaster = true
                    } else {
                        mb.rlSubIndividualPlan.visibility = View.GONE
                        mb.rlSubFamilyPlan.visibility = View.VISIBLE
                        mb.tvManageAccount.setText(getString(R.string.view_family))
                        mb.tvCurrentPlanUpToMembers.setText(
                            String.format(
                                getString(R.string.up_to_x_members),
                                Utils.getMaxMember()
                            )
                        )
                        this.isMaster = false
                    }
                }
            }
        })
        // The user id is shown after the account title text and a single space.
        taskViewModel.userId.observe(viewLifecycleOwner, { id ->
            mDataBinding?.tvUserId?.setText(getString(R.string.account_title) + " " + id)
        })
    }

    /**
     * The individual tab is preselected to match the individual SKU load started just before it.
     */
    private fun initData() {
        DialogUtil.createLoadingDialog(requireContext())
        taskViewModel.getIndividualSub()
        mDataBinding?.also {
            it.tvSubTypeIndividual.isSelected = true
            it.tvSubTypeFamily.isSelected = false
        }
        // The family account load runs after the SKU load, so its observer can override the panel
        // chosen from purchases.
        taskViewModel.loadFamilyAccount()
    }

    /**
     * Starts billing for the given SKU. When no user account is stored, it first requests an
     * account id and buys only once a non-empty id arrives. The loading dialog closes on every id
     * emission, whether or not the purchase starts.
     */
    fun makePurchase(sku: String) {
        if (TextUtils.isEmpty(Utils.getUserAccount())) {
            DialogUtil.createLoadingDialog(requireContext())
            // The observer is attached before getAccountId is called so that the reply is caught.
            mViewModel?.mAccountId?.observe(viewLifecycleOwner, {
                if (!TextUtils.isEmpty(it)) {
                    mViewModel?.also { it.buySku(requireActivity(), sku) }
                }
                DialogUtil.closeLoadingDialog(requireContext())
            })
            mViewModel?.getAccountId()
        } else {
            mViewModel?.also {
                it.buySku(requireActivity(), sku)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding is released, so callbacks that arrive later find mDataBinding
        // null and skip their UI updates.
        mDataBinding?.unbind()
        mDataBinding = null
    }

    companion object {
        /**
         * Creates a new instance with an empty argument bundle; the parameters are not used.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SubscribeFamilyFragment().apply {
                // No "showBack" key is put in the bundle, so instances made here hide the back
                // arrow.
                arguments = Bundle()
            }
    }
}
