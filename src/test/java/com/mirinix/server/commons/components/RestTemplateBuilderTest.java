/*
 * Tests the REST template builder and the certificate helpers beside it. A throwaway in-process
 * HTTP server records each Authorization header and delays "/slow" to check basic auth and the
 * timeout. The other tests build small EC certificate chains with cert and check the domain trust
 * manager, chain verification and validity checks. One test points the JVM trust store system
 * properties at a temporary PKCS12 file and clears them afterwards, so it changes global state
 * while it runs.
 */
package com.mirinix.server.commons.components;

import static org.junit.jupiter.api.Assertions.*;

import com.mirinix.server.commons.crypto.KeyCodec;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

class RestTemplateBuilderTest {
    /**
     * Being a long, it keeps shiftDays * DAY in cert from overflowing int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    void builtTemplateSendsBasicAuthOnlyWithUserAndPasswordAndTimesOut() throws Exception {
        List<String> authorizations = new ArrayList<>();
        // Port 0 lets the OS pick a free port; the real one is read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into "null", so the list can record its
            // absence.
            authorizations.add(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            if (exchange.getRequestURI().getPath().equals("/slow")) {
                try {
                    // The 3 s sleep outlasts the 300 ms timeout set below, so the client gives up
                    // first.
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }
            }
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort();
        try {
            RestTemplateBuilder withAuth = new RestTemplateBuilder();
            withAuth.setAuthUser("svc");
            withAuth.setAuthPass("s3cret");
            // With both user and password set, the request carries a Basic header.
            assertEquals("ok", withAuth.build().getForObject(url + "/a", String.class));

            RestTemplateBuilder userOnly = new RestTemplateBuilder();
            userOnly.setAuthUser("svc");
            // With only the user set, the request must carry no Authorization header.
            assertEquals("ok", userOnly.build().getForObject(url + "/b", String.class));

            // List order follows request order, /a then /b; the expected header is base64 of
            // "svc:s3cret".
            assertEquals(List.of("Basic " + Base64.getEncoder().encodeToString("svc:s3cret".getBytes(StandardCharsets.UTF_8)), "null"),
                    authorizations);

            RestTemplateBuilder quick = new RestTemplateBuilder();
            quick.setTimeout(300);
            RestTemplate template = quick.build();
            // The read timeout surfaces as Spring's ResourceAccessException; stopping the server
            // in finally ends the sleeping handler's connection.
            assertThrows(ResourceAccessException.class, () -> template.getForObject(url + "/slow", String.class));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void trustManagerRejectsAChainThePlatformDoesNotTrust() throws Exception {
        KeyPair root = KeyCodec.generateECDSA_SECP256R1();
        KeyPair leaf = KeyCodec.generateECDSA_SECP256R1();
        // The chain is well formed and the leaf host lies under corp.example, but its self-signed
        // root is in no trust store used here, so it must be rejected.
        X509Certificate[] chain = {
                cert("api.corp.example", leaf, "Test Root", root.getPrivate(), 0),
                cert("Test Root", root, "Test Root", root.getPrivate(), 0)};
        assertThrows(CertificateException.class,
                () -> new HyprDomainTrustManager("corp.example").checkServerTrusted(chain, "ECDHE_ECDSA"));
    }

    @Test
    void trustManagerTakesTheTrustedDomainFromTheLeafHostOnly() throws Exception {
        KeyPair root = KeyCodec.generateECDSA_SECP256R1();
        KeyPair leaf = KeyCodec.generateECDSA_SECP256R1();
        X509Certificate rootCert = cert("corp.example Root", root, "corp.example Root", root.getPrivate(), 0);
        // Loading with a null stream creates an empty PKCS12 store, so the test root becomes its
        // only trusted entry.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("root", rootCert);
        File trustStore = File.createTempFile("trusted", ".p12");
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trusted.store(out, "changeit".toCharArray());
        }
        // The trust store properties are set before the manager is built and cleared in finally,
        // so later tests do not inherit this trust store.
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        try {
            HyprDomainTrustManager manager = new HyprDomainTrustManager("corp.example");
            // A leaf for api.corp.example under the trusted root passes without throwing.
            manager.checkServerTrusted(new X509Certificate[]{
                    cert("api.corp.example", leaf, "corp.example Root", root.getPrivate(), 0), rootCert}, "ECDHE_ECDSA");
            // The same trusted root with a leaf for another domain must fail, so the domain check
            // rests on the leaf's host.
            X509Certificate[] otherHost = {cert("www.other.example", leaf, "corp.example Root", root.getPrivate(), 0), rootCert};
            assertThrows(CertificateException.class, () -> manager.checkServerTrusted(otherHost, "ECDHE_ECDSA"));
        } finally {
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            trustStore.delete();
        }
    }

    @Test
    void certChainVerifiesOnlyWhenEachLinkSignsTheNext() throws Exception {
        KeyPair root = KeyCodec.generateECDSA_SECP256R1();
        KeyPair other = KeyCodec.generateECDSA_SECP256R1();
        KeyPair leaf = KeyCodec.generateECDSA_SECP256R1();
        X509Certificate leafCert = cert("api.corp.example", leaf, "Test Root", root.getPrivate(), 0);
        X509Certificate rootCert = cert("Test Root", root, "Test Root", root.getPrivate(), 0);
        X509Certificate otherCert = cert("Other Root", other, "Other Root", other.getPrivate(), 0);

        // The pair verifies only when the second certificate's key signed the first; the other
        // root did not sign the leaf.
        assertTrue(RestTemplateKt.verifyCertChain(new X509Certificate[]{leafCert, rootCert}));
        assertFalse(RestTemplateKt.verifyCertChain(new X509Certificate[]{leafCert, otherCert}));
    }

    @Test
    void checkValidityRethrowsForAnExpiredCertificate() throws Exception {
        KeyPair keys = KeyCodec.generateECDSA_SECP256R1();
        // Shift 0 makes a certificate valid from 10 days ago to 10 days ahead; shift -30 makes it
        // valid from 40 to 20 days ago, so it has expired.
        RestTemplateKt.checkValidity(cert("valid.example", keys, "valid.example", keys.getPrivate(), 0));
        X509Certificate expired = cert("old.example", keys, "old.example", keys.getPrivate(), -30);
        assertThrows(CertificateExpiredException.class, () -> RestTemplateKt.checkValidity(expired));
    }

    /**
     * A certificate valid from shiftDays - 10 to shiftDays + 10 days from now, signed by the issuer's key;
     * a self-issued one is a CA.
     */
    @SuppressWarnings("deprecation")
    private static X509Certificate cert(String subject, KeyPair subjectKeys, String issuer, PrivateKey issuerKey, int shiftDays)
            throws Exception {
        // Adding a provider that is already installed returns -1 and changes nothing, so repeated
        // calls are harmless.
        Security.addProvider(new BouncyCastleProvider());
        // With shiftDays -30, the validity window is centred 30 days in the past.
        long now = System.currentTimeMillis() + shiftDays * DAY;
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        // Nanosecond time gives each certificate in a test a distinct serial number.
        generator.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
        generator.setSubjectDN(new X500Principal("CN=" + subject));
        generator.setIssuerDN(new X500Principal("CN=" + issuer));
        generator.setNotBefore(new Date(now - 10 * DAY));
        generator.setNotAfter(new Date(now + 10 * DAY));
        generator.setPublicKey(subjectKeys.getPublic());
        generator.setSignatureAlgorithm("SHA256withECDSA");
        // Only self-issued certificates get a critical basic constraints extension marking them as
        // a CA, so leaves cannot sign others.
        if (subject.equals(issuer)) {
            generator.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        }
        return generator.generate(issuerKey, "BC");
    }
}
