// Stand-in for the Estimote scanning plugin (not served): the packet that EstimoteLteParser builds.
package com.estimote.scanning_plugin.packet_provider

import com.estimote.internal_plugins_api.scanning.DeviceType

data class EstimoteLteBeaconPacket(
        val deviceId: String,
        val deviceType: DeviceType,
        val bootloaderVersion: String,
        val appVersion: String,
        val shakeToConnect: Boolean,
        val nearToConnect: Boolean,
        val macAddress: EstimoteMacAddress,
        val rssi: Int,
        val timestampNanosSinceBoot: Long
)

data class EstimoteMacAddress(val address: String)
