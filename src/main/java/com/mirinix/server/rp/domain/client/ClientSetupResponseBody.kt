/*
 * Forms the setup response body: the issued session, links, and a version field that only later
 * versions report.
 */
package com.mirinix.server.rp.domain.client

import com.fasterxml.jackson.annotation.JsonInclude
import com.mirinix.server.commons.utils.ApiVersion
import com.mirinix.server.rp.domain.common.IVersioned
import com.mirinix.server.rp.domain.common.Links

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

@ApiModel
open class ClientSetupResponseBody() : IVersioned {

    constructor(session: ClientSetupRequestSession) : this() {
        this.session = session
    }

    /**
     * NON_NULL drops the version key from the JSON while it is null, so a body with no version set
     * carries no version entry.
     */
    @ApiModelProperty(value = """Negotiated version. Since version 2""")
    @ApiVersion(since = 2)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    override var version: Int? = null

    var session: ClientSetupRequestSession? = null

    var links: Links = Links()

    override fun toString(): String {
        return "ClientSetupResponseBody{version=$version, session=$session, links=$links}"
    }


}
