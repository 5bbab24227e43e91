/*
 * Contract for payloads that carry a nullable, reassignable integer version.
 */
package com.mirinix.server.rp.domain.common

interface IVersioned {
    var version: Int?
}
