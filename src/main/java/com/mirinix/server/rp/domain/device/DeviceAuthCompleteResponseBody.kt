/*
 * Holds the offline access tokens returned once device authentication completes; the field is
 * tagged for API version 3 and dropped from JSON when null.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.client.OfflineTokens

class DeviceAuthCompleteResponseBody {

    @ApiVersion(since = 3)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    var offlineAccess: OfflineTokens? = null

   override fun toString(): String {
       return "DeviceAuthCompleteResponseBody(offlineAccess=$offlineAccess)"
   }
}
