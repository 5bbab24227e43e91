/*
 * Registration reply carrying a status, certificates, key-agreement data, offline tokens and a
 * counter, all held as strings. With NON_EMPTY inclusion, null or empty-string fields are left out
 * of the JSON, so a client sees only the fields that were filled in.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.logging.truncateAPIKey
import com.mirinix.server.commons.logging.truncateAuthToken
import com.mirinix.server.commons.logging.truncateCert
import com.mirinix.server.rp.domain.common.ResponseEntity

@JsonInclude(JsonInclude.Include.NON_EMPTY)
class DeviceRegistrationRequestResponse {

    /**
     * status starts as a new ResponseEntity, so it is never null.
     */
    var status: ResponseEntity = ResponseEntity()
    var loginCert: String? = null
    var signingCert: String? = null
    var keyAgreementPublicKey: String? = null
    var keyAgreementPublicKeyAuth: String? = null
    var loginCertAuth: String? = null
    var ivLoginCert: String? = null

    var offlineTokens: String? = null
    var offlineTokensAuth: String? = null
    var encCounter: String? = null

    /**
     * Each certificate, key and token field goes through a truncate helper before printing; only
     * status and encCounter print in full.
     */
    override fun toString(): String {
        return """DeviceRegistrationRequestResponse(status=$status,
            loginCert=${truncateCert(loginCert)},
            signingCert=${truncateCert(signingCert)},
            keyAgreementPublicKey=${truncateAPIKey(keyAgreementPublicKey)},
            keyAgreementPublicKeyAuth=${truncateAuthToken(keyAgreementPublicKeyAuth)},
            loginCertAuth=${truncateAPIKey(loginCertAuth)},
            ivLoginCert=${truncateAPIKey(ivLoginCert)},
            offlineTokens=${truncateAuthToken(offlineTokens)},
            offlineTokensAuth=${truncateAuthToken(offlineTokensAuth)},
            encCounter=$encCounter)""".logFriendly()
    }
}
