/*
 * Joins URL pieces with single slashes, first stripping whitespace and slashes from both ends of
 * each piece.
 */
package com.mirinix.server.commons.utils

private const val URL_SEPARATOR = "/"

fun joinUrlFragments(vararg urlFragments: String): String {
    return urlFragments.map { it.trim().trim('/') }.joinToString(URL_SEPARATOR)
}
