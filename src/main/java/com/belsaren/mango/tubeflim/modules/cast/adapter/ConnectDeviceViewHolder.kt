/*
 * Shows one discovered device and forwards taps. The click handler is set once per holder and
 * reads the item currently stored in the binding, so a recycled holder reports whatever bind last
 * stored.
 */
package com.belsaren.mango.tubeflim.modules.cast.adapter

import androidx.recyclerview.widget.RecyclerView

import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.ConnectDeviceInfo
import com.belsaren.mango.tubeflim.databinding.ItemConnectDeviceBinding

class ConnectDeviceViewHolder(private val binding: ItemConnectDeviceBinding, private val listener: OnConnectClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { listener.onConnectClick(binding.connectDeviceInfo!!) }
    }

    fun bind(item: ConnectDeviceInfo) = with(binding) {
        connectDeviceInfo = item
        // Show a subtitle icon for devices that support WebVTT subtitles
        if (item.mConnectableDevice?.hasCapabilities("MediaPlayer.Subtitle.WebVTT") == true) {
            listviewItemLineTwo?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_subtitles_24, 0, 0, 0)
        } else {
            // Clearing matters because holders are reused; without it a row could keep the icon of
            // an earlier subtitle-capable device.
            listviewItemLineTwo?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        executePendingBindings()
    }

}
