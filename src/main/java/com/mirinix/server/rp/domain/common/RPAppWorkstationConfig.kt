/*
 * Workstation settings with nullable login and user-presence flags and nested offline-access
 * settings; unknown JSON properties are ignored on read.
 */
package com.mirinix.server.rp.domain.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.logging.logFriendly

import io.swagger.annotations.ApiModel

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
class RPAppWorkstationConfig {
    var loginEnabled: Boolean? = null
    var enforcesUserPresence: Boolean? = null
    /**
     * Starts as a new OfflineAccessConfig, so readers and toString never see null here.
     */
    var offlineAccess: OfflineAccessConfig = OfflineAccessConfig()

    /**
     * Embeds the nested config's own toString, then passes the whole text through logFriendly.
     */
    override fun toString(): String {
        return """RPAppWorkstationConfig(
                    loginEnabled=${loginEnabled},
                    enforcesUserPresence=${enforcesUserPresence},
                    ${offlineAccess})""".logFriendly()
    }
}
