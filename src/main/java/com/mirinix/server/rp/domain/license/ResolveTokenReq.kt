/*
 * Request resolving a token id, which must be non-blank.
 */
package com.mirinix.server.rp.domain.license

import com.mirinix.server.commons.logging.truncateAuthToken
import com.mirinix.server.rp.domain.common.Versioned

import javax.validation.constraints.NotBlank

class ResolveTokenReq : Versioned() {
    @get:NotBlank(message = "The tokenId parameter cannot be blank")
    var tokenId: String = ""

    override fun toString(): String {
        // The token id passes through truncateAuthToken rather than appearing raw in the string.
        return "ResolveTokenReq(tokenId='${truncateAuthToken(tokenId)}')"
    }
}
