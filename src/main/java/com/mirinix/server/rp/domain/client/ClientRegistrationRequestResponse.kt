/*
 * Wraps a client registration result as a status entity plus an optional body, and renders both
 * through logFriendly when logged.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.rp.domain.common.ResponseEntity

class ClientRegistrationRequestResponse {
      var status: ResponseEntity = ResponseEntity()
      /**
       * Stays null until a body is set, in which case toString prints null.
       */
      var response: ClientRegistrationRequestResponseBody? = null

      override fun toString(): String {
            return logFriendly("ClientRegistrationRequestResponse(status=${status}, response=${response})")
      }
}
