/*
 * Carries a registration request's sessionId with the negotiated version, and can be built from a
 * plain ClientRegistrationRequest, which it tags as version 1.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.utils.SESSION_ID_MAX_SIZE
import com.mirinix.server.commons.utils.SESSION_ID_MIN_SIZE
import com.mirinix.server.rp.domain.common.VERSION_1
import com.mirinix.server.rp.domain.common.Versioned

import io.swagger.annotations.ApiModelProperty

import javax.validation.constraints.Size

class ClientRegistrationRequestVer () : Versioned() {

    /**
     * A null sessionId passes the Size check, because Bean Validation skips null values; only a
     * non-null value must fit the bounds.
     */
    @get:ApiModelProperty(value = "SessionId provided by the server on the setup request")
    @get:Size(min = SESSION_ID_MIN_SIZE, max = SESSION_ID_MAX_SIZE, message = "The sessionId field must be between 1 and 266 characters")
    var sessionId: String? = null

    @ApiModelProperty(notes = "Since Version 2")
    override var version: Int? = null

    /**
     * Copies only the sessionId; the version is fixed to VERSION_1.
     */
    constructor(req: ClientRegistrationRequest) : this() {
        this.sessionId = req.sessionId
        this.version = VERSION_1
    }

    override fun toString(): String {
        return "ClientRegistrationRequestVersioned(version=$version, sessionId=$sessionId)"
    }
}
