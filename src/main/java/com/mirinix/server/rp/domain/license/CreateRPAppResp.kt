/*
 * Response carrying the token returned when an RP app is created.
 */
package com.mirinix.server.rp.domain.license

data class CreateRPAppResp(val token: String)
