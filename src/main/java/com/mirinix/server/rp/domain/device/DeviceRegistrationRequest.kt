/*
 * Older registration request pairing a session with device details, deprecated in favour of
 * DeviceRegistrationRequestVersioned, whose secondary constructor copies both fields and sets the
 * version to VERSION_1.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import io.swagger.annotations.ApiModel

import org.springframework.validation.annotation.Validated

@Validated
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
@Deprecated("Replace with com.mirinix.server.rp.domain.device.DeviceRegistrationRequestVersioned")
class DeviceRegistrationRequest {

    var session: DeviceRegistrationSession? = null

    var device: DeviceRegistrationInfo? = null

    override fun toString(): String {
        return "DeviceRegistrationRequest(session=$session, device=$device)"
    }
}
