/*
 * Says which side started a session: mobile, client, or UNKNOWN.
 */
package com.mirinix.server.rp.domain.device

enum class SessionType {
    MOBILE_INITIATED,
    CLIENT_INITIATED,
    UNKNOWN;
}
