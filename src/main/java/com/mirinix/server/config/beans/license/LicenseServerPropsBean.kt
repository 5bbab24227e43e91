/*
 * Holds the license server's settings as Jackson deserializes them, each field bound to a key from
 * LicenseServerConfig. Strings that must carry text are marked NotBlank and other values NotNull,
 * both placed on getters so Bean Validation checks them when the bean is validated. The
 * initializers' defaults stay in place for any key the input omits. The class is open, so it may
 * be subclassed.
 */
package com.mirinix.server.config.beans.license

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import javax.validation.constraints.NotBlank
import javax.validation.constraints.NotNull

/**
 * Input keys with no matching property are skipped instead of failing deserialization, so a
 * misspelled key leaves its field at the default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class LicenseServerPropsBean {

    /**
     * The get: target puts each annotation on the generated getter, where Jackson takes the
     * property name and the validator reads the value.
     */
    @get:NotBlank
    @get:JsonProperty(API_AUTH_USERNAME)
    var apiAuthUsername: String = ""

    @get:NotBlank
    @get:JsonProperty(API_AUTH_PASSWORD)
    var apiAuthPassword: String = ""

    @get:NotBlank
    @get:JsonProperty(TOKEN_VERIFY_API_AUTH_USERNAME)
    var tokenVerifyApiAuthUsername: String = ""

    @get:NotBlank
    @get:JsonProperty(TOKEN_VERIFY_API_AUTH_PASSWORD)
    var tokenVerifyApiAuthPassword: String = ""

    @get:NotBlank
    @get:JsonProperty(SERVER_INTERNET_URL)
    var serverInternetUrl: String = ""

    @get:NotBlank
    @get:JsonProperty(SPRING_DATASOURCE_URL)
    var datasourceUrl: String = ""

    @get:NotBlank
    @get:JsonProperty(SPRING_DATASOURCE_USERNAME)
    var datasourceUsername: String = ""

    @get:NotBlank
    @get:JsonProperty(SPRING_DATASOURCE_PASSWORD)
    var datasourcePassword: String = ""

    @get:NotBlank
    @get:JsonProperty(SPRING_DATASOURCE_PLATFORM)
    var datasourcePlatform: String = ""

    @get:NotBlank
    @get:JsonProperty(SPRING_JPA_DATABASE_PLATFORM)
    var jpaDatasourcePlatform: String = ""

    @get:NotBlank
    @get:JsonProperty(SPRING_DATASOURCE_DRIVER_CLASS_NAME)
    var datasourceDriverClassName: String = ""

    @get:NotNull
    @get:JsonProperty(SPRING_DATASOURCE_TOMCAT_MAX_WAIT)
    var datasourceTomactMaxWait: Int = 5000

    @get:NotNull
    @get:JsonProperty(SPRING_DATASOURCE_TOMCAT_MAX_ACTIVE)
    var datasourceTomactMaxActive: Int = 50

    @get:NotBlank
    @get:JsonProperty(SPRING_JPA_HIBERNATE_DDL_AUTO)
    var hibernateDDLAuto: String = "update"

    @get:NotNull
    @get:JsonProperty(SPRING_JPA_SHOW_SQL)
    var jpaShowSql: Boolean = true

    @get:NotBlank
    @get:JsonProperty(SPRING_MAIL_HOST)
    var mailHost: String = "localhost"

    @get:NotNull
    @get:JsonProperty(SPRING_MAIL_PORT)
    var mailPort: Int = 25

    /**
     * Unlike their neighbours these two carry no constraint, so they may stay blank.
     */
    @get:JsonProperty(SPRING_MAIL_USERNAME)
    var mailUsername: String = ""
    @get:JsonProperty(SPRING_MAIL_PASSWORD)
    var mailpassword: String = ""

    @get:NotNull
    @get:JsonProperty(SPRING_MAIL_PROPERTIES_MAIL_SMTP_AUTH)
    var mailSMTPAuth: Boolean = false

    @get:NotNull
    @get:JsonProperty(SPRING_MAIL_PROPERTIES_MAIL_SMTP_STARTTLS_ENABLE)
    var mailSMTPTls: Boolean = false

    @get:NotNull
    @get:JsonProperty(SPRING_MAIL_TEST_CONNECTION)
    var mailSMTPTestConnection: Boolean = false

    @get:NotNull
    @get:JsonProperty(USER_PIN_MATCH_WAIT_SECONDS)
    var pinMatchWaitSecs: Int = 60

    @get:NotBlank
    @get:JsonProperty(ADMIN_CONFIRM_EMAIL_FROM)
    var adminEmailFrom: String = "noreply@mail.example"

    @get:NotBlank
    @get:JsonProperty(ADMIN_CONFIRM_EMAIL_SUBJECT)
    var adminEmailSubject: String = "Welcome to Acme"

    @get:NotNull
    @get:JsonProperty(CUSTOMER_CACHE_TTL_SECS)
    var customerCacheTTLSecs = 60

    @get:NotBlank
    @get:JsonProperty(CACHE_NAMESPACE)
    var cacheNamespace = ""

    /**
     * Takes a whole nested object; its values are typed Any, so nested objects and arrays arrive
     * as whatever generic maps, lists or scalars Jackson builds for them.
     */
    @get:NotNull
    @get:JsonProperty(REDDISON_CONFIG)
    var reddisonConfig : MutableMap<String, Any> = LinkedHashMap()

    @get:NotNull
    @get:JsonProperty(MAX_PIN_SESSIONS)
    var maxPinSessions = DEFAULT_MAX_PIN_SESSIONS

    @get:NotNull
    @get:JsonProperty(CHECK_EMAIL)
    var checkEmail = false

    /**
     * Paired with cacheReadRetryCount below; with the defaults, that is a backoff of 2000
     * milliseconds and a retry count of 3.
     */
    @get:NotNull
    @get:JsonProperty(CACHE_READ_BACKOFF_MILLIS)
    var cacheReadBackoffMillis = 2000

    @get:NotNull
    @get:JsonProperty(CACHE_READ_RETRY_COUNT)
    var cacheReadRetryCount = 3

}
