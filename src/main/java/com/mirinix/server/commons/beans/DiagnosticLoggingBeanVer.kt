/*
 * Versioned variant of the diagnostic log body. It adds a required integer version on top of the
 * inherited identifiers and message, and its toString prints all of them.
 */
package com.mirinix.server.commons.beans

import io.swagger.annotations.ApiModelProperty

import javax.validation.constraints.NotNull

class DiagnosticLoggingBeanVer : DiagnosticLoggingBean() {

    /**
     * Swagger documentation note only. It does not affect binding or validation.
     */
    @ApiModelProperty(
        notes = "Since version 2"
    )
    /**
     * The constraint sits on the getter, so a missing version is rejected only when bean
     * validation runs on this object. Deserialization alone still leaves it null.
     */
    @get:NotNull(message = "Version parameter cannot be null.")
    var version: Int? = null

    /**
     * Prints the version first, then the inherited fields in the same layout as the parent's
     * toString.
     */
    override fun toString(): String {
        return "DiagnosticLoggingBeanVer(\n            version=$version\n" +
                "            deviceId=$deviceId,\n" +
                "            machineId=$machineId,\n" +
                "            machineUsername=$machineUsername,\n" +
                "            sessionId=$sessionId,\n" +
                "            appId=$appId,\n" +
                "            message='$message')"
    }
}
