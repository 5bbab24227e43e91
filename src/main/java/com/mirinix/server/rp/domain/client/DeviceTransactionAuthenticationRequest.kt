/*
 * Extends the device authentication request with the fields a transaction needs. It re-declares
 * actionId so that bean validation rejects a blank value, and it renders its own fields together
 * with the parent's in one log-friendly string.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.logging.logFriendly

import javax.validation.constraints.NotBlank

open class DeviceTransactionAuthenticationRequest : DeviceAuthenticationRequest() {

    @get:NotBlank(message = "The actionId parameter cannot be blank for a Transaction")
    override var actionId: String? = null

    @get:NotBlank(message = "The transactionType parameter cannot be blank")
    var transactionType: String? = null

    @get:NotBlank(message = "The transactionText parameter cannot be blank")
    var transactionText: String? = null

    /**
     * Defaults to an empty LinkedHashMap, so extras is never null and prints its entries in
     * insertion order.
     */
    var extras: Map<String, String> = LinkedHashMap()

    override fun toString(): String {
        return """DeviceTransactionAuthenticationRequest(
                        ${super.toString()},
                        actionId=$actionId,
                        transactionType=$transactionType,
                        transactionText=$transactionText,
                        extras=$extras)""".logFriendly()
    }

}
