/*
 * Device setup request used in version negotiation, carrying the client's version, the PIN hash,
 * the mobile type and push-messaging identifiers. Getter annotations check version, pin and
 * mobileType, while channelId and pushId have no checks and may be blank or absent. toString masks
 * the PIN.
 */
package com.mirinix.server.rp.domain.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.rp.domain.common.IVersioned

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

import javax.validation.constraints.NotBlank
import javax.validation.constraints.NotNull
import javax.validation.constraints.Size

import org.springframework.validation.annotation.Validated

@Validated
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
open class DeviceSetupReqVersioned : IVersioned {

    @ApiModelProperty(
        value = "This is the version used for version negotiation",
        notes = "The server will check if this version is supported by both the server and the client"
    )
    @get:NotNull(message = ("Version parameter cannot be null."))
    override var version: Int? = null

    @ApiModelProperty(notes = "Pin user typed into the license screen or got from qr code")
    @get:NotBlank(message = ("The pin parameter cannot be null."))
    @get:Size(
        min = 64,
        max = 64,
        message = ("The pin field must be exactly 64 in length, a hex-encoded SHA-256 hash of the PIN.")
    )
    /**
     * Must be exactly 64 characters, the length of a hex-encoded SHA-256 digest (32 bytes times 2
     * hex digits); the empty default fails NotBlank.
     */
    var pin: String = ""

    @ApiModelProperty(notes = "IOS or ANDROID")
    @get:NotBlank(message = ("The mobileType parameter cannot be null."))
    @get:Size(min = 1, max = 256, message = ("The mobileType field must be one of IOS, ANDROID"))
    var mobileType: String = ""

    @ApiModelProperty(
        value =
        """
      This value of this param depends on the push messaging provider in use
      - FireBase    : Device Registration token
      - UrbanAirship:

      NOTE: This can be blank in the Mobile initiated desktop unlock"""
    )
    var channelId: String = ""

    @ApiModelProperty(
        value =
        """
      This value of this param depends on the push messaging provider in use
      - FireBase    : GCM Id
      - UrbanAirship:

      NOTE: This can be blank in the Mobile initiated desktop unlock"""
    )
    var pushId: String? = null

    /**
     * The pin is replaced by a fixed mask, so the hash never appears in logs.
     */
    override fun toString(): String {
        return """DeviceSetupReqVersioned(
            version='$version',
            pin='***',
            mobileType='$mobileType',
            channelId='$channelId',
            pushId=$pushId)""".logFriendly()
    }

}
