/*
 * Mutable health report: a status plus string details keyed by HealthAttributes.
 */
package com.mirinix.server.commons.beans

class HealthInfo {

    /**
     * Starts as UNKNOWN until a caller assigns a real status.
     */
    var status : HealthStatus = HealthStatus.UNKNOWN

    var details : MutableMap<HealthAttributes, String> = mutableMapOf<HealthAttributes, String>()

    override fun toString(): String {
        return "HealthInfo(status=$status, details=$details)"
    }
}
