/*
 * Carries a license setup request: the versioned client setup fields plus a display name and a
 * supported API version range. The secondary constructor builds one from an existing
 * ClientSetupReqVersioned by copying its bean properties and then setting the name.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.MAX_SUPPORTED_API_VER
import com.mirinix.server.rp.domain.common.MIN_SUPPORTED_API_VER

import javax.validation.constraints.NotBlank

import org.springframework.beans.BeanUtils

@JsonIgnoreProperties(ignoreUnknown = true)
open class LicenseClientSetupReq : ClientSetupReqVersioned {

    @get:NotBlank(message = "The rpDisplayName parameter can not be blank")
    var rpDisplayName: String? = null

    @ApiVersion(since = 2)
    var rpMinVersion: Int = MIN_SUPPORTED_API_VER

    @ApiVersion(since = 2)
    var rpMaxVersion: Int = MAX_SUPPORTED_API_VER

    constructor(req: ClientSetupReqVersioned, name: String) {
        // The copy runs first so that the name assigned next wins over any same-named property
        // copied from req.
        BeanUtils.copyProperties(req, this)
        this.rpDisplayName = name
    }

    constructor() : super()

    override fun toString(): String {
        val parentStr = super.bodyToString()
        return """
            LicenseClientSetupReq(
             $parentStr
            |rpDisplayName=$rpDisplayName)
            |rpMinVersion=$rpMinVersion)
            |rpMaxVersion=$rpMaxVersion)""".logFriendly()
    }

}
