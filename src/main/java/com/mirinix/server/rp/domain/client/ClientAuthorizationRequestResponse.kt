/*
 * Pairs the request status with the authorization response; either may be null, and toString
 * prints both.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.rp.domain.common.ResponseEntity

class ClientAuthorizationRequestResponse {
  var status: ResponseEntity? = null
  var response: ClientAuthorizationResponse? = null

  override fun toString(): String {
    return "ClientAuthorizationRequestResponse(status=$status, response=$response)"
  }
}
