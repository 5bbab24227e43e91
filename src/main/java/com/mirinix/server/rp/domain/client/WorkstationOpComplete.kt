/*
 * Versioned body carrying a success flag and a message for the device, app and machine it names.
 * Unknown JSON properties are ignored when it is read.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.rp.domain.common.Versioned

import io.swagger.annotations.ApiModel

import javax.validation.constraints.NotBlank
import javax.validation.constraints.NotNull

import org.springframework.validation.annotation.Validated

@Validated
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
open class WorkstationOpComplete : Versioned() {

    @get:NotBlank
    var deviceId: String? = null

    @get:NotBlank(message = "RPAppId cannot be blank")
    var rpAppId: String? = null

    @get:NotBlank(message = "MachineId cannot be blank")
    var machineId: String? = null

    @get:NotNull
    var successful: Boolean = false

    @get:NotBlank
    var msg: String = ""

    override fun toString(): String {
        return """WorkstationOpComplete(
            successful=$successful,
            msg=$msg,
            deviceId=$deviceId,
            rpAppId=$rpAppId,
            machineId=$machineId)""".logFriendly()
    }
}
