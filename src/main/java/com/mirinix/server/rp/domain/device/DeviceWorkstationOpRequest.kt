/*
 * Describes an operation on a device workstation, addressed by device, machine and app ids, with
 * all fields null until set. Jackson polymorphic typing writes the full class name into an
 * "@class" property. On reading, that property selects this class or DeviceWorkstationOpResponse,
 * and a missing "@class" falls back to this class. Because the response subclass inherits these
 * fields, one target type can read either payload.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.mirinix.server.commons.logging.logFriendly

/**
 * This class represents a request for an operation performed on a device workstation.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "@class",
        defaultImpl = DeviceWorkstationOpRequest::class)
@JsonSubTypes(
        JsonSubTypes.Type(value = DeviceWorkstationOpRequest::class,
                name = "com.mirinix.server.rp.domain.device.DeviceWorkstationOpRequest"),
        JsonSubTypes.Type(value = DeviceWorkstationOpResponse::class,
                name = "com.mirinix.server.rp.domain.device.DeviceWorkstationOpResponse"))
@JsonTypeName("com.mirinix.server.rp.domain.device.DeviceWorkstationOpRequest")

open class DeviceWorkstationOpRequest {

    var deviceId: String? = null

    var machineId: String? = null

    var rpAppId: String? = null

    /**
     * Null until set, and printed as null by toString.
     */
    var operation: DeviceWorkstationOperation? = null

    override fun  toString(): String
            = logFriendly("DeviceWorkstationOpRequest(\n" +
                "            deviceId=$deviceId,\n" +
                "            machineId=$machineId,\n" +
                "            rpAppId=$rpAppId,\n" +
                "            operation=$operation)")

}
