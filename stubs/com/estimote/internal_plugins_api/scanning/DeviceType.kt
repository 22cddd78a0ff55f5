// Stand-in for the Estimote scanning plugin (a beacon device's SDK, not served): the device
// types that the project's EstimoteLteParser names.
package com.estimote.internal_plugins_api.scanning

enum class DeviceType {
    LTE_BEACON
}
