/*
 * Reply body pairing an HTTP status code with a message. Callers can use the constructors or the
 * companion factories, which fix the codes at 200, 500, 424 and 409.
 */
package com.mirinix.server.rp.domain.common

import com.fasterxml.jackson.annotation.JsonIgnore

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

@ApiModel("HYPR")
class ResponseEntity {
    /**
     * Defaults to 500, so an object built with the no-argument constructor reads as a server
     * error.
     */
    @ApiModelProperty("Http status code")
    var responseCode: Int? = 500
    @ApiModelProperty("Additional information from the server regarding the success or failure")
    var responseMessage: String? = null

    constructor() {

    }

    constructor(responseCode: Int): this(responseCode, "")

    /**
     * A null code here replaces the 500 default, and isSuccessful then returns false.
     */
    constructor(responseCode: Int?, responseMessage: String) {
        this.responseCode = responseCode
        this.responseMessage = responseMessage
    }

    /**
     * JsonIgnore keeps this computed check out of the JSON; for example, 204 gives true and 300
     * gives false.
     */
    @JsonIgnore
    fun isSuccessful() : Boolean {
        // 200 to 299; a null code is unsuccessful.
        return responseCode?.let { it in 200 until 300 } ?: false
    }

    override fun toString(): String {
        return "ResponseEntity(responseCode=$responseCode, responseMessage=$responseMessage)"
    }

    companion object {
        fun OK(msg: String): ResponseEntity {
            return ResponseEntity(200, msg)
        }

        fun SERVER_ERR(msg: String): ResponseEntity {
            return ResponseEntity(500, msg)
        }

        fun FAILED_DEPENDENCY(msg: String): ResponseEntity {
            return ResponseEntity(424, msg)
        }

        fun CONFLICT(msg: String): ResponseEntity {
            return ResponseEntity(409, msg)
        }
    }

}
