/*
 * Holds the body of a client registration result: the registered device, which may be null, and a
 * links object that starts empty.
 */
package com.mirinix.server.rp.domain.client

import com.mirinix.server.commons.logging.logFriendly
import com.mirinix.server.rp.domain.common.Links

class ClientRegistrationRequestResponseBody {
           var device: ClientRegistrationDevice? = null
           var links: Links = Links()

      override fun toString(): String {
            return logFriendly("ClientRegistrationRequestResponseBody(device=${device}, links=${links})")
      }
}
