/*
 * Carries only the status entity for a completed client authorization, null until assigned.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.rp.domain.common.ResponseEntity

class ClientAuthorizationCompleteResponse {
    var status: ResponseEntity? = null


    override fun toString(): String {
        return "ClientAuthorizationCompleteResponse(status=$status)"
    }
}
