/*
 * Holds the fields of an authorization request as nullable mutable properties that Jackson reads
 * and writes, apart from the response code and status. A companion factory builds an instance with
 * blank strings, and toString lists every field through logFriendly.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnore
import com.mirinix.server.commons.logging.logFriendly

class AuthorizationRequest {

    var namedUser: String? = null

    var machine: String? = null

    var deviceId: String? = null

    var sessionNonce: String? = null

    var deviceNonce: String? = null

    var serviceNonce: String? = null

    var serviceHmac: String? = null

    @JsonIgnore
    var responseCode: Int? = null

    @JsonIgnore
    var responseStatus: String? = null

    companion object {
        @Suppress("LongMethod")
        fun empty(): AuthorizationRequest {
            // Sets all seven string fields to empty rather than null, while responseCode and
            // responseStatus stay null.
            return AuthorizationRequest().apply {
                namedUser = ""
                machine = ""
                deviceId = ""
                sessionNonce = ""
                deviceNonce = ""
                serviceNonce = ""
                serviceHmac = ""
            }
        }
    }

    override fun toString(): String {
        return """AuthorizationRequest(
            |responseCode=$responseCode
            |responseStatus=$responseStatus
            |namedUser=$namedUser,
            |machine=$machine,
            |deviceId=$deviceId,
            |sessionNonce=$sessionNonce,
            |deviceNonce=$deviceNonce,
            |serviceNonce=$serviceNonce,
            |serviceHmac=$serviceHmac)""".logFriendly
    }
}
