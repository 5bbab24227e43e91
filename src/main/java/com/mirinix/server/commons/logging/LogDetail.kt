/*
 * Shortens or flattens strings before they go into logs, so keys, tokens, certificates and PINs
 * appear only as a prefix. Each truncate function keeps at most the number of characters in its
 * length constant, always appends "...", and turns null into "NULL...". The plain-call functions
 * and the property form delegate to the extensions, so a change to a constant or an extension
 * reaches every form.
 */
package com.mirinix.server.commons.logging

/**
 * Lengths count characters as take() does, so shorter values pass through whole.
 */
const val PIN_LOG_LENGTH = 20
const val API_KEY_LOG_LENGTH = 20
const val DEVICE_KEY_LOG_LENGTH = 20
const val SESSION_KEY_LOG_LENGTH = 20
const val CERT_LOG_LENGTH = 20
const val AUTH_TOKEN_LOG_LENGTH = 20
const val SESSION_ID_LOG_LENGTH = 20
const val UAF_RESP_LOG_LENGTH = 100
const val NULL_STRING = "NULL"


/**
 * A 30-character token becomes its first 20 characters plus "...". A 5-character token is kept
 * whole with "..." added.
 */
fun String?.truncateAuthToken(): String {
    return "${this?.take(AUTH_TOKEN_LOG_LENGTH) ?: NULL_STRING}..."
}

fun String?.truncateAPIKey(): String {
    return "${this?.take(API_KEY_LOG_LENGTH) ?: NULL_STRING}..."
}

fun String?.truncateDeviceKey(): String {
    return "${this?.take(DEVICE_KEY_LOG_LENGTH) ?: NULL_STRING}..."
}

fun String?.truncateSessionKey(): String {
    return "${this?.take(SESSION_KEY_LOG_LENGTH) ?: NULL_STRING}..."
}

fun String?.truncateCert(): String {
    return "${this?.take(CERT_LOG_LENGTH) ?: NULL_STRING}..."
}

fun String?.truncatePin(): String {
    return "${this?.take(PIN_LOG_LENGTH) ?: NULL_STRING}..."
}

/**
 * Removes each newline, then each non-overlapping pair of spaces, then trims both ends. For
 * example, "a\n   b " becomes "a   b ", then "a b ", then "a b".
 */
fun String?.logFriendly(): String {
    return this?.replace("\n", "")?.replace("  ", "")?.trimStart()?.trimEnd() ?: NULL_STRING
}

/**
 * Plain-call forms, such as logFriendly(x), and the property form "...".logFriendly, for the
 * callers that use them; each gives the same text as its extension above.
 */
val String?.logFriendly: String get() = this.logFriendly()
@JvmName("logFriendlyOf") fun logFriendly(value: String?) = value.logFriendly()
@JvmName("truncateAuthTokenOf") fun truncateAuthToken(value: String?) = value.truncateAuthToken()
@JvmName("truncateAPIKeyOf") fun truncateAPIKey(value: String?) = value.truncateAPIKey()
@JvmName("truncateDeviceKeyOf") fun truncateDeviceKey(value: String?) = value.truncateDeviceKey()
@JvmName("truncateSessionKeyOf") fun truncateSessionKey(value: String?) = value.truncateSessionKey()
@JvmName("truncateCertOf") fun truncateCert(value: String?) = value.truncateCert()
@JvmName("truncatePinOf") fun truncatePin(value: String?) = value.truncatePin()
