// Stand-in for the Estimote scanning plugin (not served): one Bluetooth scan result as the
// project's parser and recognizer read it.
package com.estimote.scanning_plugin.packet_provider.scanner

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord

class EstimoteScanResult(
        val device: BluetoothDevice,
        val scanRecord: ScanRecord,
        val rssi: Int,
        val timestampNanosSinceBoot: Long
)
