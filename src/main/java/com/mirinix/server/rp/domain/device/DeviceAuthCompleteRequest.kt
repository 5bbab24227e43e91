/*
 * Carries the session id, device id and two HMAC key values that a client sends to complete device
 * authentication. Bean Validation checks each of them on its getter as non-null and between 1 and
 * 256 characters long. The class is open, and its Jackson type info writes the concrete class name
 * in an "@class" property and falls back to this class when that property is missing, so
 * subclasses can be read through it.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.logging.truncateDeviceKey
import com.mirinix.server.commons.logging.truncateSessionKey
import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty
import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

private const val MIN = 1
private const val MAX = 256

@JsonTypeInfo(include= JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.CLASS, property = "@class",
        defaultImpl = DeviceAuthCompleteRequest::class)
@ApiModel
open class DeviceAuthCompleteRequest {
    // The sessionId of the active session.
    @get:NotNull(message = "The sessionId parameter cannot be null.")
    @ApiModelProperty(value = "Fido sessionId. Provided by the server during a fido Reg/Auth operation")
    @get:Size(min = MIN, max = MAX, message = "The sessionId field must be between 1 and 256 characters.")
    var sessionId: String? = null

    @get:NotNull(message = "The deviceId parameter cannot be null.")
    @get:Size(min = MIN, max = MAX, message = "The deviceId field must be between 1 and 256 characters.")
    var deviceId: String? = null

    @get:NotNull(message = "The hmacDeviceKey parameter cannot be null.")
    @get:Size(min = MIN, max = MAX, message = "The hmacDeviceKey field must be between 1 and 256 characters.")
    var hmacDeviceKey: String? = null

    @get:NotNull(message = "The hmacSessionKey parameter cannot be null.")
    @get:Size(min = MIN, max = MAX, message = "The hmacSessionKey field must be between 1 and 256 characters.")
    var hmacSessionKey: String? = null

    /**
     * The truncate helpers shorten the HMAC keys before they are logged, while the ids are printed
     * in full.
     */
    override fun toString(): String {
        return """DeviceAuthCompleteRequest{
        sessionId=$sessionId,
        deviceId=$deviceId,
        hmacDeviceKey=${hmacDeviceKey?.truncateDeviceKey()},
        hmacSessionKey=${hmacSessionKey?.truncateSessionKey()}""".logFriendly
    }
}
