/*
 * Link entry pairing a relation name with a target; both start null.
 */
package com.mirinix.server.rp.domain.common

class HrefType {
    var rel: String? = null
    var href: String? = null

    constructor() {

    }

   constructor(rel: String, href: String) {
       this.rel = rel
       this.href = href
   }
}
