/*
 * Adds a workstation state to the shared WebSocket message fields, and validation rejects the
 * message when state is null.
 */
package com.mirinix.server.rp.domain.client

import javax.validation.constraints.NotNull

open class StatusMsg : WebSocketMsg() {

    @get:NotNull(message = "Machine state cannot be blank")
    var state: WorkstationState? = null

    override fun toString(): String {
        return "StatusMsg(${super.toString()}, state=$state)"
    }

}
