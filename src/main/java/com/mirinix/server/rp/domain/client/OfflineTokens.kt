/*
 * Holds two offline token strings and passes each through truncateAuthToken before printing.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.logging.truncateAuthToken
import com.mirinix.server.commons.utils.ApiVersion

class OfflineTokens {

    @ApiVersion(since = 3)
    var offlineTokens: String? = null

    @ApiVersion(since = 3)
    var offlineTokensAuth: String? = null

    override fun toString(): String {
        return "OfflineTokens(offlineTokens=${truncateAuthToken(offlineTokens)}, " +
                "offlineTokensAuth=${truncateAuthToken(offlineTokensAuth)})"
    }
}
