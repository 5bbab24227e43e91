/*
 * Defines the string keys under which the license server's settings are named, along with one
 * numeric default. LicenseServerPropsBean binds each key to a field through @JsonProperty, so
 * changing a constant's text changes which input key fills that field. Most keys follow dotted
 * Spring property names for the datasource, JPA and mail. The rest cover API credentials, PIN
 * sessions, caching and email checks.
 */
package com.mirinix.server.config.beans.license

const val SERVER_INTERNET_URL = "server.internet.url"
const val SPRING_DATASOURCE_URL = "spring.datasource.url"
const val SPRING_DATASOURCE_USERNAME = "spring.datasource.username"
const val SPRING_DATASOURCE_PASSWORD = "spring.datasource.password"
const val SPRING_DATASOURCE_PLATFORM = "spring.datasource.platform"
const val SPRING_DATASOURCE_DRIVER_CLASS_NAME = "spring.datasource.driver-class-name"
const val SPRING_JPA_DATABASE_PLATFORM = "spring.jpa.database-platform"
const val SPRING_DATASOURCE_TOMCAT_MAX_WAIT = "spring.datasource.tomcat.max-wait"
const val SPRING_DATASOURCE_TOMCAT_MAX_ACTIVE = "spring.datasource.tomcat.max-active"
const val SPRING_JPA_HIBERNATE_DDL_AUTO = "spring.jpa.hibernate.ddl-auto"
const val SPRING_JPA_SHOW_SQL = "spring.jpa.show-sql"
const val SPRING_MAIL_HOST = "spring.mail.host"
const val SPRING_MAIL_PORT = "spring.mail.port"
const val SPRING_MAIL_USERNAME = "spring.mail.username"
const val SPRING_MAIL_PASSWORD = "spring.mail.password"
const val SPRING_MAIL_PROPERTIES_MAIL_SMTP_AUTH = "spring.mail.properties.mail.smtp.auth"
const val SPRING_MAIL_PROPERTIES_MAIL_SMTP_STARTTLS_ENABLE = "spring.mail.properties.mail.smtp.starttls.enable"
const val SPRING_MAIL_TEST_CONNECTION = "spring.mail.test-connection"
const val USER_PIN_MATCH_WAIT_SECONDS = "user.pin.match.wait.seconds"
const val ADMIN_CONFIRM_EMAIL_SUBJECT = "admin.confirm.email.subject"
const val ADMIN_CONFIRM_EMAIL_FROM = "admin.confirm.email.from"

/**
 * Unlike the dotted keys, this one names a single entry whose value the bean keeps as a nested map
 * rather than as a scalar.
 */
const val REDDISON_CONFIG = "reddisonConfig"

const val CUSTOMER_CACHE_TTL_SECS = "customer.cache.ttl.secs"

const val CACHE_NAMESPACE = "cache.namespace"

const val API_AUTH_USERNAME = "api.auth.username"

const val API_AUTH_PASSWORD = "api.auth.password"

const val TOKEN_VERIFY_API_AUTH_USERNAME = "token.verify.api.auth.username"

const val TOKEN_VERIFY_API_AUTH_PASSWORD = "token.verify.api.auth.password"

const val MAX_PIN_SESSIONS = "max.pin.sessions"

/**
 * This is a value, not a key: it is the default for maxPinSessions when the MAX_PIN_SESSIONS key
 * is absent from the input.
 */
const val DEFAULT_MAX_PIN_SESSIONS = 10000

const val CHECK_EMAIL = "check.email"

const val CACHE_READ_BACKOFF_MILLIS = "cache.read.backoff.millis"

const val CACHE_READ_RETRY_COUNT = "cache.read.retry.count"
