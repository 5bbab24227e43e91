/*
 * Turns a version-1 setup body into a version-2 one. The superclass gets version 2, then the init
 * block copies respV1's bean properties onto this object, and rpConfig holds extra configuration.
 */
package com.mirinix.server.rp.domain.device

import com.mirinix.server.commons.logging.logFriendly
import org.springframework.beans.BeanUtils

class DeviceSetupRespBodyV2( respV1: DeviceSetupRespBodyV1) : DeviceSetupRespBodyV1(2) {
    var rpConfig = mutableMapOf<String, Any>()

    init {
        //  shallow copy of properties
        BeanUtils.copyProperties(respV1, this )
    }

    override fun toString(): String {
        // Each value is cut to its first 50 characters, so a 120-character value logs as 50.
        val config = rpConfig.entries.joinToString { "${it.key}: ${it.value.toString().take(50)}" }
        return logFriendly("DeviceSetupRespBodyV2(${super.toString()}. rpConfig: $config)")
    }
}
