/*
 * Holds service-provider settings as a mutable bean that Jackson binds from flat dotted keys, each
 * named by the field's @JsonProperty and reached through its getter and setter. Keys prefixed sp.
 * belong only to this bean. The hypr.* keys and the nested oktaConfigs object repeat those of
 * IdentityProviderConfigBean, so both beans can be read from the same key set. Missing keys leave
 * Strings null, booleans false and ints 0.
 */
package com.mirinix.server.config.beans.saml;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ServiceProviderConfigBean {

	/**
	 * Keys carry their sp. prefix literally, and Jackson does not split on dots, so a nested sp
	 * object would not bind.
	 */
	@JsonProperty("sp.baseUrl")
	private String baseUrl;

	@JsonProperty("sp.entityId")
	private String entityId;

	@JsonProperty("sp.privateKey")
	private String privateKey;

	@JsonProperty("sp.certificate")
	private String certificate;

	/**
	 * This value is read from sp.keystorePassphrase, unlike the identity-provider bean, which uses
	 * the idp.passphrase key.
	 */
	@JsonProperty("sp.keystorePassphrase")
	private String keystorePassphrase;

	@JsonProperty("sp.idpMetadataUrl")
	private String idpMetadataUrl;

	@JsonProperty("sp.ssoServiceLocation")
	private String ssoServiceLocation;

	@JsonProperty("sp.acsLocationPath")
	private String acsLocationPath;

	@JsonProperty("sp.protocolBinding")
	private String protocolBinding;

	/**
	 * Defaults to false when sp.needsSigning is absent, so isNeedsSigning returns true only if the
	 * key is present and set to true.
	 */
	@JsonProperty("sp.needsSigning")
	private boolean needsSigning;

	/**
	 * Same property name as in IdentityProviderConfigBean, but bound from sp.compareEndpoints, so
	 * the two flags are set independently.
	 */
	@JsonProperty("sp.compareEndpoints")
	private boolean compareEndpoints;

	@JsonProperty("hypr.rpBaseUrl")
	private String rpBaseUrl;

	@JsonProperty("hypr.rpAppId")
	private String rpAppId;

	@JsonProperty("hypr.license.baseUrl")
	private String licenseBaseUrl;

	@JsonProperty("hypr.license.enabled")
	private boolean licenseEnabled;

	/**
	 * Both timeouts are plain int seconds with no range check here, and an absent key gives 0.
	 */
	@JsonProperty("hypr.reg.timeout.seconds")
	private int regTimeoutSeconds;

	@JsonProperty("hypr.auth.timeout.seconds")
	private int authTimeoutSeconds;

	/**
	 * Unannotated, so Jackson binds it under the default name oktaConfigs; it stays null if that
	 * key is missing.
	 */
	private OktaConfigs oktaConfigs;

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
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

	public String getKeystorePassphrase() {
		return keystorePassphrase;
	}

	public void setKeystorePassphrase(String keystorePassphrase) {
		this.keystorePassphrase = keystorePassphrase;
	}

	public String getIdpMetadataUrl() {
		return idpMetadataUrl;
	}

	public void setIdpMetadataUrl(String idpMetadataUrl) {
		this.idpMetadataUrl = idpMetadataUrl;
	}

	public String getSsoServiceLocation() {
		return ssoServiceLocation;
	}

	public void setSsoServiceLocation(String ssoServiceLocation) {
		this.ssoServiceLocation = ssoServiceLocation;
	}

	public String getAcsLocationPath() {
		return acsLocationPath;
	}

	public void setAcsLocationPath(String acsLocationPath) {
		this.acsLocationPath = acsLocationPath;
	}

	public String getProtocolBinding() {
		return protocolBinding;
	}

	public void setProtocolBinding(String protocolBinding) {
		this.protocolBinding = protocolBinding;
	}

	public boolean isNeedsSigning() {
		return needsSigning;
	}

	public void setNeedsSigning(boolean needsSigning) {
		this.needsSigning = needsSigning;
	}

	public boolean isCompareEndpoints() {
		return compareEndpoints;
	}

	public void setCompareEndpoints(boolean compareEndpoints) {
		this.compareEndpoints = compareEndpoints;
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

}
