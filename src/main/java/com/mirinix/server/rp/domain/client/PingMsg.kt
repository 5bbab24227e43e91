/*
 * Minimal ping payload whose only field, type, must be non-null to pass validation.
 */
package com.mirinix.server.rp.domain.client

import javax.validation.constraints.NotNull

open class PingMsg {
    @get:NotNull(message = "Msg type cannot be blank")
    var type: WorkstationMsg? = null
}
