/*
 * Lists the value kinds a config attribute can hold: string, number or boolean.
 */
package com.mirinix.server.config.beans.model

enum class ConfigAttributeType {
    STRING,
    NUMBER,
    BOOLEAN;
}
