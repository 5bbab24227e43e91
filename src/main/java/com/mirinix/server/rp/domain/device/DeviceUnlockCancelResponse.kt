/*
 * Carries the overall status of an unlock-cancel request as its only property, and that status
 * must be given at construction. Jackson ignores unknown fields when reading it.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.rp.domain.common.ResponseEntity
import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty
import org.springframework.validation.annotation.Validated

@Validated
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
open class DeviceUnlockCancelResponse(
        @ApiModelProperty(value = "Overall status of this request",
                notes = "There might be failures in the sub-requests (example in one of the multiple machines submitted). " +
                        "This status indicated whether the server was able to process without any `un-expected` issues")
        var  status: ResponseEntity
) {
    /**
     * Prints only the status, since that is the sole property.
     */
    override fun toString(): String {
        return "DeviceUnlockCancelResponse(staus=$status)"
    }
}
