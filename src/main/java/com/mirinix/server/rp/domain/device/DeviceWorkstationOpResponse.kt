/*
 * Extends the workstation request with its outcome. successful defaults to false and msg to an
 * empty string, so a response never filled in reads as a failure with no message. Its own type
 * annotations use the same "@class" property keyed by its full class name, and they default to
 * this class when that property is absent. toString repeats the inherited fields and adds the
 * outcome.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.mirinix.server.commons.logging.logFriendly

/**
 * This class represents the result of an operation performed on a device workstation.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "@class",
        defaultImpl = DeviceWorkstationOpResponse::class)
@JsonSubTypes(
        JsonSubTypes.Type(value = DeviceWorkstationOpResponse::class,
                name = "com.mirinix.server.rp.domain.device.DeviceWorkstationOpResponse"))
@JsonTypeName("com.mirinix.server.rp.domain.device.DeviceWorkstationOpResponse")
class DeviceWorkstationOpResponse: DeviceWorkstationOpRequest() {

    var successful: Boolean = false

    /**
     * Printed inside single quotes, so an empty message still shows as ''.
     */
    var msg = ""

    override fun toString(): String
            = logFriendly("DeviceWorkstationOpResponse(\n" +
                "            deviceId=$deviceId,\n" +
                "            machineId=$machineId,\n" +
                "            rpAppId=$rpAppId,\n" +
                "            operation=$operation,\n" +
                "            successful=$successful,\n" +
                "            msg='$msg')")


}
