/*
 * Legacy setup body built from a version-1 body, keeping only four of its values under older field
 * names.
 */
package com.mirinix.server.rp.domain.device

import com.mirinix.server.rp.domain.common.Links
import org.apache.commons.lang3.builder.ToStringBuilder

@Deprecated("Moving to DeviceSetupRespVersioned. Legacy support only")
open class DeviceSetupResponseBody(bodyVer : DeviceSetupRespBodyV1) {

    var machine: String? = null

    var namedUser: String? = null

    var sessionId: String? = null

    var links: Links = Links()

    init {
        // Takes the machine id, not the machine name, as machine.
        machine = bodyVer.machineId
        namedUser = bodyVer.machineUserName
        sessionId = bodyVer.sessionId
        // Assigns the source's Links reference, so both objects share one links instance.
        links = bodyVer.links
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
