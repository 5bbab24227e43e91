/*
 * Carries a device de-registration request with a session id, the device id and the machine keys
 * to drop. It is read from JSON with unknown properties ignored, and its getter annotations drive
 * bean validation.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.beans.MachinePK
import com.mirinix.server.rp.domain.common.Versioned

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

import javax.validation.constraints.NotBlank
import javax.validation.constraints.NotNull

import org.springframework.validation.annotation.Validated

@Validated
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
open class DeviceDeRegRequest : Versioned() {

    @ApiModelProperty(value = "Fido sessionId. Provided by the server during a fido Reg/Auth operation")
    var sessionId: String = ""

    /**
     * deviceId starts null, so a body without it fails the NotBlank check when validated.
     */
    @ApiModelProperty(value = "Unique identification for a device (typically a Mobile device). NOt intended to be in a human friendly format")
    @get:NotBlank
    var deviceId: String? = null

    @get:NotNull
    var machines: MutableList<MachinePK> = mutableListOf()

    /**
     * Only machines is printed, so sessionId and deviceId stay out of the string.
     */
    override fun toString() = "DeviceDeRegRequest(machines=$machines)"
}
