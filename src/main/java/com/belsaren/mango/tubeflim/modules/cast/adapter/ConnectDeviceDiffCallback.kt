package com.belsaren.mango.tubeflim.modules.cast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belsaren.mango.tubeflim.bean.ConnectDeviceInfo

class ConnectDeviceDiffCallback : DiffUtil.ItemCallback<ConnectDeviceInfo>() {
    /**
     * A device is identified by its id, so a device whose name or services change is updated in
     * place.
     */
    override fun areItemsTheSame(oldItem: ConnectDeviceInfo, newItem: ConnectDeviceInfo): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * ConnectDeviceInfo.equals compares the string fields only, not the device object.
     */
    override fun areContentsTheSame(oldItem: ConnectDeviceInfo, newItem: ConnectDeviceInfo): Boolean {
        return oldItem == newItem
    }
}
