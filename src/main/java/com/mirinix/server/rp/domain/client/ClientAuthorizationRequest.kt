/*
 * Adds user and machine names to the base login fields, plus authorizationCode, message and
 * sessionId slots. Jackson writes the concrete class name in an @class property and falls back to
 * this class when that property is absent, so subclasses deserialize as themselves.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonTypeInfo
import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = ClientAuthorizationRequest::class)
/*
 * This is the request sent to the relying party service to perform a client authorization.
 */
open class ClientAuthorizationRequest : BaseClientAuthorizationRequest() {
  @get:NotNull(message = "The namedUser parameter cannot be null.")
  @get:Size(min = 1, max = 2048, message = "The namedUser field must be between 1 and 2048 characters.")
  var namedUser: String? = null

  @get:NotNull(message = "The machine parameter cannot be null.")
  @get:Size(min = 1, max = 2048, message = "The machine field must be between 1 and 2048 characters.")
  var machine: String? = null
  /**
   * These three carry no constraints, so validation accepts null for them.
   */
  var authorizationCode: String? = null
  var message: String? = null
  var sessionId: String? = null
}
