/*
 * Lists the two RP client kinds: WINDOWS and WEB.
 */
package com.mirinix.server.rp.domain.client

enum class RPClientType {
    WINDOWS,
    WEB
}
