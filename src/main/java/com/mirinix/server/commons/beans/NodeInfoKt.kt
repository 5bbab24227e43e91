/*
 * Declares an empty class with no fields or methods.
 */
package com.mirinix.server.commons.beans

class NodeInfoKt
