/*
 * Adds the client's request version to the untyped completion response, with Jackson writing the
 * class name in "@class" and defaulting to this class when that name is missing.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.mirinix.server.commons.logging.logFriendly

@JsonTypeInfo(include= JsonTypeInfo.As.PROPERTY,use = JsonTypeInfo.Id.CLASS,property = "@class",defaultImpl = DeviceAuthCompleteResponse::class)
class DeviceAuthCompleteResponse : DeviceAuthCompleteResponseUntyped() {
    var clientReqVersion: Int = 0

    override fun toString(): String {
        return """DeviceAuthCompleteResponse{
        clientReqVersion=$clientReqVersion
        status=$status}""".logFriendly
    }
}
