/*
 * Immutable API-facing form of a machine key, documented for Swagger with shared constant labels.
 * It converts into MachinePK through that class's constructor.
 */
package com.mirinix.server.commons.beans

import com.mirinix.server.commons.MACHINE
import com.mirinix.server.commons.MACHINE_ID
import com.mirinix.server.commons.RP_APP_ID
import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

/**
 * The model and property labels come from constants in the commons package.
 */
@ApiModel(value = MACHINE)
class MachinePKDto constructor(
    @ApiModelProperty(
        value = RP_APP_ID
    )
    val rpAppId: String,
    @ApiModelProperty(
        value = MACHINE_ID
    )
    val machineId: String
) {

    override fun toString(): String {
        return "MachinePKDto(rpAppId='$rpAppId', machineId='$machineId')"
    }

    /**
     * Value equality on both strings. The fields are non-null vals, so no null handling is needed.
     */
    override fun equals(other: Any?): Boolean {
        return (other is MachinePKDto) && (this.rpAppId == other.rpAppId && this.machineId == other.machineId)
    }

    /**
     * A plain sum ignores field order, so ("a","b") and ("b","a") share a hash. This stays
     * consistent with equals.
     */
    override fun hashCode(): Int {
        return this.rpAppId.hashCode() + this.machineId.hashCode()
    }
}
