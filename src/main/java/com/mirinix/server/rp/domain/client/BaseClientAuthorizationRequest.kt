/*
 * Holds the device identifier, three nonces and the service HMAC shared by client and service
 * login requests, which subclasses such as ClientAuthorizationRequest extend. Each field is
 * nullable in Kotlin but constrained to be present and 1 to 256 characters, and these checks apply
 * only when a Bean Validation validator inspects the getters.
 */
package com.mirinix.server.rp.domain.client

import io.swagger.annotations.ApiModelProperty
import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

/**
 * This is the common elements for the request required to perform a client login and a service login.
 */
abstract class BaseClientAuthorizationRequest {
    /**
     * Size treats null as valid, so NotNull is paired with it; an empty string or one of 257
     * characters triggers only the Size message.
     */
    @get:NotNull(message = "The deviceId parameter cannot be null.")
    @get:Size(min = 1, max = 256, message = "The deviceId field must be between 1 and 256 characters.")
    @ApiModelProperty(value = "Unique identification for a device (typically a Mobile device). NOt intended to be in a human friendly format")
    var deviceId: String? = null
    @get:NotNull(message = "The sessionNonce parameter cannot be null.")
    @get:Size(min = 1, max = 256, message = "The sessionNonce field must be between 1 and 256 characters.")
    var sessionNonce: String? = null
    @get:NotNull(message = "The deviceNonce parameter cannot be null.")
    @get:Size(min = 1, max = 256, message = "The deviceNonce field must be between 1 and 256 characters.")
    var deviceNonce: String? = null
    @get:NotNull(message = "The serviceNonce parameter cannot be null.")
    @get:Size(min = 1, max = 256, message = "The serviceNonce field must be between 1 and 256 characters.")
    var serviceNonce: String? = null
    @get:NotNull(message = "The serviceHmac parameter cannot be null.")
    @get:Size(min = 1, max = 256, message = "The serviceHmac field must be between 1 and 256 characters.")
    var serviceHmac: String? = null
}
