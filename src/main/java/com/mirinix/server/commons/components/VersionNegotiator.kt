/*
 * Negotiates an API version by clamping both the client and the device versions into the server's
 * supported range and returning the lower of the two clamped values. If either input is null, the
 * device version is returned as given, without clamping.
 */
package com.mirinix.server.commons.components

import com.mirinix.server.rp.domain.common.MAX_SUPPORTED_API_VER
import com.mirinix.server.rp.domain.common.MIN_SUPPORTED_API_VER
import java.util.logging.Logger

import kotlin.ranges.IntRange

private val versionLogger = Logger.getLogger("com.mirinix.server.commons.components.version.negotiation")

/**
 * Generates a Java overload that omits the range and uses the supported API version constants.
 */
@JvmOverloads
fun negotiateDeviceVer(clientVer: Int?, deviceVer: Int?, serverVerRange: IntRange = MIN_SUPPORTED_API_VER..MAX_SUPPORTED_API_VER): Int? {
    versionLogger.info("Negotiating version between Client: $clientVer, Device: $deviceVer, Server: $serverVerRange")
    if (clientVer == null || deviceVer == null) {
        versionLogger.info("Unable to negotiate device version. Client version: $clientVer. Device version: $deviceVer. Returning Device version: $deviceVer")
        return deviceVer
    }

    val clientMax = if (clientVer < serverVerRange.first) {
        serverVerRange.first
    } else if (clientVer > serverVerRange.last) {
        serverVerRange.last
    } else {
        clientVer
    }

    val deviceMax = if (deviceVer < serverVerRange.first) {
        serverVerRange.first
    } else if (deviceVer > serverVerRange.last) {
        serverVerRange.last
    } else {
        deviceVer
    }

    // Picks the smaller value; for range 1..3, client 5 and device 2 clamp to 3 and 2, giving 2.
    val result = if (clientMax == deviceMax) {
        clientMax
    } else if (deviceMax < clientMax) {
        deviceMax
    } else {
        clientMax
    }

    versionLogger.info("Client moved to $clientMax. Device moved to $deviceMax. Negotiated version: $result")

    return result
}
