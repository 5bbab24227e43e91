/*
 * Enumerates the message types carried in the type field of the workstation WebSocket messages.
 */
package com.mirinix.server.rp.domain.client

enum class WorkstationMsg {
    PING,
    PONG,
    AUTH_UNLOCK_START,
    AUTH_UNLOCK_STARTED,
    AUTH_UNLOCK_ERROR,
    STATUS_UPDATE,
    STATUS_UPDATE_DONE,
    STATUS_UPDATE_ERROR,
    DEREGISTER_DEVICE_START,
    CANCEL_UNLOCK,
    ACK_MSG_RECEIVED
}
