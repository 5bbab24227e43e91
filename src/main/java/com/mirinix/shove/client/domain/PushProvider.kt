package com.mirinix.shove.client.domain

/**
 * The push services a device can be reached through: Urban Airship (UADeviceInfo, UAPushConfig)
 * and Firebase (FBDeviceInfo, FBPushConfig).
 */
enum class PushProvider {
    URBAN_AIRSHIP,
    FIREBASE
}
