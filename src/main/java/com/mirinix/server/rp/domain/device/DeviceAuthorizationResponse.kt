/*
 * Pairs a status with an authorization request response; the no-argument constructor leaves both
 * null, while the other takes both as non-null values.
 */
package com.mirinix.server.rp.domain.device

import com.mirinix.server.rp.domain.common.ResponseEntity

class DeviceAuthorizationResponse {
    var status: ResponseEntity? = null
    var response: AuthorizationRequestResponse? = null

    override fun toString(): String {
        return "DeviceAuthorizationResponse{status=$status, response=$response}"
    }

    constructor()

    constructor(status: ResponseEntity, response: AuthorizationRequestResponse) {
        this.status = status
        this.response = response
    }
}
