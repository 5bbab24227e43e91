/*
 * Describes a device authentication request: user and machine names, optional machine and device
 * ids, three nonces, a service HMAC, the app id, client type and action id. Bean Validation
 * requires namedUser, machine, appId, each nonce and the HMAC to be non-null and 1 to 256
 * characters long. toString shortens the nonces and HMAC before logFriendly formats the text.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.logging.logFriendly

import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

/**
 * Top-level action names defined beside the request; nothing in this class assigns them to
 * actionId.
 */
const val DEFAULT_AUTH_ACTION = "DefaultAuthAction"
const val DEFAULT_REG_ACTION = "DefaultRegAction"

open class DeviceAuthenticationRequest {


      @get:NotNull(message = "The namedUser parameter cannot be null.")
      @get:Size(min = 1, max = 256, message = "The namedUser field must be between 1 and 256 characters.")
      var namedUser: String? = null

      @get:NotNull(message = "The machine parameter cannot be null.")
      @get:Size(min = 1, max = 256, message = "The machine field must be between 1 and 256 characters.")
      var machine: String? = null

      /**
       * machineId has no NotNull, so null passes; a non-null value must be 1 to 256 characters
       * long.
       */
      @get:Size(min = 1, max = 256, message = "The machine field must be between 1 and 256 characters.")
      var machineId: String? = null

      /**
       * deviceId, clientType and actionId carry no constraints, so any value, null included, is
       * accepted.
       */
      var deviceId: String? = null


      @get:NotNull(message = "The sessionNonce parameter cannot be null.")
      @get:Size(min = 1, max = 256, message = "The sessionNonce field must be between 1 and 256 characters.")
      var sessionNonce: String? = null


      @get:NotNull(message = "The deviceNonce parameter cannot be null.")
      @get:Size(min = 1, max = 256, message = "The deviceNonce field must be between 1 and 256 characters.")
      var deviceNonce: String? = null

      @get:NotNull(message = "The serviceNonce parameter cannot be null.")
      @get:Size(min = 1, max = 256, message = "The serviceNonce field must be between 1 and 256 characters.")
      var serviceNonce: String? = null


      @get:NotNull(message = "The serviceHmac parameter cannot be null.")
      @get:Size(min = 1, max = 256, message = "The serviceHmac field must be between 1 and 256 characters.")
      var serviceHmac: String? = null

      @get:NotNull(message = "The appId parameter cannot be null.")
      @get:Size(min = 1, max = 256, message = "The appId field must be between 1 and 256 characters.")
      var appId: String? = null

      var clientType: RPClientType? = null

      /**
       * Open so that a subclass can override the action id property.
       */
      open var actionId: String? = null

      // Nonces and the HMAC are cut to their first 10 characters
      override fun toString(): String {
            // machineId and actionId are left out of this text, and the leading escaped quote is
            // emitted as a literal quote character.
            return logFriendly("\"DeviceAuthenticationRequest(\n" +
                  "                        namedUser=$namedUser,\n" +
                  "                        machine=$machine,\n" +
                  "                        deviceId=$deviceId,\n" +
                  "                        sessionNonce=${sessionNonce?.take(10)},\n" +
                  "                        deviceNonce=${deviceNonce?.take(10)},\n" +
                  "                        serviceNonce=${serviceNonce?.take(10)},\n" +
                  "                        serviceHmac=${serviceHmac?.take(10)},\n" +
                  "                        appId=$appId,\n" +
                  "                        clientType=$clientType" +
                  ')')

      }
}
