/*
 * Holds workstation login settings and offline-token settings, which Jackson fills from the JSON
 * keys named in each @JsonProperty. Any key that is missing from the input leaves the default
 * shown. Most offline settings come as min, max and default triples, and this class never checks
 * that a default lies within its bounds.
 */
package com.mirinix.server.config.beans.cc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the JSON cause no deserialization error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class WorkstationConfigBean {
    @JsonProperty("workstation.login.enabled")
    var workstationLoginEnabledByDefault: Boolean = true

    /**
     * Kotlin infers Boolean here from the default.
     */
    @JsonProperty("workstation.enforces.user.presence")
    var workstationEnforcesUserPresenceByDefault = false

    @JsonProperty("workstation.offline.enabled")
    var workstationOfflineEnabledByDefault: Boolean = true

    /**
     * Token length runs from 6 to 13 with a default of 8.
     */
    @JsonProperty("workstation.offline.min.token.length")
    var offlineMinTokenLength: Int = 6

    @JsonProperty("workstation.offline.max.token.length")
    var offlineMaxTokenLength: Int = 13

    @JsonProperty("workstation.offline.default.token.length")
    var offlineDefaultTokenLength: Int = 8

    @JsonProperty("workstation.offline.min.token.count")
    var offlineMinTokenCount: Int = 1

    @JsonProperty("workstation.offline.max.token.count")
    var offlineMaxTokenCount: Int = 100

    @JsonProperty("workstation.offline.default.token.count")
    var offlineDefaultTokenCount: Int = 25

    /**
     * The entry timeout is in seconds: 30 to 300, with a default of 180, which is three minutes.
     */
    @JsonProperty("workstation.offline.min.token.entry.timeout.secs")
    var offlineMinTokenEntryTimeoutInSecs: Int = 30

    @JsonProperty("workstation.offline.max.token.entry.timeout.secs")
    var offlineMaxTokenEntryTimeoutInSecs: Int = 300

    @JsonProperty("workstation.offline.default.token.entry.timeout.secs")
    var offlineDefaultTokenEntryTimeoutInSecs: Int = 180

    /**
     * The JSON key speaks of token expiry while the field is named AccessDays. Keep the key as it
     * is if you rename the field.
     */
    @JsonProperty("workstation.offline.min.token.expiry.days")
    var offlineMinAccessDays: Int = 7

    @JsonProperty("workstation.offline.max.token.expiry.days")
    var offlineMaxAccessDays: Int = 90

    @JsonProperty("workstation.offline.default.token.expiry.days")
    var offlineDefaultAccessDays: Int = 30

    /**
     * These values are percentages from 10 to 100, with a default of 25.
     */
    @JsonProperty("workstation.offline.min.token.low.warning.threshold.percentage")
    var offlineMinTokenLowWarningThresholdInPercentage: Int = 10

    @JsonProperty("workstation.offline.max.token.low.warning.threshold.percentage")
    var offlineMaxTokenLowWarningThresholdInPercentage: Int = 100

    @JsonProperty("workstation.offline.default.token.low.warning.threshold.percentage")
    var offlineDefaultTokenLowWarningThresholdInPercentage: Int = 25
}
