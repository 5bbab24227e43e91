package com.mirinix.server.config.beans.model

import java.util.LinkedHashMap
import java.util.regex.Pattern

class ConfigAttribute {
  // The logical name of the config attribute
  var name: String? = null

  // The actual value of the configuration attribute
  var value: Any? = null

  // The type of the attribute - boolean, number or string
  var type = ConfigAttributeType.STRING

  // Optional representation of value in default
  var defaultValue: Any? = null

  // A description of the attribute
  var description: String = ""

  // Indicates if the attribute value is sensitive
  var sensitive: Boolean = false

  // Indicates if we should redact value in the UI
  var redacted: Boolean = false

  // Indicates if this is a required value
  var required: Boolean = true

  // Indicates if this belongs to the advanced config
  var advancedConfig: Boolean = false

  // Optional allowed values
  var allowedValues: List<String>? = null

  // Metadata about valid patterns for this value, matching anything by default
  var allowedPattern: Pattern = Pattern.compile(".*")

  // Minimum of optional percentage range attributes
  var minValue: Int? = null

  // Maximum of optional percentage range attributes
  var maxValue: Int? = null

  // Additional denotations about the value
  var metadata: Map<String, String> = LinkedHashMap()

  override fun toString(): String {
    // Sensitive values are masked with one '*' per character
    val logValue = if (sensitive) "*".repeat(value?.toString()?.length ?: 0) else value

    return """ConfigAttribute(
            |name=$name, value=$logValue, type=$type, defaultValue=$defaultValue,
            |description='$description', sensitive=$sensitive, redacted=$redacted, required=$required, advancedConfig=$advancedConfig,
            |allowedValues=$allowedValues, allowedPattern=$allowedPattern, minValue=$minValue, maxValue=$maxValue, metadata=$metadata)""".trimMargin()

  }


}
