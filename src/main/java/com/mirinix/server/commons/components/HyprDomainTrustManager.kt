package com.mirinix.server.commons.components

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import org.apache.commons.lang3.StringUtils

/**
 * Accepts a server chain only if the platform trust store accepts it, each certificate is signed
 * by the next, and a subject DN contains a trusted domain, ignoring case.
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
        // True on the first subject DN holding any domain, false if none does.
        val foundMatch = let {
            certs.forEach { cert ->
                domains.forEach { domain ->
                    if (cert.subjectDN.name.contains(domain, true)) {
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
