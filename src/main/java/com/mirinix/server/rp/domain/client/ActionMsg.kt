package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonIgnore
import com.mirinix.server.rp.domain.common.DEFAULT_VERSION
import com.mirinix.server.rp.domain.common.VERSION_2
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
        return (version ?: DEFAULT_VERSION) >= VERSION_2
    }

    override fun toString(): String {
        return "ActionMsg(${super.toString()}, deviceId=$deviceId)"
    }
}
