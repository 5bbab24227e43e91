/*
 * Extends the completion request with a required version, login certificate fields and an offline
 * token count, each tagged by @ApiVersion with the version it first appears in. A secondary
 * constructor turns a plain request into this form as version 1, so both kinds can be handled
 * through one type.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.logging.truncateCert
import com.mirinix.server.commons.logging.truncateDeviceKey
import com.mirinix.server.commons.logging.truncateSessionKey
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.IVersioned
import com.mirinix.server.rp.domain.common.VERSION_1
import javax.validation.constraints.NotNull

@JsonTypeInfo(include= JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.CLASS, property = "@class",
    defaultImpl = DeviceAuthCompleteRequestVer::class)
class DeviceAuthCompleteRequestVer() : DeviceAuthCompleteRequest(), IVersioned {
    @get:NotNull(message = "Version parameter cannot be null")
    override var version: Int? = null

    @ApiVersion(since = 2)
    var loginCert: String? = null

    @ApiVersion(since = 3)
    var loginCertAuth: String? = null

    @ApiVersion(since = 3)
    var ivLoginCert: String? = null

    @ApiVersion(since = 3)
    var remainingOfflineAccessTokenCount: Int? = null

    /**
     * truncateCert shortens the certificate values and the truncate helpers shorten the keys
     * before they go into the log text.
     */
    override fun toString(): String {
        return """DeviceAuthCompleteRequestVer{
        Version:$version
        sessionId=$sessionId,
        deviceId=$deviceId,
        hmacDeviceKey=${hmacDeviceKey?.truncateDeviceKey()},
        hmacSessionKey=${hmacSessionKey?.truncateSessionKey()},
        loginCert=${loginCert?.truncateCert()},
        loginCertAuth=${loginCertAuth?.truncateCert()},
        ivLoginCert=${ivLoginCert?.truncateCert()},
        remainingOfflineAccessTokenCount=$remainingOfflineAccessTokenCount }""".logFriendly
    }

    /**
     * Copies only the four base fields and sets version to VERSION_1; loginCert, loginCertAuth,
     * ivLoginCert and remainingOfflineAccessTokenCount stay null.
     */
    constructor(req: DeviceAuthCompleteRequest) : this() {
        version = VERSION_1
        sessionId = req.sessionId
        deviceId = req.deviceId
        hmacDeviceKey = req.hmacDeviceKey
        hmacSessionKey = req.hmacSessionKey
    }
}
