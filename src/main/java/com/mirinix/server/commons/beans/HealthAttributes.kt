/*
 * Keys for HealthInfo.details. UPDATED_ON is the only key defined.
 */
package com.mirinix.server.commons.beans

enum class HealthAttributes {
    UPDATED_ON
}
