package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.IVersioned

class ClientAuthorizationCompleteVer : ClientAuthorizationComplete, IVersioned {
  constructor()

  constructor(req: ClientAuthorizationComplete) : this() {
    this.version = 0
    this.sessionId = req.sessionId
    this.message = req.message
    this.authorizationCode = req.authorizationCode
  }

  override var version: Int? = 1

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
