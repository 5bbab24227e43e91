/*
 * Extends the completion request with a version and optional offline tokens. The copy constructor
 * lifts a plain ClientAuthorizationComplete into this type and marks it UNVERSIONED, while one
 * built with no arguments starts at DEFAULT_VERSION.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.DEFAULT_VERSION
import com.mirinix.server.rp.domain.common.IVersioned
import com.mirinix.server.rp.domain.common.UNVERSIONED

class ClientAuthorizationCompleteVer : ClientAuthorizationComplete, IVersioned {
  constructor()

  constructor(req: ClientAuthorizationComplete) : this() {
    // The body runs after the property initializers, so this replaces DEFAULT_VERSION;
    // offlineAccess stays null.
    this.version = UNVERSIONED
    this.sessionId = req.sessionId
    this.message = req.message
    this.authorizationCode = req.authorizationCode
  }

  override var version: Int? = DEFAULT_VERSION

  /**
   * Marked as available from version 3 and left out of JSON while null.
   */
  @ApiVersion(since = 3)
  @JsonInclude(JsonInclude.Include.NON_NULL)
  var offlineAccess: OfflineTokens? = null

  override fun toString(): String {
    return """ClientAuthorizationCompleteVer(
            version=$version
            sessionId=$sessionId,
            authorizationCode=$authorizationCode,
            message=$message,
            offlineAccess=$offlineAccess""".logFriendly()
  }
}
