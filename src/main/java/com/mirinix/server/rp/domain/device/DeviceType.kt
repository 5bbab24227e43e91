/*
 * Enumerates the device platforms, IOS and ANDROID.
 */
package com.mirinix.server.rp.domain.device

enum class DeviceType {
    IOS,
    ANDROID
}
