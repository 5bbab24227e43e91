/*
 * Response body holding only a success flag and a message. Unlike WorkstationOpComplete, both
 * fields are nullable, so an omitted field stays null and fails NotNull or NotBlank instead of
 * taking a default.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.logging.logFriendly

import io.swagger.annotations.ApiModel

import javax.validation.constraints.NotBlank
import javax.validation.constraints.NotNull

import org.springframework.validation.annotation.Validated

@Validated
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
open class WorkstationOpCompleteResponse {
    @get:NotNull
    var successful: Boolean? = null

    @get:NotBlank
    var msg: String? = null

    override fun toString(): String {
        return """WorkstationOpCompleteResponse(
            successful=$successful,
            msg=$msg)""".logFriendly()
    }
}
