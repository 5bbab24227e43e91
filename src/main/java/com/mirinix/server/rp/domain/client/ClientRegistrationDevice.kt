/*
 * Describes a registered device and is written out by Jackson: its keys, name, id and model, plus
 * key agreement and counter fields. toString cuts the key values short when logging.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.logging.truncateAPIKey
import com.mirinix.server.commons.utils.ApiVersion

open class ClientRegistrationDevice {

    var deviceKey : String? = null
    var authenticationKey : String? = null
    var friendlyName : String? = null
    var deviceId : String? = null
    var modelNumber : String? = null
    /**
     * NON_EMPTY leaves keyAgreementPublicKey out of the JSON when it is null or an empty string.
     */
    @ApiVersion(since = 3)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var keyAgreementPublicKey : String? = null
    /**
     * NON_NULL leaves out only a null encCounter, so an empty string is still written.
     */
    @ApiVersion(since = 3)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    var encCounter : String? = null

    /**
     * The three key fields pass through truncateAPIKey, while the counter, name, id and model are
     * printed unchanged.
     */
    override fun toString() : String {
        return logFriendly("""ClientRegistrationDevice(
            deviceKey=${truncateAPIKey(deviceKey)},
            authenticationKey=${truncateAPIKey(authenticationKey)},
            keyAgreementPublicKey=${truncateAPIKey(keyAgreementPublicKey)}
            encCounter=${encCounter},
            friendlyName=$friendlyName,
            deviceId=$deviceId,
            modelNumber=$modelNumber)""")
    }
}
