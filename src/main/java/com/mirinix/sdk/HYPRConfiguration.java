/*
 * Holds the connection settings shared by the API clients: the relying-party URL and app id, a
 * licensing toggle and licensing base URL, registration and authentication timeouts, optional
 * proxy details, and an API version. The URL and app id can be set only through a constructor,
 * since they have no setters. The timeouts are changed only by the six-argument constructor, and
 * the licensing and proxy fields through setters.
 */
package com.mirinix.sdk;

import java.net.MalformedURLException;
import java.net.URL;

public class HYPRConfiguration {
    private URL relyingPartyURL;

    private String relyingPartyAppId;

    //Whether the licensing server is used
    private boolean licensingEnabled = false;
    /**
     * This initializer can throw MalformedURLException, which is why every constructor, even the
     * empty no-argument one, declares that exception.
     */
    private URL licensingBaseURL = new URL("https://licensing.sdk-vendor.example");

    /**
     * With no setters, these timeouts differ from 60 and 30 seconds only when the six-argument
     * constructor is used.
     */
    private int regTimeoutSeconds = 60; //registration timeout, defaults to 60 seconds
    private int authTimeoutSeconds = 30; //authentication/transaction timeout, defaults to 30 seconds
    
    //Proxy properties
    private String proxyHost;
    /**
     * All proxy fields stay null until a setter is called; the port is held as a String and not
     * parsed here.
     */
    private String proxyPort;
    private String proxyUsername;
    private String proxyPassword;
    private String proxyNtlmDomain;
    private String proxyProtocol;
    
    //Internally used
    private int apiVersion = 2;

    /**
     * Leaves the relying-party URL and app id null, while the other fields keep their initializer
     * defaults.
     */
    public HYPRConfiguration() throws MalformedURLException {

    }

    public HYPRConfiguration(URL relyingPartyURL, String relyingPartyAppId, boolean licensingEnabled, URL licensingBaseURL) throws MalformedURLException {
        // The field defaults are applied first; the assignments below then overwrite them, and a
        // null licensingBaseURL replaces the default URL with null.
        this();
        this.relyingPartyURL = relyingPartyURL;
        this.relyingPartyAppId = relyingPartyAppId;
        this.licensingEnabled = licensingEnabled;
        this.licensingBaseURL = licensingBaseURL;
    }

    public HYPRConfiguration(URL relyingPartyURL, String relyingPartyAppId, boolean licensingEnabled, URL licensingBaseURL, int regTimeoutSeconds, int authTimeoutSeconds) throws MalformedURLException {
        this();
        this.relyingPartyURL = relyingPartyURL;
        this.relyingPartyAppId = relyingPartyAppId;
        this.licensingEnabled = licensingEnabled;
        this.licensingBaseURL = licensingBaseURL;
        this.regTimeoutSeconds = regTimeoutSeconds;
        this.authTimeoutSeconds = authTimeoutSeconds;
    }

    public HYPRConfiguration(URL relyingPartyURL, String relyingPartyAppId) throws MalformedURLException {
        this();
        this.relyingPartyURL = relyingPartyURL;
        this.relyingPartyAppId = relyingPartyAppId;
    }

    /**
     * The string is parsed into a URL here, so bad input fails at construction, not at first use.
     */
    public HYPRConfiguration(String relyingPartyURL, String relyingPartyAppId) throws MalformedURLException {
        this();
        this.relyingPartyURL = new URL(relyingPartyURL);
        this.relyingPartyAppId = relyingPartyAppId;
    }

    public URL getRelyingPartyURL() {
        return relyingPartyURL;
    }

    public String getRelyingPartyAppId() {
        return relyingPartyAppId;
    }

    public boolean isLicensingEnabled() {
        return licensingEnabled;
    }

    public void setLicensingEnabled(boolean licensingEnabled) {
        this.licensingEnabled = licensingEnabled;
    }

    public URL getLicensingBaseURL() {
        return licensingBaseURL;
    }

    public void setLicensingBaseURL(URL licensingBaseURL) {
        this.licensingBaseURL = licensingBaseURL;
    }

    public int getRegTimeoutSeconds() {
        return regTimeoutSeconds;
    }

    public int getAuthTimeoutSeconds() {
        return authTimeoutSeconds;
    }

    /**
     * No setter exists, so this always returns 2 for any instance.
     */
    public int getApiVersion() {
        return apiVersion;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyUsername() {
        return proxyUsername;
    }

    public void setProxyUsername(String proxyUsername) {
        this.proxyUsername = proxyUsername;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    public String getProxyNtlmDomain() {
        return proxyNtlmDomain;
    }

    public void setProxyNtlmDomain(String proxyNtlmDomain) {
        this.proxyNtlmDomain = proxyNtlmDomain;
    }

    public String getProxyProtocol() {
        return proxyProtocol;
    }

    public void setProxyProtocol(String proxyProtocol) {
        this.proxyProtocol = proxyProtocol;
    }
}
