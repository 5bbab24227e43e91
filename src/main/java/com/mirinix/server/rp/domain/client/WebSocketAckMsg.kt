/*
 * Extends the shared WebSocket message with the id of the message it acknowledges.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

import javax.validation.constraints.NotBlank

@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
open class WebSocketAckMsg : WebSocketMsg() {

    @get:NotBlank(message = "receivedMsgId cannot be blank")
    @ApiModelProperty("The msgId which is being acknowledged by this msg")
    var receivedMsgId: String = ""

    override fun toString(): String {
        return "WebSocketAckMsg(${super.toString()}, receivedMsgId='$receivedMsgId')"
    }
}
