/*
 * Feeds ConnectDeviceInfo rows to a RecyclerView. ListAdapter diffs each submitted list with
 * ConnectDeviceDiffCallback, every row is inflated from ItemConnectDeviceBinding with the one
 * shared click listener, and filling a row is left to ConnectDeviceViewHolder.bind.
 */
package com.belsaren.mango.tubeflim.modules.cast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belsaren.mango.tubeflim.bean.ConnectDeviceInfo
import com.belsaren.mango.tubeflim.databinding.ItemConnectDeviceBinding

class ConnectDeviceAdapter(private val listener: OnConnectClickListener) : ListAdapter<ConnectDeviceInfo, RecyclerView.ViewHolder>(ConnectDeviceDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemConnectDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConnectDeviceViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deviceInfo = getItem(position)
        // onCreateViewHolder above creates only ConnectDeviceViewHolder, so the type check always
        // matches; a null item leaves the row unbound.
        if (deviceInfo != null && holder is ConnectDeviceViewHolder) {
            holder.bind(deviceInfo)
        }
    }
}
