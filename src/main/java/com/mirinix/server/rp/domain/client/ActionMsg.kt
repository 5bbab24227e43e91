package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonIgnore
import javax.validation.constraints.NotBlank
import javax.validation.constraints.Size

open class ActionMsg : WebSocketMsg() {
    /*
     * Identifier of target device to perform the requested action
     */
    @get:NotBlank(message = "DeviceId cannot be blank")
    @get:Size(min = 1, max = 2048)
    var deviceId: String? = null

    /*
     * Return true if the message version is 2 or higher; a missing version counts as 1
     */
    @JsonIgnore
    fun isGtVersion2(): Boolean {
        return (version ?: 1) >= 2
    }

    override fun toString(): String {
        return "ActionMsg(${super.toString()}, deviceId=$deviceId)"
    }
}
