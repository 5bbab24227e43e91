/*
 * Carries only the session id of a device authorization request, checked as non-null and 1 to 256
 * characters; the versioned form is built from it.
 */
package com.mirinix.server.rp.domain.device

import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

class DeviceAuthorizationRequest {
    // The sessionId of the active session.
    @NotNull(message = "The sessionId parameter cannot be null.")
    @Size(min = 1, max = 256, message = "The sessionId field must be between 1 and 256 characters.")
    var sessionId: String? = null

    override fun toString(): String {
        return "DeviceAuthorizationRequest{ sessionId='" + sessionId + "' }"
    }
}
