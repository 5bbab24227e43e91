/*
 * Base class that puts bean-validation rules on the getter of the IVersioned version.
 */
package com.mirinix.server.rp.domain.common

import io.swagger.annotations.ApiModelProperty

import javax.validation.constraints.Max
import javax.validation.constraints.Min
import javax.validation.constraints.NotNull

open class Versioned: IVersioned {
    /**
     * A null value fails NotNull, while Min and Max pass null, so only NotNull rejects a missing
     * version; set values must be 1 to 10 inclusive.
     */
    @ApiModelProperty("Versioning scheme for the API. Integer based, starts at 1. This will increment as payloads change in the future")
    @get:NotNull(message = "Version parameter cannot be null.")
    @get:Min(value = 1, message = "The version must be between 1 and 10")
    @get:Max(value = 10, message = "The version must be between 1 and 10")
      override var version: Int? = null

}
