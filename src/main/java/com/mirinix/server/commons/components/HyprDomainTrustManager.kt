package com.mirinix.server.commons.components

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.naming.ldap.LdapName
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import org.apache.commons.lang3.StringUtils

/**
 * Accepts a server chain only if the platform trust store accepts it, each certificate is signed
 * by the next, and the leaf's common name is a trusted domain or a host under one, ignoring case.
 */
class HyprDomainTrustManager(private val trustedDomains: String) : X509TrustManager {
    private val platformTrustManager: X509TrustManager = TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .let { factory ->
            factory.init(null as KeyStore?)
            // A null KeyStore loads the JVM default trust store; first() throws if no X509 manager
            // is returned.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    override fun getAcceptedIssuers(): Array<X509Certificate>? {
        return null
    }

    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
        //NO-OP Method
    }

    override fun checkServerTrusted(
        certs: Array<X509Certificate>,
        authType: String
    ) {

        platformTrustManager.checkServerTrusted(certs, authType)

        if (!verifyCertChain(certs)) {
            throw CertificateException("Cert chain could not be verified")
        }

        logger.info("HyprDomainTrustManager checkServerTrusted $authType. ${certs.size} Certs")

        // Entries are trimmed, so "a, b" yields "a" and "b".
        val domains = trustedDomains.split(",").map { StringUtils.strip(it) }
        // True when a common name of the leaf is a domain or a host under one, false if none is.
        val foundMatch = let {
            val leafNames = LdapName(certs[0].subjectX500Principal.name).rdns.filter { it.type.equals("CN", true) }
            leafNames.map { it.value.toString() }.forEach { host ->
                domains.forEach { domain ->
                    if (host.equals(domain, true) || host.endsWith(".$domain", true)) {
                        return@let true
                    }
                }
            }
            return@let false
        }
        if (!foundMatch) {
            throw CertificateException("No domain on the cert chain match trusted domains. $trustedDomains")
        }
    }
}
