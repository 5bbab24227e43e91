/*
 * Checked exception carrying only a message string.
 */
package com.mirinix.server.commons.components

class VersionNegotiationException(msg: String) : Exception(msg)
