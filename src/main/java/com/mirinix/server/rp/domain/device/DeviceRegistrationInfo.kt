/*
 * Holds the device details sent at registration: key material, a display name, the device id and
 * the model number. Five fields must be non-null and 1 to 256 characters once validated.
 * keyAgreementPublicKey has no such checks and is tagged as present from API version 3. The string
 * form shortens the key fields for logging.
 */
package com.mirinix.server.rp.domain.device

import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.utils.ApiVersion

import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

import org.apache.commons.lang3.StringUtils

class DeviceRegistrationInfo {

    @get:[NotNull(message = "The deviceKey parameter cannot be null.") Size(min = 1, max = 256, message = "The deviceKey field must be between 1 and 256 characters.")]
    var deviceKey: String? = null
    @get:[NotNull(message = "The authenticationKey parameter cannot be null.") Size(min = 1, max = 256, message = "The authenticationKey field must be between 1 and 256 characters.")]
    var authenticationKey: String? = null

    /**
     * With no NotNull or Size here, a request that leaves this key out still passes validation.
     */
    @ApiVersion(since = 3)
    var keyAgreementPublicKey: String? = null

    @get:[NotNull(message = "The friendlyName parameter cannot be null.") Size(min = 1, max = 256, message = "The friendlyName field must be between 1 and 256 characters.")]
    var friendlyName: String? = null
    @get:[NotNull(message = "The deviceId parameter cannot be null.") Size(min = 1, max = 256, message = "The deviceId field must be between 1 and 256 characters.")]
    var deviceId: String? = null
    @get:[NotNull(message = "The modelNumber parameter cannot be null.") Size(min = 1, max = 256, message = "The modelNumber field must be between 1 and 256 characters.")]
    var modelNumber: String? = null

    /**
     * StringUtils.abbreviate cuts each key to 10 characters, counting a three-dot ellipsis, so a
     * 40-character key prints as its first 7 characters plus "..."; a null key prints as null.
     */
    override fun toString(): String = """ DeviceRegistrationInfo {
                    deviceKey=${StringUtils.abbreviate(deviceKey, 10)}
                    authenticationKey=${StringUtils.abbreviate(authenticationKey, 10)}
                    keyAgreementPublicKey=${StringUtils.abbreviate(keyAgreementPublicKey, 10)}
                    friendlyName=$friendlyName
                    deviceId=$deviceId
                    modelNumber=$modelNumber }""".logFriendly()
}
