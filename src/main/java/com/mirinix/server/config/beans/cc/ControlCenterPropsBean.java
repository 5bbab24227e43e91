/*
 * Holds control-center settings that Jackson fills from dotted keys, skipping unknown ones: a
 * service account, a license key and its check flag, an untyped reddisonConfig map, and three
 * nested beans. RPConfigBean and LicenseConfigBean carry no annotation, so they bind under their
 * property names and stay null until set. The fido getters read through RPConfigBean, so it must
 * be set before any of them is called, or they throw NullPointerException.
 */
package com.mirinix.server.config.beans.cc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mirinix.server.commons.utils.UrlUtilsKt;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ControlCenterPropsBean {

    /**
     * Public, so the key text is kept in one place and the annotation below uses the same
     * constant.
     */
    public static final String CC_LICENSE_KEY = "hypr.cc.license.key";
    @JsonProperty("hypr.cc.serviceaccount.username")
    private String ccServiceAccountUsername;
    @JsonProperty("hypr.cc.serviceaccount.password")
    private String ccServiceAccountPassword;
    @JsonProperty(CC_LICENSE_KEY)
    private String ccLicenseKey;
    /**
     * Kept as text defaulting to "false"; turning it into a boolean is left to whatever reads it.
     */
    @JsonProperty("hypr.cc.license.check.enabled")
    private String ccLicenseCheckEnabled = "false";


    /**
     * Taken over as an untyped map; its entries are neither checked nor converted here.
     */
    @JsonProperty("reddisonConfig")
    private Map<String, Object> reddisonConfig;

    private RPConfigBean rpConfigBean;
    private LicenseConfigBean licenseConfigBean;
    /**
     * Starts as an empty WorkstationConfigBean, so reads work without configuration; the setter
     * can still replace it, including with null.
     */
    private WorkstationConfigBean workstationConfigBean = new WorkstationConfigBean();

    public ControlCenterPropsBean() {
    }

    /**
     * Joins the rp bean's fido base URL and fido namespace through UrlUtilsKt.joinUrlFragments; a
     * null rpConfigBean throws NullPointerException here before any joining happens.
     */
    public String getFidoURL() {
        return UrlUtilsKt.joinUrlFragments(getRpConfigBean().getFidoBaseURL(), getRpConfigBean().getFidoNamespace());
    }

    public String getFidoDefaultApiKey() {
        return getRpConfigBean().getFidoApiKey();
    }

    public String getFidoDefaultAppName() {
        return getRpConfigBean().getFidoAppId();
    }

    public String getCcServiceAccountUsername() {
        return ccServiceAccountUsername;
    }

    public void setCcServiceAccountUsername(String ccServiceAccountUsername) {
        this.ccServiceAccountUsername = ccServiceAccountUsername;
    }

    public String getCcServiceAccountPassword() {
        return ccServiceAccountPassword;
    }

    public void setCcServiceAccountPassword(String ccServiceAccountPassword) {
        this.ccServiceAccountPassword = ccServiceAccountPassword;
    }

    public Map<String, Object> getReddisonConfig() {
        return reddisonConfig;
    }

    public void setReddisonConfig(Map<String, Object> reddisonConfig) {
        this.reddisonConfig = reddisonConfig;
    }

    public RPConfigBean getRpConfigBean() {
        return rpConfigBean;
    }

    public void setRpConfigBean(RPConfigBean rpConfigBean) {
        this.rpConfigBean = rpConfigBean;
    }

    public LicenseConfigBean getLicenseConfigBean() {
        return licenseConfigBean;
    }

    public void setLicenseConfigBean(LicenseConfigBean licenseConfigBean) {
        this.licenseConfigBean = licenseConfigBean;
    }

    public String getCcLicenseKey() {
        return ccLicenseKey;
    }

    public void setCcLicenseKey(String ccLicenseKey) {
        this.ccLicenseKey = ccLicenseKey;
    }

    public String getCcLicenseCheckEnabled() {
        return ccLicenseCheckEnabled;
    }

    public void setCcLicenseCheckEnabled(String ccLicenseCheckEnabled) {
        this.ccLicenseCheckEnabled = ccLicenseCheckEnabled;
    }

    public WorkstationConfigBean getWorkstationConfigBean() {
        return workstationConfigBean;
    }

    public void setWorkstationConfigBean(WorkstationConfigBean workstationConfigBean) {
        this.workstationConfigBean = workstationConfigBean;
    }
}
