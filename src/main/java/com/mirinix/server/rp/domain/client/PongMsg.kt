/*
 * Pong payload whose type defaults to PONG, so it passes validation without being set.
 */
package com.mirinix.server.rp.domain.client

import javax.validation.constraints.NotNull

open class PongMsg {
    @get:NotNull(message = "Msg type cannot be blank")
    var type: WorkstationMsg = WorkstationMsg.PONG
}
