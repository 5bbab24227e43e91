/*
 * Deprecated setup request with a channel id, a device type and a PIN hash. The checks for
 * deviceType and pin sit on their getters, and toString prints every field but pin by reflection.
 */
package com.mirinix.server.rp.domain.device

import javax.validation.constraints.NotBlank
import javax.validation.constraints.Size

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

@Deprecated("Moving to DeviceSetupReqVersioned. Legacy support only")
open class DeviceSetupRequest {

    var channelId: String = ""

    var deviceType: String = ""
        @NotBlank(message = ("The deviceType parameter cannot be null."))
        @Size(min = 1, max = 256, message = ("The deviceType field must be between 1 and 256 characters."))
        get

    /**
     * Must be 64 characters, the length of a hex SHA-256 digest; the empty default fails NotBlank.
     */
    var pin: String = ""
        @NotBlank(message = ("The pin parameter cannot be null."))
        @Size(
            min = 64,
            max = 64,
            message = ("The pin field must be exactly 64 in length, a hex-encoded SHA-256 hash of the PIN.")
        )
        get

    // The pin hash is left out so it never reaches the logs
    override fun toString(): String {
        return ReflectionToStringBuilder.toStringExclude(this, "pin")
    }
}
