package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.logging.logFriendly
import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

/**
 * A client authorization complete request is sent to the relying party service to complete a client authorization.
 * It carries the sessionId of the authorization, the authorization code and a message.
 */
open class ClientAuthorizationComplete {
    @get:NotNull(message = "The sessionId parameter cannot be null.")
    @get:Size(min = 1, max = 256, message = "The sessionId field must be between 1 and 256 characters.")
    var sessionId: String? = null

    @get:NotNull(message = "The authorizationCode parameter cannot be null.")
    var authorizationCode: Int? = null

    @get:NotNull(message = "The message parameter cannot be null.")
    @get:Size(min = 1, max = 2048, message = "The message field must be between 1 and 2048 characters.")
    var message: String? = null

    override fun toString(): String {
        return """ClientAuthorizationComplete(
            sessionId=$sessionId,
            authorizationCode=$authorizationCode,
            message=$message)""".logFriendly()
    }
}
