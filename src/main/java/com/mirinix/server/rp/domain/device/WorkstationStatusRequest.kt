/*
 * Carries a device id and an RP application id, plus the version inherited from Versioned, as a
 * validated JSON request body.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.rp.domain.common.Versioned
import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty
import javax.validation.constraints.NotBlank
import org.springframework.validation.annotation.Validated

/**
 * Unknown JSON properties are ignored rather than failing deserialization.
 */
@Validated
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
open class WorkstationStatusRequest : Versioned() {

        /**
         * The annotation targets the getter, so Bean Validation checks this property; null, empty
         * and whitespace-only values are rejected whenever the object is validated.
         */
        @get:NotBlank
        @ApiModelProperty(notes = "Unique identification for a device (typically a Mobile device). NOt intended to be in a human friendly format")
        var deviceId: String? = null

        @get:NotBlank
        @ApiModelProperty(notes = "Identifier for the application setup at the Relying Party (in the context of Fido protocol). This is generally setup in the HYPR Control Center.\n " +
                        "                        Device registration is done for a given RP application")
        var rpAppId: String? = null

        /**
         * Leaves rpAppId out of the text.
         */
        override fun toString(): String {
                return "WorkstationStatusRequest(version=$version, deviceId=$deviceId)"
        }
}
