package com.mirinix.server.rp.domain.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.logging.logFriendly

import io.swagger.annotations.ApiModel

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
class OfflineAccessConfig {
    /**
     * Every field is nullable with no default, so an omitted JSON property stays null; unknown
     * properties are ignored instead of failing.
     */
    var enabled: Boolean? = null

    /**
     * Offline Access Authentication Token Length
     */
    var tokenLength: Int? = null

    /**
     * Number of Offline Access Authentication Tokens that are issued to the user.
     */
    var tokenCount: Int? = null

    /**
     * Configurable timeout setting (in seconds) that is used to tune a time period after which a token entry will get reset
     */
    var tokenEntryTimeoutSecs: Int? = null

    /**
     * Number of Days the offline authentication window is active for after a token is used
     */
    var offlineAccessDays: Int? = null

    /**
     * Percentage of offline tokens left at which to begin displaying low token warnings
     */
    var tokenLowWarningThresholdPercentage: Int? = null

    /**
     * The raw string keeps the template's newlines and indentation, and the result goes through
     * logFriendly before it is returned.
     */
    override fun toString(): String {
        return """OfflineAccessConfig(
                    enabled=${enabled},
                    tokenLength=${tokenLength}, tokenCount=${tokenCount}, tokenEntryTimeoutSecs=${tokenEntryTimeoutSecs},
                    offlineAccessDays=${offlineAccessDays}, tokenLowWarningThresholdPercentage=${tokenLowWarningThresholdPercentage})""".logFriendly()
    }
}
