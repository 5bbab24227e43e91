/*
 * Models a workstation's report that registration finished, checked with Bean Validation before
 * use. The class is open so a versioned subclass can add fields and inherit these constraints,
 * which sit on the getters.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.utils.SESSION_ID_MAX_SIZE
import com.mirinix.server.commons.utils.SESSION_ID_MIN_SIZE
import io.swagger.annotations.ApiModelProperty
import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

open class ClientRegistrationComplete {

    /**
     * Bean Validation treats a null value as valid for Size, so a missing sessionId passes and
     * only a supplied string has its length checked.
     */
    @get:Size(min = SESSION_ID_MIN_SIZE, max = SESSION_ID_MAX_SIZE, message = "The sessionId field must be between 1 and 266 characters.")
    var sessionId : String? = null

    @get:ApiModelProperty("Brief response msg indicating result of work station processing")
    @get:NotNull (message = "The responseMessage parameter cannot be null")
    /**
     * Validation fails when responseMessage is null, unlike sessionId.
     */
    var responseMessage : String? = null

    @get:ApiModelProperty("Http response code indicating result of work station processing")
    @get:NotNull (message = "The responseCode parameter cannot be null")
    /**
     * A missing responseCode is rejected by validation in the same way.
     */
    var responseCode : Int? = null

    override fun toString() : String {
        return logFriendly("""ClientRegistrationComplete(
        sessionId=${sessionId},
        responseMessage=${responseMessage},
        responseCode=${responseCode})""")
    }
}
