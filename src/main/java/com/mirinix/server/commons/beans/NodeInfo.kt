/*
 * Read-only pairing of a node identifier with its HYPRNodeType. It is set once through the only
 * constructor.
 */
package com.mirinix.server.commons.beans

class NodeInfo {

    /**
     * Assigns the vals declared below. Kotlin allows this because each val is set exactly once
     * here.
     */
    constructor(nodeId : String, nodeType : HYPRNodeType) {
        this.nodeId = nodeId
        this.nodeType = nodeType
    }

    val nodeId: String
    val nodeType: HYPRNodeType

   override fun toString(): String {
        return "NodeInfo(nodeId='$nodeId', nodeType=$nodeType)"
    }

}
