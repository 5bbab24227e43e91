/*
 * Sends JSON GET and POST requests through a new Apache HttpClient on each call, routed through a
 * proxy when system properties or the HYPRConfiguration supply one, and offers small helpers for
 * PINs, SHA-256 hex, masking and stream reading. Each request method builds a client with
 * factoryWithProxy and executes the request. It then copies the status line, locale and a buffered
 * entity into a BasicHttpResponse and closes the live response, so the returned object outlives
 * the connection. getContent and convert read that buffered body back as text; jsonPostReq uses
 * them to log the reply. Apart from the logger and the default timeout, calls share no state.
 */
package com.mirinix.sdk.utils;

import com.mirinix.sdk.HYPRConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicHttpResponse;

public class WebUtils {
    private static Logger logger = Logger.getLogger(WebUtils.class.getName());
    /**
     * Given to jsonPostReq, 30 becomes 30 000 ms for both the connect and the socket timeout.
     */
    public static int DEFAULT_TIMEOUT_SECS = 30;

    /**
     * Returns a detached copy of the response so its body can still be read after the live
     * response and its client are closed below. If executing or buffering throws IOException, it
     * is logged and null is returned. An IOException from closing the response still propagates.
     */
    public static HttpResponse jsonGetRequest(HYPRConfiguration hyprConfiguration,
                                              String requestURL) throws IOException {
        logger.info("Executing request path: " + requestURL);
        CloseableHttpResponse closeableHttpResponse = null;
        BasicHttpResponse response = null;
        // The client is closed when the try block exits, before catch and finally run; the entity
        // is already buffered by then, so the copy stays readable.
        try (CloseableHttpClient httpClient = factoryWithProxy(hyprConfiguration)) {
            HttpGet request = new HttpGet(requestURL);
            closeableHttpResponse = httpClient.execute(request);
            // Only the status line, locale and body are carried over; headers are not copied onto
            // the detached response.
            response = new BasicHttpResponse(closeableHttpResponse.getStatusLine());
            response.setLocale(closeableHttpResponse.getLocale());
            // BufferedHttpEntity reads a streamed body fully into memory, which is what lets it
            // survive the close below.
            response.setEntity(new BufferedHttpEntity(closeableHttpResponse.getEntity()));
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Failed to execute GET request", ex);
        } finally {
            // Null here means execute threw, so there is no live response to close.
            if (closeableHttpResponse != null) {
                closeableHttpResponse.close();
            }
        }
        return response;
    }

    /**
     * Same contract as jsonGetRequest: a buffered copy, or null after a logged IOException, which a
     * connect or read taking longer than timeoutSeconds also gives. The full request body is
     * written to the log.
     */
    public static HttpResponse jsonPostReq(HYPRConfiguration hyprConfiguration,
                                           String requestURL,
                                           String requestBody,
                                           int timeoutSeconds) throws IOException {
        logger.info("Executing request path: " + requestURL + ". Timeout: "
                + timeoutSeconds + ". Req: " + requestBody);
        CloseableHttpResponse closeableHttpResponse = null;
        BasicHttpResponse response = null;
        try (CloseableHttpClient httpClient = factoryWithProxy(hyprConfiguration)) {
            HttpPost request = new HttpPost(requestURL);
            // The product is an int, so timeoutSeconds must stay at or below 2 147 483 to fit;
            // HttpClient treats 0 as no timeout.
            request.setConfig(RequestConfig.custom().setConnectTimeout(timeoutSeconds * 1000)
                    .setSocketTimeout(timeoutSeconds * 1000).build());
            // APPLICATION_JSON makes the body UTF-8 and sets the Content-Type header to match.
            StringEntity body = new StringEntity(requestBody,
                    ContentType.APPLICATION_JSON);
            request.setEntity(body);

            closeableHttpResponse = httpClient.execute(request);
            response = new BasicHttpResponse(closeableHttpResponse.getStatusLine());
            response.setLocale(closeableHttpResponse.getLocale());
            response.setEntity(new BufferedHttpEntity(closeableHttpResponse.getEntity()));
            // The buffered entity is repeatable, so reading it for the log still leaves the body
            // readable for the caller. If this read throws, response is already set and is still
            // returned after the error is logged.
            logger.info(String.format("Response for request path: %s. Status: %s, ResponseBody: %s",
                    requestURL, response.getStatusLine(), getContent(response)));

        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Failed to execute POST request", ex);
        } finally {
            if (closeableHttpResponse != null) {
                closeableHttpResponse.close();
            }
        }
        return response;
    }

    public static int generateRandomPIN() {
        SecureRandom rnd = new SecureRandom();
        // nextInt(900000) yields 0 to 899999, so the result is always a six-digit number from
        // 100000 to 999999.
        return 100000 + rnd.nextInt(900000);
    }

