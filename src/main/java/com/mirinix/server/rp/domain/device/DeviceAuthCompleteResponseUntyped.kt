/*
 * Pairs a status with an optional response body that is tagged for API version 3 and left out of
 * JSON when null. The class is open so DeviceAuthCompleteResponse can extend it with further
 * fields.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.ResponseEntity

open class DeviceAuthCompleteResponseUntyped {
    var status: ResponseEntity? = null

    @ApiVersion(since = 3)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    var response: DeviceAuthCompleteResponseBody? = null

    override fun toString(): String {
        return "DeviceAuthCompleteResponseUntyped{" +
                "status=" + status +
                ", response=" + response +
                '}'
    }
}
