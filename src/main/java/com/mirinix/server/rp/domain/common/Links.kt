/*
 * A Links value is just a mutable list of HrefType entries.
 */
package com.mirinix.server.rp.domain.common

class Links: ArrayList<HrefType>()
