/*
 * Enumerates the node types a NodeInfo can report: CONTROL_CENTER or FIDO.
 */
package com.mirinix.server.commons.beans

enum class HYPRNodeType {
    CONTROL_CENTER,
    FIDO
}
