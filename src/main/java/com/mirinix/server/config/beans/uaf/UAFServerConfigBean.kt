/*
 * Maps part of the server properties (database connection, Hibernate dialect, API key defaults and
 * a facet URL) from flat dotted keys through Jackson, ignoring any key it does not model.
 */
package com.mirinix.server.config.beans.uaf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Not all server properties are mapped on this. Add to this as needed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class UAFServerConfigBean {
  /**
   * The names sit on the getters, and Jackson applies a renamed getter to the whole property; a
   * missing key leaves its field null, or false for isUseApiKey.
   */
  @get:JsonProperty("jasypt.password")
  var jasyptPassword: String? = null

  @get:JsonProperty("hibernate.connection.url")
  var hibernateConnectionUrl: String? = null

  @get:JsonProperty("hibernate.connection.username")
  var hibernateConnectionUsername: String? = null

  @get:JsonProperty("hibernate.connection.password")
  var hibernateConnectionPassword: String? = null

  @get:JsonProperty("hibernate.connection.driver_class")
  var hibernateConnectionDriver: String? = null

  @get:JsonProperty("hibernate.dialect")
  var hibernateDialect: String? = null

  /**
   * The explicit name keeps the JSON key as useApiKey despite the is-prefixed property.
   */
  @get:JsonProperty("useApiKey")
  var isUseApiKey = false

  @get:JsonProperty("defaultApiKey")
  var defaultApiKey: String? = null

  @get:JsonProperty("defaultAppName")
  var defaultAppName: String? = null

  @get:JsonProperty("facet.url")
  var facetUrl: String? = null
}
