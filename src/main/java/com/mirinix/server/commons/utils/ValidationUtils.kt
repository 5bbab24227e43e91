/*
 * Declares the size bounds for session IDs. No checks happen here.
 */
package com.mirinix.server.commons.utils

const val SESSION_ID_MIN_SIZE: Int = 1
const val SESSION_ID_MAX_SIZE: Int = 266