    //Returns hex string of a given message
    public static String doSha256(String stringToHash) throws NoSuchAlgorithmException {

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // getBytes uses the platform default charset, so non-ASCII input can hash differently on
        // JVMs with different defaults.
        md.update(stringToHash.getBytes());
        byte[] byteData = md.digest();

        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Masking with 0xff undoes sign extension: byte -1 gives "ff", and byte 10 gives "a",
            // which the next line pads to "0a", so the output is always 64 hex characters.
            String hex = Integer.toHexString(0xff & byteData[i]);
            if (hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * A new client is built on every call, and the caller closes it. System properties win over the
     * configuration. When both https properties are set, they replace host and port from either
     * source and switch the protocol to https.
     */
    private static CloseableHttpClient factoryWithProxy(HYPRConfiguration hyprConfiguration) {
        logger.info("Setting up http connection");
        // System properties are read first; the configuration below only fills values that are
        // still null.
        String host = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        String httpsProxyHost = System.getProperty("https.proxyHost");
        String httpsProxyPort = System.getProperty("https.proxyPort");
        String protocol = null;
        String user = System.getProperty("http.proxyUser");
        String password = System.getProperty("http.proxyPass");
        String ntlmDomain = System.getProperty("ntlm.domain");

        // An empty-string property is not null, so it blocks the configuration value and then
        // fails the isNotBlank check, which skips the proxy.
        if (host == null && hyprConfiguration.getProxyHost() != null) {
            host = hyprConfiguration.getProxyHost();
        }
        if (portStr == null && hyprConfiguration.getProxyPort() != null) {
            portStr = hyprConfiguration.getProxyPort();
        }

        // Example: with https.proxyHost=p and https.proxyPort=8443, the proxy is p:8443 over
        // https, whatever http.proxyHost or the configuration say.
        if (isNotBlank(httpsProxyHost) && isNotBlank(httpsProxyPort)) {
            protocol = "https";
            host = httpsProxyHost;
            portStr = httpsProxyPort;
        }

        // Without the https properties the configured protocol is used, or http when none is set.
        if (protocol == null) {
            protocol = hyprConfiguration.getProxyProtocol() != null ? hyprConfiguration.getProxyProtocol() : "http";
        }

        // User and password follow the same rule: the system property first, then the
        // configuration.
        if (user == null && hyprConfiguration.getProxyUsername() != null) {
            user = hyprConfiguration.getProxyUsername();
        }

        if (password == null && hyprConfiguration.getProxyPassword() != null) {
            password = hyprConfiguration.getProxyPassword();
        }

        if (ntlmDomain == null && hyprConfiguration.getProxyNtlmDomain() != null) {
            ntlmDomain = hyprConfiguration.getProxyNtlmDomain();
        }

        // The host, port and protocol must all be non-blank; otherwise a plain client with no
        // proxy is built.
        if (isNotBlank(portStr) && isNotBlank(host) && isNotBlank(protocol)) {
            try {
                logger.info(String.format("Setting up proxy. Host: %s, Port:%s, Protocol: %s",
                        host, portStr, protocol));
                HttpClientBuilder clientBuilder = HttpClientBuilder.create();
                // A non-numeric port makes parseInt throw, which the catch below turns into the
                // "Unable to apply proxy config" RuntimeException.
                clientBuilder.setProxy(new HttpHost(host, Integer.parseInt(portStr), protocol));

                if (isNotBlank(user) && isNotBlank(password)) {
                    // The password is logged only as asterisks of the same length, e.g. "abc"
                    // shows as "***".
                    logger.info(String.format("Setting up proxy auth. User: %s, Pass: %s",
                            user, repeat('*', password.length())));
                    UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(user, password);

                    // Credentials are scoped to the proxy's host and port, so they are offered
                    // only for that endpoint.
                    AuthScope authScope = new AuthScope(host, Integer.parseInt(portStr));
                    BasicCredentialsProvider credsProvider = new BasicCredentialsProvider();
                    credsProvider.setCredentials(authScope, credentials);

                    clientBuilder.setDefaultCredentialsProvider(credsProvider);
                }

                return clientBuilder.build();
            } catch (Exception ex) {
                logger.log(Level.SEVERE, "Failed create http client", ex);
                throw new RuntimeException("Unable to apply proxy config", ex);
            }
        }
        logger.info("Skipping proxy setup");
        HttpClientBuilder clientBuilder = HttpClientBuilder.create();
        return clientBuilder.build();
    }

    public static String repeat(char ch, int repeat) {
        // A zero or negative count gives an empty string; repeat('*', 3) gives "***".
        if (repeat <= 0) {
            return "";
        }

        char[] buf = new char[repeat];
        for (int i = repeat - 1; i >= 0; i--) {
            buf[i] = ch;
        }
        return new String(buf);
    }

    public static Boolean isNotBlank(String str) {
        // Whitespace-only strings count as blank, and null gives false; the result is boxed, not
        // primitive.
        return str != null && !str.trim().isEmpty();
    }

    public static String getContent(HttpResponse response) throws IOException {
        // The entities built above are buffered, so this can be called more than once on the same
        // response.
        return convert(response.getEntity().getContent());

    }

    public static String convert(InputStream inputStream) throws IOException {

        // Closing the reader also closes the stream. Lines are rejoined with the platform
        // separator, so "\r\n" input is normalised and any final newline is dropped.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, Charset.defaultCharset()))) {
            return br.lines().collect(Collectors.joining(System.lineSeparator()));
        }

    }

}
