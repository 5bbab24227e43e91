/*
 * Versioned request body in which a workstation names a paired mobile device to de-register. It
 * identifies the device by device id, device key, app id and machine id, and each of these must be
 * non-blank. toString writes the device key only through truncateDeviceKey and passes the text
 * through logFriendly.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.logging.truncateDeviceKey
import com.mirinix.server.rp.domain.common.Versioned

import io.swagger.annotations.ApiModel

import javax.validation.constraints.NotBlank

import org.springframework.validation.annotation.Validated

@Validated
@ApiModel("Workstation sends this request to de-register a mobile device paired with it")
@JsonIgnoreProperties(ignoreUnknown = true)
open class WorkstationDeRegMobileReq : Versioned() {
    @get:NotBlank(message = "DeviceId cannot be blank")
    var deviceId: String? = null

    @get:NotBlank(message = "RPAppId cannot be blank")
    var rpAppId: String? = null

    @get:NotBlank(message = "MachineId cannot be blank")
    var machineId: String? = null

    /**
     * This is the only field toString shortens; the other fields print in full.
     */
    @get:NotBlank(message = "DeviceKey cannot be blank")
    var deviceKey: String? = null

    override fun toString(): String {
        return """WorkstationDeRegMobileReq(
            version: $version,
            deviceId=$deviceId,
            deviceKey=${truncateDeviceKey(deviceKey)}
            rpAppId=$rpAppId,
            machineId=$machineId)""".logFriendly()
    }
}
