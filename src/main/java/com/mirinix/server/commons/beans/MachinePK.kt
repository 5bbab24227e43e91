/*
 * Composite key for a machine: an rpAppId paired with a machineId. It is mutable and Serializable,
 * and equals and hashCode are value-based so it works as a map or set key. It can be built empty,
 * from both strings, or from a MachinePKDto.
 */
package com.mirinix.server.commons.beans

import com.fasterxml.jackson.annotation.JsonTypeInfo

import java.io.Serializable

import javax.validation.constraints.NotBlank

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = MachinePK::class)
class MachinePK(): Serializable {
    /**
     * Blank or null values fail only under bean validation. Plain construction accepts them.
     */
    @get:NotBlank
    var rpAppId: String? = null

    @get:NotBlank
    var machineId: String? = null


    constructor(rpAppId: String?, machineId: String?) : this() {
        this.rpAppId = rpAppId
        this.machineId = machineId
    }

    /**
     * Copies both strings from the DTO, turning its non-null values into this nullable key.
     */
    constructor(dto: MachinePKDto) : this(dto.rpAppId, dto.machineId)


    override fun toString(): String {
        return "MachinePK(rpAppId='$rpAppId', machineId='$machineId')"
    }

    /**
     * Equal only to another MachinePK with the same two strings. Two keys whose fields are both
     * null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if ((other != null) && (other is MachinePK)) {
            return this.rpAppId == other.rpAppId && this.machineId == other.machineId
        }
        return false
    }

    /**
     * Combines the same fields equals uses, with null counting as 0. If both are null the result
     * is 31*0+0 = 0.
     */
    override fun hashCode(): Int {
        var result = rpAppId?.hashCode() ?: 0
        result = 31 * result + (machineId?.hashCode() ?: 0)
        return result
    }

}
