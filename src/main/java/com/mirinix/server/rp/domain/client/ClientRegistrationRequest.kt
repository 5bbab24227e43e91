/*
 * Wraps the single sessionId that starts a client registration, with its length checked by
 * validation.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.utils.SESSION_ID_MAX_SIZE
import com.mirinix.server.commons.utils.SESSION_ID_MIN_SIZE
import javax.validation.constraints.Size

class ClientRegistrationRequest {

    /**
     * A null sessionId passes this Size check.
     */
    @get:Size(min = SESSION_ID_MIN_SIZE, max = SESSION_ID_MAX_SIZE, message = "The sessionId field must be between 1 and 266 characters")
    var sessionId : String? = null

    override fun toString() = "ClientRegistrationRequest(sessionId=$sessionId)"
}
