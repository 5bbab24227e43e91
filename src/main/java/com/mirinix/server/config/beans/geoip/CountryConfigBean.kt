package com.mirinix.server.config.beans.geoip

/**
 * Country and IP allow and deny lists, each paired with its own enforce flag. Every flag defaults
 * to false and every set to empty.
 */
class CountryConfigBean {
    /**
     * Enforce Whitelist of countries
     */
    var isEnforceCountryWhitelist: Boolean = false

    /**
     * List of whitelisted countries
     */
    var countryCodeWhitelist: Set<String> = HashSet()

    /**
     * Enforce List of banned countries
     */
    var isEnforceCountryBlacklist: Boolean = false

    /**
     * List of banned countries
     */
    var countryCodeBlacklist: Set<String> = HashSet()

    /**
     * Is IP address verification enforced
     */
    var isVerifyCountryForIP: Boolean = false

    /**
     * Enforce Whitelist of IPs
     */
    var isEnforceIPWhitelist: Boolean = false

    /**
     * Whitelist of IPs to allow
     */
    var ipAddressWhitelist: Set<String> = HashSet()

    /**
     * Enforce IP blacklist
     */
    var isEnforceIPBlacklist: Boolean = false

    /**
     * List of banned IP addresses
     */
    var ipAddressBlacklist: Set<String> = HashSet()
}
