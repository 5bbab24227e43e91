/*
 * Describes the legacy setup request: the user, machine, app id and a hashed PIN, each required
 * and length-checked by Bean Validation before use. Its toString shortens the PIN through
 * truncatePin and passes the whole text through logFriendly.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.logging.truncatePin

import io.swagger.annotations.ApiModel

import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

@Deprecated(message = "Moving to ClientSetupReqVersioned. Legacy support only")
@ApiModel
open class ClientSetupRequest {

      @get:NotNull(message = "The namedUser parameter cannot be null.")
      @get:Size(min = 1, max = 2048, message = "The namedUser field must be between 1 and 2048 characters.")
      var namedUser: String? = null

      @get:NotNull(message = "The machine parameter cannot be null.")
      @get:Size(min = 1, max = 2048, message = "The machine field must be between 1 and 2048 characters.")
      var machine: String? = null

      /**
       * The PIN is checked only for length: exactly 64 characters, so a 63- or 65-character value
       * is rejected; its content is not checked here.
       */
      @get:NotNull(message = "The pin parameter cannot be null.")
      @get:Size(min = 64, max = 64, message = "The pin field must be exactly 64 in length, a hex-encoded SHA-256 hash of the PIN.")
      var pin: String? = null

      @get:NotNull(message = "The appId parameter cannot be null.")
      @get:Size(min = 1, max = 2048, message = "The appId field must be between 1 and 2048 characters.")
      var appId: String? = null

      /**
       * The safe call skips truncatePin when pin is null, so the output shows null.
       */
      override fun toString(): String  {
            return logFriendly(" ClientSetupRequest{\n" +
                "                    namedUser=$namedUser,\n" +
                "                    machine=$machine,\n" +
                "                    pin=${pin?.let { truncatePin(it) }}\n" +
                "                    appId=$appId" +
                '}')
      }

}
