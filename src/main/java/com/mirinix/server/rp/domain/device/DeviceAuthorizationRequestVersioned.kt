/*
 * Gives the device authorization request a version, taken from the Versioned base, and keeps the
 * session id with the same non-null and 1-to-256 length rules. Deserialization ignores unknown
 * JSON properties. The secondary constructor upgrades a plain DeviceAuthorizationRequest by
 * copying its session id and setting version to VERSION_1.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.rp.domain.common.VERSION_1
import com.mirinix.server.rp.domain.common.Versioned
import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty
import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
class DeviceAuthorizationRequestVersioned() : Versioned() {
    // The sessionId of the active session.
    @NotNull(message = "The sessionId parameter cannot be null.")
    @Size(min = 1, max = 256, message = "The sessionId field must be between 1 and 256 characters.")
    @ApiModelProperty(notes = "Fido sessionId. Provided by the server during a fido Reg/Auth operation")
    var sessionId: String? = null

    override fun toString(): String {
        return "DeviceAuthorizationRequest{ version='$version', sessionId='$sessionId' }"
    }

    constructor(req: DeviceAuthorizationRequest) : this() {
        sessionId = req.sessionId
        version = VERSION_1
    }
}
