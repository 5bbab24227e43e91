/*
 * Holds a device setup result as nullable mutable properties, plus a links object and a map of
 * default actions that both start empty. The no-argument constructor is private, so callers and
 * subclasses must use the version constructor. That constructor sets version after the property
 * initializers have run. Jackson leaves version out of the JSON when it is null. toString builds
 * one multi-line text and passes it through logFriendly.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.IVersioned
import com.mirinix.server.rp.domain.common.Links
import io.swagger.annotations.ApiModelProperty

open class DeviceSetupRespBodyV1 private constructor() : IVersioned
{

    @ApiModelProperty("Negotiated version")
    @ApiVersion(since = 1)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    override var version: Int? = null

    // This is the only constructor outside the class can reach; DeviceSetupRespBodyV2 passes 2
    // through it.
    constructor(version: Int) : this() {
        this.version = version
    }

    var machineId: String? = null

    var machineName: String? = null

    var machineType: String? = null

    var machineUserName: String? = null

    var sessionType: String? = null

    var rpDisplayName: String? = null

    var sessionId: String? = null

    override fun toString(): String {
        return logFriendly("DeviceSetupRespBodyV1(version=$version, machineId=$machineId, machineName=$machineName, \n" +
                "            machineType=$machineType, " +
                "machineUserName=$machineUserName, " +
                "sessionType=$sessionType, " +
                "rpDisplayName=$rpDisplayName, \n" +
                "            sessionId=$sessionId, links=$links, " +
                "defaultActions=$defaultActions)")
    }

    var links: Links = Links()

    // Starts as an empty mutable map from string keys to string values, so toString prints {}
    // rather than null.
    var defaultActions = mutableMapOf<String, String>()

}
