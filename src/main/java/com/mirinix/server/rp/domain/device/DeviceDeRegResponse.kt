/*
 * Reply to a de-registration: one overall status plus a status entry per machine. It is built
 * either empty, for a JSON mapper, or through the two-argument constructor.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.rp.domain.common.ResponseEntity

import io.swagger.annotations.ApiModel

import javax.validation.constraints.NotNull

import org.springframework.validation.annotation.Validated

@Validated
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
open class DeviceDeRegResponse() {

    @get:NotNull
    var status: ResponseEntity? = null

    @get:NotNull
    var machines: List<MachineStatusResponse> = mutableListOf()

    override fun toString(): String = """DeviceDeRegResponse(
            |status=$status,
            |machines=$machines)""".logFriendly()

    /**
     * Runs the no-argument constructor first, then overwrites both fields, so callers of this form
     * always get a non-null status.
     */
    constructor(status: ResponseEntity, machines: List<MachineStatusResponse>) : this() {
        this.status = status
        this.machines = machines
    }
}
