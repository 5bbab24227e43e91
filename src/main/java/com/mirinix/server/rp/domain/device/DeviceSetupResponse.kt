/*
 * Pairs a status with an optional legacy setup body.
 */
package com.mirinix.server.rp.domain.device

import com.mirinix.server.rp.domain.common.ResponseEntity
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Response body of the device setup operation.
 */
open class DeviceSetupResponse() {

    var status: ResponseEntity = ResponseEntity()

    var response: DeviceSetupResponseBody? = null

    override fun toString(): String {
        // Apache Commons ToStringBuilder lists every field by reflection.
        return ToStringBuilder.reflectionToString(this)
    }
}
