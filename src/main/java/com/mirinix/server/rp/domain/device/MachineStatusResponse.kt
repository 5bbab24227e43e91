/*
 * Reports the status of one machine, identified by a MachinePKDto. Both properties start null.
 * Their getter NotNull constraints only take effect when a Bean Validation validator checks the
 * object. Jackson ignores unknown fields when reading it.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.beans.MachinePKDto
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.rp.domain.common.ResponseEntity
import io.swagger.annotations.ApiModel
import org.springframework.validation.annotation.Validated
import javax.validation.constraints.NotNull

@Validated
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
open class MachineStatusResponse() {

    @get:NotNull
    var machine: MachinePKDto? = null

    @get:NotNull
    var status: ResponseEntity? = null

    override fun toString(): String {
        return logFriendly("MachineStatusResponse(\n" +
                "            |machine=$machine,\n" +
                "            |status=$status")
    }

}
