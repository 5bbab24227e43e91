/*
 * Adds a device id to the shared WebSocket message fields and to their printed form.
 */
package com.mirinix.server.rp.domain.client

open class StatusAckMsg : WebSocketMsg() {

    var deviceId: String? = null

    override fun toString(): String {
        return "StatusAckMsg(${super.toString()}, deviceId=$deviceId)"
    }
}
