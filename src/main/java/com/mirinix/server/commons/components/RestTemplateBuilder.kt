/*
 * Builds a Spring RestTemplate on Apache HttpClient whose TLS connections are checked by
 * HyprDomainTrustManager, with one timeout for connecting, leasing a connection and reading, and
 * optional basic authentication. Callers set the mutable properties first and then call build,
 * which reads them at that moment. Defaults for timeout and trusted domains come from same-named
 * environment variables, falling back to the constants.
 */
package com.mirinix.server.commons.components

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

import org.apache.commons.lang3.StringUtils
import org.apache.http.client.config.RequestConfig
import org.apache.http.conn.ssl.SSLConnectionSocketFactory
import org.apache.http.impl.client.HttpClientBuilder
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory
import org.springframework.http.client.support.BasicAuthorizationInterceptor
import org.springframework.web.client.RestTemplate

class RestTemplateBuilder {
    /**
     * Milliseconds; a blank or missing variable gives 30000, and a non-numeric value throws
     * NumberFormatException when the builder is created.
     */
    var timeout: Int = StringUtils.defaultIfBlank(System.getenv("DEFAULT_REQ_TIMEOUT"), DEFAULT_REQ_TIMEOUT).toInt()
    var authUser = ""
    var authPass = ""
    /**
     * Comma-separated list; the trust manager splits it and strips each entry.
     */
    var trustedDomains: String = StringUtils.defaultIfBlank(System.getenv("DEFAULT_TRUSTED_DOMAINS"), DEFAULT_TRUSTED_DOMAINS)

    fun build(): RestTemplate {
        try {
            logger.info("Building RestTemplate")

            logger.info("RestTemplate - timeout: $timeout")

            val requestConfig = RequestConfig.custom()
                .setConnectTimeout(timeout)
                .setConnectionRequestTimeout(timeout)
                .setSocketTimeout(timeout)
                .build()

            val sslcontext = SSLContext.getInstance("SSL")
            sslcontext.init(null, arrayOf<TrustManager>(HyprDomainTrustManager(trustedDomains)), null)

            logger.info("RestTemplate - trusted domains: $trustedDomains")

            val httpClient = HttpClientBuilder.create()
                .setDefaultRequestConfig(requestConfig)
                .setSSLSocketFactory(SSLConnectionSocketFactory(sslcontext))
                .build()

            val template = RestTemplate(HttpComponentsClientHttpRequestFactory(httpClient))

            logger.info("RestTemplate - auth user: $authUser")
            // Both user and password must be non-blank, otherwise no authorization interceptor is
            // added.
            if (StringUtils.isNotBlank(authUser) && StringUtils.isNotBlank(authPass)) {
                template.interceptors.add(BasicAuthorizationInterceptor(authUser, authPass))
            }

            logger.info("RestTemplate - built")
            return template
        } catch (ex: Exception) {
            logger.info("Failed to build Rest template needed for http(s) connection. ${ex.message}")
            ex.printStackTrace()
            // Every failure is logged and then wrapped in an unchecked RuntimeException.
            throw RuntimeException(ex)
        }
    }
}
