/*
 * Wraps a single session id, with an empty constructor for bean-style creation and one that sets
 * the id directly.
 */
package com.mirinix.server.rp.domain.device

class AuthorizationSession {
    var sessionId: String? = null

    override fun toString(): String {
        return "AuthorizationSession(sessionId=$sessionId)"
    }

    constructor()

    constructor(sessionId: String?) {
        this.sessionId = sessionId
    }
}
