/*
 * Command-line driver that runs one registration, authentication or transaction against a
 * relying-party server and prints the outcome to the console. main validates the positional
 * arguments and builds one HYPRConfiguration with licensing turned on. It then dispatches to a
 * single handler. Each handler creates its own API client from that configuration, and all of them
 * share one ObjectMapper for pretty-printing server objects as JSON. Registration and transaction
 * calls block until they return. Authentication results arrive through callback methods that the
 * authorization client invokes.
 */
package com.mirinix.sdk;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mirinix.sdk.beans.ClientPinResponse;
import com.mirinix.sdk.callbacks.authentication.HyprWebAuthenticationCallback;
import com.mirinix.sdk.clients.registration.ClientRegistrationAPIClient;
import com.mirinix.sdk.clients.web.authentication.ClientAuthorizationAPIClient;
import com.mirinix.sdk.utils.WebUtils;
import com.mirinix.server.rp.domain.client.ClientRegistrationCompleteResponse;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestResponse;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestStatus;
import com.mirinix.server.rp.domain.client.RequestStatus;

import java.io.IOException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;

public class ClientDryRun {
    /**
     * ANSI terminal escape sequences; a colored message must end with ANSI_RESET or any later
     * console output keeps the color.
     */
    public static final String ANSI_RESET = "\u001B[0m";
    public static final String ANSI_BLACK = "\u001B[30m";
    public static final String ANSI_RED = "\u001B[31m";
    public static final String ANSI_GREEN = "\u001B[32m";
    public static final String ANSI_YELLOW = "\u001B[33m";
    public static final String ANSI_BLUE = "\u001B[34m";
    public static final String ANSI_PURPLE = "\u001B[35m";
    public static final String ANSI_CYAN = "\u001B[36m";
    public static final String ANSI_WHITE = "\u001B[37m";


    /**
     * Simple main with optional arguments
     * args[0]: string      :: REGISTER | AUTHENTICATE | TRANSACTION
     * args[1]: string      :: baseURL of your Hypr Server install
     * args[2]: string      :: the Rp App Id
     * args[3]: string      :: username you are registering/authenticating
     */
    public static void main(String [] args) throws Exception{
        // One mapper is shared by every handler and by the authentication callbacks below, so all
        // JSON output uses the same pretty-printer settings.
        final ObjectMapper objectMapper = new ObjectMapper();

        // Every command needs the first four arguments, and TRANSACTION three more; with fewer,
        // usage is printed and the program returns before any server is contacted.
        if(args.length < 4 || ("TRANSACTION".equals(args[0]) && args.length < 7)){
            System.out.println(ANSI_RED + "ERROR :: You must provide at least 4 arguments."+ANSI_RESET);
            System.out.println("For example: java -jar java-client-<version>.jar REGISTER https://<your_hypr_server_url>.com highlandsBank username");
            System.out.println("For example: java -jar java-client-<version>.jar AUTHENTICATE https://<your_hypr_server_url>.com highlandsBank username");
            System.out.println("For example: java -jar java-client-<version>.jar TRANSACTION https://<your_hypr_server_url>.com highlandsBank username actionId transactionText transactionName");
            System.out.println("Valid commands include :: REGISTER | AUTHENTICATE | TRANSACTION");
            return;
        }

        // Positional arguments: command, server base URL, relying-party app id and username; the
        // guard above guarantees these four indices exist.
        final String command = args[0];
        final String baseURL = args[1];
        final String defaultAppId = args[2];
        final String username = args[3];

        // The String constructor parses baseURL with new URL, so a malformed URL throws
        // MalformedURLException, which escapes main because main declares Exception.
        final HYPRConfiguration hyprConfiguration = new HYPRConfiguration(baseURL,defaultAppId);
        // Licensing settings are applied here, before any handler builds an API client from this
        // configuration.
        hyprConfiguration.setLicensingEnabled(true);
        hyprConfiguration.setLicensingBaseURL(new URL("https://licensing.sdk-vendor.example"));

        // A String switch compares with equals, so commands are case-sensitive: "register" falls
        // through to the default branch.
        switch (command){
            case "REGISTER":
                handleRegistration(objectMapper, username, hyprConfiguration);
                break;
            case "AUTHENTICATE":
                handleAuthentication(objectMapper, username, hyprConfiguration);
                break;
            case "TRANSACTION":
                // Indices 4 to 6 are safe to read only because the guard demanded at least seven
                // arguments when the command is TRANSACTION.
                String actionId = args[4];
                String txType = args[5];
                String txText = args[6];

                handleTransaction(objectMapper, username, hyprConfiguration, actionId, txType, txText);
                break;
            default:
                // An unknown command prints an uncolored error and main returns normally, with a
                // zero exit status.
                System.out.println("ERROR :: Invalid Command");
                break;
        }
    }

