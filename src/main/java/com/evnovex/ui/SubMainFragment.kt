/*
 * Shows the Premium tab's plans: TaskViewModel loads the individual plan SKUs, and each non-empty
 * list rebuilds the plan rows. On first use the fragment takes BillingManager.subRepo or builds a
 * SubscriptionRepo on those SKUs, ties the repo's billing observer to its lifecycle and gets a
 * SubscriptionViewModel for it. Each row reads that view model's SkuDetails LiveData for title,
 * price and discount, and its purchase state for the button, all observed on the view's lifecycle.
 */
package com.evnovex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evnovex.BillingManager
import com.evnovex.SubscriptionRepo
import com.evnovex.SubscriptionViewModel
import com.evnovex.TaskViewModel
import com.evnovex.billing.BillingDataSource
import com.evnovex.billing.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The home screen's Premium tab: every subscription plan with the price, period and discount
 * billing gives for it and a button that subscribes to it (the family account has its own page,
 * FamilyAccountFragment). As on the subscription page, the billing side is built from the first
 * plan list unless BillingManager already made it.
 */
class SubMainFragment : Fragment(), CoroutineScope by MainScope() {
    /**
     * Kept for the fragment's whole life once set, so later SKU lists reuse the repo built from
     * the first one.
     */
    private var mSubRepo: SubscriptionRepo? = BillingManager.subRepo
    /**
     * Cleared in onDestroyView so the next view registers the billing observer and fetches the
     * view model again.
     */
    private var mViewModel: SubscriptionViewModel? = null
    private val taskViewModel by viewModels<TaskViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_sub_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val plans = view.findViewById<LinearLayout>(R.id.ll_sub_plans)

        // An empty list is ignored, leaving any plans already shown in place.
        taskViewModel.individualSkuList.observe(viewLifecycleOwner) { skus ->
            if (skus.isNotEmpty()) {
                showPlans(plans, skus)
            }
        }

        // Loads the subscription list, whose individual plans come back on individualSkuList.
        taskViewModel.getIndividualSub()
    }

    private fun showPlans(plans: LinearLayout, skus: List<String>) {
        // The repo is built at most once per fragment; the fragment itself is the coroutine scope
        // handed to billing.
        val repo = mSubRepo ?: SubscriptionRepo(
            BillingDataSource.getInstance(
                requireActivity().application,
                this,
                arrayOf(),
                skus.toTypedArray(),
                arrayOf()
            ),
            skus,
            this
        ).also { mSubRepo = it }
        if (mViewModel == null) {
            lifecycle.addObserver(repo.billingLifecycleObserver)
            // ViewModelProvider keeps the view model in the fragment's store, so after a view
            // rebuild the same SubscriptionViewModel comes back and the factory is used only the
            // first time.
            mViewModel = ViewModelProvider(
                this,
                SubscriptionViewModel.SubscriptionViewModelFactory(repo)
            ).get(SubscriptionViewModel::class.java)
        }
        val vm = mViewModel!!
        // Rows are rebuilt from scratch for each list; three SKUs give three plan blocks in list
        // order.
        plans.removeAllViews()
        skus.forEach { sku -> addPlan(plans, vm, sku) }
    }

    /**
     * One plan: its title (the SKU until billing names it), its price with the period, its
     * discount when above 0, and the button that starts the purchase.
     */
    private fun addPlan(plans: LinearLayout, vm: SubscriptionViewModel, sku: String) {
        val details = vm.getSkuDetails(sku)
        val plan = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The SKU as tag lets a plan's block be found in the layout by its SKU.
            tag = sku
        }
        val title = TextView(requireContext()).apply { text = sku }
        val price = TextView(requireContext())
        val offBox = LinearLayout(requireContext())
        val off = TextView(requireContext())
        val buy = TextView(requireContext()).apply {
            setText(R.string.get_premium)
            setOnClickListener { vm.buySku(requireActivity(), sku) }
        }
        offBox.addView(off)
        plan.addView(title)
        plan.addView(price)
        plan.addView(offBox)
        plan.addView(buy)
        plans.addView(plan)

        // Each LiveData is null-checked, so a missing one leaves its view at its initial value:
        // the SKU for the title, empty for price and discount.
        details.title?.observe(viewLifecycleOwner) { title.text = it }
        details.price?.observe(viewLifecycleOwner) { price.text = it }
        details.discountRate?.observe(viewLifecycleOwner) { subPriceOff(off, it) }
        // A purchased SKU disables its button and shows Subscribed; a later false restores the
        // label and enables it again.
        vm.isPurchased(sku)?.observe(viewLifecycleOwner) { purchased ->
            buy.isEnabled = !purchased
            if (purchased) buy.text = "Subscribed" else buy.setText(R.string.get_premium)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The plan observers belong to the view; a new view builds them again.
        mViewModel = null
    }
}
