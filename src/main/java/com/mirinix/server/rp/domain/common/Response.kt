/*
 * Constants for URL checks and API version bounds, plus helpers for a version-2 test and JSON
 * serialization.
 */
package com.mirinix.server.rp.domain.common

import com.fasterxml.jackson.databind.ObjectMapper

/**
 * The scheme must be http or https in any case, and the last character cannot be ?, !, :, comma,
 * period or semicolon.
 */
const val URL_REGEX = "^([Hh][Tt][Tt][Pp][Ss]?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"


const val UNVERSIONED = 0
const val DEFAULT_VERSION = 1
const val VERSION_1 = 1
const val VERSION_2 = 2
const val VERSION_3 = 3
const val MIN_SUPPORTED_API_VER = 1
const val MAX_SUPPORTED_API_VER = 3

fun Int.isVersion2() = this == VERSION_2

fun Any.toJson(): String {
    // A new ObjectMapper is built on each call.
    val s = ObjectMapper().writeValueAsString(this)

    return s ?: "{}"
}
