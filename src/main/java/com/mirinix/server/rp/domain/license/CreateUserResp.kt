/*
 * Response returning the uuid of the newly created user.
 */
package com.mirinix.server.rp.domain.license

data class CreateUserResp(val uuid: String)
