/*
 * Holds the session data returned inside a client authorization reply: identifiers, HMAC keys,
 * login certificate material and offline access state. Jackson decides per field whether it is
 * written, and toString builds a log line for the object.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.logging.truncateCert
import com.mirinix.server.commons.logging.truncateDeviceKey
import com.mirinix.server.commons.logging.truncateSessionKey
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.OfflineAccessConfig

@Suppress("PropertyName")
class ClientAuthorizationSessionInfo {

    /**
     * These four fields carry no JsonInclude, so the mapper's default inclusion applies and they
     * can be written even when null.
     */
    var sessionId : String? = null
    var deviceId : String? = null
    var hmacDeviceKey : String? = null
    var hmacSessionKey : String? = null
    /**
     * NON_EMPTY drops the field when it is null or an empty string, so a blank certificate never
     * reaches the client.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @ApiVersion(since = 2)
    var loginCert : String? = null
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @ApiVersion(since = 3)
    var loginCertAuth : String? = null
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @ApiVersion(since = 3)
    var ivLoginCert : String? = null
    /**
     * NON_NULL only drops null values, so an empty encCounter string would still be written.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @ApiVersion(since =  3)
    var encCounter : String? = null
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @ApiVersion(since =  3)
    var offlineAccess: OfflineAccessConfig? = null
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @ApiVersion(since =  3)
    var remainingOfflineAccessTokenCount : Int? = null

    /**
     * Key and certificate fields go through the truncate helpers instead of being printed
     * directly, while ids, counters and offlineAccess are printed as they are; logFriendly then
     * processes the whole text.
     */
    override fun toString() : String {
        return logFriendly("""ClientAuthorizationSessionInfo(
            sessionId=${sessionId},
            deviceId=${deviceId},
            hmacDeviceKey=${truncateDeviceKey(hmacDeviceKey)},
            hmacSessionKey=${truncateSessionKey(hmacSessionKey)},
            loginCert=${truncateCert(loginCert)})
            loginCertAuth=${truncateCert(loginCertAuth)})
            ivLoginCert=${truncateCert(ivLoginCert)})
            encCounter=${encCounter},
            offlineAccess=${offlineAccess},
            remainingOfflineAccessTokenCount=${remainingOfflineAccessTokenCount})""")
    }
}
