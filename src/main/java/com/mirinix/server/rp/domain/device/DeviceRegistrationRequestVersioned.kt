/*
 * Versioned registration request holding the session and device parts. An instance is either built
 * empty for JSON binding or converted from the deprecated DeviceRegistrationRequest.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.rp.domain.common.VERSION_1
import com.mirinix.server.rp.domain.common.Versioned

import io.swagger.annotations.ApiModel

import org.springframework.validation.annotation.Validated

@Validated
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
open class DeviceRegistrationRequestVersioned : Versioned {
    var session: DeviceRegistrationSession? = null
    var device: DeviceRegistrationInfo? = null

    override fun toString(): String {
        return "DeviceRegistrationReqVersioned(version=$version, session=$session, device=$device)".logFriendly()
    }

    constructor() : super()
    /**
     * The conversion shares the same session and device objects rather than copying them, and
     * stamps VERSION_1 because the old form has no version field.
     */
    constructor(req: DeviceRegistrationRequest) : this() {
        this.device = req.device
        this.session = req.session
        this.version = VERSION_1
    }
}