    /**
     * Blocks in handleTransactionSynchronous until the server returns a RequestStatus, then prints
     * the name of its value's enum constant; a null status is reported rather than dereferenced.
     */
    private static void handleTransaction(ObjectMapper objectMapper, String username, HYPRConfiguration hyprConfiguration, String actionId, String txType, String txText) throws NoSuchAlgorithmException, IOException, InterruptedException {
        ClientAuthorizationAPIClient clientAuthorizationAPIClient = new ClientAuthorizationAPIClient(hyprConfiguration);

        System.out.println("Handling TX TYPE: " + txType);
        System.out.println("Handling TX Text: " + txText);
        System.out.println("Handling TX action: " + actionId);
        RequestStatus requestStatus = clientAuthorizationAPIClient.handleTransactionSynchronous(username, txType, txText, actionId);
        if(requestStatus != null){
            // Assumes getValue() is non-null whenever the status itself is non-null.
            System.out.println("Tx Status: "+requestStatus.getValue().name());
        }
        else{
            System.out.println("Request status was null...");
        }
    }

    /**
     * Builds an anonymous callback and hands it to handleWebAuthentication; progress is printed
     * only when the client invokes these hooks: once when the push is sent, on each poll result,
     * and on completion or failure.
     */
    private static void handleAuthentication(final ObjectMapper objectMapper, String username, HYPRConfiguration hyprConfiguration) throws NoSuchAlgorithmException, IOException, InterruptedException {
        HyprWebAuthenticationCallback hyprWebAuthenticationCallback = new HyprWebAuthenticationCallback() {
            @Override
            public void onFailure(HttpResponse httpResponse, String message) {
                // Server failures go to the shared error printer along with the raw HTTP response,
                // which may be null.
                displayError(objectMapper, httpResponse, message);
            }


            @Override
            public void onComplete(HttpResponse httpResponse, DeviceAuthenticationRequestStatus clientCompleteAuthStatus) throws IOException {
                System.out.println("*********************************************");
                System.out.println("Authentication completed successfully :: "+objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(clientCompleteAuthStatus));
                System.out.println("*********************************************");
            }

            @Override
            public void onAuthRequestSent(DeviceAuthenticationRequestResponse clientRequestResponse) {
                System.out.println("*********************************************");
                // onAuthRequestSent declares no IOException, so the serialization error must be
                // caught here. onComplete and onPollResult declare IOException and instead let it
                // propagate to the client.
                try {
                    System.out.println("Authentication Has Started and PUSH has been sent :: " + objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(clientRequestResponse));
                } catch (JsonProcessingException e) {
                    System.out.println("ERROR :: Could not start the authentication and parse the result....");
                }
                System.out.println("*********************************************");

            }

            @Override
            public void onPollResult(DeviceAuthenticationRequestStatus clientAuthStatus) throws IOException {
                System.out.println("*********************************************");
                System.out.println("Authentication Polling Result :: " + objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(clientAuthStatus));
                System.out.println("*********************************************");

            }
        };

        ClientAuthorizationAPIClient clientAuthorizationAPIClient = new ClientAuthorizationAPIClient(hyprConfiguration);
        clientAuthorizationAPIClient.handleWebAuthentication(username, hyprWebAuthenticationCallback);
    }

    /**
     * The PIN is printed before startRegistrationAndGetPin is called, because the user has to type
     * it into the mobile app while registration is pending. The returned pin response is then
     * passed to completeRegistration, so these two calls must stay in this order.
     */
    private static void handleRegistration(ObjectMapper objectMapper, String username, HYPRConfiguration hyprConfiguration) throws IOException, NoSuchAlgorithmException {
        ClientRegistrationAPIClient clientRegistrationAPIClient = new ClientRegistrationAPIClient(hyprConfiguration);
        // Concatenating with an empty string turns the generated PIN into its String form.
        String randomPin = WebUtils.generateRandomPIN()+"";

        System.out.println("*********************************************");
        System.out.println("TO REGISTER, ENTER THIS PIN INTO YOUR MOBILE APP >>>>   "+randomPin+"   <<<<<");
        System.out.println("*********************************************");

        ClientPinResponse clientPinResponse = clientRegistrationAPIClient.startRegistrationAndGetPin(username, randomPin);

        ClientRegistrationCompleteResponse clientRegistrationCompleteResponse = clientRegistrationAPIClient.completeRegistration(clientPinResponse);

        // Assumes the completion response and its status are non-null; a null would throw
        // NullPointerException out of main.
        System.out.println(clientRegistrationCompleteResponse.getStatus().getResponseMessage());
    }

    private static void displayError(ObjectMapper objectMapper, HttpResponse httpResponse, String message){
        System.out.println("*********************************************");
        System.out.println("ERROR :: Registration failed :: "+message);
        try {
            // The null check on httpResponse short-circuits before getContent runs. The body is
            // fetched once for this check and again for printing.
            if(httpResponse != null && WebUtils.getContent(httpResponse) != null){
                System.out.println(objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(WebUtils.getContent(httpResponse)));
            }
        } catch (IOException e) {
            // Errors from reading or serializing the body go to stderr, while the rest of the
            // report stays on stdout.
            System.err.println("Could not parse response body for error. Msg: "+e.getMessage());
        }
        System.out.println("*********************************************");
    }
}
