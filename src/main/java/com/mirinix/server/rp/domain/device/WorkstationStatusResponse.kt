/*
 * Response body that pairs an overall ResponseEntity status with a mutable list of
 * WorkstationStatus entries; status must be given at construction, while machines defaults to a
 * new empty ArrayList for each instance.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.rp.domain.common.ResponseEntity
import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty
import org.springframework.validation.annotation.Validated

/**
 * Extra properties in incoming JSON are dropped instead of causing an error.
 */
@Validated
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
open class WorkstationStatusResponse(

        @ApiModelProperty(
                value = "Overall status of this request",
                notes = "There might be failures in the sub-requests (example in one of the multiple machines submitted). This status indicated whether the server was able to process without any `un-expected` issues")
        var status: ResponseEntity,

        @ApiModelProperty(
                value = "A list of WorkstationStatus",
                notes = "De-registered workstation(s) will not be included in this list")
        var machines: MutableList<WorkstationStatus> = ArrayList()) {

        /**
         * Prints only machines; status is not part of the text.
         */
        override fun toString(): String {
                return "WorkstationStatusResponse(machines=$machines)"
        }
}
