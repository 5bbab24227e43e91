/*
 * Holds the settings for a fido service and a relying-party service, the Hibernate connection and
 * c3p0 pool, push paths, the cache namespace and a CORS origin pattern. Jackson fills it from
 * dotted keys given by the @JsonProperty annotations; fields without an annotation bind, if
 * present, under their getter and setter name, and otherwise keep the default paths set here. Each
 * accessor is a plain read or write except getCacheNamespace, which falls back to a JVM system
 * property and then an environment variable and throws when none of the three is set.
 */
package com.mirinix.server.config.beans.cc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.StringUtils;

/**
 * Unknown keys are skipped rather than failing the binding, so a mistyped key is dropped silently
 * and its field keeps its default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RPConfigBean {

    /**
     * getCacheNamespace looks this name up first as a JVM system property and then as an
     * environment variable.
     */
    public static final String CACHE_NAMESPACE_ENV_PROPERTY = "CACHE_NAMESPACE";

    public static final String WORKSTATION_LOGIN_ENABLED_PROP = "workstationLoginEnabled";
    public static final String WORKSTATION_ENFORCES_USER_PRESENCE = "workstationEnforcesUserPresence";
    public static final String OFFLINE_ACCESS = "offlineAccess";

    /**
     * ControlCenterPropsBean.getFidoURL joins this with fidoNamespace, so both must be set to
     * build that URL.
     */
    @JsonProperty("fido.base.url")
    private String fidoBaseURL;

    @JsonProperty("fido.namespace")
    private String fidoNamespace;

    protected String fidoRegInitEndpoint = "rest/register/initialRequest";
    protected String fidoRegCompleteEndpoint = "rest/register/initialResponse";
    protected String fidoAuthInitEndpoint = "rest/authenticate/initialAuthRequest";
    protected String fidoAuthCompleteEndpoint = "rest/authenticate/authRequest";
    protected String fidoDeregEndpoint = "rest/deregister/dereg";
    protected String fidoAuthorizationLoginEndpoint = "rest/login";
    protected String fidoAuthorizationValidationEndpoint = "rest/login/isTokenValid";
    protected String fidoAuthorizationInvalidateEndpoint = "rest/login/invalidateToken";

    /**
     * Base address and namespace of the relying-party service, bound from rp.base.url and
     * rp.namespace and returned unchanged by their getters.
     */
    @JsonProperty("rp.base.url")
    private String rpBaseURL;

    @JsonProperty("rp.namespace")
    private String rpNamespace;

    /**
     * Path templates where {0} and {1} are positional placeholders the caller fills, for example
     * {0}/device/{1} with u1 and d9 gives u1/device/d9; the getters return the raw template.
     */
    protected String rpUserCreateEndpoint = "createuser";
    protected String rpUserGetEndpoint = "user/{0}";
    protected String rpUserDeleteEndpoint = "deleteuser";
    protected String rpUserDeviceCreateEndpoint = "{0}/device";
    /**
     * Holds the same text as rpUserDeviceCreateEndpoint, but as a separate field, so overriding
     * one leaves the other unchanged.
     */
    protected String rpUserDeviceGetAllEndpoint = "{0}/device";
    protected String rpUserDeviceGetEndpoint = "{0}/device/{1}";
    protected String rpUserDeviceDeleteEndpoint = "{0}/device/delete/{1}";

    /**
     * ControlCenterPropsBean returns this and fidoAppId as its default fido API key and default
     * app name.
     */
    @JsonProperty("fido.api.key")
    private String fidoApiKey;

    @JsonProperty("fido.appid")
    private String fidoAppId;

    @JsonProperty("jasypt.password")
    private String jasyptPassword;

    /**
     * Database connection settings held as raw strings; none is checked or defaulted here, so an
     * absent key leaves null.
     */
    @JsonProperty("hibernate.connection.url")
    private String hibernateConnectionUrl;

    @JsonProperty("hibernate.connection.username")
    private String hibernateConnectionUsername;

    @JsonProperty("hibernate.connection.password")
    private String hibernateConnectionPassword;

    @JsonProperty("hibernate.connection.driver_class")
    private String hibernateConnectionDriver;
    
    @JsonProperty("hibernate.dialect")
    private String hibernateDialect;
    
    /**
     * A primitive boolean, so an absent key reads as false rather than null.
     */
    @JsonProperty("hibernate.show.sql")
    private boolean hibernateShowSql;
    
    /**
     * The source must use this key exactly as spelled, hbm2dll included, or the value stays null.
     */
    @JsonProperty("hibernate.hbm2dll.auto")
    private String hibernateHbm2dllAuto;

    /**
     * Pool sizes and limits are Integer wrappers: an absent key leaves null, not zero, so a reader
     * must check before unboxing or a NullPointerException follows.
     */
    @JsonProperty("hibernate.c3p0.min.size")
    private Integer hibernateC3P0MinSize;

    @JsonProperty("hibernate.c3p0.max.size")
    private Integer hibernateC3P0MaxSize;

    /**
     * Bound only from the key spelled with accquire, exactly as written here.
     */
    @JsonProperty("hibernate.c3p0.accquire.increment")
    private Integer hibernateC3P0AcquireIncrement;

    @JsonProperty("hibernate.c3p0.timeout")
    private Integer hibernateC3P0Timeout;

    @JsonProperty("hibernate.c3p0.max.stmts")
    private Integer hibernateC3P0MaxStmts;

    @JsonProperty("hibernate.c3p0.initial.size")
    private Integer hibernateC3P0InitialSize;

    /**
     * Deprecated, yet still readable and writable through its getter and setter like the other
     * paths.
     */
    @Deprecated
    private String firebasePushSendEndpoint = "notify/fcm/send";
    private String urbanAirshipPushPath = "notify/push";
    private String urbanAirshipSetupPath = "notify/name";

    /**
     * Defaults to an empty string, which getCacheNamespace treats as unset, so the fallbacks apply
     * when the key is absent.
     */
    @JsonProperty("cache.namespace")
    private String cacheNamespace = "";

    /**
     * A regular-expression pattern for allowed CORS origins kept as text; it is not compiled or
     * checked here, and the empty default is returned as is.
     */
    @JsonProperty("cors.allowed.origins.regex")
    private String allowedOrigins = "";

    /**
     * Endpoint getters return the stored relative path unchanged; building a full URL from it is
     * left to the caller.
     */
    public String getFidoRegInitEndpoint() {
        return fidoRegInitEndpoint;
    }

    public String getFidoRegCompleteEndpoint() {
        return fidoRegCompleteEndpoint;
    }

    public String getFidoAuthInitEndpoint() {
        return fidoAuthInitEndpoint;
    }

    public String getFidoAuthCompleteEndpoint() {
        return fidoAuthCompleteEndpoint;
    }

    public String getFidoDeregEndpoint() {
        return fidoDeregEndpoint;
    }

    public String getFidoAuthorizationLoginEndpoint() {
        return fidoAuthorizationLoginEndpoint;
    }

    public String getFidoAuthorizationValidationEndpoint() {
        return fidoAuthorizationValidationEndpoint;
    }

    public String getFidoAuthorizationInvalidateEndpoint() {
        return fidoAuthorizationInvalidateEndpoint;
    }

    public String getRpUserCreateEndpoint() {
        return rpUserCreateEndpoint;
    }

    public String getRpUserGetEndpoint() {
        return rpUserGetEndpoint;
    }

    public String getRpUserDeleteEndpoint() {
        return rpUserDeleteEndpoint;
    }

    public String getRpUserDeviceCreateEndpoint() {
        return rpUserDeviceCreateEndpoint;
    }

    public String getRpUserDeviceGetAllEndpoint() {
        return rpUserDeviceGetAllEndpoint;
    }

    public String getRpUserDeviceGetEndpoint() {
        return rpUserDeviceGetEndpoint;
    }

    public String getRpUserDeviceDeleteEndpoint() {
        return rpUserDeviceDeleteEndpoint;
    }

    public String getFidoBaseURL() {
        return fidoBaseURL;
    }

    public void setFidoBaseURL(String fidoBaseURL) {
        this.fidoBaseURL = fidoBaseURL;
    }

    public String getFidoNamespace() {
        return fidoNamespace;
    }

    public void setFidoNamespace(String fidoNamespace) {
        this.fidoNamespace = fidoNamespace;
    }

    /**
     * Setters store any value, null included, without checks; a null replaces the default path.
     */
    public void setFidoRegInitEndpoint(String fidoRegInitEndpoint) {
        this.fidoRegInitEndpoint = fidoRegInitEndpoint;
    }

    public void setFidoRegCompleteEndpoint(String fidoRegCompleteEndpoint) {
        this.fidoRegCompleteEndpoint = fidoRegCompleteEndpoint;
    }

    public void setFidoAuthInitEndpoint(String fidoAuthInitEndpoint) {
        this.fidoAuthInitEndpoint = fidoAuthInitEndpoint;
    }

    public void setFidoAuthCompleteEndpoint(String fidoAuthCompleteEndpoint) {
        this.fidoAuthCompleteEndpoint = fidoAuthCompleteEndpoint;
    }

    public void setFidoDeregEndpoint(String fidoDeregEndpoint) {
        this.fidoDeregEndpoint = fidoDeregEndpoint;
    }

    public void setFidoAuthorizationLoginEndpoint(String fidoAuthorizationLoginEndpoint) {
        this.fidoAuthorizationLoginEndpoint = fidoAuthorizationLoginEndpoint;
    }

    public void setFidoAuthorizationValidationEndpoint(String fidoAuthorizationValidationEndpoint) {
        this.fidoAuthorizationValidationEndpoint = fidoAuthorizationValidationEndpoint;
    }

    public void setFidoAuthorizationInvalidateEndpoint(String fidoAuthorizationInvalidateEndpoint) {
        this.fidoAuthorizationInvalidateEndpoint = fidoAuthorizationInvalidateEndpoint;
    }

    public String getRpBaseURL() {
        return rpBaseURL;
    }

    public void setRpBaseURL(String rpBaseURL) {
        this.rpBaseURL = rpBaseURL;
    }

    public String getRpNamespace() {
        return rpNamespace;
    }

    public void setRpNamespace(String rpNamespace) {
        this.rpNamespace = rpNamespace;
    }

    public void setRpUserCreateEndpoint(String rpUserCreateEndpoint) {
        this.rpUserCreateEndpoint = rpUserCreateEndpoint;
    }

    public void setRpUserGetEndpoint(String rpUserGetEndpoint) {
        this.rpUserGetEndpoint = rpUserGetEndpoint;
    }

    public void setRpUserDeleteEndpoint(String rpUserDeleteEndpoint) {
        this.rpUserDeleteEndpoint = rpUserDeleteEndpoint;
    }

    public void setRpUserDeviceCreateEndpoint(String rpUserDeviceCreateEndpoint) {
        this.rpUserDeviceCreateEndpoint = rpUserDeviceCreateEndpoint;
    }

    public void setRpUserDeviceGetAllEndpoint(String rpUserDeviceGetAllEndpoint) {
        this.rpUserDeviceGetAllEndpoint = rpUserDeviceGetAllEndpoint;
    }

    public void setRpUserDeviceGetEndpoint(String rpUserDeviceGetEndpoint) {
        this.rpUserDeviceGetEndpoint = rpUserDeviceGetEndpoint;
    }

    public void setRpUserDeviceDeleteEndpoint(String rpUserDeviceDeleteEndpoint) {
        this.rpUserDeviceDeleteEndpoint = rpUserDeviceDeleteEndpoint;
    }

    public String getFidoApiKey() {
        return fidoApiKey;
    }

    public void setFidoApiKey(String fidoApiKey) {
        this.fidoApiKey = fidoApiKey;
    }

    public String getFidoAppId() {
        return fidoAppId;
    }

    public void setFidoAppId(String fidoAppId) {
        this.fidoAppId = fidoAppId;
    }

    public String getJasyptPassword() {
        return jasyptPassword;
    }

    public void setJasyptPassword(String jasyptPassword) {
        this.jasyptPassword = jasyptPassword;
    }

    public String getHibernateConnectionUrl() {
        return hibernateConnectionUrl;
    }

    public void setHibernateConnectionUrl(String hibernateConnectionUrl) {
        this.hibernateConnectionUrl = hibernateConnectionUrl;
    }

    public String getHibernateConnectionUsername() {
        return hibernateConnectionUsername;
    }

    public void setHibernateConnectionUsername(String hibernateConnectionUsername) {
        this.hibernateConnectionUsername = hibernateConnectionUsername;
    }

    public String getHibernateConnectionPassword() {
        return hibernateConnectionPassword;
    }

    public void setHibernateConnectionPassword(String hibernateConnectionPassword) {
        this.hibernateConnectionPassword = hibernateConnectionPassword;
    }

    public String getHibernateConnectionDriver() {
        return hibernateConnectionDriver;
    }

    public void setHibernateConnectionDriver(String hibernateConnectionDriver) {
        this.hibernateConnectionDriver = hibernateConnectionDriver;
    }

    public Integer getHibernateC3P0MinSize() {
        return hibernateC3P0MinSize;
    }

    public void setHibernateC3P0MinSize(Integer hibernateC3P0MinSize) {
        this.hibernateC3P0MinSize = hibernateC3P0MinSize;
    }

    public Integer getHibernateC3P0MaxSize() {
        return hibernateC3P0MaxSize;
    }

    public void setHibernateC3P0MaxSize(Integer hibernateC3P0MaxSize) {
        this.hibernateC3P0MaxSize = hibernateC3P0MaxSize;
    }

    public Integer getHibernateC3P0AcquireIncrement() {
        return hibernateC3P0AcquireIncrement;
    }

    public void setHibernateC3P0AcquireIncrement(Integer hibernateC3P0AcquireIncrement) {
        this.hibernateC3P0AcquireIncrement = hibernateC3P0AcquireIncrement;
    }

    public Integer getHibernateC3P0Timeout() {
        return hibernateC3P0Timeout;
    }

    public void setHibernateC3P0Timeout(Integer hibernateC3P0Timeout) {
        this.hibernateC3P0Timeout = hibernateC3P0Timeout;
    }

    public Integer getHibernateC3P0MaxStmts() {
        return hibernateC3P0MaxStmts;
    }

    public void setHibernateC3P0MaxStmts(Integer hibernateC3P0MaxStmts) {
        this.hibernateC3P0MaxStmts = hibernateC3P0MaxStmts;
    }

    public Integer getHibernateC3P0InitialSize() {
        return hibernateC3P0InitialSize;
    }

    public void setHibernateC3P0InitialSize(Integer hibernateC3P0InitialSize) {
        this.hibernateC3P0InitialSize = hibernateC3P0InitialSize;
    }

    public String getFirebasePushSendEndpoint() {
        return firebasePushSendEndpoint;
    }

    public void setFirebasePushSendEndpoint(String firebasePushSendEndpoint) {
        this.firebasePushSendEndpoint = firebasePushSendEndpoint;
    }

    public String getUrbanAirshipPushPath() {
        return urbanAirshipPushPath;
    }

    public void setUrbanAirshipPushPath(String urbanAirshipPushPath) {
        this.urbanAirshipPushPath = urbanAirshipPushPath;
    }

    public String getUrbanAirshipSetupPath() {
        return urbanAirshipSetupPath;
    }

    public void setUrbanAirshipSetupPath(String urbanAirshipSetupPath) {
        this.urbanAirshipSetupPath = urbanAirshipSetupPath;
    }

	public String getHibernateDialect() {
		return hibernateDialect;
	}

	public void setHibernateDialect(String hibernateDialect) {
		this.hibernateDialect = hibernateDialect;
	}

	public boolean isHibernateShowSql() {
		return hibernateShowSql;
	}

	public void setHibernateShowSql(boolean hibernateShowSql) {
		this.hibernateShowSql = hibernateShowSql;
	}

	public String getHibernateHbm2dllAuto() {
		return hibernateHbm2dllAuto;
	}

	public void setHibernateHbm2dllAuto(String hibernateHbm2dllAuto) {
		this.hibernateHbm2dllAuto = hibernateHbm2dllAuto;
	}

	/**
	 * Resolves the namespace on every call, with no caching, in this order: the bound
	 * cache.namespace value, the CACHE_NAMESPACE system property, then the CACHE_NAMESPACE
	 * environment variable. Null, empty or whitespace-only values count as missing, so the result
	 * is never blank. Example: key absent (empty default), system property set to a single space,
	 * environment variable POV1, gives POV1. With none set it throws IllegalStateException,
	 * including when Jackson serializes the bean through this getter.
	 */
	public String getCacheNamespace() {
    	// Check if namespace in Vault
        if (StringUtils.isNotBlank(cacheNamespace)) {
            return cacheNamespace;
        }

        // Check if namespace in Java System Properties
        String t = System.getProperty(CACHE_NAMESPACE_ENV_PROPERTY);
        if (StringUtils.isNotBlank(t)) {
            return t;
        }

        // Check if namespace in Environment variables
        t = System.getenv(CACHE_NAMESPACE_ENV_PROPERTY);
        if (StringUtils.isNotBlank(t)) {
            return t;
        }

        throw new IllegalStateException("cache.namespace property is not configured\n" +
                "You can specify this in the CC Vault configuration or specify the CACHE_NAMESPACE environment variable\n" +
                "Example: export CACHE_NAMESPACE=POV1");

    }

    /**
     * Setting a blank or null value does not remove the namespace outright; getCacheNamespace then
     * falls through to the system property and the environment variable.
     */
    public void setCacheNamespace(String cacheNamespace) {
        this.cacheNamespace = cacheNamespace;
    }

    public String getAllowedOrigins() {
        return allowedOrigins;
    }

    public void setAllowedOrigins(String allowedOrigins) {
        this.allowedOrigins = allowedOrigins;
    }
}
