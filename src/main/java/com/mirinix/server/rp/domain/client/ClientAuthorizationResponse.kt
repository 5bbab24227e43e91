/*
 * Carries the reply to a client authorization: session details and links, each starting as an
 * empty object, plus an optional offline access setting.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.Links
import com.mirinix.server.rp.domain.common.OfflineAccessConfig

class ClientAuthorizationResponse {

    var session : ClientAuthorizationSessionInfo = ClientAuthorizationSessionInfo()
    var links : Links = Links()
    /**
     * Jackson omits offlineAccess from the JSON while it is null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @ApiVersion(since = 3)
    var offlineAccess: OfflineAccessConfig? = null
}
