/*
 * Binds a list of plan SKUs to item_sub_purchase rows, each backed by the SubscriptionViewModel's
 * SkuDetails for that SKU. Row texts come from LiveData observed on the fragment's view lifecycle,
 * and a tap on a row calls buySku with the fragment's activity.
 */
package com.evnovex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evnovex.SubscriptionViewModel
import com.evnovex.billing.R

/**
 * The subscription plans of one tab: each row shows its plan's title and price as billing gives
 * them, and a tap buys the plan.
 */
class SubPurchaseAdapter(
    private val skuList: List<String>,
    private val viewModel: SubscriptionViewModel,
    private val fragment: Fragment
) : RecyclerView.Adapter<SubPurchaseAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_sku_title)
        val price: TextView = view.findViewById(R.id.tv_sku_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sub_purchase, parent, false))

    override fun getItemCount() = skuList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Binding needs the fragment's view to exist, since viewLifecycleOwner throws when there
        // is none. The title starts as the SKU and is replaced once billing's title arrives.
        val details = viewModel.getSkuDetails(skuList[position])
        holder.title.text = details.sku
        details.title?.observe(fragment.viewLifecycleOwner) { holder.title.text = it }
        details.price?.observe(fragment.viewLifecycleOwner) { holder.price.text = it }
        holder.itemView.setOnClickListener { viewModel.buySku(fragment.requireActivity(), details.sku) }
    }
}
