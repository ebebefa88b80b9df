/*
 * Receives the ConnectDeviceInfo of a device row the user tapped.
 */
package com.belsaren.mango.tubeflim.modules.cast.adapter

import com.belsaren.mango.tubeflim.bean.ConnectDeviceInfo

interface OnConnectClickListener {
    fun onConnectClick(connectDeviceInfo: ConnectDeviceInfo)
}
