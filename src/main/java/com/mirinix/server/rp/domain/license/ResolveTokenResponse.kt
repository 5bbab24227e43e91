/*
 * Token resolution result: a mutable RP app id, RP URL and license URL, each defaulting to empty.
 */
package com.mirinix.server.rp.domain.license

class ResolveTokenResponse(
    var rpAppId: String = "",
    var rpUrl: String = "",
    var licenseUrl: String = ""
) {

    override fun toString(): String {
        return "ResolveTokenResponse(rpAppId='$rpAppId', rpUrl='$rpUrl', licenseUrl='$licenseUrl')"
    }
}
