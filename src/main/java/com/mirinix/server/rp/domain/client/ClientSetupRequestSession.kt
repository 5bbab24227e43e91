/*
 * Holds the sessionId handed to the client at setup; the no-argument constructor leaves it null,
 * the other sets it.
 */
package com.mirinix.server.rp.domain.client

import io.swagger.annotations.ApiModel

@ApiModel
class ClientSetupRequestSession () {
      var sessionId: String? = null

      constructor(sessionId: String) : this() {
            this.sessionId = sessionId
      }

      override fun toString(): String {
            return "ClientSetupRequestSession{sessionId=$sessionId}"
      }
}
