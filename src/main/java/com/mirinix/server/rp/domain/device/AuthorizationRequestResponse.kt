/*
 * Bundles a session, an authorization request, links and optional offline data into one response
 * object; links starts as a new Links instance and, being non-nullable, can never be null.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.Links
import com.mirinix.server.rp.domain.common.OfflineAccessConfig

class AuthorizationRequestResponse {
    var session: AuthorizationSession? = null

    var authorizationRequest: AuthorizationRequest? = null

    var links: Links = Links()

    /**
     * Tagged as present from API version 3 and dropped from JSON when null through NON_NULL
     * inclusion, as offlineAccess is below.
     */
    @ApiVersion(since = 3)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    var encCounter: String? = null

    @ApiVersion(since = 3)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    var offlineAccess: OfflineAccessConfig? = null

    override fun toString(): String {
        return """AuthorizationRequestResponse(session=$session, authorizationRequest=$authorizationRequest,
        encCounter=$encCounter, offlineAccess: $offlineAccess, links=$links)""".logFriendly
    }
}
