/*
 * The four health states HealthInfo.status can take. UNKNOWN is the default.
 */
package com.mirinix.server.commons.beans

enum class HealthStatus {
    UP,
    DOWN,
    UNKNOWN,
    OUT_OF_SERVICE
}
