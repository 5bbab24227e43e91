/*
 * Request for creating a user; constraints sit on getters via @get so Bean Validation checks the
 * Kotlin properties.
 */
package com.mirinix.server.rp.domain.license

import com.mirinix.server.rp.domain.common.Versioned

import javax.validation.constraints.AssertTrue
import javax.validation.constraints.NotBlank
import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

open class CreateUserReq : Versioned() {

    @get:NotBlank(message = "The email parameter cannot be blank")
    var email: String = ""

    /**
     * Validation fails if the value is blank or longer than 2048 characters.
     */
    @NotBlank
    @get:Size(
        min = 1, max = 2048,
        message = "The machineUserName field must be between 1 and 2048 characters."
    )
    var machineUserName: String = ""

    @get:NotBlank(message = "The rpAppId parameter cannot be blank")
    var rpAppId: String = ""

    @get:NotBlank(message = "The rpUrl parameter cannot be blank")
    var rpUrl: String = ""

    /**
     * AssertTrue fails on the false default, so validation passes only when true is sent.
     */
    @get:NotNull(message = "HYPR license must be accepted")
    @get:AssertTrue
    var acceptedLicense: Boolean = false

}
