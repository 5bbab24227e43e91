/*
 * Holds license-service settings that Jackson binds from dotted keys, skipping unknown ones. Every
 * value is kept as text except the certificate public keys, which are a list; nothing here parses
 * the timeout or the proxy switch, and each accessor is a plain read or write.
 */
package com.mirinix.server.config.beans.cc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LicenseConfigBean {

    /**
     * Public, so the key names for the base URL, the certificate public keys and the proxy switch
     * can be reused outside the annotations that bind them.
     */
    public static final String LICENSE_BASE_URL = "license.base.url";
    public static final String LICENSE_SSL_CERT_PUBLIC_KEYS = "license.ssl.certs.public.keys";
    public static final String LICENSE_PROXY_ENABLE = "license.http.proxy.enable";

    @JsonProperty(LICENSE_BASE_URL)
    private String baseUrl;
    @JsonProperty("license.namespace")
    private String namespace;
    @JsonProperty("license.client.setup.url")
    private String clientSetupUrl;
    @JsonProperty("license.get.token.url")
    private String getTokenUrl;
    @JsonProperty("license.http.client.timeout")
    private String httpClientTimeout;
    @JsonProperty(LICENSE_PROXY_ENABLE)
    private String proxyEnable;
    /**
     * Starts as an empty list, so an absent key yields no keys rather than null; the getter hands
     * back this same list object, so changes a caller makes show here, and the setter replaces it
     * with whatever it is given, null included.
     */
    @JsonProperty(LICENSE_SSL_CERT_PUBLIC_KEYS)
    private List<String> publicKeys = new ArrayList<>();

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getClientSetupUrl() {
        return clientSetupUrl;
    }

    public void setClientSetupUrl(String clientSetupUrl) {
        this.clientSetupUrl = clientSetupUrl;
    }

    public String getGetTokenUrl() {
        return getTokenUrl;
    }

    public void setGetTokenUrl(String getTokenUrl) {
        this.getTokenUrl = getTokenUrl;
    }

    public String getHttpClientTimeout() {
        return httpClientTimeout;
    }

    public void setHttpClientTimeout(String httpClientTimeout) {
        this.httpClientTimeout = httpClientTimeout;
    }

    public String getProxyEnable() {
        return proxyEnable;
    }

    public void setProxyEnable(String proxyEnable) {
        this.proxyEnable = proxyEnable;
    }

    public List<String> getPublicKeys() {
        return publicKeys;
    }

    public void setPublicKeys(List<String> publicKeys) {
        this.publicKeys = publicKeys;
    }
}
