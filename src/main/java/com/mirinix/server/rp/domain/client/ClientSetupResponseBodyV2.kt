/*
 * Extends the setup body with an rpConfig map.
 */
package com.mirinix.server.rp.domain.client

import io.swagger.annotations.ApiModel

import org.springframework.beans.BeanUtils

@ApiModel
class ClientSetupResponseBodyV2() : ClientSetupResponseBody() {

    /**
     * copyProperties copies matching properties by reference, so session and links are shared with
     * respV1, while rpConfig stays the empty map set at initialization.
     */
    constructor(respV1: ClientSetupResponseBody) : this() {
        BeanUtils.copyProperties(respV1, this)
    }

    var rpConfig: MutableMap<String, Any> = mutableMapOf()


    override fun toString(): String {
        return "ClientSetupResponseBodyV2{" +
                "version=$version, session=$session, links=$links, rpConfig=$rpConfig}"
    }
}
