/*
 * Mutable holder for the identifiers of an authentication session. Jackson writes the concrete
 * class name into an "@class" property, so deserialization can rebuild this exact type.
 */
package com.mirinix.server.rp.domain.common

import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
class AuthenticationSessionInfo {

    var machineId: String? = null
    var deviceId: String? = null
    var rpAppId: String? = null
    var sessionId: String? = null
    var encCounter: String? = null

    override fun toString(): String {
        return "AuthenticationSessionInfo(machineId=${machineId}, deviceId=${deviceId}, rpAppId=${rpAppId}"+
                ", sessionId=${sessionId}, encCounter=${encCounter})"
    }

}
