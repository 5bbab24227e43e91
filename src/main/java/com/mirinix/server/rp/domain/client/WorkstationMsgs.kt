package com.mirinix.server.rp.domain.client

import com.mirinix.server.rp.domain.common.VERSION_2
import java.util.UUID

// Message ids are only issued for API version 2 and later
fun msgIdForVersion(ver : String?) : String? {
    // Null counts as version 0; a non-numeric string throws NumberFormatException.
    val version = ver?.let { Integer.parseInt(ver) } ?: 0

    val msgId = UUID.randomUUID().toString()

    return if (version >= VERSION_2) {
        msgId
    }
    else {
        null
    }
}
