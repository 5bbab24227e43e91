/*
 * Wraps a setup result as a status entity and an optional body; the one-argument constructor fills
 * the body and keeps the default status.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.rp.domain.common.ResponseEntity

import io.swagger.annotations.ApiModel

@ApiModel
class ClientSetupResponse() {

      var status: ResponseEntity = ResponseEntity()
      var response: ClientSetupResponseBody? = null

      constructor(resp: ClientSetupResponseBody) : this() {
            this.response = resp
      }

      override fun toString(): String {
            return "ClientSetupResponse{status=$status, response=$response }"
      }
}
