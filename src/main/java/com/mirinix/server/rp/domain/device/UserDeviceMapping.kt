/*
 * Holds one mutable record that links a device to a machine and an RP application: push routing
 * fields, machine identity, workstation certificates, key-agreement keys, offline access tokens,
 * an encryption counter and nested registration info. Instances are filled through setters and
 * serialized by Jackson with the concrete class name embedded. For logs, toString renders the
 * fields and passes its text through logFriendly before returning it.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.shove.client.domain.PushProvider

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
class UserDeviceMapping {


    /**
     * Every field starts null and there is no constructor, so any value may be missing after
     * construction or deserialization and readers must handle null.
     */
    var negotiatedVersion: Int? = null
    var pin: String? = null
    var channelId: String? = null
    var pushId: String? = null
    var pushProvider: PushProvider? = null
    var machineId: String? = null
    var machineName: String? = null
    var machineType: String? = null
    var machineUserName: String? = null
    var mobileType: String? = null
    var sessionType: String? = null
    /**
     * The custom getter just returns the backing field, so it behaves like the default accessor.
     */
    var workstationLoginCert: String? = null
        get() = field
    var rpAppId: String? = null

    var deviceId: String? = null

    var fidoUsername: String? = null
    var actionId: String? = null
    var notificationKey: String? = null
    /**
     * This setter and the ones below it only assign the incoming value; they neither validate nor
     * convert it.
     */
    var workstationSigningCert: String? = null
        set(mWorkstationSigningPubKey) {
            field = mWorkstationSigningPubKey
        }
    var workstationKeyAgreementPublicKey: String? = null
        set(mWorkstationKeyAgreementPublicKey) {
            field = mWorkstationKeyAgreementPublicKey
        }
    var workstationKeyAgreementPublicKeyAuth: String? = null
        set(keyAgreementPublicKeyAuth) {
            field = keyAgreementPublicKeyAuth
        }
    var workstationLoginCertAuth: String? = null
        set(loginCertAuth) {
            field = loginCertAuth
        }
    var workstationIVLoginCert: String? = null
        set(ivLoginCert) {
            field = ivLoginCert
        }
    var workstationOfflineAccessTokens: String? = null
        set(accessTokens) {
            field = accessTokens
        }
    var workstationOfflineAccessTokensAuth: String? = null
        set(accessTokensAuth) {
            field = accessTokensAuth
        }
    var encCounter: String? = null
        set(encCounter) {

            field = encCounter
        }
    var deviceRegistrationInfo: DeviceRegistrationInfo? = null

    override fun toString(): String {
        // Labels some fields with shorter names, such as signingCert and loginCert, breaks the
        // text over several indented lines, and leaves workstationLoginCertAuth out entirely.
        return ("UserDeviceMapping(negotiatedVersion=$negotiatedVersion, pin=$pin, channelId=$channelId,\n            " +
                "pushId=$pushId, pushProvider=$pushProvider, machineId=$machineId, machineName=$machineName,\n            " +
                "machineType=$machineType, machineUserName=$machineUserName, mobileType=$mobileType, sessionType=$sessionType,\n            " +
                "signingCert=$workstationSigningCert, keyAgreementPK=$workstationKeyAgreementPublicKey, " +
                "keyAgreementPKAuth=$workstationKeyAgreementPublicKeyAuth,\n            " +
                "accessTokens=$workstationOfflineAccessTokens, accessTokensAuth=$workstationOfflineAccessTokensAuth,\n            " +
                "loginCert=$workstationLoginCert, ivLoginCert=$workstationIVLoginCert, rpAppId=$rpAppId,\n            " +
                "deviceId=$deviceId, fidoUsername=$fidoUsername,\n            " +
                "actionId=$actionId, notificationKey=$notificationKey, " +
                "deviceRegistrationInfo=$deviceRegistrationInfo,\n            " +
                "encCounter$encCounter)").logFriendly()
    }
}
