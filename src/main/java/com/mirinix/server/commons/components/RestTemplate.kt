/*
 * Package-wide helpers for the HTTP client: a shared logger, default timeout and trusted-domain
 * strings, a check that each certificate in a chain is signed by the next one, and a date-validity
 * check that logs the cause before rethrowing.
 */
package com.mirinix.server.commons.components

import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.logging.Logger

internal val logger = Logger.getLogger("RestTemplateBuilder")

const val DEFAULT_REQ_TIMEOUT = "30000"

const val DEFAULT_TRUSTED_DOMAINS = "corp.example, secure-login.example, app-portal.example"

fun verifyCertChain(certChain: Array<X509Certificate>): Boolean {
    return try {
        for (i in certChain.indices) {
            // Only adjacent pairs are verified, so the last certificate's own signature is never
            // checked, and an empty or one-certificate chain returns true; any exception from
            // verify yields false.
            if (i < certChain.size - 1) {
                val current = certChain[i]
                val parent = certChain[i + 1]
                logger.info("Verifying that ${current.subjectDN.name} was signed by ${parent.subjectDN.name}")
                current.verify(parent.publicKey)
            }
        }
        logger.info("Cert chain verified")
        true
    } catch (ex: Exception) {
        logger.info("Failed to verify the Cert chain")
        false
    }
}

fun checkValidity(cert: X509Certificate) {
    try {
        logger.info("Checking cert $cert")
        cert.checkValidity()
    } catch (ex: Exception) {
        when (ex) {
            is CertificateNotYetValidException -> logger.info("SSL cert is not YET valid. Details: ${ex.message}")
            is CertificateExpiredException -> logger.info("SSL cert is EXPIRED. Replace with a updated certificate on host. Details: ${ex.message}")
            else -> logger.info("Failed to check validity of the SSL cert")
        }
        // The original exception is rethrown, so callers still see the failure after it is logged.
        throw ex
    }
}
