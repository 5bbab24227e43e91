/*
 * Request for creating an RP app; only the license key is validated, as non-blank.
 */
package com.mirinix.server.rp.domain.license

import java.util.HashMap

import javax.validation.constraints.NotBlank

data class CreateRPAppReq(
    @get:NotBlank
    val customerLicenseKey: String,
    val description: String = "",
    val uiConfig: Map<String, String> = HashMap()
)
