/*
 * Builds an LTE beacon packet from a scan result by reading fixed offsets in the service data
 * (device id, application and bootloader versions) and two flag bits in the manufacturer data.
 * Each getter seeks the shared service-data buffer itself before reading, so the order of the
 * getter calls does not change the results.
 */
package com.estimote.scanning_plugin.packet_provider.parsers

import android.annotation.TargetApi
import android.os.Build
import android.os.ParcelUuid
import com.estimote.internal_plugins_api.scanning.DeviceType
import com.estimote.scanning_plugin.common.toHex
import com.estimote.scanning_plugin.packet_provider.EstimoteLteBeaconPacket
import com.estimote.scanning_plugin.packet_provider.EstimoteMacAddress
import com.estimote.scanning_plugin.packet_provider.scanner.EstimoteScanResult
import com.estimote.scanning_plugin.packet_provider.use_cases.EstimoteScanResultParser
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.experimental.and

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
internal class EstimoteLteParser: EstimoteScanResultParser<EstimoteLteBeaconPacket> {

    override fun parse(result: EstimoteScanResult): EstimoteLteBeaconPacket {
        // first: service data, second: manufacturer specific data
        val buffers = Pair(
                ByteBuffer.wrap(
                        result.scanRecord.getServiceData(ESTIMOTE_SERVICE_UUID)
                ),
                ByteBuffer.wrap(
                        result.scanRecord.getManufacturerSpecificData(ESTIMOTE_MANUFACTURER_ID)
                                ?.takeIf { it.size >= 2 }
                                ?: emptyManufacturerDataBytes
                )
        )
        return EstimoteLteBeaconPacket(
            deviceId = getDeviceId(buffers),
            deviceType = getDeviceType(buffers),
            bootloaderVersion = getBootloaderVersion(buffers),
            appVersion = getApplicationVersion(buffers),
            shakeToConnect = getShakeToConnect(buffers),
            nearToConnect = getNearToConnect(buffers),
            macAddress = EstimoteMacAddress(result.device.address),
            rssi = result.rssi,
            timestampNanosSinceBoot = result.timestampNanosSinceBoot
        )
    }

    /**
     * Hex of service-data bytes 1..16, after the frame type byte; fewer than 17 bytes makes the
     * relative get throw BufferUnderflowException.
     */
    private fun getDeviceId(buffers: Pair<ByteBuffer, ByteBuffer>): String {
        val bytes = ByteArray(16)
        buffers.first.position(1)
        buffers.first.get(bytes, 0, 16)
        return bytes.toHex()
    }

    private fun getDeviceType(buffers: Pair<ByteBuffer, ByteBuffer>): DeviceType {
        return DeviceType.LTE_BEACON
    }

    /**
     * Major is the high nibble of byte 19, minor its low nibble, patch the high nibble of byte 18;
     * for example 18=0x41 and 19=0x23 give 2.3.4.
     */
    private fun getBootloaderVersion(buffers: Pair<ByteBuffer, ByteBuffer>): String {
        val bytes = ByteArray(2)
        buffers.first.position(18)
        buffers.first.get(bytes, 0, 2)
        return "${bytes[1].toInt().shr(4).toVersionOctet()}.${bytes[1].toVersionOctet()}.${bytes[0].toInt().shr(4).toVersionOctet()}"
    }

    /**
     * Major is the low nibble of byte 18, minor and patch the high and low nibbles of byte 17; for
     * example 17=0x23 and 18=0x01 give 1.2.3.
     */
    private fun getApplicationVersion(buffers: Pair<ByteBuffer, ByteBuffer>): String {
        val bytes = ByteArray(2)
        buffers.first.position(17)
        buffers.first.get(bytes, 0, 2)
        return "${bytes[1].toVersionOctet()}.${bytes[0].toInt().shr(4).toVersionOctet()}.${bytes[0].toVersionOctet()}"
    }

    /**
     * Absolute get(1) leaves the position alone; bit 0 is shake, bit 1 near, so 0x03 sets both.
     */
    private fun getShakeToConnect(buffers: Pair<ByteBuffer, ByteBuffer>): Boolean {
        return (buffers.second.get(1).toInt() and 0b1) > 0
    }

    private fun getNearToConnect(buffers: Pair<ByteBuffer, ByteBuffer>): Boolean {
        return (buffers.second.get(1).toInt() and 0b10) > 0
    }

    /**
     * Masking also drops sign bits from shr: 0xF3 is -13, shr 4 gives -1, masked to 15.
     */
    private fun Byte.toVersionOctet(): String = (this and 0xF).toString()
    private fun Int.toVersionOctet(): String = (this and 0xF).toString()

    private val ESTIMOTE_SERVICE_UUID: ParcelUuid =
            ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"))
    private val ESTIMOTE_MANUFACTURER_ID = 349
    private val emptyManufacturerDataBytes = byteArrayOf(0, 0, 0, 0, 0, 0)
}
