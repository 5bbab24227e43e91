/*
 * Registration info response; each constructor parameter becomes a read-only property defaulting
 * to an empty string.
 */
package com.mirinix.server.rp.domain.license

import com.mirinix.server.commons.logging.truncateAuthToken

open class RegInfoResponse(
    uuid: String = "",
    machineUserName: String = "",
    rpAppId: String = "",
    rpUrl: String = "",
    licenseUrl: String = ""
) {
    val uuid = uuid
    val machineUserName = machineUserName
    val rpAppId = rpAppId
    val rpUrl = rpUrl
    val licenseUrl = licenseUrl

    override fun toString(): String {
        // Only uuid passes through truncateAuthToken; the other fields print unchanged.
        return "RegInfoResponse(uuid='${truncateAuthToken(uuid)}', machineUserName='$machineUserName', rpAppId='$rpAppId', rpUrl='$rpUrl', licenseUrl='$licenseUrl')"
    }
}
