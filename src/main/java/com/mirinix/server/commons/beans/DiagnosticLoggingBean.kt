/*
 * Open request body for a diagnostic log entry sent by a client: device, machine, user, session
 * and app identifiers plus the message text, with a subclass adding a version.
 */
package com.mirinix.server.commons.beans

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are skipped instead of failing deserialization, so clients may send extra
 * properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class DiagnosticLoggingBean {
    var deviceId: String? = null
    var machineId: String? = null
    var machineUsername: String? = null
    var sessionId: String? = null
    var appId: String? = null
    /**
     * Unlike the identifier fields, message is non-null and defaults to empty when the JSON omits
     * it.
     */
    var message: String = ""

    /**
     * Multi-line form for logging. Nulls print as "null" and the message is wrapped in single
     * quotes.
     */
    override fun toString(): String {
        return "DiagnosticLoggingBean(\n            deviceId=$deviceId,\n" +
                "            machineId=$machineId,\n" +
                "            machineUsername=$machineUsername,\n" +
                "            sessionId=$sessionId,\n" +
                "            appId=$appId,\n" +
                "            message='$message')"
    }

}
