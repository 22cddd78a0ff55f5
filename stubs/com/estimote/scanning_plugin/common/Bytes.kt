// Stand-in for the Estimote scanning plugin (not served): the hex helper that EstimoteLteParser calls.
package com.estimote.scanning_plugin.common

fun ByteArray.toHex(): String = joinToString("") { String.format("%02x", it) }
