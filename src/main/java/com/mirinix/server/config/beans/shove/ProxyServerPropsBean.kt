/*
 * Binds the dotted app.proxy.* property keys to proxy settings through Jackson, skipping unknown
 * keys; the key strings sit in the companion so the annotations and other code can share them.
 */
package com.mirinix.server.config.beans.shove

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ProxyServerPropsBean {
  @JsonProperty(APP_PROXY_PROTOCOL)
  var proxyProtocol: String? = null

  @JsonProperty(APP_PROXY_HOST)
  var proxyHost: String? = null

  @JsonProperty(APP_PROXY_PORT)
  var proxyPort: String? = null

  @JsonProperty(APP_PROXY_USER)
  var proxyUser: String? = null

  @JsonProperty(APP_PROXY_PASS)
  var proxyPass: String? = null

  /**
   * True only when both user and password are non-null and contain non-whitespace text, so a blank
   * password alone turns authentication off.
   */
  val isAuthEnabled: Boolean
    get() = !proxyUser.isNullOrBlank() && !proxyPass.isNullOrBlank()

  companion object {
    const val APP_PROXY_PROTOCOL = "app.proxy.protocol"
    const val APP_PROXY_HOST = "app.proxy.host"
    const val APP_PROXY_PORT = "app.proxy.port"
    const val APP_PROXY_USER = "app.proxy.user"
    const val APP_PROXY_PASS = "app.proxy.pass"
  }
}
