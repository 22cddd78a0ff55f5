/*
 * Decides whether a scan result is an LTE beacon frame. The service data must exist, hold at least
 * 20 bytes and have a zero low nibble in its first byte. The application and bootloader versions
 * decoded from bytes 17..19 must then both equal 15.15.15; any failed check returns false.
 */
package com.estimote.scanning_plugin.packet_provider.recognizers

import android.annotation.TargetApi
import android.os.Build
import android.os.ParcelUuid
import com.estimote.scanning_plugin.packet_provider.scanner.EstimoteScanResult
import com.estimote.scanning_plugin.packet_provider.use_cases.EstimoteScanResultRecognizer
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.experimental.and

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
internal class EstimoteLteRecognizer: EstimoteScanResultRecognizer {
    override fun recognize(result: EstimoteScanResult): Boolean {
        val serviceData: ByteArray? = result.scanRecord.getServiceData(ESTIMOTE_SERVICE_UUID)
        // Only the low nibble of the frame type byte is compared, so 0x00 and 0x30 both pass.
        if (serviceData != null
                && serviceData.size >= MIN_SERVICE_DATA_LENGTH
                && (serviceData[0].toInt() and 0x0F) == ESTIMOTE_CONNECTIVITY_FRAME_TYPE) {
            val buffer = ByteBuffer.wrap(serviceData)
            // Both strings are 15.15.15 only when every nibble read is 0xF, meaning bytes 17, 18
            // and 19 are all 0xFF; byte 19 = 0xFE gives bootloader 15.14.15 and rejects.
            return getApplicationVersion(buffer) == "15.15.15"
                    && getBootloaderVersion(buffer) == "15.15.15"
        }
        return false
    }

    /**
     * The length check above keeps index 19 in range.
     */
    private fun getBootloaderVersion(buffer: ByteBuffer): String {
        val bytes = ByteArray(2)
        buffer.position(18)
        buffer.get(bytes, 0, 2)
        return "${bytes[1].toInt().shr(4).toVersionOctet()}.${bytes[1].toVersionOctet()}.${bytes[0].toInt().shr(4).toVersionOctet()}"
    }

    private fun getApplicationVersion(buffer: ByteBuffer): String {
        val bytes = ByteArray(2)
        buffer.position(17)
        buffer.get(bytes, 0, 2)
        return "${bytes[1].toVersionOctet()}.${bytes[0].toInt().shr(4).toVersionOctet()}.${bytes[0].toVersionOctet()}"
    }

    private fun Byte.toVersionOctet(): String = (this and 0xF).toString()
    private fun Int.toVersionOctet(): String = (this and 0xF).toString()

    private val ESTIMOTE_SERVICE_UUID = ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"))
    private var ESTIMOTE_CONNECTIVITY_FRAME_TYPE = 0
    // frame type byte, device id (16 bytes), application and bootloader version (bytes 17..19)
    private val MIN_SERVICE_DATA_LENGTH = 20
}
