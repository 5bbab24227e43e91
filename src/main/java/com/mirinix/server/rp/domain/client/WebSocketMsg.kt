/*
 * Base envelope for workstation WebSocket messages, carrying the API version, message type, app
 * and machine ids and an optional message id. Bean validation requires a version from 1 to 10, a
 * type and non-blank app and machine ids. Subclasses build their toString by wrapping this class's
 * bare field list in their own name.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.IVersioned

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

import javax.validation.constraints.Max
import javax.validation.constraints.Min
import javax.validation.constraints.NotBlank
import javax.validation.constraints.NotNull

@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
open class WebSocketMsg : IVersioned {

    @get:NotNull(message = "Version parameter cannot be null.")
    @ApiModelProperty(
            "Versioning scheme for the API. " +
                    "Integer based, starts at 1. This will increment as payloads change in the future")
    @get:Min(value = 1, message = "The version must be between 1 and 10")
    @get:Max(value = 10, message = "The version must be between 1 and 10")
    override var version: Int? = null

    @get:NotNull(message = "Action cannot be blank")
    var type: WorkstationMsg? = null

    @get:NotBlank(message = "RPAppId cannot be blank")
    var rpAppId: String? = null

    @get:NotBlank(message = "MachineId cannot be blank")
    var machineId: String? = null

    @ApiVersion(since = 2)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @ApiModelProperty(value = "Unique message Id")
    var msgId: String? = null

    override fun toString(): String {
        return "version=$version, type=$type, rpAppId=$rpAppId, machineId=$machineId, msgId=$msgId"
    }

}
