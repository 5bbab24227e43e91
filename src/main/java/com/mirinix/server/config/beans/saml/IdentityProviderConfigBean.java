/*
 * Holds identity-provider settings as a plain mutable bean that Jackson fills from, or writes to,
 * a flat map of dotted keys. Each field's @JsonProperty names its key, and Jackson binds that key
 * through the matching getter and setter instead of using the Java field name. Primitive fields
 * stay at 0 or false when their key is missing, and String fields stay null.
 */
package com.mirinix.server.config.beans.saml;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IdentityProviderConfigBean {

	/**
	 * The dot is part of the key itself, so input must use the flat key idp.entityId; a nested idp
	 * object would not bind.
	 */
	@JsonProperty("idp.entityId")
	private String entityId;

	@JsonProperty("idp.baseUrl")
	private String baseUrl;

	@JsonProperty("idp.privateKey")
	private String privateKey;

	@JsonProperty("idp.certificate")
	private String certificate;

	/**
	 * Whole seconds as an int with no range check here, so a missing key yields 0 and a negative
	 * value is stored as given.
	 */
	@JsonProperty("idp.clockSkewSeconds")
	private int clockSkewSeconds;

	@JsonProperty("idp.expirationSeconds")
	private int expirationSeconds;

	@JsonProperty("idp.authMethod")
	private String authMethod;

	@JsonProperty("idp.compareEndpoints")
	private boolean compareEndpoints;

	@JsonProperty("idp.passphrase")
	private String passphrase;

	/**
	 * The key is spelled idp.acsendpoint in lower case while the property is acsEndpoint. Jackson
	 * matches keys case-sensitively by default, so input must use this exact spelling.
	 */
	@JsonProperty("idp.acsendpoint")
	private String acsEndpoint;
	
	/**
	 * The hypr.* keys below are the same ones ServiceProviderConfigBean declares, so one flat
	 * property set can populate both beans with identical values.
	 */
	@JsonProperty("hypr.rpBaseUrl")
	private String rpBaseUrl;
	
	@JsonProperty("hypr.rpAppId")
	private String rpAppId;

	@JsonProperty("hypr.license.baseUrl")
	private String licenseBaseUrl;

	@JsonProperty("hypr.license.enabled")
	private boolean licenseEnabled;
	
	@JsonProperty("hypr.reg.timeout.seconds")
	private int regTimeoutSeconds;

	@JsonProperty("hypr.auth.timeout.seconds")
	private int authTimeoutSeconds;

	private OktaConfigs oktaConfigs;

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public int getClockSkewSeconds() {
		return clockSkewSeconds;
	}

	public void setClockSkewSeconds(int clockSkewSeconds) {
		this.clockSkewSeconds = clockSkewSeconds;
	}

	public int getExpirationSeconds() {
		return expirationSeconds;
	}

	public void setExpirationSeconds(int expirationSeconds) {
		this.expirationSeconds = expirationSeconds;
	}

	public String getAuthMethod() {
		return authMethod;
	}

	public void setAuthMethod(String authMethod) {
		this.authMethod = authMethod;
	}

	public boolean isCompareEndpoints() {
		return compareEndpoints;
	}

	public void setCompareEndpoints(boolean compareEndpoints) {
		this.compareEndpoints = compareEndpoints;
	}

	public String getPassphrase() {
		return passphrase;
	}

	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}

	public String getRpBaseUrl() {
		return rpBaseUrl;
	}

	public void setRpBaseUrl(String rpBaseUrl) {
		this.rpBaseUrl = rpBaseUrl;
	}

	public String getRpAppId() {
		return rpAppId;
	}

	public void setRpAppId(String rpAppId) {
		this.rpAppId = rpAppId;
	}

	 public String getLicenseBaseUrl() {
		return licenseBaseUrl;
	}

	public void setLicenseBaseUrl(String licenseBaseUrl) {
		this.licenseBaseUrl = licenseBaseUrl;
	}

	public boolean isLicenseEnabled() {
		return licenseEnabled;
	}

	public void setLicenseEnabled(boolean licenseEnabled) {
		this.licenseEnabled = licenseEnabled;
	}

	public int getRegTimeoutSeconds() {
		return regTimeoutSeconds;
	}

	public void setRegTimeoutSeconds(int regTimeoutSeconds) {
		this.regTimeoutSeconds = regTimeoutSeconds;
	}

	public int getAuthTimeoutSeconds() {
		return authTimeoutSeconds;
	}

	public void setAuthTimeoutSeconds(int authTimeoutSeconds) {
		this.authTimeoutSeconds = authTimeoutSeconds;
	}

	public OktaConfigs getOktaConfigs() {
		return oktaConfigs;
	}

	public void setOktaConfigs(OktaConfigs oktaConfigs) {
		this.oktaConfigs = oktaConfigs;
	}

	public String getAcsEndpoint() {
		return acsEndpoint;
	}

	public void setAcsEndpoint(String acsEndpoint) {
		this.acsEndpoint = acsEndpoint;
	}

	

}
