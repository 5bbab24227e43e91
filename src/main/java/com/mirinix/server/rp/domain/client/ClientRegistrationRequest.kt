package com.mirinix.server.rp.domain.client

import javax.validation.constraints.Size

class ClientRegistrationRequest {

    @get:Size(min = 1, max = 266, message = "The sessionId field must be between 1 and 266 characters")
    var sessionId : String? = null

    override fun toString() = "ClientRegistrationRequest(sessionId=$sessionId)"
}
