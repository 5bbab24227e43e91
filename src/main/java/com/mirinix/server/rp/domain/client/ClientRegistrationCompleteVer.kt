/*
 * Adds a version number and certificate, key agreement and offline token fields to the
 * registration completion report. The inherited sessionId, message and code constraints still
 * apply, and toString logs every field, cutting the added values short.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.logging.truncateCert
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.IVersioned
import io.swagger.annotations.ApiModelProperty
import javax.validation.constraints.NotNull

class ClientRegistrationCompleteVer : ClientRegistrationComplete(), IVersioned {

    /**
     * Only version among the added fields is NotNull, so a request with any or all of the newer
     * fields missing still passes validation.
     */
    @get:NotNull (message = "Version parameter cannot be null")
    /**
     * Overrides the version property that IVersioned declares.
     */
    override var version : Int? = null

    @get:ApiModelProperty("AD cert - encrypted with the device auth key. Must be provided _if_ the RP supports login")
    @get:ApiVersion(since = 2)
    var loginCert : String? = null
    @get:ApiModelProperty("Signs objects to provide non-repudiation services")
    @get:ApiVersion(since = 3)
    var signingCert : String? = null
    @get:ApiModelProperty("The public portion of the workstations ECDH key used to establish secure end-to-end encryption")
    @get:ApiVersion(since = 3)
    var keyAgreementPublicKey : String? = null
    @get:ApiModelProperty("A signature over the public portion of the workstations ECDH key signed by the signing cert key")
    @get:ApiVersion(since = 3)
    var keyAgreementPublicKeyAuth: String? = null
    /**
     * Like the other since 3 fields, loginCertAuth has no validation annotation, so any checks on
     * it have to happen wherever it is used.
     */
    @get:ApiModelProperty("An HMAC over the loginCert ciphertext blob to provide integrity of the payload")
    @get:ApiVersion(since = 3)
    var loginCertAuth : String? = null
    @get:ApiModelProperty("Initialization vector")
    @get:ApiVersion(since = 3)
    var ivLoginCert : String? = null
    /**
     * Valid values are base64URL text, and offlineTokensAuth is checked against the decoded bytes,
     * not against this string.
     */
    @get:ApiModelProperty("A base64URL encoded string containing an OfflinePayload which is an array of OfflineToken objects")
    @get:ApiVersion(since = 3)
    var offlineTokens : String? = null
    @get:ApiModelProperty("A signature over the offlineTokens bytes (post base64URL decoded) signed by the signing cert ")
    @get:ApiVersion(since = 3)
    var offlineTokensAuth : String? = null

    /**
     * Every added value, including the offline tokens and their signature, goes through
     * truncateCert, while the inherited sessionId, message and code are printed in full.
     */
    override fun toString() : String {
        return logFriendly("""ClientRegistrationCompleteVer(
        version=$version,
        loginCert=${truncateCert(loginCert)}
        signingCert=${truncateCert(signingCert)}
        keyAgreementPublicKey=${truncateCert(keyAgreementPublicKey)}
        keyAgreementPublicKeyAuth=${truncateCert(keyAgreementPublicKeyAuth)}
        loginCertAuth=${truncateCert(loginCertAuth)}
        ivLoginCert=${truncateCert(ivLoginCert)}
        offlineTokens=${truncateCert(offlineTokens)}
        offlineTokensAuth=${truncateCert(offlineTokensAuth)}
        sessionId=${sessionId},
        responseMessage=${responseMessage},
        responseCode=${responseCode})""")
    }
}
