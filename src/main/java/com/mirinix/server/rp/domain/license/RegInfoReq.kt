/*
 * Registration-info request keyed by an email that must be non-blank and well-formed.
 */
package com.mirinix.server.rp.domain.license

import com.mirinix.server.rp.domain.common.Versioned

import javax.validation.constraints.Email
import javax.validation.constraints.NotBlank

open class RegInfoReq : Versioned() {
    @get:NotBlank(message = "The email parameter cannot be blank")
    @get:Email
    var email: String = ""

    /**
     * Prints only the email.
     */
    override fun toString(): String {
        return "RegInfoReq(email='$email')"
    }

}
