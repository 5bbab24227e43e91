/*
 * Pairs a status entity with an optional setup body whose declared type is the version-1 class,
 * which also admits a DeviceSetupRespBodyV2.
 */
package com.mirinix.server.rp.domain.device

import com.mirinix.server.rp.domain.common.ResponseEntity

/**
 * Response body of the device setup operation.
 */
open class DeviceSetupRespVersioned() {

    var status: ResponseEntity = ResponseEntity()

    var response: DeviceSetupRespBodyV1? = null

    override fun toString(): String = "DeviceSetupRespVersioned(status=$status, response=$response)"

}
